/*
 * Confirm button of the retroactive sign-in dialog. It calls signRetroactive for the stored date
 * and closes the dialog. Cancel only closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;

import com.daldevan.anxindainew.BbsSignInNewActivity;

/**
 * 弹窗监听，附带补签动作。
 */
public class SignInActionDialogListener implements IosDialog.DialogCallback {
	
	final BbsSignInNewActivity activity;
	
	/**
	 * Date fixed when the dialog was built, and sent to signRetroactive only on confirm.
	 */
	private final String date;
	
	
	public SignInActionDialogListener(BbsSignInNewActivity activity, String date) {
		this.activity = activity;
		this.date = date;
	}

	@Override
	public void onConfirm(AlertDialog dialog) {
		BbsSignInNewActivity.signRetroactive(activity, date);
		dialog.dismiss();
	}

	@Override
	public void onCancel(AlertDialog dialog) {
		dialog.dismiss();
	}

}
