/*
 * Closes a dialog when the back key reaches it, then runs the optional dismiss callback; the guide
 * CustomAlertDialog installs it as its dialog key listener.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

class AlertKeyListener implements DialogInterface.OnKeyListener
{
	final CustomAlertDialog alert;
	private final CustomAlertDialog.DismissCallback callback;

	AlertKeyListener(CustomAlertDialog alert, CustomAlertDialog.DismissCallback callback) {
		this.alert = alert;
		this.callback = callback;
	}

	/**
	 * Only back returns true, so the dialog's default back handling does not also run; other keys
	 * return false and proceed normally.
	 */
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		boolean res = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			dialog.dismiss();
			if (callback != null)
				callback.onDismissed();
			res = true;
		}
		return res;
	}
}
