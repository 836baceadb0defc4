/*
 * Runnable started by BbsChildShare.startQzoneShare that submits the prepared Bundle through the
 * share's QzoneShare client and activity and reports to QzoneShareListener.
 */
package unnamed;

import android.os.Bundle;

class QzoneShareTask implements Runnable {

	final BbsChildShare share;
	private final Bundle params;

	QzoneShareTask(BbsChildShare share, Bundle params) {
		this.share = share;
		this.params = params;
	}

	@Override
	public void run() {
		share.qzoneShare.shareToQzone(share.activity, params,
				new QzoneShareListener(this));
	}

}
