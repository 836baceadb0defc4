package unnamed;

import android.view.Gravity;
import android.view.View;

import com.daldevan.anxindainew.InvesDetialZhaiQuanActivity;
import com.daldevan.anxindainew.R;

import java.text.DecimalFormat;

/**
 * The + button raises the amount by 10 and greys itself when a limit is reached.
 */
public class ZhaiQuanAddClickListener implements View.OnClickListener {
    final InvesDetialZhaiQuanActivity activity;

    public ZhaiQuanAddClickListener(InvesDetialZhaiQuanActivity investZhaiQuanActivity) {
        this.activity = investZhaiQuanActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        try {
            // Commas from the grouped display are removed before parsing, so "1,230" becomes 1230.
            String strTrim = InvesDetialZhaiQuanActivity.getAmountEdit(this.activity).getText().toString().replace(",", "").trim();
            InvesDetialZhaiQuanActivity.runCheckInput(this.activity);
            if (!strTrim.equals("")) {
                int i = Integer.parseInt(strTrim);
                // Separators and the 元 unit are removed and the fraction is dropped, so
                // "5,000.50元" becomes 5000.
                int dlShengYuJinE = (int) Double.parseDouble(InvesDetialZhaiQuanActivity.getRemainingAmount(this.activity).replaceAll(",", "").replaceAll("元", ""));
                DecimalFormat decimalFormat = new DecimalFormat();
                decimalFormat.applyPattern("###,###");
                // Below the minimum, the amount still rises by 10 unless it is already above what
                // remains.
                if (i < Integer.parseInt(InvesDetialZhaiQuanActivity.getMinInvest(this.activity))) {
                    if (i > dlShengYuJinE) {
                        InvesDetialZhaiQuanActivity.getIncreaseImage(this.activity).setImageResource(R.drawable.invest_jia_hui);
                    } else {
                        String string = decimalFormat.format(i + 10);
                        InvesDetialZhaiQuanActivity.getAmountEdit(this.activity).setText(string);
                        InvesDetialZhaiQuanActivity.getAmountEdit(this.activity).setSelection(string.length());
                    }
                } else if (dlShengYuJinE != 0 && i > dlShengYuJinE) {
                    InvesDetialZhaiQuanActivity.getIncreaseImage(this.activity).setImageResource(R.drawable.invest_jia_hui);
                } else if (i > Integer.parseInt(InvesDetialZhaiQuanActivity.getAvailableAmount(this.activity))) {
                    InvesDetialZhaiQuanActivity.getIncreaseImage(this.activity).setImageResource(R.drawable.invest_jia_hui);
                    new ExclamationToast(this.activity, Gravity.BOTTOM, true, "投资金额不能大于剩余金额！").showShort();
                    String string2 = decimalFormat.format(Double.valueOf(InvesDetialZhaiQuanActivity.getAvailableAmount(this.activity)));
                    InvesDetialZhaiQuanActivity.getAmountEdit(this.activity).setText(string2);
                    InvesDetialZhaiQuanActivity.getAmountEdit(this.activity).setSelection(string2.length());
                } else {
                    String string3 = decimalFormat.format(i + 10);
                    InvesDetialZhaiQuanActivity.getAmountEdit(this.activity).setText(string3);
                    InvesDetialZhaiQuanActivity.getAmountEdit(this.activity).setSelection(string3.length());
                }
            }
        } catch (Exception e) {
        }
        // Logged on every click, even when the text was empty or failed to parse.
        EventTracker.logEvent(InvesDetialZhaiQuanActivity.getHostContext(this.activity), "add_button");
    }
}
