/*
 * Opens the dialog built from layout_bank_manager on each click, passing it an unbind-confirm
 * callback and a cancel-tracking callback, then logs accountBankCard.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.BankManagerActivity;
import com.daldevan.anxindainew.R;

public class BankManagerClickListener implements View.OnClickListener {
    final BankManagerActivity activity;

    public BankManagerClickListener(BankManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UnbindConfirmCallback callback = new UnbindConfirmCallback(this);
        BankManagerCancelCallback cancelCallback = new BankManagerCancelCallback(this);
        // The dialog's context is the static activeInstance, not this listener's activity field.
        new CustomAlertDialog(BankManagerActivity.activeInstance, callback, cancelCallback, R.layout.layout_bank_manager);
        EventTracker.trackEvent(BankManagerActivity.activeInstance, "accountBankCard");
    }
}
