/*
 * Runnable started by NewsShareHelper.shareImages; the task field holds that helper, whose
 * qzoneShare and activity post the bundle to Qzone.
 */
package unnamed;

import android.os.Bundle;

class QzoneShareTask2 implements Runnable {
    final NewsShareHelper task;
    private final Bundle extras;

    QzoneShareTask2(final NewsShareHelper task, final Bundle extras) {
        this.task = task;
        this.extras = extras;
    }

    @Override
    public void run() {
        task.qzoneShare.shareToQzone(task.activity, extras,
                        new QzoneShareListener2(this));
    }

}
