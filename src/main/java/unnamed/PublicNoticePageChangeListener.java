/*
 * Keeps the header title and the pager's touch handling in step with the header pages as they
 * scroll, reading the activity's top list.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.daldevan.anxindainew.ui.PublicNoticeActivity;

/**
 * 公告 ViewPager 页面切换监听器
 */
public class PublicNoticePageChangeListener implements ViewPager.OnPageChangeListener {

    private final PublicNoticeActivity activity;

    public PublicNoticePageChangeListener(PublicNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // This runs on every scroll callback, not only on selection, and position is the left-most
        // page on screen. A null or empty top list is skipped, so no title is set before data
        // arrives.
        if (PublicNoticeActivity.getTopInfoList(activity) != null &&
                PublicNoticeActivity.getTopInfoList(activity).size() != 0) {
            PublicNoticeActivity.getTopTitle(activity)
                    .setText(PublicNoticeActivity.getTopInfoList(activity).get(position).getTitle());
            // The touch listener is set again for the same list and position on each scroll
            // callback.
            PublicNoticeActivity.setPagerTouchListener(activity,
                    PublicNoticeActivity.getTopInfoList(activity), position);
        }
    }

    @Override
    public void onPageSelected(int position) {
    }
}
