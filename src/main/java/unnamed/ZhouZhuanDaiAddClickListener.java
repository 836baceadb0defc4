/*
 * Click handler for a plus button that steps the amount field up by 10 with thousands grouping, or
 * greys the plus icon once the remaining amount is reached. The field text, surplus money string
 * and unit amount are held by the activity and parsed on each click. Any exception is printed, and
 * the add_button event is still logged.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.InvesDetialZhouZhuanDaiActivity;
import com.daldevan.anxindainew.R;

import java.text.DecimalFormat;

public class ZhouZhuanDaiAddClickListener implements View.OnClickListener {
    final InvesDetialZhouZhuanDaiActivity activity;

    public ZhouZhuanDaiAddClickListener(InvesDetialZhouZhuanDaiActivity investZhouZhuanActivity) {
        this.activity = investZhouZhuanActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        try {
            String amountText = InvesDetialZhouZhuanDaiActivity.getAmountEdit(this.activity).getText().toString().replace(",", "").trim();
            if (!amountText.equals("")) {
                int amount = Integer.parseInt(amountText);
                // Commas and the 元 suffix are removed and the value is truncated, so "3,000.50元"
                // gives 3000.
                int remainingAmount = (int) Double.parseDouble(InvesDetialZhouZhuanDaiActivity.getSurplusMoney(this.activity).replaceAll(",", "").replaceAll("元", ""));
                // Validation runs only after both parses succeed; a bad number jumps to the catch
                // and skips it.
                InvesDetialZhouZhuanDaiActivity.validateAmountInput(this.activity);
                // Below the unit amount the step is taken only while the amount is within the
                // remaining amount.
                if (amount < Integer.parseInt(InvesDetialZhouZhuanDaiActivity.getUnitAmount(this.activity))) {
                    if (amount > remainingAmount) {
                        InvesDetialZhouZhuanDaiActivity.getAddButton(this.activity).setImageResource(R.drawable.invest_jia_hui);
                    } else {
                        DecimalFormat decimalFormat = new DecimalFormat();
                        decimalFormat.applyPattern("###,###");
                        String increasedText = decimalFormat.format(amount + 10);
                        InvesDetialZhouZhuanDaiActivity.getAmountEdit(this.activity).setText(increasedText);
                        InvesDetialZhouZhuanDaiActivity.getAmountEdit(this.activity).setSelection(increasedText.length());
                    }
                } else if (remainingAmount != 0 && amount >= remainingAmount) {
                    InvesDetialZhouZhuanDaiActivity.getAddButton(this.activity).setImageResource(R.drawable.invest_jia_hui);
                } else {
                    DecimalFormat decimalFormat = new DecimalFormat();
                    decimalFormat.applyPattern("###,###");
                    // Example: 4,990 with a unit of 100 and 5,000 remaining becomes "5,000", and a
                    // further click then greys the icon.
                    String increasedText = decimalFormat.format(amount + 10);
                    InvesDetialZhouZhuanDaiActivity.getAmountEdit(this.activity).setText(increasedText);
                    InvesDetialZhouZhuanDaiActivity.getAmountEdit(this.activity).setSelection(increasedText.length());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        EventTracker.logEvent(InvesDetialZhouZhuanDaiActivity.getActivityContext(this.activity), "add_button");
    }
}
