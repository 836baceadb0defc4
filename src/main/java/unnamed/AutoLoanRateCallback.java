/*
 * Takes the rate picked in the range dialog, shows only the first value and stores it as an
 * integer rate. The second value is ignored.
 */
package unnamed;

import com.daldevan.anxindainew.ApplySetAutoLoanActivity;

public class AutoLoanRateCallback implements RangePickerDialog.RangePickListener {
    final ApplySetAutoLoanActivity activity;

    public AutoLoanRateCallback(ApplySetAutoLoanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRangePicked(String startRate, String endRate) {
        ApplySetAutoLoanActivity.getRateText(activity).setText(startRate);
        // startRate must be non-null. Empty text and the 请选择 prompt leave the stored rate
        // unchanged, and "8%" is stored as 8.
        if (!startRate.equals("")
                && !startRate.equals("请选择")) {
            ApplySetAutoLoanActivity.setRate(activity, Integer.parseInt(startRate.replaceAll("%", "")));
        }
    }
}
