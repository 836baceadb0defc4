/*
 * Button handler for HintDialog that closes its AlertDialog and runs nothing else.
 */
package unnamed;

import android.view.View;

class HintDialogDismissListener implements View.OnClickListener {
	final HintDialog hintDialog;
	HintDialogDismissListener(HintDialog hintDialog) {
		this.hintDialog = hintDialog;
	}

	@Override
	public void onClick(View view) {
		hintDialog.dialog.dismiss();
	}
}
