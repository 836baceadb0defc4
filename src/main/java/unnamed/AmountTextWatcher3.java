/*
 * Reacts to every edit of the amount field of InvesDetialDiYaDaiActivity. It validates the input
 * and reformats it with thousands separators. It switches the confirm button between recharge and
 * bid by comparing the input with the maximum amount. Finally it stores the amount, updates the
 * total and starts the activity's countdown. The value held through get/setInterestTicketText is
 * the last raw amount written. That value lets the watcher skip its own setText call and supplies
 * the fallback for input that is too large.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.daldevan.anxindainew.InvesDetialDiYaDaiActivity;
import com.daldevan.anxindainew.R;

import java.text.DecimalFormat;

public class AmountTextWatcher3 implements TextWatcher {
	final InvesDetialDiYaDaiActivity activity;

	public AmountTextWatcher3(final InvesDetialDiYaDaiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(final CharSequence s, final int start,
			final int count, final int after) {
	}

	@Override
	public void onTextChanged(final CharSequence s, final int start,
			final int before, final int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		InvesDetialDiYaDaiActivity.runInputCheck(activity);
		String amountStr = InvesDetialDiYaDaiActivity.getAmountInput(activity)
				.getText().toString().replace(",", "");
		// An empty field shows 100.00元 as the total and skips everything else, including the
		// countdown start.
		if (amountStr.equals("") || amountStr == null) {
			InvesDetialDiYaDaiActivity.getTotalText(activity).setText("100.00元");
		} else {
			// Text that is not a plain int, such as "12.5" or a number above Integer.MAX_VALUE,
			// ends the handler with no change at all.
			try {
				Integer.parseInt(amountStr);
			} catch (NumberFormatException e) {
				return;
			}
			// setText below fires this watcher again with the formatted text. After commas are
			// stripped it equals the stored raw value, so that nested call skips reformatting
			// instead of looping.
			if (!InvesDetialDiYaDaiActivity.getInterestTicketText(activity).equals(amountStr)) {
				DecimalFormat decimalFormat = new DecimalFormat();
				double decimalamountStr = Double.valueOf(amountStr);
				InvesDetialDiYaDaiActivity.getMinusImage(activity).setImageResource(
						R.drawable.invest_jian);
				InvesDetialDiYaDaiActivity.getPlusImage(activity).setImageResource(
						R.drawable.invest_jia);
				int amountnum = Integer.parseInt(amountStr);
				// The maximum is parsed as a double and truncated, so "5000.9" compares as 5000.
				int maxnum = (int) Double.parseDouble(InvesDetialDiYaDaiActivity
						.getMaxAmount(activity));
				// Above the maximum the button offers a top-up and the interest count is shown.
				// Up to the maximum it offers the bid and hides the count.
				if (amountnum > maxnum) {
					InvesDetialDiYaDaiActivity.getConfirmButton(activity).setText("立即充值");
					InvesDetialDiYaDaiActivity.getInterestNumText(activity).setVisibility(View.VISIBLE);
				} else {
					InvesDetialDiYaDaiActivity.getConfirmButton(activity).setText("确认投标");
					InvesDetialDiYaDaiActivity.getInterestNumText(activity).setVisibility(View.GONE);
				}
				if (decimalamountStr < 100000000) {
					// show the amount with thousands separators
					decimalFormat.applyPattern("###,###");
					String formatted = decimalFormat.format(decimalamountStr);
					// The raw digits must be stored before setText, because the nested watcher
					// call triggered by setText compares against them.
					InvesDetialDiYaDaiActivity.setInterestTicketText(activity, amountStr);
					InvesDetialDiYaDaiActivity.getAmountInput(activity).setText(formatted);
					InvesDetialDiYaDaiActivity.getAmountInput(activity).setSelection(formatted.length());
				} else {
					// too large: fall back to the previously stored value
					decimalFormat.applyPattern("###,###");
					// The stored value is restored and left unchanged, so typing 100000000 after
					// 99999999 puts "99,999,999" back in the field.
					String formatted = decimalFormat.format(Double.valueOf(InvesDetialDiYaDaiActivity
							.getInterestTicketText(activity)));
					InvesDetialDiYaDaiActivity.getAmountInput(activity).setText(formatted);
					InvesDetialDiYaDaiActivity.getAmountInput(activity).setSelection(formatted.length());
				}
			}
			InvesDetialDiYaDaiActivity.getAmountInput(activity).requestFocus();

			// The total shows the int amount as a double, so an amount of 1500 is displayed as
			// "1500.0元".
			InvesDetialDiYaDaiActivity.setAmount(activity, Integer.parseInt(amountStr) * 1);

			double totalamount = (double) InvesDetialDiYaDaiActivity.getAmount(activity).intValue();
			InvesDetialDiYaDaiActivity.getTotalText(activity).setText(totalamount + "元");
			InvesDetialDiYaDaiActivity.getCountdown(activity);
			totalamount = (double) InvesDetialDiYaDaiActivity.getAmount(activity).intValue();
			InvesDetialDiYaDaiActivity.getTotalText(activity).setText(totalamount + "元");
			InvesDetialDiYaDaiActivity.getCountdown(activity).start();
		}
	}
}
