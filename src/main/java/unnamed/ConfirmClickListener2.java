/*
 * Click handler for a CustomAlertDialog confirm button. It closes the wrapped dialog first and
 * then calls the confirm callback, so the callback runs with the dialog already gone; a null
 * callback is skipped.
 */
package unnamed;

import android.view.View;

class ConfirmClickListener2 implements View.OnClickListener {
	private final CustomAlertDialog.ConfirmCallback callback;
	final CustomAlertDialog dialog;
	ConfirmClickListener2(CustomAlertDialog customAlertDialog,
			CustomAlertDialog.ConfirmCallback callback) {
		dialog = customAlertDialog;
		this.callback = callback;
	}


	public void onClick(View view) {
		dialog.dialog.dismiss();
		if (callback != null)
			callback.onConfirm();
	}
}
