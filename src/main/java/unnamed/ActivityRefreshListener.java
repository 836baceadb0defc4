/*
 * Forwards each onRefresh fired by the list view to the detail activity's refresh method, keeping
 * no state beyond the activity reference.
 */
package unnamed;

import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.ui.BBSDetailListActivity;

/**
 * 列表刷新监听器
 */
public class ActivityRefreshListener implements ZrcListView.OnRefreshListener {
    final BBSDetailListActivity activity;

    public ActivityRefreshListener(BBSDetailListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.refresh();
    }
}
