package unnamed;

import android.view.View;

import com.daldevan.anxindainew.InvesDetialZhouZhuanDaiActivity;
import com.daldevan.anxindainew.R;

import java.text.DecimalFormat;

/**
 * The + button raises the amount by 10 and greys itself once the amount reaches what remains.
 */
public class ZhouZhuanDaiAddClickListener implements View.OnClickListener {
    final InvesDetialZhouZhuanDaiActivity activity;

    public ZhouZhuanDaiAddClickListener(InvesDetialZhouZhuanDaiActivity investZhouZhuanActivity) {
        this.activity = investZhouZhuanActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        try {
            String strTrim = InvesDetialZhouZhuanDaiActivity.getAmountEdit(this.activity).getText().toString().replace(",", "").trim();
            if (!strTrim.equals("")) {
                int i = Integer.parseInt(strTrim);
                // Separators and the 元 unit are removed and the fraction is dropped, so
                // "12,000.80元" becomes 12000.
                int dlShengYuJinE = (int) Double.parseDouble(InvesDetialZhouZhuanDaiActivity.getSurplusMoney(this.activity).replaceAll(",", "").replaceAll("元", ""));
                InvesDetialZhouZhuanDaiActivity.validateAmountInput(this.activity);
                // Below the unit amount, the amount still rises by 10 unless it is already above
                // what remains.
                if (i < Integer.parseInt(InvesDetialZhouZhuanDaiActivity.getUnitAmount(this.activity))) {
                    if (i > dlShengYuJinE) {
                        InvesDetialZhouZhuanDaiActivity.getAddButton(this.activity).setImageResource(R.drawable.invest_jia_hui);
                    } else {
                        DecimalFormat decimalFormat = new DecimalFormat();
                        decimalFormat.applyPattern("###,###");
                        String string = decimalFormat.format(i + 10);
                        InvesDetialZhouZhuanDaiActivity.getAmountEdit(this.activity).setText(string);
                        InvesDetialZhouZhuanDaiActivity.getAmountEdit(this.activity).setSelection(string.length());
                    }
                } else if (dlShengYuJinE != 0 && i >= dlShengYuJinE) {
                    InvesDetialZhouZhuanDaiActivity.getAddButton(this.activity).setImageResource(R.drawable.invest_jia_hui);
                } else {
                    DecimalFormat decimalFormat2 = new DecimalFormat();
                    decimalFormat2.applyPattern("###,###");
                    String string2 = decimalFormat2.format(i + 10);
                    InvesDetialZhouZhuanDaiActivity.getAmountEdit(this.activity).setText(string2);
                    InvesDetialZhouZhuanDaiActivity.getAmountEdit(this.activity).setSelection(string2.length());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Parse errors are printed and skipped, and the click is still logged.
        EventTracker.logEvent(InvesDetialZhouZhuanDaiActivity.getActivityContext(this.activity), "add_button");
    }
}
