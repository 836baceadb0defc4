/*
 * Confirm callback for a CustomAlertDialog that closes InvesDetialZhaiQuanActivity with finish(),
 * returning the user to the screen beneath it.
 */
package unnamed;

import com.daldevan.anxindainew.InvesDetialZhaiQuanActivity;

public class ZhaiQuanFinishCallback implements CustomAlertDialog.ConfirmCallback {
    final InvesDetialZhaiQuanActivity activity;

    public ZhaiQuanFinishCallback(InvesDetialZhaiQuanActivity investZhaiQuanActivity) {
        this.activity = investZhaiQuanActivity;
    }

    @Override // unnamed.CustomAlertDialog.ConfirmCallback
    public void onConfirm() {
        this.activity.finish();
    }
}
