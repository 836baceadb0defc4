/*
 * Plus-button handler for the investment amount field: it adds 100 and redisplays the amount with
 * thousands separators, or greys the button when the current amount is already above the remaining
 * amount. The check is made before adding, so the result can pass the remaining amount by up to
 * 100.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.InvesDetialNewActivity3;
import com.daldevan.anxindainew.R;

import java.text.DecimalFormat;

public class AmountIncreaseListener implements View.OnClickListener {

    final InvesDetialNewActivity3 activity;

    public AmountIncreaseListener(final InvesDetialNewActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Parse failures, such as an empty remaining count, are swallowed and nothing changes.
        try {
            String pnumber = InvesDetialNewActivity3.getAmountEdit(activity).getText().toString().replace(",", "");
            if (!pnumber.equals("")) {
                int number = Integer.parseInt(pnumber);
                // The remaining amount arrives as text with separators and a 元 suffix; "5,000元"
                // parses as 5000.
                int leftnumber = Integer.parseInt(InvesDetialNewActivity3.getDetail(activity).getLeftcount().replaceAll(",", "").replaceAll("元", ""));

                // Below the unit amount, 100 is added unless the amount already exceeds what is
                // left.
                if (number < Integer.parseInt(InvesDetialNewActivity3.getUnitAmount(activity))) {
                    /** 低于起购金额时，超过剩余金额则加号按钮置灰 */
                    if (number > leftnumber) {
                        InvesDetialNewActivity3.getPlusButton(activity).setImageResource(R.drawable.invest_jia_hui);
                    } else {
                        DecimalFormat df = new DecimalFormat();
                        df.applyPattern("###,###");
                        String formatted = df.format(number + 100);
                        InvesDetialNewActivity3.getAmountEdit(activity).setText(formatted);
                        InvesDetialNewActivity3.getAmountEdit(activity).setSelection(formatted.length());
                    }
                } else {
                    //数字加到一定程度变灰
                    if (leftnumber == 0
                            || number <= leftnumber) {
                        // At or above the unit amount, a remaining amount of 0 means no cap;
                        // otherwise the amount must not exceed it. Example: left 5000, amount 5000
                        // becomes 5,100, and amount 5,100 then greys the button.
                        DecimalFormat df = new DecimalFormat();
                        df.applyPattern("###,###");
                        String formatted = df.format(number + 100);
                        InvesDetialNewActivity3.getAmountEdit(activity).setText(formatted);
                        InvesDetialNewActivity3.getAmountEdit(activity).setSelection(formatted.length());
                    } else {
                        InvesDetialNewActivity3.getPlusButton(activity).setImageResource(R.drawable.invest_jia_hui);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

}
