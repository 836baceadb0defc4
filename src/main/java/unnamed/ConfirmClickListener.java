/*
 * Routes a click on the dialog's confirm button to DialogCallback.onConfirm, passing the static
 * AlertDialog that IosDialog.showCustom created last.
 */
package unnamed;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    private final IosDialog.DialogCallback callback;

	ConfirmClickListener(IosDialog.DialogCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		callback.onConfirm(IosDialog.dialog);
	}
}
