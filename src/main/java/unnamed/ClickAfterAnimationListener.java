/*
 * Animation listener that replays a click on its stored view once the animation ends, so a tap
 * that arrived mid-animation is handled afterwards; start and repeat events are ignored.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

class ClickAfterAnimationListener implements Animation.AnimationListener {
    final SlideExpandClickListener clickListener;
    private final View view;

    ClickAfterAnimationListener(SlideExpandClickListener clickListener, View view) {
        this.clickListener = clickListener;
        this.view = view;
    }

    public void onAnimationEnd(Animation animation) {
        view.performClick();
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }
}
