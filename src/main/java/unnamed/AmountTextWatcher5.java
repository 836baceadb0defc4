/*
 * Reformats the activity's count input as a whole number with grouping commas. It stores the raw
 * digits in activity.pendingText, so the echo of its own setText, which calls afterTextChanged
 * again, stops early.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.daldevan.anxindainew.InvesDetialNewActivity2;

import java.text.DecimalFormat;

/**
 * Formats the entered amount with thousands separators; amounts of
 * 100,000,000 or more fall back to the last accepted input.
 */
public class AmountTextWatcher5 implements TextWatcher {
    final InvesDetialNewActivity2 activity;

    public AmountTextWatcher5(InvesDetialNewActivity2 activity)
    {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String userText = activity.getCountInput().getText().toString()
                .replace(",", "");

        // Empty text is skipped before Double.valueOf. Text equal to pendingText marks the
        // re-entry caused by this watcher's own setText.
        if (userText.equals("") || activity.pendingText.equals(userText))
            return;

        String pos_pattern = "###,###";
        DecimalFormat df = new DecimalFormat();

        // Example: typing 1234567 stores "1234567" in pendingText and shows "1,234,567" with the
        // caret at the end.
        double dValue = Double.valueOf(userText);

        if (dValue < 100000000) {
            //取消小数位数,只保留整数
            df.applyPattern(pos_pattern);
            String dFormValue = df.format(dValue);

            activity.pendingText = userText;
            activity.getCountInput().setText(dFormValue);
            activity.getCountInput().setSelection(dFormValue.length());
        } else {
            // At 100,000,000 or more, the field is reset to the last accepted amount, formatted
            // again, and pendingText keeps its value.
            df.applyPattern(pos_pattern);
            String dFormValue = df.format(Double.valueOf(activity.pendingText));

            activity.getCountInput().setText(dFormValue);
            activity.getCountInput().setSelection(dFormValue.length());
        }
    }
}
