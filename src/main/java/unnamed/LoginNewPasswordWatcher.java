/*
 * Mirrors the account watcher for the password field of the new login screen. The delete-password
 * icon shows only while there is text. The login button is switched on or off only when the name
 * input is non-empty, and then it follows whether the password is empty. Only afterTextChanged
 * acts.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.daldevan.anxindainew.LoginActivityNew;
import com.daldevan.anxindainew.R;

public class LoginNewPasswordWatcher implements TextWatcher {
	final LoginActivityNew activity;

	public LoginNewPasswordWatcher(LoginActivityNew activity) {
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
		
		String pwd = s.toString();
		
		//如果密码为空，隐藏删除图标
		if (pwd.equals("")) {
			LoginActivityNew.getDeletePwdIcon(activity).setVisibility(android.view.View.INVISIBLE);
		} else {
			LoginActivityNew.getDeletePwdIcon(activity).setVisibility(android.view.View.VISIBLE);//显示删除图标
		}
		//如果用户名不为空，判断密码控制登录按钮
		if (!LoginActivityNew.getNameInput(activity).getText().toString().equals("")) {
			if (!pwd.equals("")) {
				// Both the active background and clickability are set, so the button looks and
				// acts enabled at once.
				LoginActivityNew.getLoginButton(activity).setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.btndenglubg));
				LoginActivityNew.getLoginButton(activity).setClickable(true);			
			} else {
				// Clearing the password back to "" greys the button and blocks clicks while a name
				// is present.
				LoginActivityNew.getLoginButton(activity).setBackgroundColor(activity.getResources().getColor(R.color.btn_unpress));
				LoginActivityNew.getLoginButton(activity).setClickable(false);
			}
		}
		
	}

}
