/*
 * Closes the redeem prompt without any further action.
 */
package unnamed;

import com.daldevan.anxindainew.RedeemAdvancedActivity;

/**
 * "取消" on the redeem prompt: nothing is sent.
 */
public class RedeemCancelListener implements CustomAlertDialog.DismissCallback {
    final RedeemAdvancedActivity activity;

    public RedeemCancelListener(RedeemAdvancedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismissed() {
    }
}
