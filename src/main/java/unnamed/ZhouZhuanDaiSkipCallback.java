/*
 * Dismiss callback for a CustomAlertDialog on InvesDetialZhouZhuanDaiActivity; onDismissed is
 * empty, so dismissing the dialog triggers no follow-up work.
 */
package unnamed;

import com.daldevan.anxindainew.InvesDetialZhouZhuanDaiActivity;

public class ZhouZhuanDaiSkipCallback implements CustomAlertDialog.DismissCallback {
    final InvesDetialZhouZhuanDaiActivity activity;

    public ZhouZhuanDaiSkipCallback(InvesDetialZhouZhuanDaiActivity investZhouZhuanActivity) {
        this.activity = investZhouZhuanActivity;
    }

    @Override // unnamed.CustomAlertDialog.DismissCallback
    public void onDismissed() {
    }
}
