/*
 * Handles the default choice in the order popup. It records the event, closes the popup, sets sort
 * type 1 and order type 0, then requests "ListData" using those settings.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ui.fragment.TabInvestNewFragment;

public class OrderDefaultClickListener implements android.view.View.OnClickListener {

    final TabInvestNewFragment fragment;

    public OrderDefaultClickListener(TabInvestNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        EventTracker.track(fragment.hostActivity, "investOrderDefault");

        fragment.dismissOrderPopup();
        // Default differs from the deadline choice only in its order type, 0 instead of 1.
        TabInvestNewFragment.setSortType(fragment, 1);
        TabInvestNewFragment.setOrderType(fragment, 0);
        TabInvestNewFragment.requestListFor(fragment, "ListData");
    }
}
