/*
 * Forwards the ZrcListView onRefresh callback to ZhaiQuanKZRActivity.loadMore rather than refresh.
 * This makes it the listener for the list's load-more event.
 */
package unnamed;

import com.daldevan.anxindainew.ZhaiQuanKZRActivity;
import com.daldevan.anxindainew.listview.ZrcListView;

public class ZhaiQuanKZRLoadMoreListener implements ZrcListView.OnRefreshListener {

    final ZhaiQuanKZRActivity activity;

    public ZhaiQuanKZRLoadMoreListener(ZhaiQuanKZRActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadMore();
    }
}
