/*
 * Runnable that posts the bundle to QQ through the InfoShare owner's qqShare and activity, handing
 * the result to QqShareWebCallbackAlt.
 */
package unnamed;

import android.os.Bundle;

/**
 * @Description:QQ网页分享
 */
class QqShareWebTask implements Runnable{

	private final Bundle extras;
	final InfoShare owner;
	@Override
	public void run() {
		owner.qqShare.shareToQQ(owner.activity, extras, new QqShareWebCallbackAlt(
				this));
	}
	
	QqShareWebTask(InfoShare owner, Bundle params) {
		this.owner = owner;
		this.extras = params;
	}

}
