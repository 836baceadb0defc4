/*
 * Runnable posted by CountdownAnimatorListener that replays the move animation with the positions
 * read when it runs, after the listener has swapped them.
 */
package unnamed;

import com.daldevan.anxindainew.InvesDetialNewActivity5;

class DelayedAnimationRestart implements Runnable {

    final CountdownAnimatorListener outer;

    DelayedAnimationRestart(final CountdownAnimatorListener listener) {
        outer = listener;
    }

    @Override
    public void run() {
        InvesDetialNewActivity5.animateMoveView(outer.activity, InvesDetialNewActivity5.getAnimStartPosition(outer.activity),
                InvesDetialNewActivity5.getAnimEndPosition(outer.activity));
    }
}
