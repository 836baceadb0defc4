/*
 * Pull-down callback of the list: each time it fires, it calls the activity's refresh.
 */
package unnamed;

import com.daldevan.anxindainew.ZiJInZhouZhuanDetailsActivity;
import com.daldevan.anxindainew.listview.ZrcListView;

/**
 * Sends a pull-down refresh on to the activity.
 */
public class ZiJinRefreshListener implements ZrcListView.OnRefreshListener {
    final ZiJInZhouZhuanDetailsActivity activity;

    public ZiJinRefreshListener(ZiJInZhouZhuanDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.refresh();
    }
}
