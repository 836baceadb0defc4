/*
 * Load-more callback of the list: each time it fires, it calls the activity's loadMore.
 */
package unnamed;

import com.daldevan.anxindainew.ZiJInZhouZhuanDetailsActivity;
import com.daldevan.anxindainew.listview.ZrcListView;

/**
 * Asks the activity for the next page when the list reaches its end.
 */
public class ZiJinLoadMoreListener implements ZrcListView.OnRefreshListener {
    final ZiJInZhouZhuanDetailsActivity activity;

    public ZiJinLoadMoreListener(ZiJInZhouZhuanDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadMore();
    }
}
