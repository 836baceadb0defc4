/*
 * Routes a click on the dialog's cancel button to DialogCallback.onCancel, passing the static
 * AlertDialog that IosDialog.showCustom created last.
 */
package unnamed;

import android.view.View;

class CancelClickListener2 implements View.OnClickListener {
    private final IosDialog.DialogCallback callback;

	CancelClickListener2(IosDialog.DialogCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		callback.onCancel(IosDialog.dialog);
	}
}
