/*
 * Refresh callback that forwards each trigger to RedbagCombineActivity.onRefresh.
 */
package unnamed;

import com.daldevan.anxindainew.RedbagCombineActivity;
import com.daldevan.anxindainew.listview.ZrcListView;

public class RedbagRefreshListener implements ZrcListView.OnRefreshListener {
    final RedbagCombineActivity activity;

    public RedbagRefreshListener(RedbagCombineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.onRefresh();
    }
}
