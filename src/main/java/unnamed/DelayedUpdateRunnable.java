/*
 * Runnable that starts the activity's move-view animation between its stored start and end
 * positions.
 */
package unnamed;

import com.daldevan.anxindainew.InvesDetialNewActivity5;

public class DelayedUpdateRunnable implements Runnable {
    final InvesDetialNewActivity5 activity;

    public DelayedUpdateRunnable(InvesDetialNewActivity5 investDetailActivity) {
        this.activity = investDetailActivity;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Both positions are read when run() executes, so a start position stored after
        // construction, as ViewOffsetLayoutListener does, is picked up.
        InvesDetialNewActivity5.animateMoveView(this.activity, InvesDetialNewActivity5.getAnimStartPosition(this.activity), InvesDetialNewActivity5.getAnimEndPosition(this.activity));
    }
}
