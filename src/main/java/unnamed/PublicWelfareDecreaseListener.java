/*
 * Lowers the donation count in the details activity's text field by 10 per click, never below 0,
 * and writes it back with thousands separators. It reads the field, removes commas and parses the
 * number. It then either greys the decrease button or writes the new value back with the cursor at
 * the end.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ui.gongyi.PublicWelfareDetailsActivity;

import java.text.DecimalFormat;

public class PublicWelfareDecreaseListener implements View.OnClickListener {
    final PublicWelfareDetailsActivity context;

    public PublicWelfareDecreaseListener(PublicWelfareDetailsActivity context){
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        try {

            String sncrease = PublicWelfareDetailsActivity.getCountEdit(context).getText().toString().replace(",",
                    "");
            // An empty field is left as it is; a parse failure, such as letters or a value above
            // Integer.MAX_VALUE, is silently caught below.
            if (!sncrease.equals("")) {
                int increase = Integer.parseInt(sncrease);
                // At 0 or below, only the button image changes and the value stays; nothing here
                // switches it back.
                if (increase <= 0) {
                    PublicWelfareDetailsActivity.getDecreaseButton(context)
                            .setImageResource(R.drawable.invest_jian_hui);
                } else {
                    DecimalFormat df = new DecimalFormat();
                    df.applyPattern("###,###");
                    // Example: "1,005" parses as 1005, becomes 995 and is shown as "995"; 5 gives
                    // max(0, -5) = 0.
                    String amount = df.format(Math.max(0.0, increase - 10.0));
                    PublicWelfareDetailsActivity.getCountEdit(context).setText(amount);
                    PublicWelfareDetailsActivity.getCountEdit(context).setSelection(amount.length());
                }
            }
        } catch (Exception e) {

        }
    }
}
