/*
 * Text watcher on the phone field. It shows the clear button only while there is text and copies
 * the untrimmed phone text into the activity. It logs a phone_number event on the first non-empty
 * edit, using the activity's passwordValid flag as a once-only marker.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.daldevan.anxindainew.RegisterPhoneActivity;

/**
 * 
 *         手机号输入框watcher
 */
public class RegisterPhoneTextWatcher implements TextWatcher {

	final RegisterPhoneActivity activity;

	public RegisterPhoneTextWatcher(final RegisterPhoneActivity activity) {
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
		if (s.toString().equals("")) {
			RegisterPhoneActivity.getClearPhoneButton(activity).setVisibility(View.INVISIBLE);
		} else {
			RegisterPhoneActivity.getClearPhoneButton(activity).setVisibility(View.VISIBLE);
		}
		// The value is stored untrimmed, and the second toString changes nothing.
		RegisterPhoneActivity.setPhoneNum(activity,
				RegisterPhoneActivity.getPhoneInput(activity).getText().toString().toString());
		if (!RegisterPhoneActivity.isPasswordValid(activity)) {
			if (!TextUtils.isEmpty(s.toString())) {
				EventTracker.onEvent(RegisterPhoneActivity.getContext(activity), "phone_number");
				// Set right after logging, so the event fires only once while the flag stays true.
				RegisterPhoneActivity.setPasswordValid(activity, true);
			}
		}
	}
}
