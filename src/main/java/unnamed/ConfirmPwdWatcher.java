package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.daldevan.anxindainew.ModTradePwdActivity;
import com.daldevan.anxindainew.R;

/**
 * Confirmation field of ModTradePwdActivity: activates the modify button like the other two
 * fields, and marks whether it matches the new password; a tap on the error icon clears it.
 */
public class ConfirmPwdWatcher implements TextWatcher, View.OnClickListener {
	final ModTradePwdActivity activity;

	public ConfirmPwdWatcher(ModTradePwdActivity activity) {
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
		String newPwd = ModTradePwdActivity.getNewPwdEdit(activity).getText().toString();
		if (!oldPwd.equals("") && !newPwd.equals("")) {
			if (!s.toString().equals("")) {
				ModTradePwdActivity.getModifyButton(activity).setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.btndenglubg));
				ModTradePwdActivity.getModifyButton(activity).setClickable(true);
				if (s.toString().equals(newPwd)) {
					ModTradePwdActivity.getConfirmPwdEdit(activity).setBackgroundResource(R.drawable.bg_edittext_green);
					ModTradePwdActivity.getErrorIcon(activity).setVisibility(View.GONE);
				} else {
					ModTradePwdActivity.getErrorIcon(activity).setVisibility(View.VISIBLE);
					ModTradePwdActivity.getErrorIcon(activity).setOnClickListener(this);
					ModTradePwdActivity.getConfirmPwdEdit(activity).setBackgroundResource(R.drawable.bg_edittext_red);
				}
			} else {
				ModTradePwdActivity.getModifyButton(activity).setBackgroundColor(activity.getResources().getColor(R.color.btn_unpress));
				ModTradePwdActivity.getModifyButton(activity).setClickable(false);
			}
		}
	}

	@Override
	public void onClick(View v) {
		ModTradePwdActivity.getConfirmPwdEdit(activity).setText("");
		ModTradePwdActivity.getErrorIcon(activity).setVisibility(View.GONE);
		ModTradePwdActivity.getConfirmPwdEdit(activity).setBackgroundResource(R.drawable.edittext_selector);
	}
}
