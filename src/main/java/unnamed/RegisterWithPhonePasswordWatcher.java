/*
 * Text watcher that sets the bind button from the text of the field it watches. It acts only after
 * the phone field and the password field are both non-empty; otherwise it returns without touching
 * the button.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.RegisterWithPhoneActivity;

/**
 * 
 *         密码框监听
 */
public class RegisterWithPhonePasswordWatcher implements TextWatcher {

	final RegisterWithPhoneActivity activity;

	public RegisterWithPhonePasswordWatcher(final RegisterWithPhoneActivity activity) {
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
		String phone = RegisterWithPhoneActivity.getPhoneEdit(activity).getText().toString();
		// The local verifyCode holds the password field's text, not the verification code.
		String verifyCode = RegisterWithPhoneActivity.getPasswordEdit(activity).getText().toString();
		if (phone.equals("") || verifyCode.equals("")) {
			return;
		}
		// For example, if the watched field holds "1", the button gets the btndenglubg background
		// and becomes clickable. If it is empty, the button gets the btn_unpress color and is made
		// unclickable.
		if (!s.toString().equals("")) {
			RegisterWithPhoneActivity.getBindButton(activity)
					.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.btndenglubg));
			RegisterWithPhoneActivity.getBindButton(activity).setClickable(true);
		} else {
			RegisterWithPhoneActivity.getBindButton(activity)
					.setBackgroundColor(activity.getResources().getColor(R.color.btn_unpress));
			RegisterWithPhoneActivity.getBindButton(activity).setClickable(false);
		}
	}
}
