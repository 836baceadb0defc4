/*
 * Runnable run on the thread started by BbsCommentShare.startQqShare. It sends the prepared Bundle
 * through the share's QQShare client and activity and reports to QqCommentShareListener.
 */
package unnamed;

import android.os.Bundle;

class QqCommentShareTask implements Runnable {

	final BbsCommentShare share;
	private final Bundle params;

	QqCommentShareTask(BbsCommentShare share, Bundle params) {
		this.share = share;
		this.params = params;
	}

	@Override
	public void run() {
		share.qqShare.shareToQQ(share.activity, params,
				new QqCommentShareListener(this));
	}

}
