/*
 * Does nothing on dismiss, so cancelling the real-name prompt only closes the prompt.
 */
package unnamed;

import com.daldevan.anxindainew.ui.ZhangHuYuEActivity;

/**
 * Cancelling the real-name prompt leaves the user on the balance screen.
 */
public class RealNameCancelListener implements CustomAlertDialog.DismissCallback {
    final ZhangHuYuEActivity activity;

    public RealNameCancelListener(ZhangHuYuEActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismissed() {
    }
}
