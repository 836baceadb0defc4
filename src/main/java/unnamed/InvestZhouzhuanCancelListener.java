/*
 * Cancel-button handler for the basic layout of InvestDialog. It closes the dialog first and then
 * calls the dismiss callback, skipping a null callback.
 */
package unnamed;

import android.view.View;

class InvestZhouzhuanCancelListener implements View.OnClickListener {
	final InvestDialog investDialog;
	private final CustomAlertDialog.DismissCallback callback;
	
	InvestZhouzhuanCancelListener(InvestDialog investDialog,
			CustomAlertDialog.DismissCallback callback) {
		this.investDialog = investDialog;
		this.callback = callback;
	}

	public void onClick(View v) {
		investDialog.dialog.dismiss();
		if (callback != null) {
			callback.onDismissed();
		}
	}
}
