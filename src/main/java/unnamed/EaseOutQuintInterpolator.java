/*
 * Ease-out quintic curve f(t) = (t-1)^5 + 1 used by the list's fling runnable; the stored owner is
 * never read.
 */
package unnamed;

import android.view.animation.Interpolator;

import com.daldevan.anxindainew.listview.ZrcAbsListView;

public class EaseOutQuintInterpolator implements Interpolator {
    final ZrcAbsListView.FlingRunnable owner;

    public EaseOutQuintInterpolator(ZrcAbsListView.FlingRunnable owner) {
        this.owner = owner;
    }

    @Override
    public float getInterpolation(float input) {
        // Shifting the input to t-1 maps 0 to 0 and 1 to 1; for example t = 0.5 gives -0.03125 + 1
        // = 0.96875.
        --input;
        return input * (input * input * input * input) + 1.0F;
    }
}
