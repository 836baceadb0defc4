/*
 * Refresh callback that forwards each trigger to RedbagCombineActivity.onLoadMore instead of
 * onRefresh.
 */
package unnamed;

import com.daldevan.anxindainew.RedbagCombineActivity;
import com.daldevan.anxindainew.listview.ZrcListView;

public class RedbagLoadMoreListener implements ZrcListView.OnRefreshListener {
    final RedbagCombineActivity activity;

    public RedbagLoadMoreListener(RedbagCombineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.onLoadMore();
    }
}
