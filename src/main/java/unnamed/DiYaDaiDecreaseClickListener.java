/*
 * Steps the investment amount down by 100 when the minus control is clicked, without going lower
 * once the screen's minimum is reached. The text loses its commas, is parsed, compared with the
 * minimum and written back with thousands grouping.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.InvesDetialDiYaDaiActivity;
import com.daldevan.anxindainew.R;

import java.text.DecimalFormat;

public class DiYaDaiDecreaseClickListener implements View.OnClickListener {
  private final InvesDetialDiYaDaiActivity activity;

  public DiYaDaiDecreaseClickListener(InvesDetialDiYaDaiActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    try {
      String amount = InvesDetialDiYaDaiActivity.getAmountInput(activity).getText().toString()
          .replace(",", "");
      if (!amount.equals("")) {
        int amountValue = Integer.parseInt(amount);
        InvesDetialDiYaDaiActivity.runInputCheck(activity);
        // At or below the minimum the amount stays as it is and only the minus icon turns grey,
        // e.g. minimum 100 and amount 100.
        if (amountValue <= Integer.parseInt(InvesDetialDiYaDaiActivity.getMinAmount(activity))) {
          InvesDetialDiYaDaiActivity.getMinusImage(activity).setImageResource(R.drawable.invest_jian_hui);
        } else {
          DecimalFormat fmt1 = new DecimalFormat();
          fmt1.applyPattern("###,###");
          // Example: 1,500 becomes 1400, shown as 1,400, and the cursor is placed at the end of
          // the new text.
          String decmount = fmt1.format(amountValue - 100);
          InvesDetialDiYaDaiActivity.getAmountInput(activity).setText(decmount);
          InvesDetialDiYaDaiActivity.getAmountInput(activity).setSelection(decmount.length());
        }
      }
    } catch (Exception e) {
      // Non-numeric text or a non-numeric minimum throws here and is only logged, so the click
      // changes nothing.
      e.printStackTrace();
    }
  }
}
