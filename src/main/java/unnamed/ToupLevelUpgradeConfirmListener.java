/*
 * Confirm handler for ToupLevelActivity that calls submitUpgradeVip with the fixed tag
 * "UpgradeVip".
 */
package unnamed;

import com.daldevan.anxindainew.ToupLevelActivity;

public class ToupLevelUpgradeConfirmListener implements CustomAlertDialog.ConfirmCallback {

    final ToupLevelActivity activity;

    public ToupLevelUpgradeConfirmListener(ToupLevelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // The null check lets the submit go ahead even when no loading dialog exists. When one
        // does exist, it is made non-cancelable first.
        if (ToupLevelActivity.getLoadingDialog(activity) != null) {
            ToupLevelActivity.getLoadingDialog(activity).setCancelable(false);
        }

        ToupLevelActivity.submitUpgradeVip(activity, "UpgradeVip");
    }
}
