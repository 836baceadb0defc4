/*
 * Retry click handler for the detail page that swaps the no-data hint for the loading view and
 * asks the page to refresh its detail.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ui.GoldMoneyMarketDetailActivity;

public class GoldMoneyMarketDetailRetryListener implements View.OnClickListener {

    final GoldMoneyMarketDetailActivity page;

    public GoldMoneyMarketDetailRetryListener(GoldMoneyMarketDetailActivity page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        GoldMoneyMarketDetailActivity.getNoDataHint(page).setVisibility(View.GONE);
        // The loading view is made visible before refreshDetail starts, so progress shows at once.
        GoldMoneyMarketDetailActivity.getLoadingView(page).setVisibility(View.VISIBLE);
        GoldMoneyMarketDetailActivity.refreshDetail(page);
    }
}
