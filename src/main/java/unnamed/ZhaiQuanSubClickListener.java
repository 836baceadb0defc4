/*
 * Click handler for a minus button that lowers the amount field by 10, keeping thousands grouping,
 * until it reaches the activity's minimum investment, where the minus icon is greyed instead.
 * Exceptions are swallowed, and the sub_button event is logged afterwards regardless.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.InvesDetialZhaiQuanActivity;
import com.daldevan.anxindainew.R;

import java.text.DecimalFormat;

public class ZhaiQuanSubClickListener implements View.OnClickListener {
    final InvesDetialZhaiQuanActivity activity;

    public ZhaiQuanSubClickListener(InvesDetialZhaiQuanActivity investZhaiQuanActivity) {
        this.activity = investZhaiQuanActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        try {
            String strTrim = InvesDetialZhaiQuanActivity.getAmountEdit(this.activity).getText().toString().replace(",", "").trim();
            InvesDetialZhaiQuanActivity.runCheckInput(this.activity);
            if (!strTrim.equals("")) {
                int i = Integer.parseInt(strTrim);
                // An amount equal to the minimum already counts as the floor, so 100 with a
                // minimum of 100 stays 100.
                if (i <= Integer.parseInt(InvesDetialZhaiQuanActivity.getMinInvest(this.activity))) {
                    InvesDetialZhaiQuanActivity.getDecreaseImage(this.activity).setImageResource(R.drawable.invest_jian_hui);
                } else {
                    DecimalFormat decimalFormat = new DecimalFormat();
                    decimalFormat.applyPattern("###,###");
                    // Example: "1,010" parses to 1010 and is written back as "1,000" with the
                    // cursor at the end.
                    String string = decimalFormat.format(i - 10);
                    InvesDetialZhaiQuanActivity.getAmountEdit(this.activity).setText(string);
                    InvesDetialZhaiQuanActivity.getAmountEdit(this.activity).setSelection(string.length());
                }
            }
        } catch (Exception e) {
        }
        EventTracker.logEvent(InvesDetialZhaiQuanActivity.getHostContext(this.activity), "sub_button");
    }
}
