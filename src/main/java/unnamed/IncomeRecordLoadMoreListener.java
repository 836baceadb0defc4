/*
 * Passes the list view's refresh-style callback on to the activity's load-more method, so this
 * instance serves as the list's load-more trigger.
 */
package unnamed;

import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.ui.MyIncomeRecordActivity;

public class IncomeRecordLoadMoreListener implements ZrcListView.OnRefreshListener {

    public IncomeRecordLoadMoreListener(final MyIncomeRecordActivity activity){
        this.activity = activity;
    }

    final MyIncomeRecordActivity activity;
    @Override
    public void onRefresh() {
        activity.onLoadMore();
    }
}
