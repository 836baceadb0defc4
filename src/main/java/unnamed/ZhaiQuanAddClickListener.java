/*
 * Click handler for a plus button that raises the amount in the activity's edit field by 10,
 * written back with thousands separators, unless a limit greys the button out instead. The field
 * text, remaining amount, minimum and available amount are strings held by the activity and parsed
 * on each click. Any exception is swallowed, and the add_button event is logged afterwards in
 * every case.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;

import com.daldevan.anxindainew.InvesDetialZhaiQuanActivity;
import com.daldevan.anxindainew.R;

import java.text.DecimalFormat;

public class ZhaiQuanAddClickListener implements View.OnClickListener {
    final InvesDetialZhaiQuanActivity activity;

    public ZhaiQuanAddClickListener(InvesDetialZhaiQuanActivity investZhaiQuanActivity) {
        this.activity = investZhaiQuanActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        try {
            // Commas from earlier formatting are stripped before parsing, so "1,250" reads as
            // 1250.
            String amountText = InvesDetialZhaiQuanActivity.getAmountEdit(this.activity).getText().toString().replace(",", "").trim();
            // runCheckInput runs before the empty check, so empty input still reaches it.
            InvesDetialZhaiQuanActivity.runCheckInput(this.activity);
            if (!amountText.equals("")) {
                int amount = Integer.parseInt(amountText);
                // The remaining amount loses its commas and the 元 suffix and is truncated to int,
                // so "5,000.80元" becomes 5000.
                int remainingAmount = (int) Double.parseDouble(InvesDetialZhaiQuanActivity.getRemainingAmount(this.activity).replaceAll(",", "").replaceAll("元", ""));
                DecimalFormat decimalFormat = new DecimalFormat();
                decimalFormat.applyPattern("###,###");
                if (amount < Integer.parseInt(InvesDetialZhaiQuanActivity.getMinInvest(this.activity))) {
                    if (amount > remainingAmount) {
                        InvesDetialZhaiQuanActivity.getIncreaseImage(this.activity).setImageResource(R.drawable.invest_jia_hui);
                    } else {
                        String increasedText = decimalFormat.format(amount + 10);
                        InvesDetialZhaiQuanActivity.getAmountEdit(this.activity).setText(increasedText);
                        InvesDetialZhaiQuanActivity.getAmountEdit(this.activity).setSelection(increasedText.length());
                    }
                } else if (remainingAmount != 0 && amount > remainingAmount) {
                    InvesDetialZhaiQuanActivity.getIncreaseImage(this.activity).setImageResource(R.drawable.invest_jia_hui);
                } else if (amount > Integer.parseInt(InvesDetialZhaiQuanActivity.getAvailableAmount(this.activity))) {
                    InvesDetialZhaiQuanActivity.getIncreaseImage(this.activity).setImageResource(R.drawable.invest_jia_hui);
                    new ExclamationToast(this.activity, Gravity.BOTTOM, true, "投资金额不能大于剩余金额！").showShort();
                    String availableText = decimalFormat.format(Double.valueOf(InvesDetialZhaiQuanActivity.getAvailableAmount(this.activity)));
                    InvesDetialZhaiQuanActivity.getAmountEdit(this.activity).setText(availableText);
                    InvesDetialZhaiQuanActivity.getAmountEdit(this.activity).setSelection(availableText.length());
                } else {
                    // Example: 9,995 with a minimum of 100 and room under both limits becomes
                    // 10005, shown as "10,005" with the cursor at the end.
                    String increasedText = decimalFormat.format(amount + 10);
                    InvesDetialZhaiQuanActivity.getAmountEdit(this.activity).setText(increasedText);
                    InvesDetialZhaiQuanActivity.getAmountEdit(this.activity).setSelection(increasedText.length());
                }
            }
        } catch (Exception e) {
        }
        EventTracker.logEvent(InvesDetialZhaiQuanActivity.getHostContext(this.activity), "add_button");
    }
}
