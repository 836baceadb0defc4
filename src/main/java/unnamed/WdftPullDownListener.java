/*
 * Connects the list's pull-down callback to MyBBSWDFTFragment by calling its refresh each time the
 * list fires onRefresh.
 */
package unnamed;

import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.ui.fragment.MyBBSWDFTFragment;

/**
 * Fragment的下拉刷新的监听。
 */
public class WdftPullDownListener implements ZrcListView.OnRefreshListener {
    final MyBBSWDFTFragment fragment;

    /**
     * @param fragment The outer Fragment.
     */
    public WdftPullDownListener(MyBBSWDFTFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        this.fragment.refresh();
    }
}
