/*
 * Cancel button of the order confirmation dialog. It only closes the dialog, without submitting or
 * touching the loading state.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ui.GoldMoneyMarketOrderActivity;

/** Dismisses the order confirmation dialog. */
public class OrderDismissClickListener implements View.OnClickListener {
    final GoldMoneyMarketOrderActivity act;
    public OrderDismissClickListener(GoldMoneyMarketOrderActivity act) {
        this.act = act;
    }
    @Override
    public void onClick(View view) {
        GoldMoneyMarketOrderActivity.getDialog(act).dismiss();
    }
}
