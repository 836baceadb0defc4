/*
 * Runnable that posts a prepared bundle to QQ through the owning NewsShareHelper's qqShare and
 * activity, with a QqShareNewsListener receiving the result.
 */
package unnamed;

import android.os.Bundle;

class QqShareNewsTask implements Runnable{

	private final Bundle extras;
	final NewsShareHelper owner;
	@Override
	public void run() {
		owner.qqShare.shareToQQ(owner.activity, extras, new QqShareNewsListener(
				this));
	}
	
	QqShareNewsTask(NewsShareHelper owner, Bundle params) {
		this.owner = owner;
		this.extras = params;
	}

}
