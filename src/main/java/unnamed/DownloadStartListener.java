/*
 * Runs when the user confirms the update prompt. It sets the shared downloading flag, then shows a
 * horizontal progress dialog that only its cancel button can close, and starts a DownloadThread
 * that fills that dialog with progress.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;

class DownloadStartListener implements CustomAlertDialog.ConfirmCallback {

	final UpdateChecker owner;
	private Thread downloadThread;
	
	DownloadStartListener(UpdateChecker updateChecker) {
		owner = updateChecker;
	}

	@SuppressLint("NewApi")
	@Override
	public void onConfirm() {
		// 点击确认，开始下载
		UpdateChecker.downloading = true;
			ProgressDialog dialog = new ProgressDialog(owner.context);
            dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			// With cancelling turned off, the back key cannot close the dialog, so the cancel
			// button is the only way to stop the download.
			dialog.setCancelable(false);
			dialog.setMessage("正在下载更新");
			dialog.setButton("取消更新", new DownloadCancelListener(this,dialog));
			if(!dialog.isShowing()){
				dialog.show();
			}
			downloadThread = new DownloadThread(this,dialog);
			downloadThread.start();
	}
}
