/*
 * Sends the ZrcListView onRefresh callback to ZhaiQuanRGActivity.loadMore instead of refresh. This
 * makes it the listener for the list's load-more event.
 */
package unnamed;

import com.daldevan.anxindainew.ZhaiQuanRGActivity;
import com.daldevan.anxindainew.listview.ZrcListView;

public class ZhaiQuanRGLoadMoreListener implements ZrcListView.OnRefreshListener {

    final ZhaiQuanRGActivity activity;

    public ZhaiQuanRGLoadMoreListener(ZhaiQuanRGActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadMore();
    }
}
