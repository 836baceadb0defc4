package unnamed;

import android.support.v4.view.ViewPager;

import com.daldevan.anxindainew.ui.fragment.BaseGGFragment;

/**
 * Shows the selected page's subtitle as the header title; scroll events are ignored.
 */
public class GGPageChangeListener implements ViewPager.OnPageChangeListener {

    final BaseGGFragment fragment;

    public GGPageChangeListener(BaseGGFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageSelected(int arg0) {
        EmptyLog.logMessage("test for arg0:" + BaseGGFragment.getHeaderItems(fragment).get(arg0));
        // size >= arg0 + 1 means arg0 is a valid index; e.g. 3 items allow pages 0 to 2.
        if (BaseGGFragment.getHeaderItems(fragment) != null && BaseGGFragment.getHeaderItems(fragment).size() >= (arg0 + 1)) {
            BaseGGFragment.getTitleView(fragment).setText(BaseGGFragment.getHeaderItems(fragment).get(arg0).getSubtitle1());
        }
    }
}
