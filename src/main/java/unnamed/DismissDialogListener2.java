/*
 * Callback for the result dialog shown by ResignCallback. Confirm and cancel both just dismiss the
 * dialog.
 */
package unnamed;

import android.app.AlertDialog;

class DismissDialogListener2 implements IosDialog.DialogCallback{
	final ResignCallback outer;
	DismissDialogListener2(ResignCallback this_){
		outer = this_;
	}
	@Override
	public void onConfirm(AlertDialog dialog) {
		dialog.dismiss();
	}

	@Override
	public void onCancel(AlertDialog dialog) {
		dialog.dismiss();
	}
}
