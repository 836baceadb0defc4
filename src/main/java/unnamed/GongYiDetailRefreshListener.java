/*
 * Forwards each refresh callback from the ZrcListView it is registered on to
 * GongYiDetailActivity.loadMore(), adding no logic of its own.
 */
package unnamed;

import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.ui.gongyi.GongYiDetailActivity;

public class GongYiDetailRefreshListener implements ZrcListView.OnRefreshListener {
    final GongYiDetailActivity activity;

    public GongYiDetailRefreshListener(GongYiDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadMore();
    }
}
