/*
 * Runs after an expand animation ends and, for the first row only, scrolls the adapter's parent
 * list so the expanded view comes into sight. It scrolls by the view's bottom coordinate over the
 * adapter's animation duration. It does so when the view is entirely off screen, or when the
 * bottom of its visible part reaches exactly the list's visible bottom edge.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ListView;

import com.daldevan.anxindainew.expandable.AbstractSlideExpandableListAdapter;

public class ScrollAfterAnimationListener implements Animation.AnimationListener {

    final AbstractSlideExpandableListAdapter adapter;
    private final int position;
    private final View view;

    public ScrollAfterAnimationListener(AbstractSlideExpandableListAdapter adapter,
                                        int position, View targetView) {
        this.adapter = adapter;
        this.position = position;
        this.view = targetView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (position == 0 && AbstractSlideExpandableListAdapter.getParent(adapter) instanceof ListView) {
            ListView listView = (ListView) AbstractSlideExpandableListAdapter.getParent(adapter);

            // Measured relative to the view's parent, so a view ending at 300 px scrolls the list
            // by 300 px.
            int rollDownPixels = this.view.getBottom();

            Rect rect1 = new Rect();
            boolean b1 = this.view.getGlobalVisibleRect(rect1);

            Rect rect2 = new Rect();
            listView.getGlobalVisibleRect(rect2);
            if (!b1) {
                listView.smoothScrollBy(rollDownPixels, adapter.getAnimationDuration());
            } else if (rect2.bottom == rect1.bottom) {
                listView.smoothScrollBy(rollDownPixels, adapter.getAnimationDuration());
            }
        }
    }
}
