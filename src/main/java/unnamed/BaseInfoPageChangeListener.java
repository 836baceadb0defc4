/*
 * Keeps the fragment's top title in step with the header pager. When a page is selected, the first
 * subtitle of that page's header item is shown, and scroll callbacks do nothing.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.daldevan.anxindainew.ui.fragment.BaseInfoFragmentNew;

public class BaseInfoPageChangeListener implements ViewPager.OnPageChangeListener {

    private final BaseInfoFragmentNew fragment;

    public BaseInfoPageChangeListener(BaseInfoFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        // Guards against a null header list or one shorter than the page. For example, position 3
        // needs at least four headers, and otherwise the title stays unchanged.
        if (BaseInfoFragmentNew.getHeaderList(fragment) != null
                && BaseInfoFragmentNew.getHeaderList(fragment).size() >= position + 1) {
            BaseInfoFragmentNew.getTopTitle(fragment).setText(
                    BaseInfoFragmentNew.getHeaderList(fragment).get(position)
                            .getSubtitle1());
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
