/*
 * Text watcher that runs after each edit. It copies the trimmed captcha and SMS code text into the
 * activity and records the SMS code's trimmed length with setTime. It enables the next button only
 * when both codes are non-empty and that length is exactly 6; otherwise the button is greyed and
 * made unclickable. Both fields are re-read on every call, so the result does not depend on which
 * field changed.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.RegisterNewCodeActivity;

/**
 * 
 *         验证码输入框watcher，验证码长度为6时启用下一步按钮
 */
public class RegisterNewCodeCodeWatcher implements TextWatcher {
	final RegisterNewCodeActivity activity;

	public RegisterNewCodeCodeWatcher(final RegisterNewCodeActivity activity) {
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
		RegisterNewCodeActivity.setCaptchaCode(activity,
				RegisterNewCodeActivity.getImageCodeEdit(activity).getText().toString().trim());
		RegisterNewCodeActivity.setSmsCode(activity,
				RegisterNewCodeActivity.getSmsCodeEdit(activity).getText().toString().trim());
		// Stores the trimmed SMS-code length. For example, " 12345 " gives 5 and keeps the button
		// disabled.
		RegisterNewCodeActivity.setTime(activity,
				RegisterNewCodeActivity.getSmsCodeEdit(activity).getText().toString().trim().length());
		// The range check (5, 6] on an int allows only 6. For example, captcha "ab3d" with SMS
		// code "123456" enables the button, while an empty captcha keeps it disabled whatever the
		// SMS length.
		if (RegisterNewCodeActivity.getCaptchaCode(activity).equals("")
				|| RegisterNewCodeActivity.getSmsCode(activity).equals("")
				|| !(RegisterNewCodeActivity.getTime(activity) > 5
						&& RegisterNewCodeActivity.getTime(activity) <= 6)) {
			RegisterNewCodeActivity.getNextButton(activity).setBackgroundResource(R.drawable.shapedenglu_grey2);
			RegisterNewCodeActivity.getNextButton(activity).setClickable(false);
		} else {
			RegisterNewCodeActivity.getNextButton(activity).setBackgroundResource(R.drawable.btndenglubg);
			RegisterNewCodeActivity.getNextButton(activity).setClickable(true);
		}

	}
}
