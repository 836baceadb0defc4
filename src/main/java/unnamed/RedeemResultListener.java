/*
 * Ends RedeemAdvancedActivity once the user confirms the result dialog.
 */
package unnamed;

import com.daldevan.anxindainew.RedeemAdvancedActivity;

/**
 * "确定" on the redeem result closes the redeem screen.
 */
public class RedeemResultListener implements CustomAlertDialog.ConfirmCallback {
    final RedeemAdvancedActivity activity;

    public RedeemResultListener(RedeemAdvancedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.finish();
    }
}
