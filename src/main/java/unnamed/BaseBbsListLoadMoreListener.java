/*
 * Connects the fragment's loadMore to a ZrcListView refresh-listener slot; the same interface
 * serves pull-to-refresh in BaseBbsListRefreshListener.
 */
package unnamed;

import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.ui.fragment.BaseBbsListFragment;

public class BaseBbsListLoadMoreListener implements ZrcListView.OnRefreshListener {

    final BaseBbsListFragment fragment;

    public BaseBbsListLoadMoreListener(BaseBbsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadMore();
    }
}
