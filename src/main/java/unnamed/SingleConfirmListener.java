/*
 * Sole button of the one-button CustomAlertDialog that takes a callback; dismisses, then calls the
 * confirm callback if it is non-null.
 */
package unnamed;

import android.view.View;

class SingleConfirmListener implements View.OnClickListener
{
	final CustomAlertDialog alert;
	private final CustomAlertDialog.ConfirmCallback callback;

	SingleConfirmListener(CustomAlertDialog alert, CustomAlertDialog.ConfirmCallback callback) {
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
