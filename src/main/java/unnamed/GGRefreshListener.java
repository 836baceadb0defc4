/*
 * Forwards the list view's pull-to-refresh callback to the fragment's reload, adding no checks of
 * its own.
 */
package unnamed;

import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.ui.fragment.BaseGGFragment;

public class GGRefreshListener implements ZrcListView.OnRefreshListener {

    final BaseGGFragment fragment;

    public GGRefreshListener(BaseGGFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.reload();
    }
}
