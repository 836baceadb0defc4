/*
 * FragmentPagerAdapter with one page per title, where every position returns the single Fragment
 * given to the constructor.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

public class BBSPagerAdapter extends FragmentPagerAdapter {
    String[] titles;
    Fragment page;

    public BBSPagerAdapter(FragmentManager fm, String[] titles, Fragment page) {
        super(fm);
        this.titles = titles;
        this.page = page;
    }

    @Override
    public Fragment getItem(int position) {
        // position is ignored, so the same Fragment object is returned for every page.
        return page;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public int getCount() {
        // The page count comes from titles, so an empty array gives no pages and titles[position]
        // in getPageTitle always stays in range.
        return titles.length;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }
}
