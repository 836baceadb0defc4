/*
 * Links the banner pager's scroll state to GongYiActivity's auto-scroll. Auto-scroll is paused
 * while the user drags and started again once the pager comes to rest.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.daldevan.anxindainew.ui.gongyi.GongYiActivity;

public class GongYiPageChangeListener implements ViewPager.OnPageChangeListener {
    final GongYiActivity activity;
    public GongYiPageChangeListener(GongYiActivity activity){
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // A drag pauses auto-scroll and returning to idle resumes it. Settling changes nothing.
        switch (state) {
            case ViewPager.SCROLL_STATE_IDLE:
                // The paused check keeps a second IDLE event from restarting auto-scroll that is
                // already running.
                if (GongYiActivity.isAutoScrollPaused(activity)) {
                    activity.startAutoScroll();
                }
                break;
            case ViewPager.SCROLL_STATE_DRAGGING:
                // Checking the flag first means a run of DRAGGING events pauses auto-scroll only
                // once.
                if (!GongYiActivity.isAutoScrollPaused(activity)) {
                    activity.pauseAutoScroll();
                }
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

}
