/*
 * Hosts a two-tab photo list. A ViewPager is fed by an inner FragmentPagerAdapter, and
 * PagerSlidingTabStrip draws the tab titles and follows the pager. The first page is the "latest
 * uploads" fragment and the second is the "most votes" fragment. Back and menu bars get listeners
 * that receive the activity, and the preferences object is exposed through a static accessor.
 */
package com.daldevan.anxindainew.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.swipeback.SwipeBackActivity;
import com.daldevan.anxindainew.ui.fragment.SpringPhotoPSZGFragment;
import com.daldevan.anxindainew.ui.fragment.SpringPhotoZXSCFragment;
import com.daldevan.anxindainew.widget.PagerSlidingTabStrip;

import unnamed.BackClickListener;
import unnamed.ListMenuClickListener;
import unnamed.AppPreferences;

/**
 * 照片列表，分“最新上传”和“票数最高”两页。
 *
 */

public class SpringPhotoListActivity extends SwipeBackActivity {

	private AppPreferences appPreferences;
	
	private PagerSlidingTabStrip tabs;

	/**
	 * Page titles; their count also fixes the number of pages, so positions are only 0 and 1.
	 */
	private static final String[] TAB_TITLES = { "最新上传", "票数最高"};

	/**
	 * Returns null if called before initViews has run.
	 */
	public static AppPreferences getPrefs(SpringPhotoListActivity activity){
		return activity.appPreferences;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_springphoto_list);
		
		initViews();
	}

	private void initViews() {
		tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		
		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new SpringPhotoFragmentAdapter(getSupportFragmentManager()));
		// The strip must be bound after the adapter is set, because it reads titles and count from
		// the pager's adapter.
		tabs.setViewPager(pager);
		
		appPreferences = new AppPreferences(this);
		
		RelativeLayout rela_back = (RelativeLayout)findViewById(R.id.rela_back);
		RelativeLayout rela_menu = (RelativeLayout)findViewById(R.id.rela_menu);
		
		rela_back.setOnClickListener(new BackClickListener(this));
		rela_menu.setOnClickListener(new ListMenuClickListener(this));
	}
	

	/**
	 * FragmentPagerAdapter calls getItem only when no fragment for that position is already held
	 * by the manager, so each page is normally created once.
	 */
	class SpringPhotoFragmentAdapter extends FragmentPagerAdapter{

		public SpringPhotoFragmentAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			Fragment fragment = null;

			switch (position) {
			case 0:
				fragment = (Fragment) SpringPhotoZXSCFragment.newInstance();
				break;
			case 1:
				fragment = (Fragment) SpringPhotoPSZGFragment.newInstance();
				break;
			default:
				// Unreachable through the pager while getCount returns the title count; any
				// position outside 0–1 fails fast.
				throw new IllegalStateException("No fragment at position "
						+ position);
			}

			return fragment;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return TAB_TITLES[position];
		}
		
		@Override
		public int getCount() {
			return TAB_TITLES.length;
		}
		
	}

}
