/*
 * Sends the ZrcListView onRefresh callback to ZhaiQuanRGActivity.refresh. It differs from the RG
 * load-more listener only in the activity method it calls.
 */
package unnamed;

import com.daldevan.anxindainew.ZhaiQuanRGActivity;
import com.daldevan.anxindainew.listview.ZrcListView;

public class ZhaiQuanRGRefreshListener implements ZrcListView.OnRefreshListener {

    final ZhaiQuanRGActivity activity;

    public ZhaiQuanRGRefreshListener(ZhaiQuanRGActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.refresh();
    }
}
