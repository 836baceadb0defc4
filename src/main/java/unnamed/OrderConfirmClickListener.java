/*
 * Confirm button of the order dialog: it shows loading, starts order submission and then closes
 * the dialog.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ui.GoldMoneyMarketOrderActivity;

/** Submits the order and dismisses the order confirmation dialog. */
public class OrderConfirmClickListener implements View.OnClickListener {
    final GoldMoneyMarketOrderActivity act;
    public OrderConfirmClickListener(GoldMoneyMarketOrderActivity act) {
        this.act = act;
    }
    @Override
    public void onClick(View view) {
        act.showLoading();
        act.submitOrder();
        // The dialog is dismissed once submitOrder returns, not when the reply arrives.
        GoldMoneyMarketOrderActivity.getDialog(act).dismiss();
    }
}
