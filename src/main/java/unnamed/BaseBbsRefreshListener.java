/*
 * Forwards a ZrcListView refresh trigger to the BBS fragment's refresh method; it keeps no state
 * of its own beyond the fragment.
 */
package unnamed;

import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.ui.fragment.BaseBBsFragment;

public class BaseBbsRefreshListener implements ZrcListView.OnRefreshListener {

    final BaseBBsFragment fragment;

    public BaseBbsRefreshListener(BaseBBsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.refresh();
    }
}
