/*
 * Shows four tabs of ranking lists, each one a RankListFragment2, in a ViewPager under a sliding
 * tab strip. onCreateView inflates the shared bbs layout and creates all four page fragments up
 * front. It then takes the child fragment manager and wires the adapter, which hands out those
 * stored instances rather than building new ones.
 */
package com.daldevan.anxindainew.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.widget.PagerSlidingTabStrip;

public class TabRankfragment extends Fragment implements View.OnClickListener{

	private PagerSlidingTabStrip tabStrip;
	private ViewPager viewPager;
	private View rootView;
	private RankListFragment2[] fragments;
	/**
	 * Its length sets how many page fragments createFragments builds, and its entries are shown as
	 * the tab titles.
	 */
	private String[] tabTitles = { "tab1", "tab2", "tab3", "tab4" };
	private FragmentManager fragmentManager = null;
	boolean loaded = false;

	public TabRankfragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.layout_activity_bbs, null);
		// Must run before the adapter is attached, because getItem and getCount read the fragments
		// array.
		createFragments();
		initFragmentManager();
		return rootView;
	}
	
	  private void initFragmentManager() {
	        fragmentManager = getChildFragmentManager();
	        setupViewPager();
	  }
	  
	  /**
	     * 加载ViewPager选项卡
	     */
	    private void setupViewPager() {
	        RankPagerAdapter adapter = new RankPagerAdapter(fragmentManager);
	        viewPager = (ViewPager) rootView.findViewById(R.id.pager);
	        viewPager.setAdapter(adapter);
	        viewPager.setCurrentItem(0);
	        tabStrip = (PagerSlidingTabStrip) rootView.findViewById(R.id.tabs);
	        tabStrip.setViewPager(viewPager);
	    }
	    
	    public void createFragments() {
	    	fragments = new RankListFragment2[tabTitles.length];
	        for (int i = 0; i < tabTitles.length; i++) {
	        	fragments[i] = RankListFragment2.newInstance();
	        }
	    }
	    
	    
	    @Override
	    public void onClick(View v) {
	    	
	    }


	 /**
	  * getItem returns the instance made by createFragments for that position, and getCount
	  * follows the fragments array, which is as long as tabTitles.
	  */
	 class RankPagerAdapter extends FragmentPagerAdapter {

	        public RankPagerAdapter(FragmentManager fm) {
	            super(fm);
	        }
	        
	        // 设置选项卡的标题
	        @Override
	        public CharSequence getPageTitle(int position) {
	            return tabTitles[position];
	        }

	        @Override
	        public Fragment getItem(int position) {
	           return fragments[position];
	        }

	        @Override
	        public int getCount() {
	        	return fragments.length;
	        }

	        /**
	         * The empty body replaces the base adapter's detaching of pages that leave the
	         * offscreen range.
	         */
	        @Override
	        public void destroyItem(ViewGroup container, int position, Object object) {
	        	
	        }
	    }
}
