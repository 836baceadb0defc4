/*
 * Connects the list's load-more callback to MyBBSWDHTFragment by calling its loadMore each time
 * the list fires onRefresh.
 */
package unnamed;

import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.ui.fragment.MyBBSWDHTFragment;

/**
 * 加载更多的监听。
 */
public class WdhtFragmentLoadMoreListener implements ZrcListView.OnRefreshListener {
    final MyBBSWDHTFragment fragment;

    /**
     * @param fragment The outer Fragment.
     */
    public WdhtFragmentLoadMoreListener(MyBBSWDHTFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        this.fragment.loadMore();
    }
}
