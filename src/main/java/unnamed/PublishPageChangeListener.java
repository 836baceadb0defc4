/*
 * Page-change listener for the emoji pager. It records the current emoji page and highlights that
 * page's dot. It also bounces the pager back from the edge pages 0 and 6 to the nearest inner
 * page.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.daldevan.anxindainew.PublishActivity;
import com.daldevan.anxindainew.R;

public class PublishPageChangeListener implements ViewPager.OnPageChangeListener {
    final PublishActivity activity;

    public PublishPageChangeListener(PublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // The stored emoji page is one less than the pager position, so pager position 1 stores
        // page 0 and position 0 stores -1 until the bounce below runs.
        PublishActivity.setCurrentEmojiPage(activity, position - 1);
        activity.highlightPageDot(position);
        // Positions 0 and 6 act as edges. Position 0 moves to page 1 and lights dot 1, while
        // position 6 moves to page 5 and lights dot 5.
        if (position == 6 || position == 0) {
            if (position == 0) {
                PublishActivity.getEmojiPager(activity).setCurrentItem(position + 1);
                PublishActivity.getDotViews(activity).get(1).setBackgroundResource(R.drawable.d2);
            } else {
                PublishActivity.getEmojiPager(activity).setCurrentItem(position - 1);
                PublishActivity.getDotViews(activity).get(position - 1).setBackgroundResource(R.drawable.d2);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
