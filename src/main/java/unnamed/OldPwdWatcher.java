package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.daldevan.anxindainew.ModTradePwdActivity;
import com.daldevan.anxindainew.R;

/**
 * Old-password field of ModTradePwdActivity: with both new-password fields filled, the modify
 * button is active while this field is not empty.
 */
public class OldPwdWatcher implements TextWatcher {
	final ModTradePwdActivity activity;

	public OldPwdWatcher(ModTradePwdActivity activity) {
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
		String newPwd = ModTradePwdActivity.getNewPwdEdit(activity).getText().toString();
		String confirmPwd = ModTradePwdActivity.getConfirmPwdEdit(activity).getText().toString();
		if (!newPwd.equals("") && !confirmPwd.equals("")) {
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
