/*
 * Cancel button of the underlined-link CustomAlertDialog: dismisses first, then notifies the
 * optional dismiss callback; a null callback just closes.
 */
package unnamed;

import android.view.View;

class CancelDismissListener implements View.OnClickListener
{
	final CustomAlertDialog alert;
	private final CustomAlertDialog.DismissCallback callback;

	CancelDismissListener(CustomAlertDialog alert, CustomAlertDialog.DismissCallback callback) {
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
