/*
 * Passes the list view's pull-down refresh callback on to the activity's refresh method. The
 * response handler then resets the page to 1.
 */
package unnamed;

import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.ui.MyIncomeRecordActivity;

public class IncomeRecordRefreshListener implements ZrcListView.OnRefreshListener {

    public IncomeRecordRefreshListener(final MyIncomeRecordActivity activity){
        this.activity = activity;
    }

    final MyIncomeRecordActivity activity;

    @Override
    public void onRefresh() {
        activity.refresh();
    }
}
