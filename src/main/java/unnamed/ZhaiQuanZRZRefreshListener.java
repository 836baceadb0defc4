/*
 * Passes the ZrcListView onRefresh callback straight to ZhaiQuanZRZActivity.refresh. No other
 * state is read or changed.
 */
package unnamed;

import com.daldevan.anxindainew.ZhaiQuanZRZActivity;
import com.daldevan.anxindainew.listview.ZrcListView;

public class ZhaiQuanZRZRefreshListener implements ZrcListView.OnRefreshListener {

    final ZhaiQuanZRZActivity activity;

    public ZhaiQuanZRZRefreshListener(ZhaiQuanZRZActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.refresh();
    }
}
