/*
 * Dismiss callback whose onDismissed is empty, letting a CustomAlertDialog on
 * InvesDetialZhouZhuanDaiActivity close with no further action by the host.
 */
package unnamed;

import com.daldevan.anxindainew.InvesDetialZhouZhuanDaiActivity;

public class ZhouZhuanDaiEmptyCallback implements CustomAlertDialog.DismissCallback {
    final InvesDetialZhouZhuanDaiActivity activity;

    public ZhouZhuanDaiEmptyCallback(InvesDetialZhouZhuanDaiActivity investZhouZhuanActivity) {
        this.activity = investZhouZhuanActivity;
    }

    @Override // unnamed.CustomAlertDialog.DismissCallback
    public void onDismissed() {
    }
}
