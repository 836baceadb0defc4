/*
 * Drives each frame of the slide. It moves the view to the animated translation and fades it by
 * how far it is from translation 0.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

import com.daldevan.anxindainew.ApplyDrawActivity;

public class SlideAlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final ApplyDrawActivity activity;
    private final int startY;
    private final int endY;

    public SlideAlphaUpdateListener(ApplyDrawActivity activity, int startY, int endY) {
        this.activity = activity;
        this.startY = startY;
        this.endY = endY;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Forces the view visible on the first frame in case it was hidden before the animation
        // began.
        if (ApplyDrawActivity.getMoveView(activity).getVisibility() != View.VISIBLE) {
            ApplyDrawActivity.getMoveView(activity).setVisibility(View.VISIBLE);
        }
        // The animated value must be a Float. startY and endY must differ, since their distance is
        // the divisor. Alpha is 1 at translation 0 and 0 at that full distance: startY -160, endY
        // 0 and value -80 give alpha 0.5.
        ApplyDrawActivity.getMoveView(activity).setTranslationY((Float) animation.getAnimatedValue());
        ApplyDrawActivity.getMoveView(activity).setAlpha(1 - Math.abs(((Float) animation
                .getAnimatedValue()) / Math.abs(startY - endY)));
    }
}
