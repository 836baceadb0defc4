/*
 * Enables the change-password submit button only when the new password, the confirm text and the
 * edited text s are all non-empty. It does not apply the "-2" pass-level rule; s is the field
 * being edited, whichever one this watcher is attached to.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.daldevan.anxindainew.ModLoginPwdActivity;
import com.daldevan.anxindainew.R;

public class ModLoginPwdFieldsWatcher implements TextWatcher {
	final ModLoginPwdActivity activity;
	
	public ModLoginPwdFieldsWatcher(ModLoginPwdActivity activity) {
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
		String newPwd = ModLoginPwdActivity.getNewPwdInput(activity).getText().toString();
		String confirmPwd = ModLoginPwdActivity.getConfirmPwdInput(activity).getText().toString();
		//判断密码控制修改按钮
		if (!newPwd.equals("") && !confirmPwd.equals("")) {
			if (!s.toString().equals("")) {
				ModLoginPwdActivity.getSubmitButton(activity).setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.btndenglubg));
				ModLoginPwdActivity.getSubmitButton(activity).setClickable(true);
			} else {
				ModLoginPwdActivity.getSubmitButton(activity).setBackgroundColor(activity.getResources().getColor(R.color.btn_unpress));
				ModLoginPwdActivity.getSubmitButton(activity).setClickable(false);
			}
		}

	}

}
