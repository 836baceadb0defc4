/*
 * Routes each list-view onRefresh callback to the base list activity's onLoadMore method, holding
 * only the activity reference set at construction.
 */
package unnamed;

import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.ui.BaseZrcListViewActivity;

public class BaseListRefreshListener implements ZrcListView.OnRefreshListener {
    final BaseZrcListViewActivity activity;

    public BaseListRefreshListener(BaseZrcListViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.onLoadMore();
    }
}
