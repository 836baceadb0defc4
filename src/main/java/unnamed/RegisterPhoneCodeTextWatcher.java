/*
 * Text watcher on the password field. It shows the password clear button only while the field has
 * text. It copies both trimmed passwords into the activity and stores the password's trimmed
 * length with setTickCount. The submit button is enabled only when that length is between 6 and 16
 * and both passwords are non-empty and equal; otherwise it is greyed and unclickable.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.RegisterPhoneCodeActivity;

/**
 * 
 *         注册界面密码框watcher
 */
public class RegisterPhoneCodeTextWatcher implements TextWatcher {
	final RegisterPhoneCodeActivity activity;

	public RegisterPhoneCodeTextWatcher(final RegisterPhoneCodeActivity activity) {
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
		if (s.toString().equals("")) {
			RegisterPhoneCodeActivity.getClearPwdButton(activity).setVisibility(View.INVISIBLE);
		} else {
			RegisterPhoneCodeActivity.getClearPwdButton(activity).setVisibility(View.VISIBLE);
		}

		RegisterPhoneCodeActivity.setPwd(activity,
				RegisterPhoneCodeActivity.getPwdInput(activity).getText().toString().trim());
		RegisterPhoneCodeActivity.setConfirmPwd(activity,
				RegisterPhoneCodeActivity.getConfirmPwdInput(activity).getText().toString().trim());
		// tickCount is shared with the confirmation watcher; here it holds the password's trimmed
		// length.
		RegisterPhoneCodeActivity.setTickCount(activity,
				RegisterPhoneCodeActivity.getPwdInput(activity).getText().toString().trim().length());
		// For example, a 17-character password that matches its confirmation still disables the
		// button, because 17 > 16. Two matching 8-character values enable it.
		if (RegisterPhoneCodeActivity.getTickCount(activity) < 6 || RegisterPhoneCodeActivity.getTickCount(activity) > 16
				|| RegisterPhoneCodeActivity.getConfirmPwd(activity).equals("")
				|| RegisterPhoneCodeActivity.getPwd(activity).equals("")
				|| !RegisterPhoneCodeActivity.getConfirmPwd(activity).equals(RegisterPhoneCodeActivity.getPwd(activity))) {
			RegisterPhoneCodeActivity.getSubmitButton(activity).setBackgroundResource(R.drawable.shapedenglu_grey2);
			RegisterPhoneCodeActivity.getSubmitButton(activity).setClickable(false);
		} else {
			RegisterPhoneCodeActivity.getSubmitButton(activity).setBackgroundResource(R.drawable.btndenglubg);
			RegisterPhoneCodeActivity.getSubmitButton(activity).setClickable(true);
		}
	}
}
