/*
 * Handles the minus button of InvesDetialDiYaDaiActivity1. While the comma-stripped amount is
 * above the minimum, it lowers the amount by 100; at or below the minimum it greys out the minus
 * image. Exceptions are printed and swallowed, and sub_button is tracked after every click.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.InvesDetialDiYaDaiActivity1;
import com.daldevan.anxindainew.R;

public class SubtractAmountClickListener implements View.OnClickListener {
	final InvesDetialDiYaDaiActivity1 activity;

	public SubtractAmountClickListener(final InvesDetialDiYaDaiActivity1 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		try {
			String origin = InvesDetialDiYaDaiActivity1.getAmountEditText(activity).getText().toString()
					.replace(",", "");
			if (!origin.equals("")) {
				int amount = Integer.parseInt(origin);
				InvesDetialDiYaDaiActivity1.refreshInvestAmount(activity);
				// With a minimum of 1000, an amount of 1100 becomes 1000 and keeps the normal
				// minus image. The next click, at 1000, only greys the image.
				int lastnum = Integer.parseInt(InvesDetialDiYaDaiActivity1.getMinAmount(activity));
				if (amount <= lastnum) {
					InvesDetialDiYaDaiActivity1.getMinusImage(activity).setImageResource(
							R.drawable.invest_jian_hui);
				} else {
					InvesDetialDiYaDaiActivity1.getMinusImage(activity).setImageResource(
							R.drawable.invest_jian);
					String newAmount = InvesDetialDiYaDaiActivity1.formatValue(activity,
							activity.amountPattern,
							(amount - 100));

					InvesDetialDiYaDaiActivity1.getAmountEditText(activity).setText(newAmount);
					InvesDetialDiYaDaiActivity1.getAmountEditText(activity).setSelection(newAmount.length());
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		EventTracker.track(InvesDetialDiYaDaiActivity1.getContext(activity), "sub_button");
	}
}
