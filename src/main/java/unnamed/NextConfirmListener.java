/*
 * Next button of the price-guide CustomAlertDialog; the dialog closes first and a non-null confirm
 * callback runs afterwards.
 */
package unnamed;

import android.view.View;

class NextConfirmListener implements View.OnClickListener
{
	final CustomAlertDialog alert;
	private final CustomAlertDialog.ConfirmCallback callback;

	NextConfirmListener(CustomAlertDialog alert, CustomAlertDialog.ConfirmCallback callback) {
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
