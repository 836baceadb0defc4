/*
 * Notification settings screen with three swipeable tabs. setupPager attaches a fragment pager
 * adapter to the ViewPager and links the tab strip to it. The adapter builds one fragment per
 * position and takes titles from pageTitles, whose length sets the page count, so the array and
 * the switch in getItem must stay the same size.
 */
package com.daldevan.anxindainew.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ui.fragment.JKDTFragment;
import com.daldevan.anxindainew.ui.fragment.TZDTFragment;
import com.daldevan.anxindainew.ui.fragment.ZHDTFragment;
import com.daldevan.anxindainew.widget.PagerSlidingTabStrip;

/**
 * 通知设置
 *
 */
public class SetTongZhiSheZhiActivity extends BaseOnClickFragmentActivity {

	/**
	 * The index order matches the cases in getItem.
	 */
	private final static String[] pageTitles = { "账户动态", "投资动态", "借款动态" };
	private PagerSlidingTabStrip tabStrip;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_settongzhishezhi);
		setupPager();
		setTitleText("通知设置");
		hideMenu();
		showBackButton();
	}
	
	private void setupPager() {
		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
		ViewPager pager = (ViewPager)findViewById(R.id.pager);
		pager.setAdapter(adapter);
		// Keeps one page on each side of the current tab alive.
		pager.setOffscreenPageLimit(1);
		tabStrip.setViewPager(pager);
	}
	
	class TabPagerAdapter extends FragmentPagerAdapter {
			
		public TabPagerAdapter(FragmentManager fm) {
			super(fm);
		}
	
		@Override
		public Fragment getItem(int position) {
			Fragment fragment;
	        // FragmentPagerAdapter calls getItem only when the manager has no fragment for that
	        // position yet. A position outside 0 to 2 throws.
	        switch (position) {
	        case 0:
	            fragment = ZHDTFragment.newInstance();
	            break;
	        case 1:
	            fragment = TZDTFragment.newInstance();
	            break;
	        case 2:
	            fragment = JKDTFragment.newInstance();
	            break;
	        default:
	            throw new IllegalStateException("No fragment at position " + position);
	        }

	        return fragment;
		}
	
		@Override
		public CharSequence getPageTitle(int position) {
			return pageTitles[position];
		}
	
		@Override
		public int getCount() {
			return pageTitles.length;
		}

	}
}
