/*
 * After every edit, recomputes the trimmed text of the activity's money edit field and its length.
 * It stores both on the activity and uses them to enable or disable the next button.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.daldevan.anxindainew.ChangePhoneNumberActivity2;
import com.daldevan.anxindainew.R;

public class ChangePhoneFormWatcher implements TextWatcher {
	final ChangePhoneNumberActivity2 activity;

	public ChangePhoneFormWatcher(final ChangePhoneNumberActivity2 activity) {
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
		// The field is read again for both the text and its length instead of using s. Both values
		// are trimmed, so leading and trailing spaces do not count toward the length.
		ChangePhoneNumberActivity2.setLastResult(this.activity, ChangePhoneNumberActivity2
				.getMoneyEdit(this.activity).getText().toString().trim());
		ChangePhoneNumberActivity2.setCounter(this.activity, ChangePhoneNumberActivity2
				.getMoneyEdit(this.activity).getText().toString().trim().length());
		// Enable the button only when exactly six characters are entered
		if (!ChangePhoneNumberActivity2.getLastResult(this.activity).equals("")
				&& ChangePhoneNumberActivity2.getCounter(this.activity) > 5
				&& ChangePhoneNumberActivity2.getCounter(this.activity) <= 6) {
			// For example, "123456" has length 6 and enables the button. "12345" or "1234567"
			// falls to the grey, unclickable branch.
			ChangePhoneNumberActivity2.getNextButton(this.activity).setBackgroundResource(R.drawable.btndenglubg);
			ChangePhoneNumberActivity2.getNextButton(this.activity).setClickable(true);
		} else {
			ChangePhoneNumberActivity2.getNextButton(this.activity).setBackgroundResource(R.drawable.shapedenglu_grey2);
			ChangePhoneNumberActivity2.getNextButton(this.activity).setClickable(false);
		}
	}
}
