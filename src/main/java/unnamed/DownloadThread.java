/*
 * Downloads the APK on a background thread when UpdateChecker.downloading is set, hands it to the
 * listener's owner for installing, then dismisses the dialog.
 */
package unnamed;

import android.app.ProgressDialog;

import java.io.File;

class DownloadThread extends Thread {

	final DownloadStartListener owner;
	private final ProgressDialog dialog;

	DownloadThread(DownloadStartListener downloadStartListener,
			ProgressDialog mDialog) {
		owner = downloadStartListener;
		dialog = mDialog;
	}

	@Override
	public void run() {
		try {
			if (UpdateChecker.downloading) {
				String downloadUrl = "https://m.lender.example/down/down.html?cmd=lenderapk";
				File file = UpdateChecker.downloadApk(downloadUrl, this.dialog);
				owner.owner.installApk(file, dialog);
				dialog.dismiss();
			}
		} catch (Exception e) {
			// A failure here skips dismiss(), so the dialog stays open.
			e.printStackTrace();
		}
	}
}
