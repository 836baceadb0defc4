/*
 * Closes the given dialog on any click of the view it is attached to.
 */
package unnamed;

import android.view.View;

public class DialogDismissClickListener implements View.OnClickListener {

	private final com.zenbevio.secure.c.k dialog;

	public DialogDismissClickListener(com.zenbevio.secure.c.k dialog2) {
		this.dialog = dialog2;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
