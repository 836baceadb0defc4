package unnamed;

import com.daldevan.anxindainew.ForgetPasswordActivity;

/**
 * Confirming closes the activity that owns the request task.
 */
public class ForgetPasswordExitCallback implements CustomAlertDialog.ConfirmCallback {
    final ForgetPasswordActivity.RequestTask activity;

    public ForgetPasswordExitCallback(ForgetPasswordActivity.RequestTask task) {
        this.activity = task;
    }

    @Override
    public void onConfirm() {
        this.activity.getActivity(this.activity).finish();
    }
}
