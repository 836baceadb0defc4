/*
 * Minus-button handler for the investment amount field: it lowers the amount by 100 and redisplays
 * it with thousands separators, or greys the button when the amount is at or below the starting
 * amount.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.InvesDetialNewActivity3;
import com.daldevan.anxindainew.R;

import java.text.DecimalFormat;

public class AmountDecreaseListener implements View.OnClickListener {

    final InvesDetialNewActivity3 activity;

    public AmountDecreaseListener(final InvesDetialNewActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Parse failures, such as a non-numeric unit amount, are swallowed and leave the field
        // unchanged.
        try {
            // Separators are stripped before parsing, so "1,200" reads as 1200.
            String pnumber = InvesDetialNewActivity3.getAmountEdit(activity).getText().toString().replace(",", "");
            if (!pnumber.equals("")) {
                int number = Integer.parseInt(pnumber);
                // Example: with a unit amount of 100, 1,200 becomes 1,100, while 100 greys the
                // button and keeps the text.
                if (number <= Integer.parseInt(InvesDetialNewActivity3.getUnitAmount(activity))) {
                    /** 不大于起购金额时减号按钮置灰 */
                    InvesDetialNewActivity3.getMinusButton(activity).setImageResource(R.drawable.invest_jian_hui);
                } else {
                    DecimalFormat df = new DecimalFormat();
                    df.applyPattern("###,###");
                    String formatted = df.format(number - 100);
                    InvesDetialNewActivity3.getAmountEdit(activity).setText(formatted);
                    // Puts the caret at the end of the new text.
                    InvesDetialNewActivity3.getAmountEdit(activity).setSelection(formatted.length());
                }
            }
        } catch (Exception e) {
        }
    }

}
