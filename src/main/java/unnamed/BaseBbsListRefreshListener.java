/*
 * Lets a ZrcListView refresh trigger call the fragment's reload; it holds no state beyond the
 * fragment it was built with.
 */
package unnamed;

import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.ui.fragment.BaseBbsListFragment;

public class BaseBbsListRefreshListener implements ZrcListView.OnRefreshListener {

    final BaseBbsListFragment fragment;

    public BaseBbsListRefreshListener(BaseBbsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.reload();
    }
}
