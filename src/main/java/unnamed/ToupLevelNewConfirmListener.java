/*
 * Confirm handler for a ToupLevelActivityNew dialog. It makes the activity's loading dialog
 * non-cancelable, if one exists, and then calls submitApplyFor with the value returned by
 * getCaifuVipTag.
 */
package unnamed;

import com.daldevan.anxindainew.ToupLevelActivityNew;

public class ToupLevelNewConfirmListener implements CustomAlertDialog.ConfirmCallback {

    final ToupLevelActivityNew activity;

    public ToupLevelNewConfirmListener(ToupLevelActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        if (ToupLevelActivityNew.getLoadingDialog(activity) != null) {
            ToupLevelActivityNew.getLoadingDialog(activity).setCancelable(false);
        }
        ToupLevelActivityNew.submitApplyFor(activity, ToupLevelActivityNew.getCaifuVipTag(activity));
    }
}
