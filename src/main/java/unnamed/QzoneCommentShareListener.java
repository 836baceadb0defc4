/*
 * Receives the outcome of a comment's Qzone share from QzoneCommentShareTask and logs it through
 * EmptyLog.logMessage. Cancel and success log fixed messages; an error logs fixed text followed by
 * the UiError's errorDetail.
 */
package unnamed;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class QzoneCommentShareListener implements IUiListener {
	
	final QzoneCommentShareTask task;
	
	QzoneCommentShareListener(QzoneCommentShareTask task){
		this.task = task;
	}

	@Override
	public void onCancel() {
		EmptyLog.logMessage("取消分享");
	}

	@Override
	public void onError(UiError e) {
		EmptyLog.logMessage("分享出错" + e.errorDetail);
	}

	@Override
	public void onComplete(Object response) {
		EmptyLog.logMessage("分享成功");
	}

}
