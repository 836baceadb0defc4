/*
 * Confirm callback for the recharge prompt that DepositGuard.showPrompt shows when hasPayed is
 * "0"; it starts RechargeActivity with no extras.
 */
package unnamed;

import android.content.Intent;

import com.daldevan.anxindainew.RechargeActivity;

/**
 * 充值跳转操作
 */
class RechargeNavAction implements CustomAlertDialog.ConfirmCallback {

    final DepositGuard owner;

    RechargeNavAction(DepositGuard owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent(owner.activity, RechargeActivity.class);
        owner.activity.startActivity(intent);
    }
}
