/*
 * Pull-to-refresh on the list is routed to the fragment's loadMore, so this listener runs the
 * load-more path rather than a refresh.
 */
package unnamed;

import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.ui.fragment.MyBBSTZDSFragment;

public class MyBBSLoadMoreListener implements ZrcListView.OnRefreshListener {

    private final MyBBSTZDSFragment fragment;

    public MyBBSLoadMoreListener(MyBBSTZDSFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadMore();
    }
}
