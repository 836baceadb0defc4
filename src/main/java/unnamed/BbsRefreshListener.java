/*
 * Pull-to-refresh listener for the ZrcListView that reloads the replies through
 * BBSPlateDetailsActivity.refreshReplies.
 */
package unnamed;

import com.daldevan.anxindainew.BBSPlateDetailsActivity;
import com.daldevan.anxindainew.listview.ZrcListView;

public class BbsRefreshListener implements ZrcListView.OnRefreshListener {

    final BBSPlateDetailsActivity activity;

    public BbsRefreshListener(BBSPlateDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.refreshReplies();
    }
}
