/*
 * Dismiss callback for the cancel-order dialog on the my-order screen; it stores the activity but
 * does nothing on dismiss.
 */
package unnamed;

import com.daldevan.anxindainew.ui.GoldMoneyMarketMyOrderActivity;

public class CancelOrderNegativeListener implements CustomAlertDialog.DismissCallback {
    final GoldMoneyMarketMyOrderActivity activity;
    public CancelOrderNegativeListener(GoldMoneyMarketMyOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismissed() {

    }
}
