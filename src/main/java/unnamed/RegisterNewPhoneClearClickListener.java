/*
 * Click handler for the clear button that empties the phone number input.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.RegisterNewPhoneActivity;

/**
 * 
 *         清空手机号输入框
 */
public class RegisterNewPhoneClearClickListener implements View.OnClickListener {
	final RegisterNewPhoneActivity activity;

	public RegisterNewPhoneClearClickListener(final RegisterNewPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		// Does nothing when the activity has no phone input set. Setting the text also runs any
		// TextWatcher attached to that field.
		if (RegisterNewPhoneActivity.getPhoneInput(activity) != null) {
			RegisterNewPhoneActivity.getPhoneInput(activity).setText("");

		}
	}
}
