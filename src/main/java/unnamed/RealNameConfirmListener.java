/*
 * Opens real-name binding from the balance screen.
 */
package unnamed;

import android.content.Intent;

import com.daldevan.anxindainew.IdCardBindActivity;
import com.daldevan.anxindainew.ui.ZhangHuYuEActivity;

/**
 * Confirming the real-name prompt before a withdrawal opens IdCardBindActivity.
 */
public class RealNameConfirmListener implements CustomAlertDialog.ConfirmCallback {
    final ZhangHuYuEActivity activity;

    public RealNameConfirmListener(ZhangHuYuEActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // Starts the activity through the static ZhangHuYuEActivity.startActivityFrom helper,
        // passing the activity, rather than calling startActivity directly.
        ZhangHuYuEActivity.startActivityFrom(activity, new Intent(activity, IdCardBindActivity.class));
    }
}
