/*
 * Runnable started by BbsCommentShare.startQzoneShare that submits the prepared Bundle through the
 * share's QzoneShare client and activity, with QzoneCommentShareListener getting the result.
 */
package unnamed;

import android.os.Bundle;

class QzoneCommentShareTask implements Runnable{

	final BbsCommentShare share;
	private final Bundle params;

	QzoneCommentShareTask(BbsCommentShare share, Bundle params) {
		this.share = share;
		this.params = params;
	}

	@Override
	public void run() {
		share.qzoneShare.shareToQzone(share.activity, params,
				new QzoneCommentShareListener(this));
	}


}
