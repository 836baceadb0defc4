/*
 * Confirm callback for a dialog on the new-order screen. It opens the user center, then closes the
 * order screen and any new-detail screen held in a static field. Last, it sends a local refresh
 * broadcast.
 */
package unnamed;

import android.content.Intent;

import com.daldevan.anxindainew.ui.GoldMoneyMarketNewDetailActivity;
import com.daldevan.anxindainew.ui.GoldMoneyMarketNewOrderActivity;
import com.daldevan.anxindainew.ui.GoldMoneyMarketUserCenterActivity;

public class CancelListener3 implements CustomAlertDialog.ConfirmCallback {
    final GoldMoneyMarketNewOrderActivity activity;
    public CancelListener3(GoldMoneyMarketNewOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent(this.activity, GoldMoneyMarketUserCenterActivity.class);
        this.activity.startActivity(intent);
        this.activity.finish();
        // currentActivity is a static reference that is null when no detail screen is recorded, so
        // it is checked before finish().
        if (GoldMoneyMarketNewDetailActivity.currentActivity != null) {
            GoldMoneyMarketNewDetailActivity.currentActivity.finish();
        }
        // The intent is reused as a bare action intent, so only receivers registered for this
        // action on the local broadcast manager get it.
        intent = new Intent();
        intent.setAction("action_goldmoneymarketorderactivity_refresh");
        GoldMoneyMarketNewOrderActivity.getLocalBroadcastManager(this.activity).sendBroadcast(intent);
    }
}
