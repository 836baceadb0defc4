/*
 * Pull listener for the BBS detail list; it holds no state and calls the fragment's
 * refreshComments each time its onRefresh fires.
 */
package unnamed;

import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.ui.fragment.BBSDetailListFragment;

public class BbsDetailLoadMoreListener implements ZrcListView.OnRefreshListener {
    final BBSDetailListFragment fragment;

    public BbsDetailLoadMoreListener(BBSDetailListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.refreshComments();
    }
}
