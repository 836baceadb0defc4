/*
 * Confirm handler for the card-change success dialog. It finishes the bank card activity and any
 * open card-change and bank-bind activities, which it finds through their static activeInstance
 * fields.
 */
package unnamed;

import com.daldevan.anxindainew.BankBindActivity;
import com.daldevan.anxindainew.ChangeBankCardActivity;

class ChangeBankCardCallback implements CustomAlertDialog.ConfirmCallback {
    final BankBindResultCallback parent;

    ChangeBankCardCallback(BankBindResultCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm() {
        parent.activity.finish();
        // activeInstance is null-checked because either screen may not be open.
        if (ChangeBankCardActivity.activeInstance != null) {
            ChangeBankCardActivity.activeInstance.finish();
        }
        if (BankBindActivity.activeInstance != null) {
            BankBindActivity.activeInstance.finish();
        }
        parent.activity.finish();
    }
}
