/*
 * Pull-to-refresh listener for the ZrcListView on the plate details screen that hands each refresh
 * to the activity's loadMoreReplies.
 */
package unnamed;

import com.daldevan.anxindainew.BBSPlateDetailsActivity;
import com.daldevan.anxindainew.listview.ZrcListView;

public class BBSPlateRefreshListener implements ZrcListView.OnRefreshListener {
    final BBSPlateDetailsActivity activity;

    public BBSPlateRefreshListener(BBSPlateDetailsActivity plateActivity) {
        activity = plateActivity;
    }

    @Override
    public void onRefresh() {
        activity.loadMoreReplies();
    }
}
