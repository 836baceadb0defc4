/*
 * Forwards each refresh callback of the ZrcListView it is registered on to
 * GongYiActivity.refreshData().
 */
package unnamed;

import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.ui.gongyi.GongYiActivity;

public class GongYiRefreshListener implements ZrcListView.OnRefreshListener {
    final GongYiActivity activity;

    public GongYiRefreshListener(GongYiActivity activity){
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.refreshData();
    }
}
