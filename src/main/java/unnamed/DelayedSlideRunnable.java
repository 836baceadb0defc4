/*
 * Runs the slide animation again after a delay. It reads the start and end positions at run time,
 * so it uses the values swapped at the end of the previous slide.
 */
package unnamed;

import com.daldevan.anxindainew.ApplyDrawActivity;

class DelayedSlideRunnable implements Runnable {
    final SlideAnimatorListener animatorListener;

    DelayedSlideRunnable(SlideAnimatorListener animatorListener) {
        this.animatorListener = animatorListener;
    }

    @Override
    public void run() {
        ApplyDrawActivity.animateMoveStatic(animatorListener.activity,
                animatorListener.activity.animStartPosition, animatorListener.activity.unusedCounter);
    }
}
