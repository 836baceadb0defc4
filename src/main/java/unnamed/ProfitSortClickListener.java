/*
 * Toggles the profit sort of the invest list. Any order other than "order_profit_up", such as
 * "order_time_down", becomes profit-up, while profit-up becomes "order_profit_down". Both branches
 * then refresh the sort state.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ui.fragment.TabInvestFragment;

public class ProfitSortClickListener implements View.OnClickListener {

    final TabInvestFragment fragment;

    public ProfitSortClickListener(TabInvestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (!TabInvestFragment.getSortOrder(fragment).equals("order_profit_up")) {
            TabInvestFragment.setSortOrder(fragment, "order_profit_up");
            TabInvestFragment.refreshSortState(fragment);
        } else {
            TabInvestFragment.setSortOrder(fragment, "order_profit_down");
            TabInvestFragment.refreshSortState(fragment);
        }
    }
}
