/*
 * Handles the plus button of InvesDetialDiYaDaiActivity1. It reads the amount field with commas
 * removed and checks it against the minimum and remaining amounts. It then either writes back the
 * amount raised by 100 or greys out the plus image. Parse failures are printed and swallowed, and
 * add_button is tracked after every click.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.InvesDetialDiYaDaiActivity1;
import com.daldevan.anxindainew.R;

public class AddAmountClickListener implements View.OnClickListener {
	final InvesDetialDiYaDaiActivity1 activity;

	public AddAmountClickListener(final InvesDetialDiYaDaiActivity1 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		try {
			// Commas are removed because the field holds formatted digits; an empty field skips
			// the whole adjustment but still reaches the tracking call.
			String origin = InvesDetialDiYaDaiActivity1.getAmountEditText(activity).getText().toString()
					.replace(",", "").trim();
			if (!origin.equals("")) {
				int amount = Integer.parseInt(origin);
				// Commas and the 元 suffix are stripped before parsing, and the int cast truncates
				// the fraction, so "12,000.50元" gives 12000.
				int leftMoney =
						(int)Double.parseDouble(InvesDetialDiYaDaiActivity1
								.getRemainingAmount(activity).replaceAll(",", "")
								.replaceAll("元", ""));
				InvesDetialDiYaDaiActivity1.refreshInvestAmount(activity);

				// Below the minimum: with amount 500, minimum 1000 and leftMoney 0, the field
				// becomes 600; with leftMoney 400 the plus image is greyed instead.
				if (amount < Integer.parseInt(InvesDetialDiYaDaiActivity1
						.getMinAmount(activity))) {
					// a remaining amount of 0 means no upper limit here
					if (leftMoney == 0 || amount < leftMoney) {
						String newAmount = InvesDetialDiYaDaiActivity1.formatValue(activity,
								activity.amountPattern,
								(amount + 100));

						InvesDetialDiYaDaiActivity1.getAmountEditText(activity).setText(
								newAmount);
						InvesDetialDiYaDaiActivity1.getAmountEditText(activity).setSelection(
								newAmount.length());
					} else {
						InvesDetialDiYaDaiActivity1.getAddImage(activity).setImageResource(
								R.drawable.invest_jia_hui);
					}
				} else {
					// At or above the minimum, leftMoney 0 no longer means unlimited. The
					// increment needs amount strictly below leftMoney, so 900 with leftMoney 1000
					// becomes 1000, and the next click only greys the image.
					if (amount < leftMoney) {
						String newAmount = InvesDetialDiYaDaiActivity1.formatValue(activity,
								activity.amountPattern,
								(amount + 100));

						InvesDetialDiYaDaiActivity1.getAmountEditText(activity).setText(
								newAmount);
						InvesDetialDiYaDaiActivity1.getAmountEditText(activity).setSelection(
								newAmount.length());
					} else {
						InvesDetialDiYaDaiActivity1.getAddImage(activity).setImageResource(
								R.drawable.invest_jia_hui);
					}
				}

			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		EventTracker.track(InvesDetialDiYaDaiActivity1.getContext(activity), "add_button");
	}
}
