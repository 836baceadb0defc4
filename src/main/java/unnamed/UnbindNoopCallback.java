/*
 * A confirm callback with an empty onConfirm; it holds the activity reference but never reads it.
 */
package unnamed;

import com.daldevan.anxindainew.BankUnbindingTwoActivity;

public class UnbindNoopCallback implements CustomAlertDialog.ConfirmCallback {
    final BankUnbindingTwoActivity activity;

    public UnbindNoopCallback(BankUnbindingTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
    }
}
