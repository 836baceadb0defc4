/*
 * Dismiss callback for a dialog on the new-order screen. It sends the same local refresh broadcast
 * as CancelListener3 but does not leave the screen.
 */
package unnamed;

import android.content.Intent;

import com.daldevan.anxindainew.ui.GoldMoneyMarketNewOrderActivity;

public class ConfirmListener implements CustomAlertDialog.DismissCallback {
    final GoldMoneyMarketNewOrderActivity activity;
    public ConfirmListener(GoldMoneyMarketNewOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismissed() {
        Intent intent = new Intent();
        intent.setAction("action_goldmoneymarketorderactivity_refresh");
        GoldMoneyMarketNewOrderActivity.getLocalBroadcastManager(this.activity).sendBroadcast(intent);
    }
}
