/*
 * Confirm handler that locks the loading dialog, when the activity has one, so it cannot be
 * cancelled. It then passes the value from getTequanVipTag to upgradeVipFor.
 */
package unnamed;

import com.daldevan.anxindainew.ToupLevelActivityNew;

public class ToupLevelNewSubmitListener implements CustomAlertDialog.ConfirmCallback {

    final ToupLevelActivityNew activity;

    public ToupLevelNewSubmitListener(ToupLevelActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        if (ToupLevelActivityNew.getLoadingDialog(activity) != null) {
            ToupLevelActivityNew.getLoadingDialog(activity).setCancelable(false);
        }
        ToupLevelActivityNew.upgradeVipFor(activity, ToupLevelActivityNew.getTequanVipTag(activity));
    }
}
