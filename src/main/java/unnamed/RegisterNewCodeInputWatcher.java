/*
 * Text watcher that stores the trimmed SMS code and captcha text on the activity after each edit.
 * It enables the next button with the btndenglubg background when both are non-empty; otherwise it
 * greys the button and makes it unclickable. No length is checked, so any non-empty code passes.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.RegisterNewCodeActivity;

public class RegisterNewCodeInputWatcher implements TextWatcher {
	final RegisterNewCodeActivity activity;

	public RegisterNewCodeInputWatcher(final RegisterNewCodeActivity activity) {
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
		RegisterNewCodeActivity.setSmsCode(activity,
				RegisterNewCodeActivity.getSmsCodeEdit(activity).getText().toString().trim());
		RegisterNewCodeActivity.setCaptchaCode(activity,
				RegisterNewCodeActivity.getImageCodeEdit(activity).getText().toString().trim());
		// The values are trimmed, so a field holding only spaces counts as empty. For example, SMS
		// code "  " keeps the button disabled.
		if (!RegisterNewCodeActivity.getSmsCode(activity).equals("")
				&& !RegisterNewCodeActivity.getCaptchaCode(activity).equals("")) {
			RegisterNewCodeActivity.getNextButton(activity).setBackgroundResource(R.drawable.btndenglubg);
			RegisterNewCodeActivity.getNextButton(activity).setClickable(true);
		} else {
			RegisterNewCodeActivity.getNextButton(activity).setBackgroundResource(R.drawable.shapedenglu_grey2);
			RegisterNewCodeActivity.getNextButton(activity).setClickable(false);
		}
	}
}
