package unnamed;

import com.daldevan.anxindainew.InvestDetailKindActivity;
import com.daldevan.anxindainew.listview.ZrcListView;

/**
 * Load-more callback for invest detail list.
 * onRefresh: loads the next page of invest data.
 */
public class InvestDetailLoadMoreListener implements ZrcListView.OnRefreshListener {

    final InvestDetailKindActivity activity;

    public InvestDetailLoadMoreListener(InvestDetailKindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // ZrcListView.OnRefreshListener is reused for the load-more gesture; paging state is kept
        // by the activity.
        activity.loadNextPage();
    }
}
