/*
 * Builds one AnimatorSet that animates a WaveView's wave shift, water level and amplitude
 * together, and offers start and stop. ObjectAnimator sets each property by name through the
 * matching setter on the view, so the property names must match setters on WaveView. startWave
 * makes the wave visible before starting, and stopWave ends the set.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.daldevan.anxindaiview.WaveView;

import java.util.ArrayList;
import java.util.List;

public class WaveViewAnimator {
    private WaveView waveView;
    private AnimatorSet animatorSet;

    public WaveViewAnimator(WaveView wv) {
        waveView = wv;
        initAnimators();
    }

    public void startWave() {
        waveView.setShowWave(true);
        if (animatorSet != null) {
            animatorSet.start();
        }
    }

     @SuppressLint("NewApi")
    private void initAnimators() {
        List<Animator> animators = new ArrayList<Animator>();

        // Shift runs from 0 to 1 linearly every 3 seconds and repeats forever, scrolling the wave
        // at a steady speed.
        ObjectAnimator waveShiftAnim = ObjectAnimator.ofFloat(waveView,"waveShiftRatio", 0f, 1f);
        waveShiftAnim.setRepeatCount(ValueAnimator.INFINITE);
        waveShiftAnim.setDuration(3000);
        waveShiftAnim.setInterpolator(new LinearInterpolator());
        animators.add(waveShiftAnim);

        //10秒时间将水位升至0.5即向上移动
        ObjectAnimator waterLevelAnim =  ObjectAnimator.ofFloat(waveView, "waterLevelRatio", 0f, 0.5f);
        // Runs once and decelerates, so the level rises fastest at the start and settles at 0.5.
        waterLevelAnim.setDuration(10000);
        waterLevelAnim.setInterpolator(new DecelerateInterpolator());
        animators.add(waterLevelAnim);

        //波形振幅在0.051与0.05之间往复变化
        ObjectAnimator amplitudeAnim =  ObjectAnimator.ofFloat(waveView, "amplitudeRatio", 0.051f, 0.05f);
        amplitudeAnim.setRepeatCount(ValueAnimator.INFINITE);
        amplitudeAnim.setRepeatMode(ValueAnimator.REVERSE);
        // Ten minutes for each direction between the two close values.
        amplitudeAnim.setDuration(10*60*1000);
        amplitudeAnim.setInterpolator(new LinearInterpolator());
        animators.add(amplitudeAnim);
        animatorSet = new AnimatorSet();
        // All three start together. Two of them never finish on their own, so the set keeps
        // running until stopWave.
        animatorSet.playTogether(animators);
    }

    @SuppressLint("NewApi")
    public void stopWave() {
        if (animatorSet != null) {
            // end() rather than cancel() moves each animator to its end value before it stops.
            animatorSet.end();
        }
    }
}
