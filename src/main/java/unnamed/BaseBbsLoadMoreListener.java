package unnamed;

import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.ui.fragment.BaseBBsFragment;

public class BaseBbsLoadMoreListener implements ZrcListView.OnRefreshListener {

    final BaseBBsFragment fragment;

    public BaseBbsLoadMoreListener(BaseBBsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // A new task instance is created on every load-more trigger.
        fragment.new BaseLoadMoreTask().execute();
    }
}
