/*
 * Records an accountBankManagerCancel analytics event when the bank-manager dialog is dismissed;
 * the owner listener is stored but never read.
 */
package unnamed;

import com.daldevan.anxindainew.BankManagerActivity;

class BankManagerCancelCallback implements CustomAlertDialog.DismissCallback {
    final BankManagerClickListener owner;

    BankManagerCancelCallback(BankManagerClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDismissed() {
        EventTracker.trackEvent(BankManagerActivity.activeInstance, "accountBankManagerCancel");
    }
}
