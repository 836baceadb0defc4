/*
 * Sole button of the callback-free one-button CustomAlertDialog; it only dismisses the dialog.
 */
package unnamed;

import android.view.View;

class SingleDismissListener implements View.OnClickListener
{
	final CustomAlertDialog alert;

	SingleDismissListener(CustomAlertDialog alert) {
		this.alert = alert;
	}

	@Override
	public void onClick(View v) {
		alert.dialog.dismiss();
	}
}
