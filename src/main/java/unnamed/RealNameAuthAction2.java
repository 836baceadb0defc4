/*
 * Confirm callback for DepositGuard's open-account question. It starts RealNameAuthActivity with
 * typeActivity "0", and with isPay set to the hasPayed value the guard copied at construction.
 */
package unnamed;

import android.content.Intent;

import com.daldevan.anxindainew.RealNameAuthActivity;

class RealNameAuthAction2 implements CustomAlertDialog.ConfirmCallback {

    final DepositGuard owner;

    RealNameAuthAction2(DepositGuard owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent(owner.activity, RealNameAuthActivity.class);
        intent.putExtra("typeActivity", "0");
        intent.putExtra("isPay", owner.hasPayed);
        owner.activity.startActivity(intent);
    }
}
