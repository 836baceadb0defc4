/*
 * Drives the move view from a float ValueAnimator: each frame makes the view visible, uses the
 * animated value directly as its vertical translation, and sets alpha from that value. startY and
 * endY only supply the span for the alpha, and getAnimatedValue must return a Float.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

import com.daldevan.anxindainew.BankCardInfoActivity;

public class TranslateAlphaAnimatorListener2 implements ValueAnimator.AnimatorUpdateListener {
    final BankCardInfoActivity activity;
    private final int startY;
    private final int endY;

    public TranslateAlphaAnimatorListener2(BankCardInfoActivity activity, int startY, int endY) {
        this.activity = activity;
        this.startY = startY;
        this.endY = endY;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (BankCardInfoActivity.getMoveView(this.activity).getVisibility() != View.VISIBLE) {
            BankCardInfoActivity.getMoveView(this.activity).setVisibility(View.VISIBLE);
        }
        BankCardInfoActivity.getMoveView(this.activity).setTranslationY(((Float) animation.getAnimatedValue()).floatValue());
        // Fades out in proportion to the distance travelled.
        float alpha = 1.0F - Math.abs(((Float) animation.getAnimatedValue()).floatValue() / (float) Math.abs(this.startY - this.endY));
        BankCardInfoActivity.getMoveView(this.activity).setAlpha(alpha);
    }
}
