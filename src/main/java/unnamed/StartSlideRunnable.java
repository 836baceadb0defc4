/*
 * Starts the slide animation from animStartPosition to unusedCounter. Both fields are read when it
 * runs, not when it is created.
 */
package unnamed;

import com.daldevan.anxindainew.ApplyDrawActivity;

public class StartSlideRunnable implements Runnable {

    final ApplyDrawActivity activity;

    public StartSlideRunnable(ApplyDrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ApplyDrawActivity.animateMoveStatic(activity, activity.animStartPosition, activity.unusedCounter);
    }
}
