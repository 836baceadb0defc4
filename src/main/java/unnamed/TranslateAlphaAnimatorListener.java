/*
 * Per-frame animator listener that slides the activity's move view vertically and sets its opacity
 * from how far the current offset is from zero, relative to the full span between the two ends.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

import com.daldevan.anxindainew.InvesDetialNewActivity5;

public class TranslateAlphaAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final InvesDetialNewActivity5 activity;
    private final int fromValue;
    private final int toValue;

    public TranslateAlphaAnimatorListener(InvesDetialNewActivity5 investDetailActivity, int fromValue, int toValue) {
        this.activity = investDetailActivity;
        this.fromValue = fromValue;
        this.toValue = toValue;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public void onAnimationUpdate(ValueAnimator animation) {
        // Visibility is forced on each frame, so a view left GONE or INVISIBLE appears as soon as
        // the animation runs.
        if (InvesDetialNewActivity5.getMoveView(this.activity).getVisibility() != View.VISIBLE) {
            InvesDetialNewActivity5.getMoveView(this.activity).setVisibility(View.VISIBLE);
        }
        // The animated value must be a Float, as ValueAnimator.ofFloat gives, or the cast throws;
        // with ends -300 and 0, a value of -150 gives alpha 0.5 and 0 gives full opacity.
        InvesDetialNewActivity5.getMoveView(this.activity).setTranslationY(((Float) animation.getAnimatedValue()).floatValue());
        // Fade out in proportion to the distance travelled
        InvesDetialNewActivity5.getMoveView(this.activity).setAlpha(1.0f - Math.abs(((Float) animation.getAnimatedValue()).floatValue() / Math.abs(this.fromValue - this.toValue)));
    }
}
