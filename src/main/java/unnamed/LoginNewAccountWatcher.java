/*
 * Reacts to edits in the account field of the new login screen. The delete icon shows only while
 * the account has text. The login button's look and clickability are changed only when the
 * password field is non-empty, and they follow whether the account is empty. Only afterTextChanged
 * does any work.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.daldevan.anxindainew.LoginActivityNew;
import com.daldevan.anxindainew.R;

public class LoginNewAccountWatcher implements TextWatcher {
	final LoginActivityNew activity;

	public LoginNewAccountWatcher(LoginActivityNew activity) {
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

		String account = s.toString();

		// 如果用户名为空，隐藏删除图标
		if (account.equals("")) {
			// INVISIBLE rather than GONE keeps the icon's space, so the field's layout doesn't
			// shift as text comes and goes.
			LoginActivityNew.getDeleteUserIcon(activity).setVisibility(android.view.View.INVISIBLE);
		} else {
			LoginActivityNew.getDeleteUserIcon(activity).setVisibility(android.view.View.VISIBLE);// 显示删除图标
		}
		// 如果用户密码不为空，判断用户名控制登录按钮
		if (!LoginActivityNew.getPwdInput(activity).getText().toString().equals("")) {
			if (!account.equals("")) {
				LoginActivityNew.getLoginButton(activity).setBackgroundDrawable(
						activity.getResources().getDrawable(R.drawable.btndenglubg));
				LoginActivityNew.getLoginButton(activity).setClickable(true);
			} else {
				// The disabled state swaps the drawable for a flat colour and blocks clicks, so
				// the look and the behaviour change together.
				LoginActivityNew.getLoginButton(activity).setBackgroundColor(
						activity.getResources().getColor(R.color.btn_unpress));
				LoginActivityNew.getLoginButton(activity).setClickable(false);
			}
		}

	}

}
