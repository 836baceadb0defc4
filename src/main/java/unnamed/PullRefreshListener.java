/*
 * Refresh listener on BBSDetailAboutTZListActivity's ZrcListView that hands each refresh callback
 * to the activity's reloadFirstPage.
 */
package unnamed;

import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.ui.BBSDetailAboutTZListActivity;

public class PullRefreshListener implements ZrcListView.OnRefreshListener {
    final BBSDetailAboutTZListActivity activity;

    public PullRefreshListener(BBSDetailAboutTZListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.reloadFirstPage();
    }
}
