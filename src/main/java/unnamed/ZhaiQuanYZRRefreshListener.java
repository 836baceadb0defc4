/*
 * Hands the ZrcListView onRefresh callback to ZhaiQuanYZRActivity.refresh. It is identical to the
 * YZR load-more listener apart from the activity method it calls.
 */
package unnamed;

import com.daldevan.anxindainew.ZhaiQuanYZRActivity;
import com.daldevan.anxindainew.listview.ZrcListView;

public class ZhaiQuanYZRRefreshListener implements ZrcListView.OnRefreshListener {

    final ZhaiQuanYZRActivity activity;

    public ZhaiQuanYZRRefreshListener(ZhaiQuanYZRActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.refresh();
    }
}
