/*
 * Click handler for one expandable row that keeps at most one row open in the adapter. A click
 * while the row's animation is running is deferred and replayed when the animation ends. Otherwise
 * the row's current visibility decides whether it opens or collapses, the adapter's open flags and
 * last-open record are updated, and then the animation and toggle notification run.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.daldevan.anxindainew.expandable.AbstractSlideExpandableListAdapter;

public class SlideExpandClickListener implements View.OnClickListener {

    final AbstractSlideExpandableListAdapter adapter;
    private final View targetView;
    private final int position;

    public SlideExpandClickListener(AbstractSlideExpandableListAdapter abstractSlideExpandableListAdapter, View target, int position) {
        this.adapter = abstractSlideExpandableListAdapter;
        this.targetView = target;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        final Animation a = targetView.getAnimation();

        // Setting this listener replaces any listener already attached to the running animation.
        if (a != null && a.hasStarted() && !a.hasEnded()) {
            a.setAnimationListener(new ClickAfterAnimationListener(this, v));
        } else {
            targetView.setAnimation(null);

            // A visible target means the row is open, so the click collapses it (1); a hidden
            // target means it opens (0).
            int type = targetView.getVisibility() == View.VISIBLE ? 1 : 0;

            // type:1折叠;0打开
            if (type == 0) {
                AbstractSlideExpandableListAdapter.getOpenItems(adapter).set(position, true);
            } else {
                AbstractSlideExpandableListAdapter.getOpenItems(adapter).set(position, false);
            }

            if (type == 0) { // 打开
                // Example: row 2 is open and row 5 is clicked, so row 2 is animated closed and
                // notified, its flag is cleared, and row 5 becomes the last-open row.
                if (AbstractSlideExpandableListAdapter.getLastOpenPosition(adapter) != -1 && AbstractSlideExpandableListAdapter.getLastOpenPosition(adapter) != position) { // 展开的不是当前的，把之前的展开折叠
                    if (AbstractSlideExpandableListAdapter.getLastOpen(adapter) != null) {
                        AbstractSlideExpandableListAdapter.animateView(adapter, AbstractSlideExpandableListAdapter.getLastOpen(adapter), 1);
                        AbstractSlideExpandableListAdapter.notifyToggle(adapter, 1, AbstractSlideExpandableListAdapter.getLastOpen(adapter), AbstractSlideExpandableListAdapter.getLastOpenPosition(adapter));
                    }

                    // 上次展开的关掉
                    AbstractSlideExpandableListAdapter.getOpenItems(adapter).set(AbstractSlideExpandableListAdapter.getLastOpenPosition(adapter), false);

                }

                // 记录打开的操作
                AbstractSlideExpandableListAdapter.setLastOpen(adapter, targetView);
                AbstractSlideExpandableListAdapter.setLastOpenPosition(adapter, position);

            } else if (AbstractSlideExpandableListAdapter.getLastOpenPosition(adapter) == position) {
                AbstractSlideExpandableListAdapter.setLastOpenPosition(adapter, -1);
            }

            AbstractSlideExpandableListAdapter.animateView(adapter, targetView, type);

            AbstractSlideExpandableListAdapter.notifyToggle(adapter, type, targetView, position);
        }
    }
}
