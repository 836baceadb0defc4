/*
 * Only afterTextChanged acts. It rereads the one-key flag and the confirmation field on every
 * edit, so the decision follows their current values.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.daldevan.anxindainew.ModThirdLoginPwdActivity;
import com.daldevan.anxindainew.R;

/**
 * New-password field of ModThirdLoginPwdActivity: the button is active while this field is not
 * empty and, unless the confirmation is hidden (one-key login), the confirmation is filled too.
 */
public class ModThirdLoginNewPwdWatcher implements TextWatcher {
	final ModThirdLoginPwdActivity activity;

	public ModThirdLoginNewPwdWatcher(ModThirdLoginPwdActivity activity) {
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
		// One-key mode only when getOneKeyNewPwd returns exactly "onekey_new_pwd"; a null value
		// counts as not one-key.
		boolean oneKey = "onekey_new_pwd".equals(ModThirdLoginPwdActivity.getOneKeyNewPwd(activity));
		String confirmPwd = ModThirdLoginPwdActivity.getConfirmPwdEdit(activity).getText().toString();
		// Outside one-key mode with an empty confirmation, the button keeps whatever look it had;
		// nothing is reset here.
		if (oneKey || !confirmPwd.equals("")) {
			if (!s.toString().equals("")) {
				ModThirdLoginPwdActivity.getModifyButton(activity).setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.btndenglubg));
			} else {
				// An empty new password shows the unpressed colour; only the background changes
				// here, not whether the button can be clicked.
				ModThirdLoginPwdActivity.getModifyButton(activity).setBackgroundColor(activity.getResources().getColor(R.color.btn_unpress));
			}
		}
	}
}
