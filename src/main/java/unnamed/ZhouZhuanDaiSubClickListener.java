/*
 * Click handler for a minus button that lowers the amount field by 10 with thousands grouping, and
 * greys the minus icon when the field is empty or already at the activity's unit amount.
 * Exceptions are swallowed silently, and the sub_button event is logged after every click.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.InvesDetialZhouZhuanDaiActivity;
import com.daldevan.anxindainew.R;

import java.text.DecimalFormat;

public class ZhouZhuanDaiSubClickListener implements View.OnClickListener {
    final InvesDetialZhouZhuanDaiActivity activity;

    public ZhouZhuanDaiSubClickListener(InvesDetialZhouZhuanDaiActivity investZhouZhuanActivity) {
        this.activity = investZhouZhuanActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        try {
            // The text is not trimmed here, so surrounding spaces make parseInt fail and the catch
            // skips both the validation and the step.
            String strTrim = InvesDetialZhouZhuanDaiActivity.getAmountEdit(this.activity).getText().toString().replace(",", "");
            if (strTrim.equals("")) {
                InvesDetialZhouZhuanDaiActivity.getMinusButton(this.activity).setImageResource(R.drawable.invest_jian_hui);
            } else {
                int i = Integer.parseInt(strTrim);
                InvesDetialZhouZhuanDaiActivity.validateAmountInput(this.activity);
                // Example: with a unit of 100, "100" only greys the icon, while "1,010" becomes
                // "1,000".
                if (i <= Integer.parseInt(InvesDetialZhouZhuanDaiActivity.getUnitAmount(this.activity))) {
                    InvesDetialZhouZhuanDaiActivity.getMinusButton(this.activity).setImageResource(R.drawable.invest_jian_hui);
                } else {
                    DecimalFormat decimalFormat = new DecimalFormat();
                    decimalFormat.applyPattern("###,###");
                    String string = decimalFormat.format(i - 10);
                    InvesDetialZhouZhuanDaiActivity.getAmountEdit(this.activity).setText(string);
                    InvesDetialZhouZhuanDaiActivity.getAmountEdit(this.activity).setSelection(string.length());
                }
            }
        } catch (Exception e) {
        }
        EventTracker.logEvent(InvesDetialZhouZhuanDaiActivity.getActivityContext(this.activity), "sub_button");
    }
}
