/*
 * Each finished slide sets up the next one. At the end the start and target positions are swapped,
 * so the next run goes back the other way. In state 1, a return slide is posted three seconds
 * later.
 */
package unnamed;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.view.View;

import com.daldevan.anxindainew.ApplyDrawActivity;

public class SlideAnimatorListener implements Animator.AnimatorListener {
    final ApplyDrawActivity activity;

    public SlideAnimatorListener(ApplyDrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        ApplyDrawActivity.getMoveView(activity).setVisibility(View.VISIBLE);
    }

    @Override
    @SuppressLint("NewApi")
    public void onAnimationEnd(Animator animation) {
        // Swapping means a slide from -160 to 0 leaves the fields as 0 and -160, ready for the
        // reverse slide.
        int temp = activity.animStartPosition;
        activity.animStartPosition = activity.unusedCounter;
        activity.unusedCounter = temp;

        // Moving to state 2 means only one delayed return is posted. A later end in state 2 only
        // swaps the positions.
        if (activity.animState == 1) {
            ApplyDrawActivity.getMoveView(activity).postDelayed(new DelayedSlideRunnable(this), 3000);
            activity.animState = 2;
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
