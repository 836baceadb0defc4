/*
 * Click handler for one tab of a PagerSlidingTabStrip: it switches the strip's ViewPager to the
 * page at the index fixed when the listener was created.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.widget.PagerSlidingTabStrip;

public class TabStripClickListener implements View.OnClickListener {
    final PagerSlidingTabStrip strip;
    private final int index;

    public TabStripClickListener(PagerSlidingTabStrip strip, int index) {
        this.strip = strip;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        PagerSlidingTabStrip.getPager(this.strip).setCurrentItem(index);
    }
}
