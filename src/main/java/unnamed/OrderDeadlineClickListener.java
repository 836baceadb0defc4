/*
 * Handles the deadline choice in the order popup. It records the event, closes the popup, sets
 * sort type 1 and order type 1, then requests "ListData" using those settings.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ui.fragment.TabInvestNewFragment;

public class OrderDeadlineClickListener implements android.view.View.OnClickListener {

    final TabInvestNewFragment fragment;

    public OrderDeadlineClickListener(TabInvestNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        EventTracker.track(fragment.hostActivity, "investOrderDeadline");

        fragment.dismissOrderPopup();
        // The sort type and order type are both set before the request, so the request is made
        // with the new pair.
        TabInvestNewFragment.setSortType(fragment, 1);
        TabInvestNewFragment.setOrderType(fragment, 1);
        TabInvestNewFragment.requestListFor(fragment, "ListData");
    }
}
