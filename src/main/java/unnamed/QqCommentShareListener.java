/*
 * Listener for the QQ share of a comment; all three callbacks are empty, so cancel, success and
 * error have no effect and nothing is logged.
 */
package unnamed;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class QqCommentShareListener implements IUiListener {

	final QqCommentShareTask task;

	QqCommentShareListener(QqCommentShareTask task) {
		this.task = task;
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onComplete(Object response) {

	}

	@Override
	public void onError(UiError error) {
	}

}
