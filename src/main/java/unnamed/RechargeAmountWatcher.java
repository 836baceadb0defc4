/*
 * Text watcher on the recharge amount that turns the recharge button on for whole amounts of at
 * least 100 and greys it out for smaller amounts.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.RechargeActivity;

public class RechargeAmountWatcher implements TextWatcher {
    final RechargeActivity activity;

    public RechargeAmountWatcher(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads the field from the activity instead of s and trims it, so leading and trailing
        // spaces are ignored.
        String money = RechargeActivity.getAmountInput(activity).getText().toString().trim();
        // An empty field leaves the button as it was. Integer.parseInt throws
        // NumberFormatException on text that is not digits or is beyond int range.
        if (!money.equals("")) {
            int moneyInt = Integer.parseInt(money);
            // For example, 99 greys the button and makes it unclickable, while 100 makes it
            // clickable.
            if (moneyInt < 100) {
                RechargeActivity.getRechargeButton(activity).setBackgroundResource(R.drawable.shapedenglu_grey2);
                RechargeActivity.getRechargeButton(activity).setClickable(false);
            } else {
                RechargeActivity.getRechargeButton(activity).setBackgroundResource(R.drawable.btndenglubg);
                RechargeActivity.getRechargeButton(activity).setClickable(true);
            }
        }
    }
}
