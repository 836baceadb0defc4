/*
 * Does nothing on dismiss, so cancelling the phone-binding prompt only closes the prompt.
 */
package unnamed;

import com.daldevan.anxindainew.ui.ZhangHuYuEActivity;

/**
 * Cancelling the phone prompt leaves the user on the balance screen.
 */
public class PhoneBindCancelListener2 implements CustomAlertDialog.DismissCallback {
    final ZhangHuYuEActivity activity;

    public PhoneBindCancelListener2(ZhangHuYuEActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismissed() {
    }
}
