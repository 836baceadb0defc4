/*
 * Runnable run on a background thread by QqShareHelper; it posts the bundle through the helper's
 * qqShare and activity and reports to QqShareListener2.
 */
package unnamed;

import android.os.Bundle;

class QqShareTask2 implements Runnable {
    final QqShareHelper        owner;
    private final Bundle  extras;

    QqShareTask2(final QqShareHelper owner, final Bundle params) {
        this.owner = owner;
        this.extras = params;
    }

    @Override
    public void run() {
        owner.qqShare.shareToQQ(owner.activity, extras, new QqShareListener2(this));
    }
}
