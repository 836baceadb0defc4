/*
 * After each edit the whole text is matched, and the activity's months status is set to "ok" or to
 * the error message.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.daldevan.anxindainew.MoneyCounterActivity;

/**
 * The calculator's term field: the term must be a whole number of months above 0.
 */
public class MonthsTextWatcher implements TextWatcher {

    final MoneyCounterActivity activity;

    public MonthsTextWatcher(MoneyCounterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Leading zeros are allowed, then 1 to 4 digits with a nonzero first: "007" and "1200"
        // pass; "0", "" and "12000" fail.
        MoneyCounterActivity.setMonthsStatus(activity,
                s.toString().matches("0*[1-9][0-9]{0,3}") ? "ok" : "借出期限须为大于0的整数月");
    }
}
