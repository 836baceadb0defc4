/*
 * A pull-to-refresh gesture on the list is forwarded to the fragment's loadMore, so refreshing
 * here runs the fragment's load-more path.
 */
package unnamed;

import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.ui.fragment.BaseInfoFragmentNew;

public class BaseInfoRefreshListener implements ZrcListView.OnRefreshListener {

    private final BaseInfoFragmentNew fragment;

    public BaseInfoRefreshListener(BaseInfoFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadMore();
    }
}
