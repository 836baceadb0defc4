package unnamed;

import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.ui.MyRedBagAboutInvestActivity;

/**
 * 红包列表加载更多监听器
 */
public class RedBagLoadMoreListener implements ZrcListView.OnRefreshListener {

    private final MyRedBagAboutInvestActivity activity;

    public RedBagLoadMoreListener(MyRedBagAboutInvestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Uses the same OnRefreshListener interface as pull refresh, but calls loadMore instead.
        activity.loadMore();
    }
}
