/*
 * Answers the list view's OnRefreshListener callback by calling the fragment's loadMore, with no
 * other state or checks.
 */
package unnamed;

import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.ui.fragment.BaseGGFragment;

public class GGLoadMoreListener implements ZrcListView.OnRefreshListener {

    final BaseGGFragment fragment;

    public GGLoadMoreListener(BaseGGFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadMore();
    }
}
