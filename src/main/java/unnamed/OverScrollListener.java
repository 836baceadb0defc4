/*
 * Resizes the header of a ParallaxScollListView while the user over-scrolls by touch: pulling past
 * the top grows it by half the drag, up to the maximum height, and scrolling back shrinks it
 * toward the default height. The header and both heights are read through static accessors of the
 * list view, and each change is applied by editing the header's layout params and requesting a
 * layout.
 */
package unnamed;

import android.view.ViewGroup;

import com.daldevan.anxindainew.widget.ParallaxScollListView;

public class OverScrollListener implements ParallaxScollListView.OnOverScrollByListener {
    final ParallaxScollListView view;

    public OverScrollListener(ParallaxScollListView view) {
        this.view = view;
    }

    @Override
    public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrolledX, int maxOverScrolledY, boolean isTouchEvent) {
        if (ParallaxScollListView.getHeaderView(this.view).getHeight() <= ParallaxScollListView.getMaxHeight(this.view) && isTouchEvent) {
            if (deltaY < 0) {
                // deltaY is negative here, so subtracting half of it adds height; with height 200,
                // default 200, max 400 and deltaY -30 the header becomes 200 + 15 = 215. Integer
                // division means a drag of -1 adds nothing.
                if (ParallaxScollListView.getHeaderView(this.view).getHeight() - (deltaY / 2) >= ParallaxScollListView.getDefaultHeight(this.view)) {
                    ViewGroup.LayoutParams param = ParallaxScollListView.getHeaderView(this.view).getLayoutParams();
                    int newHeight = ParallaxScollListView.getHeaderView(this.view).getHeight();
                    if (newHeight - (deltaY / 2) < ParallaxScollListView.getMaxHeight(this.view)) {
                        newHeight -= deltaY / 2;
                    } else {
                        newHeight = ParallaxScollListView.getMaxHeight(this.view);
                    }
                    param.height = newHeight;
                    ParallaxScollListView.getHeaderView(this.view).requestLayout();
                }
            } else if (ParallaxScollListView.getHeaderView(this.view).getHeight() > ParallaxScollListView.getDefaultHeight(this.view)) {
                ViewGroup.LayoutParams layoutParams = ParallaxScollListView.getHeaderView(this.view).getLayoutParams();
                int newHeight = ParallaxScollListView.getHeaderView(this.view).getHeight() - deltaY;
                if (newHeight <= ParallaxScollListView.getDefaultHeight(this.view)) {
                    newHeight = ParallaxScollListView.getDefaultHeight(this.view);
                }
                layoutParams.height = newHeight;
                ParallaxScollListView.getHeaderView(this.view).requestLayout();
                // Returning true consumes the scroll so the list stays put while the header
                // shrinks; with height 215 and deltaY 30 the result 185 is raised to the default
                // 200.
                return true;
            }
        }
        // False lets the list handle the over-scroll itself, including right after the header has
        // grown.
        return false;
    }
}
