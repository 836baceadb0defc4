/*
 * Sure image of the alert_bbs_npost CustomAlertDialog; dismisses and then notifies the dismiss
 * callback when it is non-null.
 */
package unnamed;

import android.view.View;

class SureDismissListener implements View.OnClickListener
{
	final CustomAlertDialog alert;
	private final CustomAlertDialog.DismissCallback callback;

	SureDismissListener(CustomAlertDialog alert, CustomAlertDialog.DismissCallback callback) {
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
