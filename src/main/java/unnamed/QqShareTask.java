/*
 * Runnable started by BbsChildShare.startQqShare that sends the prepared Bundle through the
 * share's QQShare client and activity, with QqShareListener receiving the outcome.
 */
package unnamed;

import android.os.Bundle;

class QqShareTask implements Runnable {

	final BbsChildShare share;
	private final Bundle params;

	QqShareTask(BbsChildShare share, Bundle params) {
		this.share = share;
		this.params = params;
	}

	@Override
	public void run() {
		share.qqShare.shareToQQ(share.activity, params,
				new QqShareListener(this));
	}

}
