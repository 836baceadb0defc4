/*
 * Text watcher for the phone number field. It shows the clear button only while the field has
 * text. It enables the next button only when the trimmed number is exactly 11 characters long;
 * otherwise the button is greyed and unclickable. The last trimmed number and its length are kept
 * in fields between calls.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.RegisterNewPhoneActivity;

public class RegisterNewPhoneTextWatcher implements TextWatcher {
	private int length;
	private String phone;
	final RegisterNewPhoneActivity activity;

	public RegisterNewPhoneTextWatcher(final RegisterNewPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Tests the raw text, so a field holding only spaces still shows the clear button.
		if (s.toString().equals("")) {
			RegisterNewPhoneActivity.getClearButton(activity).setVisibility(View.INVISIBLE);
		} else {
			RegisterNewPhoneActivity.getClearButton(activity).setVisibility(View.VISIBLE);
		}

		phone = RegisterNewPhoneActivity.getPhoneInput(activity).getText().toString().trim();

		length = RegisterNewPhoneActivity.getPhoneInput(activity).getText().toString().trim().length();

		// For example, "138 0000 0000" trims to 13 characters and stays disabled. Any 11
		// characters pass, since digits are not checked.
		if (length != 11 || phone.equals("")) {
			RegisterNewPhoneActivity.getNextButton(activity).setBackgroundResource(R.drawable.shapedenglu_grey2);
			RegisterNewPhoneActivity.getNextButton(activity).setClickable(false);
		} else {
			RegisterNewPhoneActivity.getNextButton(activity).setBackgroundResource(R.drawable.btndenglubg);
			RegisterNewPhoneActivity.getNextButton(activity).setClickable(true);
		}
	}
}
