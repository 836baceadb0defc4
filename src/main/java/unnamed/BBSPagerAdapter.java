package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.daldevan.anxindainew.ui.fragment.BaseBbsListFragment;

public class BBSPagerAdapter extends FragmentPagerAdapter {
    String[] titles;
    int type;

    public BBSPagerAdapter(FragmentManager fm, String[] titles, int type) {
        super(fm);
        this.titles = titles;
        this.type = type;
    }

    @Override
    public Fragment getItem(int position) {
        return BaseBbsListFragment.newInstance(1, type);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }
}
