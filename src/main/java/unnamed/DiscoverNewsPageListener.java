/*
 * Keeps the news tab strip in step with the ViewPager. When a page is selected, it checks the
 * matching radio button and resizes the tab text. While the pager scrolls, it moves the indicator
 * by the share of the current tab's width that has already been swiped.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

import com.daldevan.anxindainew.DiscoverNewsActivity;

public class DiscoverNewsPageListener implements ViewPager.OnPageChangeListener {
    final DiscoverNewsActivity activity;

    public DiscoverNewsPageListener(DiscoverNewsActivity activity) {
        this.activity = activity;
    }

    /**
     * Assumes the radio group holds one button per page, in page order; the cast fails if that
     * child is not a RadioButton.
     */
    @Override
    public void onPageSelected(int position) {
        ((RadioButton) DiscoverNewsActivity.getTabGroup(this.activity).getChildAt(position)).setChecked(true);
        this.activity.updateTabTextSize(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Example: for a tab 200 px wide at offset 0.25, the indicator shifts 50 px from that tab;
        // the int cast truncates toward zero.
        DiscoverNewsActivity.updateIndicator(this.activity, position, (int) (positionOffset * ((float) DiscoverNewsActivity.getTabGroup(this.activity).getChildAt(position).getWidth())));
    }

    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public void onPageScrollStateChanged(int state) {
    }
}
