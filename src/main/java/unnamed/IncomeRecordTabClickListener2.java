/*
 * Click handler that starts a fresh normal load of income records. It clears both no-data views,
 * shows the spinner and the list, and requests the first load again.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ui.MyIncomeRecordActivity;

public class IncomeRecordTabClickListener2 implements View.OnClickListener {

    public IncomeRecordTabClickListener2(final MyIncomeRecordActivity activity){
        this.activity = activity;
    }

    final MyIncomeRecordActivity activity;

    @Override
    public void onClick(View v) {

        MyIncomeRecordActivity.getNoDataHint(activity).setVisibility(View.GONE);
        MyIncomeRecordActivity.getNoDataIcon(activity).setVisibility(View.GONE);
        MyIncomeRecordActivity.getLoadingView(activity).setVisibility(View.VISIBLE);
        // The list must be shown again, since the no-data and failure paths set it to GONE.
        MyIncomeRecordActivity.getListView(activity).setVisibility(View.VISIBLE);

        activity.requestData(MyIncomeRecordActivity.getNormalType(activity));
    }
}
