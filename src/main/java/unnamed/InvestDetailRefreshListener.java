/*
 * Connects the list's pull-to-refresh callback to the invest detail activity, passing each refresh
 * request to its static pullRefresh.
 */
package unnamed;

import com.daldevan.anxindainew.InvestDetailKindActivity;
import com.daldevan.anxindainew.listview.ZrcListView;

/**
 * Refresh callback for invest detail list.
 * onRefresh: calls pullRefresh().
 */
public class InvestDetailRefreshListener implements ZrcListView.OnRefreshListener {

    final InvestDetailKindActivity activity;

    public InvestDetailRefreshListener(InvestDetailKindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Runs once per refresh gesture; this listener keeps no state of its own.
        InvestDetailKindActivity.pullRefresh(activity);
    }
}
