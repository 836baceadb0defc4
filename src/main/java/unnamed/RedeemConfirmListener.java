/*
 * Hands confirmation of the redeem prompt to RedeemAdvancedActivity.submitRedeemFor.
 */
package unnamed;

import com.daldevan.anxindainew.RedeemAdvancedActivity;

/**
 * "确定" on the redeem prompt sends the redemption.
 */
public class RedeemConfirmListener implements CustomAlertDialog.ConfirmCallback {
    final RedeemAdvancedActivity activity;

    public RedeemConfirmListener(RedeemAdvancedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        RedeemAdvancedActivity.submitRedeemFor(activity);
    }
}
