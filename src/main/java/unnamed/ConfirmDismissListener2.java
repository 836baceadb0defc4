/*
 * OK button of the underlined-link CustomAlertDialog; the dialog is dismissed before the confirm
 * callback runs, and a null callback is skipped.
 */
package unnamed;

import android.view.View;

class ConfirmDismissListener2 implements View.OnClickListener
{
	final CustomAlertDialog alert;
	private final CustomAlertDialog.ConfirmCallback callback;

	ConfirmDismissListener2(CustomAlertDialog alert, CustomAlertDialog.ConfirmCallback callback) {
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
