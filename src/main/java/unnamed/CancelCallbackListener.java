/*
 * Cancel button handler for the bottom sheet built from a caller layout: dismisses the dialog,
 * then runs the dismiss callback when one is given.
 */
package unnamed;

import android.view.View;

class CancelCallbackListener implements View.OnClickListener
{
	final CustomAlertDialog alert;
	private final CustomAlertDialog.DismissCallback callback;

	CancelCallbackListener(CustomAlertDialog alert, CustomAlertDialog.DismissCallback callback) {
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
