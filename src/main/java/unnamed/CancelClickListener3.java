/*
 * Click handler for a CustomAlertDialog cancel button. It closes the wrapped dialog first and then
 * calls the dismiss callback, so the callback runs with the dialog already gone; a null callback
 * is skipped.
 */
package unnamed;

import android.view.View;

class CancelClickListener3 implements View.OnClickListener {
	private final CustomAlertDialog.DismissCallback callback;
	final CustomAlertDialog dialog;
	CancelClickListener3(CustomAlertDialog customAlertDialog,
			CustomAlertDialog.DismissCallback callback) {
		dialog = customAlertDialog;
		this.callback = callback;
	}

	public void onClick(View view) {
		dialog.dialog.dismiss();
		if (callback != null)
			callback.onDismissed();
	}
}
