/*
 * Confirm callback that closes InvesDetialDiYaDaiActivity1 by calling finish() on it when the
 * dialog's confirm action fires.
 */
package unnamed;

import com.daldevan.anxindainew.InvesDetialDiYaDaiActivity1;

public class FinishActivityCallback implements CustomAlertDialog.ConfirmCallback {

    final InvesDetialDiYaDaiActivity1 activity;

    public FinishActivityCallback(InvesDetialDiYaDaiActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.finish();
    }
}
