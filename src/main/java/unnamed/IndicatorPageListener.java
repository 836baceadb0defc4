package unnamed;

import android.support.v4.view.ViewPager;

import com.daldevan.anxindainew.ui.GoldMoneyMarketNewActivity;

public class IndicatorPageListener implements ViewPager.OnPageChangeListener {
    final GoldMoneyMarketNewActivity activity;

    public IndicatorPageListener(GoldMoneyMarketNewActivity activity) {
        this.activity = activity;
    }

    /**
     * Refresh is enabled only while the pager is idle; the position saved in
     * onPageSelected is copied on every state change.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        this.activity.setRefreshEnabled(state == ViewPager.SCROLL_STATE_IDLE);
        GoldMoneyMarketNewActivity.setKindPage(this.activity, this.activity.topImagePosition);
        GoldMoneyMarketNewActivity.setCurrentPage(this.activity, this.activity.topImagePosition);

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        this.activity.topImagePosition = position;

    }
}
