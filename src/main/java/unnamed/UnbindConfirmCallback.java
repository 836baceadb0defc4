/*
 * Runs when the bank-manager dialog is confirmed. If the activity's cancelable flag is 1, it opens
 * the first unbinding screen and logs accountBankManagerUnbundling. Any other value shows a
 * one-button notice that an unbind request is under review, and that notice's button does nothing.
 */
package unnamed;

import android.content.Intent;

import com.daldevan.anxindainew.BankManagerActivity;
import com.daldevan.anxindainew.BankUnbindingOneActivity;

class UnbindConfirmCallback implements CustomAlertDialog.ConfirmCallback {
    final BankManagerClickListener owner;

    UnbindConfirmCallback(BankManagerClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        if (BankManagerActivity.getCancelableFlag(this.owner.activity) == 1) {
            Intent intent = new Intent(BankManagerActivity.activeInstance, BankUnbindingOneActivity.class);
            this.owner.activity.startActivity(intent);
            EventTracker.trackEvent(BankManagerActivity.activeInstance, "accountBankManagerUnbundling");
        } else {
            UnbindPendingCallback pendingCallback = new UnbindPendingCallback(this);
            new CustomAlertDialog(BankManagerActivity.activeInstance, "确定", "您的解绑申请已在审核中，请耐心等待。", pendingCallback);
        }

    }
}
