/*
 * Enables the change-password submit button only when the old password, the confirm text and the
 * edited text s are all non-empty. The old password is taken from the same "-2" rule the confirm
 * watcher uses. Unlike that watcher, it never compares passwords or changes field colours.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.daldevan.anxindainew.ModLoginPwdActivity;
import com.daldevan.anxindainew.R;

public class ModLoginPwdDualFieldWatcher implements TextWatcher {
	final ModLoginPwdActivity activity;

	public ModLoginPwdDualFieldWatcher(ModLoginPwdActivity activity) {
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
		// When the level is "-2", the stored old password stands in for the old-password input,
		// which may be empty or hidden.
		if (ModLoginPwdActivity.getPassLevel(activity).equals("-2")) {
			oldPwd = ModLoginPwdActivity.getOldPassword(activity);
		} else {
			oldPwd = ModLoginPwdActivity.getOldPwdInput(activity).getText().toString();
		}
		String confirmPwd = ModLoginPwdActivity.getConfirmPwdInput(activity).getText().toString();

		// When old or confirm is empty the button is not touched, so it keeps whatever state
		// another watcher left.
		if (!oldPwd.equals("") && !confirmPwd.equals("")) {
			if (!s.toString().equals("")) {
				ModLoginPwdActivity.getSubmitButton(activity).setBackgroundDrawable(
						activity.getResources().getDrawable(R.drawable.btndenglubg));
				ModLoginPwdActivity.getSubmitButton(activity).setClickable(true);
			} else {
				ModLoginPwdActivity.getSubmitButton(activity).setBackgroundColor(
						activity.getResources().getColor(R.color.btn_unpress));
				ModLoginPwdActivity.getSubmitButton(activity).setClickable(false);
			}
		}
	}

}
