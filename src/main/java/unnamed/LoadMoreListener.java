/*
 * Refresh listener on the ZrcListView of BBSDetailAboutTZListActivity that forwards each refresh
 * callback to the activity's loadNextPage.
 */
package unnamed;

import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.ui.BBSDetailAboutTZListActivity;

public class LoadMoreListener implements ZrcListView.OnRefreshListener {
    final BBSDetailAboutTZListActivity activity;

    public LoadMoreListener(BBSDetailAboutTZListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadNextPage();
    }
}
