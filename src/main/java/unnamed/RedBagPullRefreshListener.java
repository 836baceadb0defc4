/*
 * Forwards the list's pull-to-refresh gesture to the activity's refresh method, which does the
 * reloading; nothing else is done here.
 */
package unnamed;

import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.ui.MyRedBagAboutInvestActivity;

/**
 * 红包列表下拉刷新监听器
 */
public class RedBagPullRefreshListener implements ZrcListView.OnRefreshListener {

    private final MyRedBagAboutInvestActivity activity;

    public RedBagPullRefreshListener(MyRedBagAboutInvestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.refresh();
    }
}
