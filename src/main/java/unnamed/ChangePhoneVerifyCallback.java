package unnamed;

import com.daldevan.anxindainew.ChangePhoneNumberActivity2;

/**
 * Shows the success dialog for any result; the message and error code are not read.
 */
public class ChangePhoneVerifyCallback implements AuthStatusFetcher.StatusCallback {
	final ChangePhoneNumberActivity2.SendCodeTask activity;

	public ChangePhoneVerifyCallback(final ChangePhoneNumberActivity2.SendCodeTask activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(final String message, final int errCode, final int erroField, final int nextStep,
			final Class<?> classObj) {
		// The loading dialog closes before the dialog is shown. The target class is passed on to the dialog
		// callback.
		ChangePhoneNumberActivity2.dismissDialogOf(this.activity.getOuter());
		final ChangePhoneDialogCallback dialogCallback = new ChangePhoneDialogCallback(this, classObj);
		new CustomAlertDialog(this.activity.getOuter(), "确定", "手机号码更换成功",
				dialogCallback).show();
	}
}
