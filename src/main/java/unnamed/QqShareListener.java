/*
 * Receives the result of BbsChildShare's QQ share through QqShareTask and passes a fixed message
 * for cancel, success or error to EmptyLog.logMessage; UiError details are not included.
 */
package unnamed;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class QqShareListener implements IUiListener {

	final QqShareTask task;

	QqShareListener(QqShareTask task) {
		this.task = task;
	}

	@Override
	public void onCancel() {
		EmptyLog.logMessage("qq取消分享");
	}

	@Override
	public void onComplete(Object o) {
		EmptyLog.logMessage("qq分享成功");
	}

	@Override
	public void onError(UiError e) {
		EmptyLog.logMessage("qq分享出错");
	}

}
