/*
 * Next button of the guide CustomAlertDialog: dismisses the dialog, then runs the confirm callback
 * if one was supplied.
 */
package unnamed;

import android.view.View;

class NextClickListener implements View.OnClickListener
{
	final CustomAlertDialog alert;
	private final CustomAlertDialog.ConfirmCallback callback;

	NextClickListener(CustomAlertDialog alert, CustomAlertDialog.ConfirmCallback callback) {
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
