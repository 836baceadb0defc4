/*
 * OK button of the one-message two-button CustomAlertDialog; dismisses first, then calls the
 * confirm callback unless it is null.
 */
package unnamed;

import android.view.View;

class PrimaryConfirmListener implements View.OnClickListener
{
	final CustomAlertDialog alert;
	private final CustomAlertDialog.ConfirmCallback callback;

	PrimaryConfirmListener(CustomAlertDialog alert, CustomAlertDialog.ConfirmCallback callback) {
		this.alert = alert;
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		alert.dialog.dismiss();
		if (callback != null)
			callback.onConfirm();
	}
}
