/*
 * Forwards each refresh callback of the ZrcListView it is registered on to
 * GongYiUserWealActivity.refresh(), adding nothing else.
 */
package unnamed;

import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.ui.gongyi.GongYiUserWealActivity;

public class GongYiUserWealRefreshListener implements ZrcListView.OnRefreshListener {
    final GongYiUserWealActivity activity;

    public GongYiUserWealRefreshListener(GongYiUserWealActivity activity){
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.refresh();
    }
}
