/*
 * Confirm handler for the first-bind dialog. It opens the target page when one was given, then
 * sets result 101 and finishes the bank card activity.
 */
package unnamed;

import com.daldevan.anxindainew.AddBankCardActivity;

class BindSuccessCallback implements CustomAlertDialog.ConfirmCallback {
    final BankBindResultCallback parent;
    private final Class clazz;

    BindSuccessCallback(BankBindResultCallback parent, Class cls) {
        this.parent = parent;
        this.clazz = cls;
    }

    @Override
    public void onConfirm() {
        // A null class only skips navigation; the result and finish still happen.
        if (clazz != null) {
            AddBankCardActivity.startPage(parent.activity, clazz);
        }
        parent.activity.setResult(101);
        parent.activity.finish();
    }
}
