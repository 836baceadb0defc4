/*
 * Toggles the time sort of the invest list. Any order other than "order_time_up", including
 * "order_period_up", becomes time-up, while time-up becomes "order_time_down". Each branch then
 * refreshes the sort state.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ui.fragment.TabInvestFragment;

public class TimeSortClickListener implements View.OnClickListener {

    final TabInvestFragment fragment;

    public TimeSortClickListener(TabInvestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (!TabInvestFragment.getSortOrder(fragment).equals("order_time_up")) {
            TabInvestFragment.setSortOrder(fragment, "order_time_up");
            TabInvestFragment.refreshSortState(fragment);
        } else {
            TabInvestFragment.setSortOrder(fragment, "order_time_down");
            TabInvestFragment.refreshSortState(fragment);
        }
    }
}
