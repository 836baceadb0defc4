/*
 * After every edit, caches the trimmed text of the activity's code input and its length through
 * setPhoneCache and setRetryCount. It then enables the next button only when the entry is six
 * characters long.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.daldevan.anxindainew.ChangePhoneNumberActivity;
import com.daldevan.anxindainew.R;

public class ChangePhoneNumberWatcher implements TextWatcher {
	final ChangePhoneNumberActivity activity;

	public ChangePhoneNumberWatcher(final ChangePhoneNumberActivity activity) {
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
		// Both values come from the code input rather than from s, and both are trimmed, so spaces
		// around the entry are not counted in the length.
		ChangePhoneNumberActivity.setPhoneCache(this.activity, ChangePhoneNumberActivity.getCodeInput(this.activity)
				.getText().toString().trim());
		ChangePhoneNumberActivity.setRetryCount(this.activity, ChangePhoneNumberActivity.getCodeInput(this.activity)
				.getText().toString().trim().length());
		// Enable the button only when exactly six characters are entered
		if (!ChangePhoneNumberActivity.getPhoneCache(this.activity).equals("")
				&& ChangePhoneNumberActivity.getRetryCount(this.activity) > 5
				&& ChangePhoneNumberActivity.getRetryCount(this.activity) <= 6) {
			// For example, " 123456 " trims to length 6 and enables the button. An empty field or
			// any other length disables it.
			ChangePhoneNumberActivity.getNextButton(this.activity).setBackgroundResource(R.drawable.btndenglubg);
			ChangePhoneNumberActivity.getNextButton(this.activity).setClickable(true);
		} else {
			ChangePhoneNumberActivity.getNextButton(this.activity).setBackgroundResource(R.drawable.shapedenglu_grey2);
			ChangePhoneNumberActivity.getNextButton(this.activity).setClickable(false);
		}
	}
}
