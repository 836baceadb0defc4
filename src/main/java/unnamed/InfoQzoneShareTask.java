/*
 * Runnable that performs InfoShare's Qzone share on a background thread, using the share's
 * qzoneShare client and activity with the prepared params and reporting to a QqShareWebCallback.
 */
package unnamed;

import android.os.Bundle;

class InfoQzoneShareTask implements Runnable {

	final InfoShare share;
	private final Bundle params;

	InfoQzoneShareTask(InfoShare share, Bundle params) {
		this.share = share;
		this.params = params;
	}

	@Override
	public void run() {
		share.qzoneShare.shareToQzone(share.activity, params,
				new QqShareWebCallback(this));
	}

}
