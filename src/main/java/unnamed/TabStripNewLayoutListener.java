/*
 * One-shot layout listener for a PagerSlidingTabStrip: after the next layout pass it sets the
 * strip's current position to the pager's current page and scrolls that tab into view.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.daldevan.anxindainew.widget.PagerSlidingTabStrip;

public class TabStripNewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PagerSlidingTabStrip strip;

    public TabStripNewLayoutListener(PagerSlidingTabStrip strip) {
        this.strip = strip;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onGlobalLayout() {
        // Removed first, so later layout passes do not repeat the scroll.
        this.strip.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        PagerSlidingTabStrip.setCurrentPosition(this.strip, PagerSlidingTabStrip.getPager(this.strip).getCurrentItem());
        PagerSlidingTabStrip.scrollToChild(this.strip, PagerSlidingTabStrip.getCurrentPosition(this.strip), 0);
    }
}
