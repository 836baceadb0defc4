/*
 * A pull-to-refresh gesture on the list calls the fragment's refresh, tying the list's refresh
 * listener to that method.
 */
package unnamed;

import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.ui.fragment.InfoDetailListFragment;

public class InfoDetailRefreshListener implements ZrcListView.OnRefreshListener {

    private final InfoDetailListFragment fragment;

    public InfoDetailRefreshListener(InfoDetailListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.refresh();
    }
}
