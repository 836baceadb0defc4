/*
 * Connects the list's pull-down callback to MyBBSTZTXFragment by calling its refreshData each time
 * the list fires onRefresh.
 */
package unnamed;

import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.ui.fragment.MyBBSTZTXFragment;

/**
 * Fragment的下拉刷新的监听。
 */
public class TzFragmentPullDownListener implements ZrcListView.OnRefreshListener {
    final MyBBSTZTXFragment fragment;

    /**
     * @param fragment The outer Fragment.
     */
    public TzFragmentPullDownListener(MyBBSTZTXFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        this.fragment.refreshData();
    }
}
