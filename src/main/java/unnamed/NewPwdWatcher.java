package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.daldevan.anxindainew.ModTradePwdActivity;
import com.daldevan.anxindainew.R;

/**
 * New-password field of ModTradePwdActivity: with the old password and the confirmation filled,
 * the modify button is active while this field is not empty.
 */
public class NewPwdWatcher implements TextWatcher {
	final ModTradePwdActivity activity;

	public NewPwdWatcher(ModTradePwdActivity activity) {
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
		String oldPwd = ModTradePwdActivity.getOldPwdEdit(activity).getText().toString();
		String confirmPwd = ModTradePwdActivity.getConfirmPwdEdit(activity).getText().toString();
		if (!oldPwd.equals("") && !confirmPwd.equals("")) {
			if (!s.toString().equals("")) {
				ModTradePwdActivity.getModifyButton(activity).setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.btndenglubg));
				ModTradePwdActivity.getModifyButton(activity).setClickable(true);
			} else {
				ModTradePwdActivity.getModifyButton(activity).setBackgroundColor(activity.getResources().getColor(R.color.btn_unpress));
				ModTradePwdActivity.getModifyButton(activity).setClickable(false);
			}
		}
	}
}
