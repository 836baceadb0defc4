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
        // A new task instance is created on every load-more trigger.
        fragment.new OnlyLoadMoreTask().execute();
    }
}
