/*
 * Adapts the list view's OnRefreshListener to the post detail activity: each onRefresh it receives
 * calls the activity's loadMore and does nothing else.
 */
package unnamed;

import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.ui.BBSDetailListActivity;

/**
 * 加载更多监听器
 */
public class ActivityLoadMoreListener implements ZrcListView.OnRefreshListener {
    final BBSDetailListActivity activity;

    public ActivityLoadMoreListener(BBSDetailListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadMore();
    }
}
