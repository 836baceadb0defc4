/*
 * Shows the picked rate label and, unless it is empty or "请选择", stores it on the activity both as
 * a two-decimal fraction string and as a whole percentage.
 */
package unnamed;

import com.daldevan.anxindainew.ApplyZhouZhuanActivity;

import java.text.DecimalFormat;

public class ZhouZhuanRatePicker implements WheelPickerDialog.OnValuesSelectedListener {
    final ApplyZhouZhuanActivity activity;

    public ZhouZhuanRatePicker(ApplyZhouZhuanActivity applyZhouZhuanActivity) {
        activity = applyZhouZhuanActivity;
    }

    @Override
    public void onValuesSelected(String key, String value) {
        ApplyZhouZhuanActivity.getRateView(activity).setText(key);
        if (!key.equals("") && !key.equals("请选择")) {
            DecimalFormat dec = new DecimalFormat();
            // For example, "12%" gives 0.12, formatted as "0.12", and rate 12; parseInt needs a
            // whole number, so a label such as "12.5%" would throw there.
            double num = Double.valueOf(key.replaceAll("%", "")).doubleValue() / 100.0d;
            dec.applyPattern("##0.00");
            ApplyZhouZhuanActivity.setRateFraction(activity, dec.format(num));
            ApplyZhouZhuanActivity.setRate(activity, Integer.parseInt(key.replaceAll("%", "")));
        }
    }
}
