/*
 * Dismisses the photo dialog and then calls the album callback, so the dialog is already closed
 * when the callback begins its own work.
 */
package unnamed;

import android.view.View;

class AlbumClickListener implements View.OnClickListener {
	final PhotoPickDialog dialog;

	AlbumClickListener(PhotoPickDialog this$0, PhotoPickDialog.AlbumListener albumListener) {
		this.dialog = this$0;
		listener = albumListener;

	}

	private final PhotoPickDialog.AlbumListener listener;

	@Override
	public void onClick(View v) {
		dialog.dialog.dismiss();
		listener.onChooseAlbum();
	}
}
