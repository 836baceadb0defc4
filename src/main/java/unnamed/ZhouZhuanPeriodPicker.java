/*
 * Turns a wheel-picker choice into the ZhouZhuan loan period. The key chooses the repay mode, and
 * the value carries a count of days or months that is stripped of its unit, parsed and stored on
 * the activity for the submit request.
 */
package unnamed;

import com.daldevan.anxindainew.ApplyZhouZhuanActivity;

public class ZhouZhuanPeriodPicker implements WheelPickerDialog.OnValuesSelectedListener {
    final ApplyZhouZhuanActivity activity;
    String selectedValue;

    public ZhouZhuanPeriodPicker(ApplyZhouZhuanActivity applyZhouZhuanActivity) {
        activity = applyZhouZhuanActivity;
        selectedValue = null;
    }

    @Override
    public void onValuesSelected(String key, String value) {
        // For "1个月以内" the repay type is 2 with single payment, months are 0 and the day count goes
        // into the rate index; for example, "15天" gives rate index 15.
        if (key.equals("1个月以内")) {
            ApplyZhouZhuanActivity.setSelectedDeadline(activity, 2);
            ApplyZhouZhuanActivity.setSinglePayment(activity, 1);
            selectedValue = value.replaceAll("天", "");
            ApplyZhouZhuanActivity.setDeadlineIndex(activity, 0);
            ApplyZhouZhuanActivity.setRateIndex(activity, Integer.parseInt(selectedValue));
        } else if (key.equals("1 - 3个月")) {
            ApplyZhouZhuanActivity.setSelectedDeadline(activity, 1);
            ApplyZhouZhuanActivity.setSinglePayment(activity, 0);
            ApplyZhouZhuanActivity.setRateIndex(activity, 0);
            selectedValue = value.replaceAll("个月", "");
            ApplyZhouZhuanActivity.setDeadlineIndex(activity, Integer.parseInt(selectedValue));
        }
        EmptyLog.logMessage("monthes--2-" + ApplyZhouZhuanActivity.getDeadlineIndex(activity) + "==days--2-" + ApplyZhouZhuanActivity.getRateIndex(activity));
        ApplyZhouZhuanActivity.getDeadlineView(activity).setText(value);
        // Skips the "请选择" text and a null left when no key has matched yet, since parseInt would
        // throw on either.
        if (selectedValue != null && !selectedValue.equals("请选择")) {
            ApplyZhouZhuanActivity.setPeriod(activity, Integer.parseInt(selectedValue));
        }
    }
}
