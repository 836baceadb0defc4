/*
 * Confirm callback that closes the password-protection screen. It also closes the activity held in
 * ModQuestionActivity.ownerActivity when that static field is set.
 */
package unnamed;

import com.daldevan.anxindainew.ModQuestionActivity;
import com.daldevan.anxindainew.PwdProActivity;

public class PwdProFinishListener implements CustomAlertDialog.ConfirmCallback {
    final PwdProActivity activity;

    public PwdProFinishListener(PwdProActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.finish();
        // The static field may be null when no owner activity has been stored, so it is checked
        // before finish is called.
        if (ModQuestionActivity.ownerActivity != null) {
            ModQuestionActivity.ownerActivity.finish();
        }
    }
}
