package unnamed;

import android.view.ViewTreeObserver;

import com.daldevan.anxindainew.widget.PagerSlidingTabStrip;

/**
 * Runs once: it removes itself on the first global layout, so the two calls below are not repeated
 * on later layouts.
 */
public class TabStripLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PagerSlidingTabStrip strip;

    public TabStripLayoutListener(PagerSlidingTabStrip strip) {
        this.strip = strip;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onGlobalLayout() {
        this.strip.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        PagerSlidingTabStrip.a(this.strip, PagerSlidingTabStrip.b(this.strip).getCurrentItem());
        PagerSlidingTabStrip.a(this.strip, PagerSlidingTabStrip.d(this.strip), 0);
    }
}
