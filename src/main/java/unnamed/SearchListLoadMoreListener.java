/*
 * Relays the list view's load-more callback to the search activity's loadMore method.
 */
package unnamed;

import com.daldevan.anxindainew.SearchListActivity;
import com.daldevan.anxindainew.listview.ZrcListView;

public class SearchListLoadMoreListener implements ZrcListView.OnRefreshListener {
    final SearchListActivity activity;

    public SearchListLoadMoreListener(SearchListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Fetches the next page rather than reloading the list.
        activity.loadMore();
    }
}
