/*
 * Handles the cancel button of the download progress dialog. It closes the dialog and clears
 * UpdateChecker.downloading, and the download loop checks that flag after each read, so the loop
 * stops and keeps the partial file.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.DialogInterface;

class DownloadCancelListener implements DialogInterface.OnClickListener {

	final DownloadStartListener owner;
	private final ProgressDialog dialog;
	DownloadCancelListener(DownloadStartListener downloadStartListener,
			ProgressDialog mDialog) {
		owner = downloadStartListener;
		dialog = mDialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.dialog.dismiss();
		UpdateChecker.downloading = false;
	}
}
