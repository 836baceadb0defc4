/*
 * Connects the list's load-more callback to MyBBSTZTXFragment by calling its loadMore each time
 * the list fires onRefresh.
 */
package unnamed;

import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.ui.fragment.MyBBSTZTXFragment;

/**
 * 加载更多的监听。
 */
public class TzFragmentLoadMoreListener implements ZrcListView.OnRefreshListener {
    final MyBBSTZTXFragment fragment;

    /**
     * @param fragment The outer Fragment.
     */
    public TzFragmentLoadMoreListener(MyBBSTZTXFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        this.fragment.loadMore();
    }
}
