/*
 * Keeps the header title and banner touch handler in step with the header pager; only
 * onPageScrolled does any work, and the other two callbacks are empty.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.daldevan.anxindainew.ui.fragment.BaseInfoFragment;

public class InfoPageChangeListener implements ViewPager.OnPageChangeListener {

    final BaseInfoFragment fragment;

    public InfoPageChangeListener(BaseInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        // Runs repeatedly while the pager scrolls, so during a drag the title and touch handler
        // are reset again and again for position, which must be a valid index into the top data.
        if (BaseInfoFragment.getTopData(fragment) != null && BaseInfoFragment.getTopData(fragment).size() != 0) {
            BaseInfoFragment.getTopTitle(fragment).setText(BaseInfoFragment.getTopData(fragment).get(position).getTitle());

            //添加点击链接
            BaseInfoFragment.bindBannerTouch(fragment, BaseInfoFragment.getTopData(fragment), position);
        }
    }
}
