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
    public void onPageScrollStateChanged(int arg0) {
        this.activity.setRefreshEnabled(arg0 == ViewPager.SCROLL_STATE_IDLE);
        GoldMoneyMarketNewActivity.setKindPage(this.activity, this.activity.topImagePosition);
        GoldMoneyMarketNewActivity.setCurrentPage(this.activity, this.activity.topImagePosition);

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        this.activity.topImagePosition = arg0;

    }
}
