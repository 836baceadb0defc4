/*
 * Increments the detail screen's quantity up to the limit from the loaded detail's getXgcount, and
 * does nothing until the detail and its data are loaded.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ui.GoldMoneyMarketNewDetailActivity;

public class PlusClickListener implements View.OnClickListener {
    final GoldMoneyMarketNewDetailActivity activity;
    public PlusClickListener(GoldMoneyMarketNewDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        if (GoldMoneyMarketNewDetailActivity.getDetailEntity(this.activity) != null && GoldMoneyMarketNewDetailActivity.getDetailEntity(this.activity).getData() != null) {
            int count = Integer.valueOf(GoldMoneyMarketNewDetailActivity.getCountView(this.activity).getText().toString()).intValue();
            // e.g. with a limit of 3, taps move 1 to 2 to 3 and later taps leave 3; a limit of 1
            // or less blocks any increase.
            if (count < GoldMoneyMarketNewDetailActivity.getDetailEntity(this.activity).getData().getXgcount()) {
                GoldMoneyMarketNewDetailActivity.getCountView(this.activity).setText(String.valueOf(count + 1));
            }
        }
    }
}
