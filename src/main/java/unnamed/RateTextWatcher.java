/*
 * Reports a status to MoneyCounterActivity on every edit of the rate field: either "ok" or the
 * error text.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.daldevan.anxindainew.MoneyCounterActivity;

/**
 * The calculator's annual rate field (percent): the rate must be a number above 0.
 */
public class RateTextWatcher implements TextWatcher {

    final MoneyCounterActivity activity;

    public RateTextWatcher(MoneyCounterActivity activity) {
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
        String text = s.toString();
        // The pattern needs 1 to 3 digits with an optional fraction, and && parses only after a
        // match, so parseDouble cannot fail. "12.5" gives ok, "0" fails the > 0 test, and "1000",
        // ".5" and "" fail the pattern.
        MoneyCounterActivity.setRateStatus(activity,
                text.matches("[0-9]{1,3}(\\.[0-9]+)?") && Double.parseDouble(text) > 0 ? "ok" : "年化利率须为大于0的数字");
    }
}
