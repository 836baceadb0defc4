/*
 * Pull-to-refresh callback for the invest list that reloads the list through TabInvestFragment's
 * static reloadList helper.
 */
package unnamed;

import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.ui.fragment.TabInvestFragment;

public class InvestListRefreshListener implements ZrcListView.OnRefreshListener {

    final TabInvestFragment fragment;

    public InvestListRefreshListener(TabInvestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        TabInvestFragment.reloadList(fragment);
    }
}
