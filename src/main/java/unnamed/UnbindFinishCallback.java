/*
 * On confirm, closes the whole unbinding flow: the first step and the bank manager screen through
 * their static activeInstance fields, each skipped when null, and then this second-step activity.
 */
package unnamed;

import com.daldevan.anxindainew.BankManagerActivity;
import com.daldevan.anxindainew.BankUnbindingOneActivity;
import com.daldevan.anxindainew.BankUnbindingTwoActivity;

public class UnbindFinishCallback implements CustomAlertDialog.ConfirmCallback {
    final BankUnbindingTwoActivity activity;

    public UnbindFinishCallback(BankUnbindingTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        if (BankUnbindingOneActivity.activeInstance != null) {
            BankUnbindingOneActivity.activeInstance.finish();
        }

        if (BankManagerActivity.activeInstance != null) {
            BankManagerActivity.activeInstance.finish();
        }

        this.activity.finish();
    }
}
