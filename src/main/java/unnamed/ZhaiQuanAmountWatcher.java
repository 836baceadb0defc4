/*
 * Text watcher that keeps the activity's amount field showing a thousands-grouped whole number
 * below 100,000,000 and refreshes the amount display after each non-empty change. The raw digits
 * last written are kept as the activity's pending text, which lets the watcher tell its own
 * rewrites apart from user input.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.daldevan.anxindainew.InvesDetialZhaiQuanActivity;
import com.daldevan.anxindainew.R;

import java.text.DecimalFormat;

public class ZhaiQuanAmountWatcher implements TextWatcher {
    final InvesDetialZhaiQuanActivity activity;

    public ZhaiQuanAmountWatcher(InvesDetialZhaiQuanActivity investZhaiQuanActivity) {
        this.activity = investZhaiQuanActivity;
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable s) {
        // The input check runs first on every call, before the field is read.
        InvesDetialZhaiQuanActivity.runCheckInput(this.activity);
        String amountText = InvesDetialZhaiQuanActivity.getAmountEdit(this.activity).getText().toString().replace(",", "");
        DecimalFormat decimalFormat = new DecimalFormat();
        decimalFormat.applyPattern("###,###");
        // Empty input is replaced with "0", so the field is not left blank, and the minus icon is
        // greyed.
        if (amountText.equals("") || amountText == null) {
            InvesDetialZhaiQuanActivity.getDecreaseImage(this.activity).setImageResource(R.drawable.invest_jian_hui);
            String zeroText = decimalFormat.format(0.0d);
            InvesDetialZhaiQuanActivity.getAmountEdit(this.activity).setText(zeroText);
            InvesDetialZhaiQuanActivity.getAmountEdit(this.activity).setSelection(zeroText.length());
        } else {
            // Skip reformatting when the text is the one this watcher just set
            if (!InvesDetialZhaiQuanActivity.getPendingAmountText(this.activity).equals(amountText)) {
                // Parsed as a double so the size check below also handles digit strings too long
                // for an int; the pending text compared above must be non-null or equals throws.
                double parsedAmount = Double.valueOf(amountText);
                InvesDetialZhaiQuanActivity.getDecreaseImage(this.activity).setImageResource(R.drawable.invest_jian);
                InvesDetialZhaiQuanActivity.getIncreaseImage(this.activity).setImageResource(R.drawable.invest_jia);
                if (parsedAmount < 1.0E8d) {
                    String formattedText = decimalFormat.format(parsedAmount);
                    // Storing the raw text before setText means the grouped text matches it once
                    // its commas are stripped: "12345" is stored, "12,345" is written, and the
                    // next pass skips reformatting.
                    InvesDetialZhaiQuanActivity.setPendingAmountText(this.activity, amountText);
                    InvesDetialZhaiQuanActivity.getAmountEdit(this.activity).setText(formattedText);
                    InvesDetialZhaiQuanActivity.getAmountEdit(this.activity).setSelection(formattedText.length());
                } else {
                    // At 100,000,000 or more the field reverts to the pending text, so typing a 9
                    // after "12,345,678" brings back "12,345,678".
                    InvesDetialZhaiQuanActivity.getIncreaseImage(this.activity).setImageResource(R.drawable.invest_jia_hui);
                    String restoredText = decimalFormat.format(Double.valueOf(InvesDetialZhaiQuanActivity.getPendingAmountText(this.activity)));
                    InvesDetialZhaiQuanActivity.getAmountEdit(this.activity).setText(restoredText);
                    InvesDetialZhaiQuanActivity.getAmountEdit(this.activity).setSelection(restoredText.length());
                }
            }
            // The display is refreshed on every non-empty change, including passes that skip
            // reformatting.
            InvesDetialZhaiQuanActivity.runUpdateAmountDisplay(this.activity);
        }
    }
}
