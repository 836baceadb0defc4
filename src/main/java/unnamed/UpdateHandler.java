/*
 * Shows error alerts on the UpdateChecker's thread for failures reported by installApk during a
 * download.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class UpdateHandler extends Handler {

	final UpdateChecker owner;

	UpdateHandler(UpdateChecker updateChecker) {
		this.owner = updateChecker;
	}

	@Override
	public void handleMessage(Message msg) {
		// Message 0 means external storage is not available, and message 1 means the downloaded
		// file is incomplete. Any other code is ignored.
		switch (msg.what) {
		case 0:
			try {
			
				CustomAlertDialog alertDialog = new CustomAlertDialog(owner.context,
						"确定", "SD卡不可用，请检查SD卡状态。");
				alertDialog.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 1:
			try {
				
				CustomAlertDialog alertDialog = new CustomAlertDialog(owner.context,
						"确定", "文件下载已中断");
				alertDialog.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		}
	}
}
