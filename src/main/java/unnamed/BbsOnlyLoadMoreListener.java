package unnamed;

import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.ui.fragment.BBsOnlyFragment;

public class BbsOnlyLoadMoreListener implements ZrcListView.OnRefreshListener {
    final BBsOnlyFragment fragment;

    public BbsOnlyLoadMoreListener(BBsOnlyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // This listener calls the fragment's refresh rather than a load-more method.
        fragment.refresh();
    }
}
