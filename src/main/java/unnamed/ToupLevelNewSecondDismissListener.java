/*
 * Confirm handler with the same two steps as ToupLevelNewDismissListener. It calls reloadVipInfo
 * on the activity, then dismisses the VIP popup window.
 */
package unnamed;

import com.daldevan.anxindainew.ToupLevelActivityNew;

public class ToupLevelNewSecondDismissListener implements CustomAlertDialog.ConfirmCallback {

    final ToupLevelActivityNew activity;

    public ToupLevelNewSecondDismissListener(ToupLevelActivityNew activity) {
         this.activity = activity;
    }

    @Override
    public void onConfirm() {
        ToupLevelActivityNew.reloadVipInfo(activity);
        ToupLevelActivityNew.getVipPopupWindow(activity).dismiss();
    }
}
