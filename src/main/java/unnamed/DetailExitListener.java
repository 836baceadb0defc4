package unnamed;

import com.daldevan.anxindainew.InvesDetialZhouZhuanDaiActivity;

/**
 * Confirm callback for a detail page dialog.
 * onConfirm: finishes detail activity.
 */
public class DetailExitListener implements CustomAlertDialog.ConfirmCallback {

    final InvesDetialZhouZhuanDaiActivity activity;

    public DetailExitListener(InvesDetialZhouZhuanDaiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // Confirming the dialog ends the whole detail page, not just the dialog.
        activity.finish();
    }
}
