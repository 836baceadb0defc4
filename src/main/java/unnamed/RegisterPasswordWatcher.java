/*
 * Only afterTextChanged acts: it compares the whole text of the watched field with the current
 * text of the first password field and sets the repeat field's background from the result.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.RegisterActivity;

/**
 * The repeated password of the older registration form: green while it matches the password,
 * red while it differs.
 */
public class RegisterPasswordWatcher implements TextWatcher {
	final RegisterActivity activity;

	public RegisterPasswordWatcher(RegisterActivity activity) {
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
		// An exact, case-sensitive match; two empty fields count as equal and turn the repeat
		// field green.
		if (s.toString().equals(RegisterActivity.getPwdEdit(activity).getText().toString())) {
			RegisterActivity.getPwd2Edit(activity).setBackgroundResource(R.drawable.bg_edittext_green);
		} else {
			RegisterActivity.getPwd2Edit(activity).setBackgroundResource(R.drawable.bg_edittext_red);
		}
	}
}
