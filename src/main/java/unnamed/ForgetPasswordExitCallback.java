/*
 * Confirm action for a dialog raised by ForgetPasswordActivity.RequestTask; confirming finishes
 * the activity that getActivity returns for the task.
 */
package unnamed;

import com.daldevan.anxindainew.ForgetPasswordActivity;

public class ForgetPasswordExitCallback implements CustomAlertDialog.ConfirmCallback {
    final ForgetPasswordActivity.RequestTask task;

    public ForgetPasswordExitCallback(ForgetPasswordActivity.RequestTask task) {
        this.task = task;
    }

    @Override
    public void onConfirm() {
        this.task.getActivity(this.task).finish();
    }
}
