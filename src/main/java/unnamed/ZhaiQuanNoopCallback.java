/*
 * Dismiss callback for a CustomAlertDialog on InvesDetialZhaiQuanActivity whose onDismissed does
 * nothing, so the dialog closes with no follow-up work.
 */
package unnamed;

import com.daldevan.anxindainew.InvesDetialZhaiQuanActivity;

public class ZhaiQuanNoopCallback implements CustomAlertDialog.DismissCallback {
    final InvesDetialZhaiQuanActivity activity;

    public ZhaiQuanNoopCallback(InvesDetialZhaiQuanActivity investZhaiQuanActivity) {
        this.activity = investZhaiQuanActivity;
    }

    @Override // unnamed.CustomAlertDialog.DismissCallback
    public void onDismissed() {
    }
}
