/*
 * Shows the user's invest tickets as four swipeable tabs, one fragment per ticket state. onCreate
 * sets the layout, then initViews connects the pager to the tab strip, and then the title bar is
 * set. The nested adapter maps each tab position to a fragment factory and takes its titles and
 * count from tabTitles.
 */
package com.daldevan.anxindainew.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ui.fragment.MyInvestTicket_BaseFragment;
import com.daldevan.anxindainew.ui.fragment.MyInvestTicket_GuoQiFragment;
import com.daldevan.anxindainew.ui.fragment.MyInvestTicket_JiHuoFragment;
import com.daldevan.anxindainew.ui.fragment.MyInvestTicket_LingQuFragment;
import com.daldevan.anxindainew.ui.fragment.MyInvestTicket_ShiYongFragment;
import com.daldevan.anxindainew.widget.PagerSlidingTabStrip;

public class MyInvestTicketActivity extends BaseOnClickFragmentActivity {
	

	
	private PagerSlidingTabStrip tabStrip;
	/**
	 * Four entries, whose order must match the four cases in getItem.
	 */
	private static final String[] tabTitles = new String[] {"已领取", "已激活", "已使用", "已过期"};


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_myinvestticket);
		initViews();
		setTitleText("我的投资券");
		hideMenu();
		showBackButton();
	}

	private void initViews(){
		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		InvestTicketPagerAdapter adapter = new InvestTicketPagerAdapter(getSupportFragmentManager());
		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(adapter);
		// The pager already has its adapter when the strip attaches, so the tab count and titles
		// are available.
		tabStrip.setViewPager(pager);
	}

	class InvestTicketPagerAdapter extends FragmentPagerAdapter {
		public InvestTicketPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			MyInvestTicket_BaseFragment myFragment;
			switch(position){
			case 0:
				myFragment = MyInvestTicket_LingQuFragment.newInstance();
				break;
			case 1:
				myFragment = MyInvestTicket_JiHuoFragment.newInstance();
				break;
			case 2:
				myFragment =MyInvestTicket_ShiYongFragment.newInstance();
				break;
			case 3:
				myFragment = MyInvestTicket_GuoQiFragment.newInstance();
				break;
			default:
				throw new IllegalStateException("No fragment at position " + position);
			}
			return myFragment;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// The position indexes tabTitles directly, so it must be less than getCount.
			return tabTitles[position];
		}

		@Override
		public int getCount() {
			return tabTitles.length;
		}
	}
}
