/*
 * Relays the list view's pull-to-refresh callback to the search activity, which reloads through
 * refreshList.
 */
package unnamed;

import com.daldevan.anxindainew.SearchListActivity;
import com.daldevan.anxindainew.listview.ZrcListView;

public class SearchListRefreshListener implements ZrcListView.OnRefreshListener {
    final SearchListActivity activity;

    public SearchListRefreshListener(SearchListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.refreshList();
    }
}
