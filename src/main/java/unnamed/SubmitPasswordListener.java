/*
 * Checks the password field first and the agreement box second. Each failed check shows one toast
 * and stops. Only when both pass is the hash stored, the dialog shown and the request sent.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;

import com.daldevan.anxindainew.lianlian.Md5Algorithm;
import com.daldevan.anxindainew.ui.YuEShengXiActivity;

/**
 * Opening balance interest: the withdrawal password (sent as its MD5, as the withdrawal screens
 * send it) and the agreement are required.
 */
public class SubmitPasswordListener implements View.OnClickListener {
	final YuEShengXiActivity activity;

	public SubmitPasswordListener(YuEShengXiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The text is trimmed, so a password made only of spaces counts as empty.
		String password = YuEShengXiActivity.getPasswordEdit(activity).getText().toString().trim();
		if (password.equals("")) {
			new ExclamationToast(activity, Gravity.BOTTOM, false, "请输入提现密码").showShort();
		} else if (!YuEShengXiActivity.getAgreeCheckBox(activity).isChecked()) {
			new ExclamationToast(activity, Gravity.BOTTOM, false, "请先阅读并同意协议").showShort();
		} else {
			// The hash is stored on the activity and then read back for the request, so the
			// activity keeps the exact value it sent.
			YuEShengXiActivity.setPayPassword(activity, Md5Algorithm.getInstance().sign(password));
			YuEShengXiActivity.showLoadingDialog(activity);
			YuEShengXiActivity.submitPassword(activity, YuEShengXiActivity.getPayPassword(activity));
		}
	}
}
