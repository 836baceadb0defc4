/*
 * OK button of the CustomAlertDialog with first and third messages; closes it, then calls a
 * non-null confirm callback.
 */
package unnamed;

import android.view.View;

class SecondaryConfirmListener implements View.OnClickListener
{
	final CustomAlertDialog alert;
	private final CustomAlertDialog.ConfirmCallback callback;

	SecondaryConfirmListener(CustomAlertDialog alert, CustomAlertDialog.ConfirmCallback callback) {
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
