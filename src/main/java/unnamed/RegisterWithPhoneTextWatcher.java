/*
 * Text watcher that sets the bind button from the text of the field it watches. It acts only once
 * the static verifyCodeEdit and the password field both have text.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.RegisterWithPhoneActivity;

/**
 * 快速注册验证码文本框监听
 * 
 */
public class RegisterWithPhoneTextWatcher implements TextWatcher {

	final RegisterWithPhoneActivity activity;

	public RegisterWithPhoneTextWatcher(final RegisterWithPhoneActivity activity) {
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
		String verifyCode = RegisterWithPhoneActivity.verifyCodeEdit.getText().toString();
		String pwd = RegisterWithPhoneActivity.getPasswordEdit(activity).getText().toString();
		if (verifyCode.equals("") || pwd.equals("")) {
			// If either field is empty the watcher returns early, so the button keeps its previous
			// look and clickability.
			return;
		}
		// The check is untrimmed, so "1" or even " " enables the button. An empty watched field
		// greys it with btn_unpress and makes it unclickable.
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
