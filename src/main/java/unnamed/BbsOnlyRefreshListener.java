/*
 * Starts the list's refresh when the user pulls it down.
 */
package unnamed;

import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.ui.fragment.BBsOnlyFragment;

/**
 * The list's pull-to-refresh hook, delegated straight to the fragment's refresh.
 */
public class BbsOnlyRefreshListener implements ZrcListView.OnRefreshListener {

    final BBsOnlyFragment fragment;

    public BbsOnlyRefreshListener(BBsOnlyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.refresh();
    }
}
