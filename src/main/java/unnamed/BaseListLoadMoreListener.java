/*
 * Bridges the list view's OnRefreshListener callback to the base list activity, calling its
 * onRefresh each time the list view fires.
 */
package unnamed;

import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.ui.BaseZrcListViewActivity;

public class BaseListLoadMoreListener implements ZrcListView.OnRefreshListener {
    final BaseZrcListViewActivity activity;

    public BaseListLoadMoreListener(BaseZrcListViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.onRefresh();
    }
}
