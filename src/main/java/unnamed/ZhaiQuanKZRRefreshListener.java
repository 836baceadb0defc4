/*
 * Forwards the ZrcListView onRefresh callback to ZhaiQuanKZRActivity.refresh. It shares its
 * interface with the load-more listener and differs only in the activity method it calls.
 */
package unnamed;

import com.daldevan.anxindainew.ZhaiQuanKZRActivity;
import com.daldevan.anxindainew.listview.ZrcListView;

public class ZhaiQuanKZRRefreshListener implements ZrcListView.OnRefreshListener {

    final ZhaiQuanKZRActivity activity;

    public ZhaiQuanKZRRefreshListener(ZhaiQuanKZRActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.refresh();
    }
}
