/*
 * Handles the red-bag entry of InvesDetialDiYaDaiActivity1. With no coupons it hides the count
 * view and shows a toast. Otherwise it copies the typed amount into the activity and opens
 * MyRedBagAboutInvestActivity for a result with request code 2009. That call passes the amount,
 * coupon count, current red-bag text and borrow id. use_red is tracked after every click.
 */
package unnamed;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.daldevan.anxindainew.InvesDetialDiYaDaiActivity1;
import com.daldevan.anxindainew.ui.MyRedBagAboutInvestActivity;

public class RedBagClickListener2 implements View.OnClickListener {
	final InvesDetialDiYaDaiActivity1 activity;

	public RedBagClickListener2(InvesDetialDiYaDaiActivity1 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// A count of 123456 goes straight to tracking, with no UI change and no screen opened.
		if (InvesDetialDiYaDaiActivity1.getBaseCouponCount(activity) != 123456) {
			if (InvesDetialDiYaDaiActivity1.getBaseCouponCount(activity) == 0) {
				InvesDetialDiYaDaiActivity1.getRedBagNumView(activity).setVisibility(View.INVISIBLE);
				new ExclamationToast(activity,
						Gravity.BOTTOM, true, "暂无可使用的红包！").showShort();
			} else {
				String amountStr = InvesDetialDiYaDaiActivity1.getAmountEditText(activity).getText()
						.toString().replace(",", "");
				String redbagStr = InvesDetialDiYaDaiActivity1.getRedBagNumView(activity).getText()
						.toString();

				// An empty field counts as 0, so the activity's amount is reset and kedikou_money
				// is sent as 0.0.
				int amount = 0;
				if (!amountStr.equals("")) {
					amount = Integer.parseInt(amountStr);
				}
				InvesDetialDiYaDaiActivity1.setAmount(activity, amount * 1);
				// The stored amount is read back through Integer.valueOf and widened to a double,
				// so an amount of 1500 is sent as 1500.0.
				double justDouble =
						Integer.valueOf(InvesDetialDiYaDaiActivity1.getAmount(activity)).intValue();

				Intent intent = new Intent(activity,
						MyRedBagAboutInvestActivity.class);
				intent.putExtra("wherefrom", "from_invest_hike");
				intent.putExtra("kedikou_money", justDouble);
				intent.putExtra("red_bag_num", InvesDetialDiYaDaiActivity1.getBaseCouponCount(activity));
				intent.putExtra("redbag", redbagStr);
				intent.putExtra("borrowid", InvesDetialDiYaDaiActivity1.getBorrowId(activity));
				activity.startActivityForResult(intent, 2009);
			}
		}
		EventTracker.track(InvesDetialDiYaDaiActivity1.getContext(activity), "use_red");
	}
}
