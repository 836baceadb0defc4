/*
 * Confirm callback for the real-name prompt raised by InvestButtonListener; the launch goes
 * through the hosting activity reached via owner.activity.activity.
 */
package unnamed;

import android.content.Intent;

import com.daldevan.anxindainew.IdCardBindActivity;
import com.daldevan.anxindainew.R;

/**
 * Opens real-name binding.
 */
class IdCardBindConfirmListener implements CustomAlertDialog.ConfirmCallback {
    final InvestButtonListener owner;

    IdCardBindConfirmListener(InvestButtonListener owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent(owner.activity.activity, IdCardBindActivity.class);
        owner.activity.activity.startActivity(intent);
        // Called right after startActivity so the main_in and main_out transition applies to this
        // launch.
        owner.activity.activity.overridePendingTransition(R.layout.main_in,
                R.layout.main_out);
    }
}
