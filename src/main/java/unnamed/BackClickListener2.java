/*
 * Closes the photo dialog when its back image is tapped, with no callback.
 */
package unnamed;

import android.view.View;

class BackClickListener2 implements View.OnClickListener {
	final PhotoPickDialog dialog;

	BackClickListener2(PhotoPickDialog photoPickDialog) {
		this.dialog = photoPickDialog;

	}

	@Override
	public void onClick(View v) {
		dialog.dialog.dismiss();
	}
}
