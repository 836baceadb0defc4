/*
 * Toggles the period sort of the invest list. Any current order other than "order_period_up",
 * including another column's order, becomes period-up, while period-up becomes
 * "order_period_down". Each branch then refreshes the sort state.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ui.fragment.TabInvestFragment;

public class PeriodSortClickListener implements View.OnClickListener {

    final TabInvestFragment fragment;

    public PeriodSortClickListener(TabInvestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (!TabInvestFragment.getSortOrder(fragment).equals("order_period_up")) {
            TabInvestFragment.setSortOrder(fragment, "order_period_up");
            TabInvestFragment.refreshSortState(fragment);
        } else {
            TabInvestFragment.setSortOrder(fragment, "order_period_down");
            TabInvestFragment.refreshSortState(fragment);
        }
    }
}
