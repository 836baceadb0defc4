/*
 * Steps the investment amount up by 100 when the plus control is clicked, capped by the remaining
 * balance shown on the screen. It parses the field and the balance, runs the input check, then
 * either greys the plus icon or writes back the amount plus 100 with thousands grouping.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.InvesDetialDiYaDaiActivity;
import com.daldevan.anxindainew.R;

import java.text.DecimalFormat;

public class DiYaDaiIncreaseClickListener implements View.OnClickListener {
  private final InvesDetialDiYaDaiActivity activity;

  public DiYaDaiIncreaseClickListener(InvesDetialDiYaDaiActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    try {
      String amount = InvesDetialDiYaDaiActivity.getAmountInput(activity).getText().toString()
          .replace(",", "").trim();
      if (!amount.equals("")) {
        int amountValue = Integer.parseInt(amount);
        // The balance text loses its commas and the 元 unit before parsing, e.g. 12,300元 gives
        // 12300; any other character makes parseInt throw.
        int leftAmount =
            Integer.parseInt(InvesDetialDiYaDaiActivity
                .getRemainingBalance(activity).replaceAll(",", "")
                .replaceAll("元", ""));
        InvesDetialDiYaDaiActivity.runInputCheck(activity);
        
        // Below the minimum the cap is applied even when the balance is zero, so with a zero
        // balance any positive amount only greys the plus icon.
        if (amountValue < Integer.parseInt(InvesDetialDiYaDaiActivity.getMinAmount(activity))) {
          if (amountValue > leftAmount) {
            InvesDetialDiYaDaiActivity.getPlusImage(activity).setImageResource(R.drawable.invest_jia_hui);
          } else {
            DecimalFormat fmt1 = new DecimalFormat();
            fmt1.applyPattern("###,###");
            String addmount = fmt1.format(amountValue + 100);
            InvesDetialDiYaDaiActivity.getAmountInput(activity).setText(addmount);
            InvesDetialDiYaDaiActivity.getAmountInput(activity).setSelection(addmount.length());
          }
        } else {
          // At or above the minimum a zero balance turns the cap off, so the amount keeps
          // stepping. Example: balance 5,000 and amount 4,800 gives 4,900, while amount 5,100 only
          // greys the plus icon.
          if (leftAmount != 0 && amountValue > leftAmount) {
            InvesDetialDiYaDaiActivity.getPlusImage(activity).setImageResource(R.drawable.invest_jia_hui);
          } else {
            DecimalFormat fmt1 = new DecimalFormat();
            fmt1.applyPattern("###,###");
            String addmount = fmt1.format(amountValue + 100);
            InvesDetialDiYaDaiActivity.getAmountInput(activity).setText(addmount);
            InvesDetialDiYaDaiActivity.getAmountInput(activity).setSelection(addmount.length());
          }
        }
      }
    } catch (Exception e) {
      // A parse failure on the amount, the balance or the minimum is only logged, so the field
      // stays as it was.
      e.printStackTrace();
    }
  }
}
