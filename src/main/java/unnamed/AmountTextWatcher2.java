/*
 * Listens only after a change and reads the amount field itself rather than the edited text. Its
 * memory lives in the activity's defaultText, so the watcher holds no state of its own.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ui.gongyi.PublicWelfareDetailsActivity;

import java.text.DecimalFormat;

/**
 * The donation amount field: each new amount is shown with thousands separators (12345 shows
 * 12,345) and turns the +/- buttons back to their active images. defaultText keeps the last
 * accepted digits, so the setText below, which calls this again, stops there. Amounts of
 * 100,000,000 or more are refused and the last accepted amount is shown again.
 */
public class AmountTextWatcher2 implements TextWatcher {

	final PublicWelfareDetailsActivity activity;

	public AmountTextWatcher2(PublicWelfareDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Separators are stripped first, so "12,345" is compared and parsed as 12345.
		String pnumber = PublicWelfareDetailsActivity.getCountEdit(activity).getText().toString().replace(",", "");
		// An empty field is left alone, and the buttons keep their images.
		if (!pnumber.equals("") && !activity.defaultText.equals(pnumber)) {
			DecimalFormat df = new DecimalFormat();
			df.applyPattern("###,###");
			PublicWelfareDetailsActivity.getDecreaseButton(activity).setImageResource(R.drawable.invest_jian);
			PublicWelfareDetailsActivity.getIncreaseButton(activity).setImageResource(R.drawable.invest_jia);
			String formatted;
			if (Double.valueOf(pnumber) < 100000000) {
				activity.defaultText = pnumber;
				formatted = df.format(Double.valueOf(pnumber));
			} else {
				// If nothing has been accepted yet, a refused amount clears the field. After
				// 12345678, typing one more digit gives 123456789, which is refused, and
				// 12,345,678 is shown again.
				formatted = activity.defaultText.equals("") ? "" : df.format(Double.valueOf(activity.defaultText));
			}
			PublicWelfareDetailsActivity.getCountEdit(activity).setText(formatted);
			// Puts the cursor at the end, since the new text can be longer or shorter by its
			// commas.
			PublicWelfareDetailsActivity.getCountEdit(activity).setSelection(formatted.length());
		}
	}
}
