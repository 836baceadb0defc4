/*
 * Watches the confirm field of the change-password screen. The old password comes from a stored
 * value when the pass level is "-2", and otherwise from the old-password input. Nothing changes
 * unless the old and new passwords are both non-empty. In that case an empty confirm greys out
 * submit, while a non-empty confirm enables submit and is compared with the new password to colour
 * the field and show or hide the error icon.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.daldevan.anxindainew.ModLoginPwdActivity;
import com.daldevan.anxindainew.R;

public class ModLoginPwdConfirmWatcher implements TextWatcher {
	final ModLoginPwdActivity activity;

	public ModLoginPwdConfirmWatcher(ModLoginPwdActivity activity) {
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
		String oldPwd = "";
		// The pass level must be non-null. At "-2" there is no typed old password, so the value is
		// read from the activity instead of the input.
		if (ModLoginPwdActivity.getPassLevel(activity).equals("-2")) {
			oldPwd = ModLoginPwdActivity.getOldPassword(activity);
		} else {
			oldPwd = ModLoginPwdActivity.getOldPwdInput(activity).getText().toString();
		}
		String newPwd = ModLoginPwdActivity.getNewPwdInput(activity).getText().toString();

		// If either value is empty, the button, field colour and icon keep their earlier state.
		if (!oldPwd.equals("") && !newPwd.equals("")) {
			if (!s.toString().equals("")) {
				ModLoginPwdActivity.getSubmitButton(activity).setBackgroundDrawable(
						activity.getResources().getDrawable(R.drawable.btndenglubg));
				ModLoginPwdActivity.getSubmitButton(activity).setClickable(true);

				// 判断两次输入密码匹配-确认密码
				if (s.toString().equals(ModLoginPwdActivity.getNewPwdInput(activity).getText().toString())) {
					ModLoginPwdActivity.getConfirmPwdInput(activity).setBackgroundResource(R.drawable.bg_edittext_green);
					ModLoginPwdActivity.getErrorIcon(activity).setVisibility(View.GONE);
				} else {
					ModLoginPwdActivity.getErrorIcon(activity).setVisibility(View.VISIBLE);
					// A new clear listener is attached on every mismatching edit, replacing the
					// one set before.
					ModLoginPwdActivity.getErrorIcon(activity).setOnClickListener(
							new ModLoginPwdClearClickListener(this));
					ModLoginPwdActivity.getConfirmPwdInput(activity).setBackgroundResource(R.drawable.bg_edittext_red);
				}
			} else {
				ModLoginPwdActivity.getSubmitButton(activity).setBackgroundColor(
						activity.getResources().getColor(R.color.btn_unpress));
				ModLoginPwdActivity.getSubmitButton(activity).setClickable(false);
			}

		}

	}

}
