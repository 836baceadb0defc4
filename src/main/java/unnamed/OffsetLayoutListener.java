/*
 * Waits for the first layout pass of the moving view. It then stores in animStartPosition the
 * translation that places the view just above its parent's top edge, ready for the slide
 * animations.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.ViewTreeObserver;

import com.daldevan.anxindainew.ApplyDrawActivity;

public class OffsetLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final ApplyDrawActivity activity;

    public OffsetLayoutListener(ApplyDrawActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint("NewApi")
    public void onGlobalLayout() {
        // Unregistering first makes this run only once. removeOnGlobalLayoutListener exists from
        // API 16; older releases only offer removeGlobalOnLayoutListener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            ApplyDrawActivity.getMoveView(activity).getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            ApplyDrawActivity.getMoveView(activity).getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
        // With top 40 and height 120 the value is -160, which moves the view's bottom edge up to
        // its parent's top.
        activity.animStartPosition = -(ApplyDrawActivity.getMoveView(activity).getTop() +
                ApplyDrawActivity.getMoveView(activity).getHeight());
    }
}
