/*
 * Cancel button of the one-message two-button CustomAlertDialog; it dismisses, then calls the
 * dismiss callback unless it is null.
 */
package unnamed;

import android.view.View;

class PrimaryCancelListener implements View.OnClickListener
{
	final CustomAlertDialog alert;
	private final CustomAlertDialog.DismissCallback callback;

	PrimaryCancelListener(CustomAlertDialog alert, CustomAlertDialog.DismissCallback callback) {
		this.alert = alert;
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		alert.dialog.dismiss();
		if (callback != null)
			callback.onDismissed();
	}
}
