/*
 * Starts a new LoadMoreTask, an inner class of the fragment, each time the list view fires this
 * refresh callback.
 */
package unnamed;

import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.ui.fragment.BaseInfoFragment;

public class InfoLoadMoreListener implements ZrcListView.OnRefreshListener {

    final BaseInfoFragment fragment;

    public InfoLoadMoreListener(BaseInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.new LoadMoreTask().execute();
    }
}
