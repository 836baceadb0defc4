package unnamed;

import android.view.ViewTreeObserver;

import com.daldevan.anxindainew.widget.PagerSlidingTabStripnew;

/**
 * One-shot: it unregisters on the first global layout, so the position sync below runs once per
 * registration.
 */
public class TabStripNewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PagerSlidingTabStripnew strip;

    public TabStripNewLayoutListener(PagerSlidingTabStripnew strip) {
        this.strip = strip;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onGlobalLayout() {
        this.strip.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        // Copies the pager's current page into the strip, then scrolls that tab into view with
        // zero offset.
        PagerSlidingTabStripnew.setCurrentPosition(this.strip, PagerSlidingTabStripnew.getPager(this.strip).getCurrentItem());
        PagerSlidingTabStripnew.scrollToChild(this.strip, PagerSlidingTabStripnew.getCurrentPosition(this.strip), 0);
    }
}
