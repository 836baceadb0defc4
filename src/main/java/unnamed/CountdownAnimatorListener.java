/*
 * Animator listener that makes the moving view visible when an animation starts and, when it ends,
 * swaps the stored start and end positions so the next run goes back the other way. On the first
 * end with animState 1 it schedules one replay after 3 seconds.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;

import com.daldevan.anxindainew.InvesDetialNewActivity5;

public class CountdownAnimatorListener implements Animator.AnimatorListener {

    final InvesDetialNewActivity5 activity;

    public CountdownAnimatorListener(final InvesDetialNewActivity5 activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        InvesDetialNewActivity5.getMoveView(activity).setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // swap the animation's start and end values
        int temp = InvesDetialNewActivity5.getAnimStartPosition(activity);
        InvesDetialNewActivity5.setAnimStartPosition(activity,
                InvesDetialNewActivity5.getAnimEndPosition(activity));
        InvesDetialNewActivity5.setAnimEndPosition(activity, temp);

        // State 1 posts a DelayedAnimationRestart 3000 ms later and moves to 2, so a later end
        // with state 2 only swaps the positions.
        if (activity.animState == 1) {
            InvesDetialNewActivity5.getMoveView(activity).postDelayed(
                    new DelayedAnimationRestart(this), 3000);
            activity.animState = 2;
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

}
