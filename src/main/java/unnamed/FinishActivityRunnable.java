/*
 * Runnable that finishes the given MultiImageSelectorActivity when it runs, so closing can be
 * posted or delayed rather than done inline.
 */
package unnamed;

import com.daldevan.anxindainew.multiimageselector.MultiImageSelectorActivity;

public class FinishActivityRunnable implements Runnable {
    final MultiImageSelectorActivity activity;

    public FinishActivityRunnable(MultiImageSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
