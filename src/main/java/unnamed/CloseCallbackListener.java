/*
 * Close-icon handler for the guide CustomAlertDialog; dismisses the dialog before calling the
 * dismiss callback, which may be null.
 */
package unnamed;

import android.view.View;

class CloseCallbackListener implements View.OnClickListener
{
	final CustomAlertDialog alert;
	private final CustomAlertDialog.DismissCallback callback;

	CloseCallbackListener(CustomAlertDialog alert, CustomAlertDialog.DismissCallback callback) {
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
