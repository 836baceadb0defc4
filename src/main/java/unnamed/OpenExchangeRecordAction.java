/*
 * Confirm action of the submit-success dialog. It opens the record screen and closes the order
 * screen. It also closes the detail screen if one is held, then broadcasts a refresh action
 * through the activity's broadcast manager.
 */
package unnamed;

import android.content.Intent;

import com.daldevan.anxindainew.ui.GoldMoneyMarketDetailActivity;
import com.daldevan.anxindainew.ui.GoldMoneyMarketOrderActivity;
import com.daldevan.anxindainew.ui.GoldMoneyMarketRecordActivity;

/** Open the exchange record list. */
class OpenExchangeRecordAction implements CustomAlertDialog.ConfirmCallback {
    final OrderSubmitCallback parent;
    OpenExchangeRecordAction(OrderSubmitCallback parent) {
        this.parent = parent;
    }
    @Override
    public void onConfirm() {
        parent.act.openActivity(GoldMoneyMarketRecordActivity.class);
        parent.act.finish();
        // The static reference can be null when no detail screen exists, hence the check.
        if (GoldMoneyMarketDetailActivity.currentActivity != null) {
            GoldMoneyMarketDetailActivity.currentActivity.finish();
        }
        Intent intent = new Intent();
        intent.setAction("action_goldmoneymarketorderactivity_refresh");
        GoldMoneyMarketOrderActivity.getBroadcastManager(parent.act).sendBroadcast(intent);
    }
}
