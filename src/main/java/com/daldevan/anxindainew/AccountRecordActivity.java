/*
 * Shows the user's recharge and withdrawal records as two swipeable tabs. onCreate sets up the
 * title bar, then initViewPager binds a RecordPagerAdapter to the ViewPager and hands that pager
 * to the tab strip, which takes each page's title from the shared titles array.
 */
package com.daldevan.anxindainew;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.daldevan.anxindainew.fragment.DrawRecordFragment;
import com.daldevan.anxindainew.fragment.RechargeRecordFragment;
import com.daldevan.anxindainew.ui.BaseOnClickFragmentActivity;
import com.daldevan.anxindainew.ui.fragment.BaseFragment;
import com.daldevan.anxindainew.widget.PagerSlidingTabStrip;

import unnamed.EventTracker;

public class AccountRecordActivity extends BaseOnClickFragmentActivity{
	private PagerSlidingTabStrip tabStrip;
	/**
	 * The order here fixes the page order: index 0 is the recharge list and index 1 the withdrawal
	 * list. getCount and getPageTitle both read this array.
	 */
	private static final String[] titles = new String[] {"充值记录","提现记录"};
	private Context context;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_record);
		// Kept for the inner adapter, which passes it to EventTracker when it builds a page.
		context = this;
		setTitleText("记录");
		hideMenu();
		showBackButton();
		initViewPager();
	}
    private void initViewPager() {
		tabStrip = (PagerSlidingTabStrip)findViewById(R.id.tabs);
		RecordPagerAdapter fragmentPagerAdapter = new RecordPagerAdapter(
				getSupportFragmentManager());
		ViewPager vp = (ViewPager) findViewById(R.id.pager);
		vp.setAdapter(fragmentPagerAdapter);
		tabStrip.setViewPager(vp);
	}
    class RecordPagerAdapter extends FragmentPagerAdapter {

		public RecordPagerAdapter(FragmentManager fm) {
			super(fm);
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
		public Fragment getItem(int position) {
			BaseFragment fragment;

			// FragmentPagerAdapter calls getItem only when the page's fragment is not already held
			// by the FragmentManager, so each event is recorded when a page is first built, not on
			// every swipe. Any position other than 0 or 1 throws, but getCount returns 2, so the
			// pager never asks for one.
			switch (position) {
			
			case 0:
				EventTracker.recordEvent(context, "accountRechargeRecord");
				fragment = RechargeRecordFragment.newInstance();
				break;
			case 1:
				EventTracker.recordEvent(context, "accountDrawRecord");
				fragment = DrawRecordFragment.newInstance();
				break;
			default:
				throw new IllegalStateException("No fragment at position "
						+ position);
			}

			return fragment;
		}

	}

}
