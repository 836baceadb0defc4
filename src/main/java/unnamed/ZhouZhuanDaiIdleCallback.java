/*
 * Do-nothing dismiss callback for a CustomAlertDialog on InvesDetialZhouZhuanDaiActivity; closing
 * the dialog through it changes nothing in the activity.
 */
package unnamed;

import com.daldevan.anxindainew.InvesDetialZhouZhuanDaiActivity;

public class ZhouZhuanDaiIdleCallback implements CustomAlertDialog.DismissCallback {
    final InvesDetialZhouZhuanDaiActivity activity;

    public ZhouZhuanDaiIdleCallback(InvesDetialZhouZhuanDaiActivity investZhouZhuanActivity) {
        this.activity = investZhouZhuanActivity;
    }

    @Override // unnamed.CustomAlertDialog.DismissCallback
    public void onDismissed() {
    }
}
