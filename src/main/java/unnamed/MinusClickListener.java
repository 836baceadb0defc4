/*
 * Decrements the quantity shown in the detail screen's count view, never below 1.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ui.GoldMoneyMarketNewDetailActivity;

public class MinusClickListener implements View.OnClickListener {
    final GoldMoneyMarketNewDetailActivity activity;

    public MinusClickListener(GoldMoneyMarketNewDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Integer.valueOf throws NumberFormatException if the count view holds empty or
        // non-numeric text.
        int count = Integer.valueOf(GoldMoneyMarketNewDetailActivity.getCountView(this.activity).getText().toString());
        if (count > 1) {
            GoldMoneyMarketNewDetailActivity.getCountView(this.activity).setText(String.valueOf(count-1));
        }
    }
}
