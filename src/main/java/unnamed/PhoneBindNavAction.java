/*
 * Confirm callback for the image prompt that DepositGuard.showPrompt shows when mobile is "0". It
 * starts PhoneBindActivity from the guard's activity without extras.
 */
package unnamed;

import android.content.Intent;

import com.daldevan.anxindainew.PhoneBindActivity;

/**
 * 手机绑定跳转操作
 */
class PhoneBindNavAction implements CustomAlertDialog.ConfirmCallback {

    final DepositGuard owner;

    PhoneBindNavAction(DepositGuard owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent(owner.activity, PhoneBindActivity.class);
        owner.activity.startActivity(intent);
    }
}
