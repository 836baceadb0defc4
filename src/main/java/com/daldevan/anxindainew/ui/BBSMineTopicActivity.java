/*
 * Hosts a two-tab screen that pages between the user's posted topics and their replies. onCreate
 * sets the layout and title, then setupViewPager attaches a TopicPagerAdapter and binds the
 * PagerSlidingTabStrip to the pager. The adapter's page count and tab titles both come from
 * TAB_TITLES.
 */
package com.daldevan.anxindainew.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.ViewGroup;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ui.fragment.BaseShareFragment;
import com.daldevan.anxindainew.ui.fragment.MyBBSWDFTFragment;
import com.daldevan.anxindainew.ui.fragment.MyBBSWDHTFragment;
import com.daldevan.anxindainew.widget.PagerSlidingTabStrip;

public class BBSMineTopicActivity extends BaseOnClickFragmentActivity{
	/**
	 * The array length sets the page count, so it must stay in step with the cases in getItem.
	 */
	private static final String[] TAB_TITLES = {"我的发帖","我的回帖"};
	private TopicPagerAdapter adapter;
	private PagerSlidingTabStrip tabStrip; 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_bbs_topic);
		setTitleText("我的帖子");
		setupViewPager();
		showBackButton();
		hideMenu();
	}

	private void setupViewPager() {
		adapter = new TopicPagerAdapter(getSupportFragmentManager(), TAB_TITLES);
		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(adapter);
		// With only two pages, a limit of 2 keeps both fragments alive whichever page is shown.
		pager.setOffscreenPageLimit(2);
		// Converts 3 dp to pixels for this screen and truncates the result, for example 3 × 2.0
		// density = 6 px.
		final int pageMargin = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 3, getResources()
						.getDisplayMetrics());
		pager.setPageMargin(pageMargin);

		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		tabStrip.setViewPager(pager);
	}

	class TopicPagerAdapter extends FragmentStatePagerAdapter {

		String[] titles;
		public TopicPagerAdapter(FragmentManager fm, String[] titles) {
			super(fm);
			this.titles = titles;
		}


		@Override
		public Fragment getItem(int position) {
			BaseShareFragment f;
			// Each call creates a new fragment instance. Any position past 1 throws, so adding a
			// third title without a matching case here would crash.
			switch (position) {
			case 0:
				f = MyBBSWDFTFragment.newInstance();
				break;
			case 1:
				f = MyBBSWDHTFragment.newInstance();
				break;
			default:
				throw new IllegalStateException("No fragment at position "
						+ position);
			}
			return f;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles[position];
		}

		@Override
		public int getCount() {
			return this.titles.length;
		}


		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			super.destroyItem(container, position, object);
		}
	}
}
