/*
 * Opens phone binding from the balance screen.
 */
package unnamed;

import android.content.Intent;

import com.daldevan.anxindainew.PhoneBindActivity;
import com.daldevan.anxindainew.ui.ZhangHuYuEActivity;

/**
 * Confirming the phone prompt before a withdrawal opens PhoneBindActivity.
 */
public class PhoneBindConfirmListener2 implements CustomAlertDialog.ConfirmCallback {
    final ZhangHuYuEActivity activity;

    public PhoneBindConfirmListener2(ZhangHuYuEActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // Starts the activity through the static ZhangHuYuEActivity.startActivityFrom helper,
        // passing the activity, rather than calling startActivity directly.
        ZhangHuYuEActivity.startActivityFrom(activity, new Intent(activity, PhoneBindActivity.class));
    }
}
