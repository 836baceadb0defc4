/*
 * Hands the ZrcListView onRefresh callback to ZhaiQuanYZRActivity.loadMore instead of refresh.
 * This makes it the listener for the list's load-more event.
 */
package unnamed;

import com.daldevan.anxindainew.ZhaiQuanYZRActivity;
import com.daldevan.anxindainew.listview.ZrcListView;

public class ZhaiQuanYZRLoadMoreListener implements ZrcListView.OnRefreshListener {

    final ZhaiQuanYZRActivity activity;

    public ZhaiQuanYZRLoadMoreListener(ZhaiQuanYZRActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadMore();
    }
}
