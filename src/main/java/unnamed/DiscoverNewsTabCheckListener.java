/*
 * Turns a checked tab button into a page change, then scrolls the tab strip so that tab sits in
 * the middle of the screen. It finds the tab by comparing the checked id with each child's id, and
 * uses that child's index as the pager position.
 */
package unnamed;

import android.view.View;
import android.widget.RadioGroup;

import com.daldevan.anxindainew.DiscoverNewsActivity;

public class DiscoverNewsTabCheckListener implements RadioGroup.OnCheckedChangeListener {
    final DiscoverNewsActivity activity;

    public DiscoverNewsTabCheckListener(DiscoverNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The loop does not break, so if several children share the checked id, each of them is
        // handled in turn.
        for (int i = 0; i < DiscoverNewsActivity.getTabGroup(this.activity).getChildCount(); i++) {
            if (checkedId == DiscoverNewsActivity.getTabGroup(this.activity).getChildAt(i).getId()) {
                DiscoverNewsActivity.getViewPager(this.activity).setCurrentItem(i);
                // Example: with a 1080 px screen and a 200 px tab, columnWidth is 440. A tab whose
                // screen x is 700 makes the strip scroll by 260, which moves its left edge to 440
                // and centres it.
                int columnWidth = (this.activity.getScreenWidth() - DiscoverNewsActivity.getTabGroup(this.activity).getChildAt(i).getWidth()) / 2;
                View currentFocus = DiscoverNewsActivity.getTabGroup(this.activity).getChildAt(i);
                DiscoverNewsActivity.getTabScroll(this.activity).scrollBy(this.activity.getViewScreenX(currentFocus) - columnWidth, 0);
            }
        }
    }
}
