/*
 * Text watcher on the password field. It shows the clear button only while the field has text and
 * stores the trimmed password on the activity. It enables the next button only when the trimmed
 * length is between 6 and 16. It also logs a login_password event on the first non-empty edit,
 * using the activity's phoneValid flag as a once-only marker.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.RegisterPhoneActivity;

/**
 * 
 *         密码输入框watcher
 */
public class RegisterPhonePasswordWatcher implements TextWatcher {
	private int length;
	final RegisterPhoneActivity activity;

	public RegisterPhonePasswordWatcher(final RegisterPhoneActivity activity) {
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
			RegisterPhoneActivity.getClearPasswordButton(activity).setVisibility(View.INVISIBLE);
		} else {
			RegisterPhoneActivity.getClearPasswordButton(activity).setVisibility(View.VISIBLE);
		}

		RegisterPhoneActivity.setPassword(activity,
				RegisterPhoneActivity.getPasswordInput(activity).getText().toString().trim());
		length = RegisterPhoneActivity.getPassword(activity).length();

		// For example, "  abc123  " trims to 6 characters and enables the button, while "abc12"
		// disables it.
		if ((length < 6 || length > 16) || RegisterPhoneActivity.getPassword(activity).equals("")) {
			RegisterPhoneActivity.getNextButton(activity).setBackgroundResource(R.drawable.shapedenglu_grey2);
			RegisterPhoneActivity.getNextButton(activity).setClickable(false);
		} else {
			RegisterPhoneActivity.getNextButton(activity).setBackgroundResource(R.drawable.btndenglubg);
			RegisterPhoneActivity.getNextButton(activity).setClickable(true);
		}

		// The flag is set right after logging, so later edits skip the event. An edit that leaves
		// the field empty does not log and does not set the flag.
		if (!RegisterPhoneActivity.isPhoneValid(activity)) {
			if (!TextUtils.isEmpty(s.toString())) {
				EventTracker.onEvent(RegisterPhoneActivity.getContext(activity), "login_password");
				RegisterPhoneActivity.setPhoneValid(activity, true);
			}
		}
	}
}
