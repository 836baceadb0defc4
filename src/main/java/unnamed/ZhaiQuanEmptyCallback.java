/*
 * Dismiss callback for a CustomAlertDialog shown by InvesDetialZhaiQuanActivity; onDismissed is
 * empty, so dismissing the dialog triggers no further action.
 */
package unnamed;

import com.daldevan.anxindainew.InvesDetialZhaiQuanActivity;

public class ZhaiQuanEmptyCallback implements CustomAlertDialog.DismissCallback {
    final InvesDetialZhaiQuanActivity activity;

    public ZhaiQuanEmptyCallback(InvesDetialZhaiQuanActivity investZhaiQuanActivity) {
        this.activity = investZhaiQuanActivity;
    }

    @Override // unnamed.CustomAlertDialog.DismissCallback
    public void onDismissed() {
    }
}
