/*
 * Dismiss action of the submit-success dialog. It subtracts the ordered quantity from the stock,
 * shows the result and broadcasts the same refresh action as the confirm path.
 */
package unnamed;

import android.content.Intent;

import com.daldevan.anxindainew.ui.GoldMoneyMarketOrderActivity;

/** Update available units text view when user dismisses submit-success prompt. */
class RefreshBalanceAction implements CustomAlertDialog.DismissCallback {
    final OrderSubmitCallback parent;
    RefreshBalanceAction(OrderSubmitCallback parent) {
        this.parent = parent;
    }
    @Override
    public void onDismissed() {
        // Both texts must be plain integers. Stock "10" and quantity "3" show "7", while empty or
        // non-numeric text throws NumberFormatException before the broadcast is sent.
        int remain = Integer.valueOf(GoldMoneyMarketOrderActivity.getStockText(parent.act)) -
                Integer.valueOf(GoldMoneyMarketOrderActivity.getQuantityView(parent.act).getText().toString());
        GoldMoneyMarketOrderActivity.getStockView(parent.act).setText(remain + "");
        Intent intent = new Intent();
        intent.setAction("action_goldmoneymarketorderactivity_refresh");
        GoldMoneyMarketOrderActivity.getBroadcastManager(parent.act).sendBroadcast(intent);
    }
}
