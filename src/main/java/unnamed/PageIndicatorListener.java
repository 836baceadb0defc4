/*
 * Keeps a position label such as 3/8 in step with the image pager, taking the total from the
 * activity's image URL list.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.daldevan.anxindainew.ui.BBSImageViewViewPagerActivity;

public class PageIndicatorListener implements ViewPager.OnPageChangeListener {
    private final TextView indicator;
    final BBSImageViewViewPagerActivity activity;

    public PageIndicatorListener(BBSImageViewViewPagerActivity activity, TextView indicator) {
        this.activity = activity;
        this.indicator = indicator;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Set in onPageScrolled, so it runs repeatedly during a swipe; position is the leftmost
        // visible page, so index 2 of 8 reads 3/8 until the swipe settles.
        indicator.setText((position + 1) + "/" + BBSImageViewViewPagerActivity.getImageUrls(activity).size());
    }

    @Override
    public void onPageSelected(int position) {

    }
}
