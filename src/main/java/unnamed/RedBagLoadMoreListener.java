/*
 * Routes the list's refresh callback to loadMore on the one red-bag activity given at
 * construction. Each constructor sets one field and leaves the other null, and onRefresh checks
 * the older one first.
 */
package unnamed;

import com.daldevan.anxindainew.ui.MyRedBagAboutInvestActivity1;
import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.ui.MyRedBagAboutInvestActivity;

/**
 * 红包列表加载更多监听器
 */
public class RedBagLoadMoreListener implements ZrcListView.OnRefreshListener {

    private final MyRedBagAboutInvestActivity activity;
    private final MyRedBagAboutInvestActivity1 older;

    public RedBagLoadMoreListener(MyRedBagAboutInvestActivity activity) {
        this.activity = activity;
        this.older = null;
    }

    public RedBagLoadMoreListener(MyRedBagAboutInvestActivity1 older) {
        this.activity = null;
        this.older = older;
    }

    @Override
    public void onRefresh() {
        // Uses the same OnRefreshListener interface as pull refresh, but calls loadMore instead.
        if (older != null) {
            older.loadMore();
            // Without this return, the call below would run on the null activity field.
            return;
        }
        activity.loadMore();
    }
}
