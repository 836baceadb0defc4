/*
 * Load-more callback of the list: each time it fires, it calls the activity's loadMore.
 */
package unnamed;

import com.daldevan.anxindainew.ZhaiQuanZRZActivity;
import com.daldevan.anxindainew.listview.ZrcListView;

public class ZhaiQuanLoadMoreListener implements ZrcListView.OnRefreshListener {

    final ZhaiQuanZRZActivity activity;

    public ZhaiQuanLoadMoreListener(ZhaiQuanZRZActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Reaching the list end fetches the next page.
        activity.loadMore();
    }
}
