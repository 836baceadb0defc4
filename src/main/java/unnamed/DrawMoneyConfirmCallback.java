/*
 * Dialog confirm handler that submits the withdrawal: it reads the amount, encrypted password and
 * captcha code held by the activity and passes them to applyDrawMoneyFor.
 */
package unnamed;

import com.daldevan.anxindainew.ui.DrawMoneyNewActivity;

public class DrawMoneyConfirmCallback implements CustomAlertDialog.ConfirmCallback {

	final DrawMoneyNewActivity activity;

	public DrawMoneyConfirmCallback(DrawMoneyNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		DrawMoneyNewActivity.applyDrawMoneyFor(activity,
				DrawMoneyNewActivity.getAmount(activity),
				DrawMoneyNewActivity.getEncryptedPwd(activity),
				DrawMoneyNewActivity.getCaptchaCode(activity));
	}
}
