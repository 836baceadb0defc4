/*
 * Click handler that restarts the income-record list with a normal load. It hides both empty-state
 * views, shows the spinner and the list, then asks the activity for data with the normal request
 * type.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ui.MyIncomeRecordActivity;

public class IncomeRecordTabClickListener implements View.OnClickListener {

    final MyIncomeRecordActivity activity;

    public IncomeRecordTabClickListener(final MyIncomeRecordActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MyIncomeRecordActivity.getNoDataHint(activity).setVisibility(View.GONE);
        MyIncomeRecordActivity.getNoDataIcon(activity).setVisibility(View.GONE);
        MyIncomeRecordActivity.getLoadingView(activity).setVisibility(View.VISIBLE);
        // The list is made visible again because the empty and failure paths hide it.
        MyIncomeRecordActivity.getListView(activity).setVisibility(View.VISIBLE);

        activity.requestData(MyIncomeRecordActivity.getNormalType(activity));
    }
}
