/*
 * Reply button of the bbs details CustomAlertDialog: dismisses it, then calls the confirm callback
 * if present.
 */
package unnamed;

import android.view.View;

class ReplyClickListener4 implements View.OnClickListener
{
	final CustomAlertDialog alert;
	private final CustomAlertDialog.ConfirmCallback callback;

	ReplyClickListener4(CustomAlertDialog alert, CustomAlertDialog.ConfirmCallback callback) {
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
