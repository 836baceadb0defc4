/*
 * When tapped, shows the calendar's start date in the centre label as year and month.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ApplySetAutoLoanActivity;

public class ApplyStartDateClickListener implements View.OnClickListener {
    final ApplySetAutoLoanActivity activity;

    public ApplyStartDateClickListener(ApplySetAutoLoanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // The date needs at least two parts separated by '-'. A value A-B-C becomes A年B月, and the
        // third part is dropped.
        String[] strs = ApplySetAutoLoanActivity.getCalendarView(activity).getStartDate().split("-");

        ApplySetAutoLoanActivity.getCalendarCenterText(activity).setText(strs[0]+"年"+strs[1]+"月");
    }
}
