/*
 * Connects the list's load-more callback to MyBBSWDFTFragment by calling its loadMore each time
 * the list fires onRefresh.
 */
package unnamed;

import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.ui.fragment.MyBBSWDFTFragment;

/**
 * 加载更多的监听。
 */
public class WdftLoadMoreListener implements ZrcListView.OnRefreshListener {
    final MyBBSWDFTFragment fragment;

    /**
     * @param fragment The outer Fragment.
     */
    public WdftLoadMoreListener(MyBBSWDFTFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        this.fragment.loadMore();
    }
}
