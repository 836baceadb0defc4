/*
 * Confirm handler that calls reloadVipInfo on the activity first and then dismisses the activity's
 * VIP popup window. The popup therefore closes only after the reload call has returned.
 */
package unnamed;

import com.daldevan.anxindainew.ToupLevelActivityNew;

public class ToupLevelNewDismissListener implements CustomAlertDialog.ConfirmCallback {

    final ToupLevelActivityNew activity;

    public ToupLevelNewDismissListener(ToupLevelActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        ToupLevelActivityNew.reloadVipInfo(activity);
        ToupLevelActivityNew.getVipPopupWindow(activity).dismiss();
    }
}
