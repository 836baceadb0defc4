package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.daldevan.anxindainew.InvesDetialNewActivity3;
import com.daldevan.anxindainew.MoneyCounterActivity;
import com.daldevan.anxindainew.R;

import java.text.DecimalFormat;

public class AmountTextWatcher implements TextWatcher {

    final InvesDetialNewActivity3 activity;
    final MoneyCounterActivity counter;

    public AmountTextWatcher(final InvesDetialNewActivity3 activity) {
        this.activity = activity;
        this.counter = null;
    }

    /**
     * The calculator's amount field: the amount must be a whole number of yuan above 0.
     */
    public AmountTextWatcher(final MoneyCounterActivity counter) {
        this.activity = null;
        this.counter = counter;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Calling setText triggers this method again. remark holds the last accepted digits, so the
     * second call sees the same digits and stops. For example, typing 12345 shows 12,345 and sets
     * remark to "12345".
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (counter != null) {
            MoneyCounterActivity.setAmountStatus(counter,
                    s.toString().matches("0*[1-9][0-9]{0,8}") ? "ok" : "借出金额须为大于0的整数");
            return;
        }
        String pnumber = InvesDetialNewActivity3.getAmountEdit(activity).getText().toString().replace(",", "");
        if (!pnumber.equals("") && !(activity.remark.equals(pnumber))) {
            DecimalFormat df = new DecimalFormat();
            double number = Double.valueOf(pnumber);
            // Any accepted change turns both buttons back to their active images.
            InvesDetialNewActivity3.getMinusButton(activity).setImageResource(R.drawable.invest_jian);
            InvesDetialNewActivity3.getPlusButton(activity).setImageResource(R.drawable.invest_jia);
            // Amounts of 100,000,000 or more are rejected. The field shows remark's value again,
            // and remark is not changed.
            if (number < 100000000) {
                df.applyPattern("###,###");
                String str = df.format(number);
                activity.remark = pnumber;
                InvesDetialNewActivity3.getAmountEdit(activity).setText(str);
                InvesDetialNewActivity3.getAmountEdit(activity).setSelection(str.length());
            } else {
                df.applyPattern("###,###");
                String str = df.format(Double.valueOf(activity.remark));
                InvesDetialNewActivity3.getAmountEdit(activity).setText(str);
                InvesDetialNewActivity3.getAmountEdit(activity).setSelection(str.length());
            }
        }
    }

}
