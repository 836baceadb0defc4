/*
 * Confirm callback for DepositGuard's phone-verify question dialog. It starts PhoneBindActivity
 * from the guard's activity with no extras, the same as PhoneBindNavAction.
 */
package unnamed;

import android.content.Intent;

import com.daldevan.anxindainew.PhoneBindActivity;

/**
 * 跳转到手机认证Activity
 */
class PhoneBindAction2 implements CustomAlertDialog.ConfirmCallback {

    final DepositGuard owner;

    PhoneBindAction2(DepositGuard owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent(owner.activity, PhoneBindActivity.class);
        owner.activity.startActivity(intent);
    }
}
