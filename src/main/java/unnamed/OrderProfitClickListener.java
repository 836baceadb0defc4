/*
 * Handles the profit choice in the order popup. It records the event, closes the popup, sets sort
 * type 2 and order type 2, then requests "ListData" using those settings.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ui.fragment.TabInvestNewFragment;

public class OrderProfitClickListener implements android.view.View.OnClickListener {

    final TabInvestNewFragment fragment;

    public OrderProfitClickListener(TabInvestNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        EventTracker.track(fragment.hostActivity, "investOrderProfit");

        fragment.dismissOrderPopup();
        TabInvestNewFragment.setSortType(fragment, 2);
        TabInvestNewFragment.setOrderType(fragment, 2);
        TabInvestNewFragment.requestListFor(fragment, "ListData");
    }
}
