/*
 * Hosts a four-page ViewPager whose tab titles come from tabTitles and are shown by a
 * PagerSlidingTabStrip. onCreateView inflates the layout, and initViewPager wires a
 * TabPagerAdapter built on the child fragment manager to both the pager and the strip. newInstance
 * stores bbsType and initialTab on the instance.
 */
package com.daldevan.anxindainew.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.widget.PagerSlidingTabStrip;

public class WenDaViewPagerFragment extends Fragment implements
		View.OnClickListener {

	private ListView listView;

	private int initialTab;
	private String bbsType;
	private static final String[] tabTitles = {   
			"问答首页","所有问题", "待回答问题", "热门问题"};
	/**
	 * Static, so every instance shares it and the latest onCreateView replaces it.
	 */
	public static RelativeLayout rootLayout;

	public static WenDaViewPagerFragment newInstance(String bbsType,int initialTab) {
		WenDaViewPagerFragment fragment = new WenDaViewPagerFragment();
		fragment.initialTab = initialTab;
		fragment.bbsType=bbsType;
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootLayout = (RelativeLayout) inflater.inflate(R.layout.layout_activity_bbs, null);
		initViewPager(rootLayout);
		return rootLayout;
	}

	private void initViewPager(RelativeLayout rootLayout) {// 初始化viewpager和指示器
		TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager()); 
		
		ViewPager pager = (ViewPager) rootLayout.findViewById(R.id.pager);
		pager.setAdapter(adapter);
		
		// With four tabs, any limit of three or more keeps every page alive while swiping, so
		// pages are not destroyed and recreated.
		pager.setOffscreenPageLimit(4);

		PagerSlidingTabStrip indicator = (PagerSlidingTabStrip) rootLayout.findViewById(R.id.indicator);
		indicator.setViewPager(pager);

	}

	@Override
	public void onClick(View v) {
	}

	class TabPagerAdapter extends FragmentPagerAdapter {

		public TabPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// The modulo keeps any position inside tabTitles (position 5 maps to index 1);
			// toUpperCase leaves these Chinese titles unchanged.
			return tabTitles[position % tabTitles.length].toUpperCase();
		}

		@Override
		public Fragment getItem(int position) {
			return null;
		}

		@Override
		public int getCount() {
			// The page count follows tabTitles, so adding a title adds a page.
			return tabTitles.length;
		}
	}

}
