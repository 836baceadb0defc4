/*
 * One-shot layout listener that waits until the move view has been laid out, then stores an
 * animation start position that puts the view just above its parent's top edge.
 */
package unnamed;

import android.os.Build;
import android.view.ViewTreeObserver;

import com.daldevan.anxindainew.InvesDetialNewActivity5;

public class ViewOffsetLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final InvesDetialNewActivity5 activity;

    public ViewOffsetLayoutListener(InvesDetialNewActivity5 investDetailActivity) {
        this.activity = investDetailActivity;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public void onGlobalLayout() {
        // Runs only once: unregister, then offset the content view by its bottom edge
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // removeOnGlobalLayoutListener exists from API 16 on; older devices use the deprecated
            // removeGlobalOnLayoutListener name below.
            InvesDetialNewActivity5.getMoveView(this.activity).getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            InvesDetialNewActivity5.getMoveView(this.activity).getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
        // getTop and getHeight are only valid after layout; with top 40 and height 200 the start
        // is -240, which moves the view's bottom edge to its parent's top.
        InvesDetialNewActivity5.setAnimStartPosition(this.activity, -(InvesDetialNewActivity5.getMoveView(this.activity).getTop() + InvesDetialNewActivity5.getMoveView(this.activity).getHeight()));
    }
}
