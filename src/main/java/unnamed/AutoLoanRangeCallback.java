/*
 * Receives the period range picked in the dialog and shows it as "start~end". It then stores both
 * ends as whole numbers in the activity's minPeriod and maxPeriod.
 */
package unnamed;

import com.daldevan.anxindainew.ApplySetAutoLoanActivity;

public class AutoLoanRangeCallback implements RangePickerDialog.RangePickListener {
    final ApplySetAutoLoanActivity activity;

    public AutoLoanRangeCallback(ApplySetAutoLoanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRangePicked(String startDate, String endDate) {
        // The label is set before the null check, so it is updated even when a parse is skipped.
        ApplySetAutoLoanActivity.getPeriodText(activity).setText(startDate + "~" + endDate);
        if (startDate != null
                && endDate != null) {

            // Stripping the month suffix turns "6个月" into "6". Any other text left over makes
            // parseInt throw NumberFormatException.
            String startStr = startDate.replaceAll("个月", "");
            String endStr = endDate.replaceAll("个月", "");

            activity.minPeriod = Integer.parseInt(startStr);
            activity.maxPeriod = Integer.parseInt(endStr);
        }
    }
}
