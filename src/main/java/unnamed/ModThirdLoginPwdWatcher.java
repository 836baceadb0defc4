/*
 * Watches the confirm field of the third-party password screen. When the new password is
 * non-empty, the modify button's background follows whether the confirm is empty, but its
 * clickability is never set here. On every edit the confirm is compared with the new password,
 * giving a green field or a red field plus an error icon whose tap clears it.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.daldevan.anxindainew.ModThirdLoginPwdActivity;
import com.daldevan.anxindainew.R;

public class ModThirdLoginPwdWatcher implements TextWatcher {
	
	final ModThirdLoginPwdActivity activity;
	
	public ModThirdLoginPwdWatcher(ModThirdLoginPwdActivity activity ) {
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
		
		String newPwd = ModThirdLoginPwdActivity.getNewPwdEdit(activity).getText().toString();

		// With an empty new password the button background is left unchanged.
		if (!newPwd.equals("")) {
			if (!s.toString().equals("")) {
				//激活按钮
				ModThirdLoginPwdActivity.getModifyButton(activity).setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.btndenglubg));
			} else {
				//按钮置灰
				ModThirdLoginPwdActivity.getModifyButton(activity).setBackgroundColor(activity.getResources().getColor(R.color.btn_unpress));
			}
		}
		
		//判断两次输入密码匹配-确认密码
		if (s.toString().equals(ModThirdLoginPwdActivity.getNewPwdEdit(activity).getText().toString())) {
			ModThirdLoginPwdActivity.getConfirmPwdEdit(activity).setBackgroundResource(R.drawable.bg_edittext_green);
			ModThirdLoginPwdActivity.getErrorIcon(activity).setVisibility(View.GONE);
		} else {
			ModThirdLoginPwdActivity.getErrorIcon(activity).setVisibility(View.VISIBLE);
			// Every mismatching edit attaches a fresh clear listener in place of the previous one.
			ModThirdLoginPwdActivity.getErrorIcon(activity).setOnClickListener(new ModThirdLoginPwdClearClickListener( this));
			ModThirdLoginPwdActivity.getConfirmPwdEdit(activity).setBackgroundResource(R.drawable.bg_edittext_red);
		}

	}


}
