/*
 * Keeps the header title in step with the header pager. When a page is selected, it shows that
 * page's header item subtitle; scroll progress and scroll state changes are ignored.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.daldevan.anxindainew.ui.fragment.BaseGGFragment;

public class GGPageChangeListener implements ViewPager.OnPageChangeListener {

    final BaseGGFragment fragment;

    public GGPageChangeListener(BaseGGFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        // size >= position + 1 means position is a valid index; e.g. 3 items allow pages 0 to 2.
        if (BaseGGFragment.getHeaderItems(fragment) != null && BaseGGFragment.getHeaderItems(fragment).size() >= (position + 1)) {
            // Logging happens before the title update and changes no state.
            EmptyLog.logMessage("test for arg0:" + BaseGGFragment.getHeaderItems(fragment).get(position));
            BaseGGFragment.getTitleView(fragment).setText(BaseGGFragment.getHeaderItems(fragment).get(position).getSubtitle1());
        }
    }
}
