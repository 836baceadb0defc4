/*
 * Text watcher for the amount field that validates input and rewrites the text with thousands
 * grouping. It handles amounts of 100,000,000 and up separately, then stores the whole-number
 * amount, shows the rounded profit and starts the activity's countdown timer. The raw digits last
 * written are kept as the activity's extra text, which separates this watcher's own rewrites from
 * user edits. The over-limit path returns early, so only a pass with an accepted value updates the
 * amount, profit and timer.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;

import com.daldevan.anxindainew.InvesDetialZhouZhuanDaiActivity;
import com.daldevan.anxindainew.R;

import java.text.DecimalFormat;

public class ZhouZhuanDaiAmountWatcher implements TextWatcher {
    final InvesDetialZhouZhuanDaiActivity activity;

    public ZhouZhuanDaiAmountWatcher(InvesDetialZhouZhuanDaiActivity investZhouZhuanActivity) {
        this.activity = investZhouZhuanActivity;
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        // validateAmountInput runs before the text is read, on every call.
        InvesDetialZhouZhuanDaiActivity.validateAmountInput(this.activity);
        String amountText = InvesDetialZhouZhuanDaiActivity.getAmountEdit(this.activity).getText().toString().replace(",", "");
        // Empty input sets the stored amount to 0 and shows "0.00元" but, unlike the ZhaiQuan
        // watcher, does not rewrite the field.
        if (amountText.equals("") || amountText == null) {
            InvesDetialZhouZhuanDaiActivity.setInvestAmount(this.activity, 0);
            InvesDetialZhouZhuanDaiActivity.getMinusButton(this.activity).setImageResource(R.drawable.invest_jian_hui);
            InvesDetialZhouZhuanDaiActivity.getRepayAmountText(this.activity).setText("0.00元");
        } else {
            // Skip reformatting when the text is the one this watcher just set
            if (!InvesDetialZhouZhuanDaiActivity.getExtraText(this.activity).equals(amountText)) {
                // No pattern is applied yet, so the over-limit clamp below formats with the
                // locale's default DecimalFormat pattern; the extra text checked above must be
                // non-null or equals throws.
                DecimalFormat decimalFormat = new DecimalFormat();
                // Parsed as a double, so an amount beyond the int range reaches the 100,000,000
                // branch below instead of throwing.
                double parsedAmount = Double.valueOf(amountText);
                InvesDetialZhouZhuanDaiActivity.getMinusButton(this.activity).setImageResource(R.drawable.invest_jian);
                InvesDetialZhouZhuanDaiActivity.getAddButton(this.activity).setImageResource(R.drawable.invest_jia);
                if (parsedAmount >= 1.0E8d) {
                    // The financing amount must be an integer string, since a parse failure here
                    // escapes the watcher. Example: with 200000000 financing, 300000000 is clamped
                    // to it with a toast, while 150000000 resets the field to 0.
                    if (parsedAmount > Integer.parseInt(InvesDetialZhouZhuanDaiActivity.getFinancingAmount(this.activity))) {
                        InvesDetialZhouZhuanDaiActivity.getAddButton(this.activity).setImageResource(R.drawable.invest_jia_hui);
                        new ExclamationToast(this.activity, Gravity.BOTTOM, true, "投资金额不能大于剩余金额！").showShort();
                        String financingText = decimalFormat.format(Double.valueOf(InvesDetialZhouZhuanDaiActivity.getFinancingAmount(this.activity)));
                        InvesDetialZhouZhuanDaiActivity.getAmountEdit(this.activity).setText(financingText);
                        InvesDetialZhouZhuanDaiActivity.getAmountEdit(this.activity).setSelection(financingText.length());
                    } else {
                        decimalFormat.applyPattern("###,###");
                        String zeroText = decimalFormat.format(0.0d);
                        InvesDetialZhouZhuanDaiActivity.getAmountEdit(this.activity).setText(zeroText);
                        InvesDetialZhouZhuanDaiActivity.getAmountEdit(this.activity).setSelection(zeroText.length());
                    }
                    // The call back into this watcher from setText has stored the reset amount.
                    return;
                } else {
                    decimalFormat.applyPattern("###,###");
                    String formattedText = decimalFormat.format(parsedAmount);
                    // Storing the raw digits before setText lets the rewritten "12,345" match
                    // "12345" once stripped, so the next pass goes straight to the amount updates.
                    InvesDetialZhouZhuanDaiActivity.setExtraText(this.activity, amountText);
                    InvesDetialZhouZhuanDaiActivity.getAmountEdit(this.activity).setText(formattedText);
                    InvesDetialZhouZhuanDaiActivity.getAmountEdit(this.activity).setSelection(formattedText.length());
                }
            }
            // Multiplying by 1 leaves the amount unchanged.
            InvesDetialZhouZhuanDaiActivity.setInvestAmount(this.activity, Integer.parseInt(amountText) * Integer.valueOf(1).intValue());
            // The profit comes from the activity's money info, not from the typed amount, and is
            // rounded by roundAmount before it is shown.
            double roundedProfit = InvesDetialZhouZhuanDaiActivity.roundAmount(this.activity, Double.valueOf(InvesDetialZhouZhuanDaiActivity.getMoneyInfo(this.activity).getData().getProfit()));
            if (!"".equals(amountText)) {
                // A positive amount shows the profit with two decimals, 12.5 becoming "12.50元";
                // zero shows "0.0元".
                if (Integer.parseInt(amountText) > 0) {
                    InvesDetialZhouZhuanDaiActivity.getRepayAmountText(this.activity).setText(new StringBuilder(String.valueOf(String.format("%.2f", Double.valueOf(roundedProfit)))).append("元").toString());
                } else {
                    InvesDetialZhouZhuanDaiActivity.getRepayAmountText(this.activity).setText("0.0元");
                }
            }
            // The countdown timer is obtained and started again on each accepted change.
            InvesDetialZhouZhuanDaiActivity.obtainCountDownTimer(this.activity).start();
        }
    }
}
