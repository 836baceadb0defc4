/*
 * Shows a notifications screen with two swipeable tabs, each backed by a fragment, under a
 * PagerSlidingTabStrip. onCreate sets the layout, and initPager wires the title bar, a
 * ReplyPagerAdapter over TAB_TITLES, the ViewPager and the strip, opening on the first tab.
 */
package com.daldevan.anxindainew;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.ViewGroup;

import com.daldevan.anxindainew.ui.BaseOnClickFragmentActivity;
import com.daldevan.anxindainew.ui.fragment.BaseShareFragment;
import com.daldevan.anxindainew.ui.fragment.MyBBSTZDSFragment;
import com.daldevan.anxindainew.ui.fragment.MyBBSTZTXFragment;
import com.daldevan.anxindainew.widget.PagerSlidingTabStrip;

/**
 * 显示通知提醒的Activity
 * 
 * 
 * 
 */
public class BbsReplyActivity extends BaseOnClickFragmentActivity {
	private static final String[] TAB_TITLES = { "给我的评论", "给我的打赏" };

	private ReplyPagerAdapter pagerAdapter;

	private PagerSlidingTabStrip tabStrip;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bbsreply);
		initPager();
	}

	/**
	 * 初始化各导航栏Tab
	 */
	private void initPager() {
		showBackButton();
		hideMenu();
		setTitleText("通知提醒");

		pagerAdapter = new ReplyPagerAdapter(getSupportFragmentManager(),
				TAB_TITLES);
		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(pagerAdapter);
		// With only two pages, a limit of 2 keeps both pages alive instead of rebuilding them on
		// each swipe.
		pager.setOffscreenPageLimit(2);
		// Converts 3 dp to pixels for the current screen density, e.g. 6 px at density 2.0.
		final int pageMargin = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 3, getResources()
						.getDisplayMetrics());

		pager.setPageMargin(pageMargin);

		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		tabStrip.setViewPager(pager);

		pager.setCurrentItem(0);
	}

	// Tab导航栏的适配器
	class ReplyPagerAdapter extends FragmentStatePagerAdapter {

		String[] titles;

		public ReplyPagerAdapter(FragmentManager fm, String[] titles) {
			super(fm);
			this.titles = titles;
		}

		@Override
		public Fragment getItem(int position) {
			BaseShareFragment fragment = null;
			switch (position) {
			case 0:
				fragment = MyBBSTZTXFragment.newInstance();
				break;
			case 1:
				fragment = MyBBSTZDSFragment.newInstance();
				break;
			default:
				throw new IllegalStateException("No fragment at position "
						+ position);
			}
			return fragment;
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
}
