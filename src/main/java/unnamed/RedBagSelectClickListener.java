/*
 * Handles the red-bag selector on the investment screen. A zero count shows a toast saying no red
 * bags are available. Any other count except 123456 parses the entered amount, stores it on the
 * activity and opens MyRedBagAboutInvestActivity for a result, passing the amount, the count,
 * coupon ids and borrow id.
 */
package unnamed;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.daldevan.anxindainew.InvesDetialDiYaDaiActivity;
import com.daldevan.anxindainew.ui.MyRedBagAboutInvestActivity;

public class RedBagSelectClickListener implements View.OnClickListener {
  private final InvesDetialDiYaDaiActivity activity;

  public RedBagSelectClickListener(InvesDetialDiYaDaiActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // A count equal to 123456 makes the click do nothing at all.
    if (InvesDetialDiYaDaiActivity.getInterestCouponCount2(activity) != 123456) {
      if (InvesDetialDiYaDaiActivity.getInterestCouponCount2(activity) == 0) {
        new ExclamationToast(activity, Gravity.BOTTOM, true, "暂无可使用的红包！")
            .showShort();
      } else {
        // Commas are stripped before parsing; an amount that is empty or not a whole number makes
        // the click do nothing.
        int temp;
        try {
          temp = Integer.parseInt(InvesDetialDiYaDaiActivity.getAmountInput(activity).getText().toString()
              .replace(",", ""));
        } catch (NumberFormatException e) {
          return;
        }
        InvesDetialDiYaDaiActivity.setAmount(activity, (temp * 1));
        Intent redBagIntent = new Intent(activity, MyRedBagAboutInvestActivity.class);
        redBagIntent.putExtra("wherefrom", "from_invest_hike");
        // kedikou_money is a double worth one hundredth of the amount, e.g. 5,000 entered gives
        // 50.0.
        redBagIntent.putExtra("kedikou_money", Integer.valueOf(InvesDetialDiYaDaiActivity.getAmount(activity)).intValue()
            * 0.01);
        redBagIntent.putExtra("red_bag_num", InvesDetialDiYaDaiActivity.getInterestCouponCount2(activity));
        redBagIntent.putExtra("couponIds", InvesDetialDiYaDaiActivity.getCouponIds(activity));
        redBagIntent.putExtra("borrowid", InvesDetialDiYaDaiActivity.getBorrowId(activity));
        // The result comes back to the activity's onActivityResult under request code 2009.
        activity.startActivityForResult(redBagIntent, 2009);
      }
    }
  }
}
