/*
 * Dismisses the photo dialog and then calls the take-photo callback, so the dialog is gone before
 * the callback runs.
 */
package unnamed;

import android.view.View;

class TakePhotoClickListener implements View.OnClickListener {
	final PhotoPickDialog dialog;

	TakePhotoClickListener(PhotoPickDialog dialog,
			PhotoPickDialog.TakePhotoListener takePhotoListener) {
		this.dialog = dialog;
		listener = takePhotoListener;

	}

	private final PhotoPickDialog.TakePhotoListener listener;

	@Override
	public void onClick(View v) {
		dialog.dialog.dismiss();
		listener.onTakePhoto();
	}
}
