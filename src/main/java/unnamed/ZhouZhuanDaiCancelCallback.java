/*
 * Dismiss callback for a CustomAlertDialog on InvesDetialZhouZhuanDaiActivity; its empty
 * onDismissed means cancelling only closes the dialog.
 */
package unnamed;

import com.daldevan.anxindainew.InvesDetialZhouZhuanDaiActivity;

public class ZhouZhuanDaiCancelCallback implements CustomAlertDialog.DismissCallback {
    final InvesDetialZhouZhuanDaiActivity activity;

    public ZhouZhuanDaiCancelCallback(InvesDetialZhouZhuanDaiActivity investZhouZhuanActivity) {
        this.activity = investZhouZhuanActivity;
    }

    @Override // unnamed.CustomAlertDialog.DismissCallback
    public void onDismissed() {
    }
}
