package unnamed;

import com.daldevan.anxindainew.InvesDetialZhouZhuanDaiActivity;

/**
 * Dismiss callback for a detail page dialog.
 * onDismissed: noop.
 */
public class DetailCancelListener implements CustomAlertDialog.DismissCallback {

    final InvesDetialZhouZhuanDaiActivity activity;

    public DetailCancelListener(InvesDetialZhouZhuanDaiActivity activity) {
        this.activity = activity;
    }

    /**
     * Dismissing needs no action; the detail page stays as it was.
     */
    @Override
    public void onDismissed() {
    }
}
