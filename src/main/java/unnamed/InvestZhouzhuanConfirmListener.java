/*
 * Confirm-button handler for the basic layout of InvestDialog. It closes the dialog first and then
 * calls the confirm callback, skipping a null callback.
 */
package unnamed;

import android.view.View;

class InvestZhouzhuanConfirmListener implements View.OnClickListener {
	final InvestDialog investDialog;
	private final CustomAlertDialog.ConfirmCallback callback;

	InvestZhouzhuanConfirmListener(InvestDialog investDialog,
			CustomAlertDialog.ConfirmCallback callback) {
		this.investDialog = investDialog;
		
		this.callback = callback;
	}

	public void onClick(View v) {
		investDialog.dialog.dismiss();
		if (callback != null) {
			callback.onConfirm();
		}
	}
}
