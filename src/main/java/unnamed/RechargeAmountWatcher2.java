/*
 * Enables the recharge button only when the trimmed amount field holds a whole number of at least
 * 100.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.daldevan.anxindainew.ChongZhiActivity;
import com.daldevan.anxindainew.R;

public class RechargeAmountWatcher2 implements TextWatcher {
	final ChongZhiActivity activity;

	public RechargeAmountWatcher2(final ChongZhiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {

	}

	@Override
	public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

	}

	@Override
	public void afterTextChanged(final Editable s) {
		final String edit1 = ChongZhiActivity.getAmountEdit(this.activity).getText().toString().trim();
		// An empty field changes nothing, so the button keeps its previous state. parseInt reads
		// the trimmed text as a decimal integer.
		if (!edit1.equals("")) {
			// Amounts below 100 keep the recharge button disabled
			if (Integer.parseInt(edit1) < 100) {
				// For example, 99 keeps the button grey and unclickable, while 100 or more gives
				// it the active background and makes it clickable.
				ChongZhiActivity.getRechargeButton(this.activity).setBackgroundResource(R.drawable.shapedenglu_grey2);
				ChongZhiActivity.getRechargeButton(this.activity).setClickable(false);
			} else {
				ChongZhiActivity.getRechargeButton(this.activity).setBackgroundResource(R.drawable.btndenglubg);
				ChongZhiActivity.getRechargeButton(this.activity).setClickable(true);
			}
		}
	}
}
