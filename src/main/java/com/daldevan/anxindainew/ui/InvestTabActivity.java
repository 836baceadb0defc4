/*
 * Hosts a three-tab investment screen: a ViewPager of TabInvestFragment pages under a
 * PagerSlidingTabStrip. Tab labels come from a static titles array. A local broadcast receiver
 * rewrites that array with item counts and asks the strip to redraw. The same receiver re-applies
 * the day or night colours when the theme broadcast arrives. registerReceivers also builds the
 * pager and strip, so it must run before applyTheme, which uses tabStrip. onDestroy unregisters
 * the receiver.
 */
package com.daldevan.anxindainew.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ui.fragment.TabInvestFragment;
import com.daldevan.anxindainew.widget.PagerSlidingTabStrip;

import unnamed.SkinSettings;

public class InvestTabActivity extends BaseActivity {

	public static InvestTabActivity instance = null;

	/**
	 * Static, so label changes made by the receiver are shared by every instance in the process
	 * and persist after this activity is destroyed.
	 */
	private static final String[] titles = {  "抵押贷","周转贷", "债权转让" };

	private PagerSlidingTabStrip tabStrip;

	private TabReceiver receiver;

	private LocalBroadcastManager broadcastManager;

	private TabPagerAdapter pagerAdapter;

	private void registerReceivers() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.daldevan.anxindainew.background.model");
		filter.addAction("com.daldevan.anxindainew.background.invest_number_type");
		filter.addAction("com.daldevan.anxindainew.background.invest_number_type_diyadai");
		filter.addAction("com.daldevan.anxindainew.background.invest_number_type_zhouzhuandai");
		filter.addAction("com.daldevan.anxindainew.background.invest_number_type_zhaiquanzhuanrang");
		receiver = new TabReceiver();
		broadcastManager = LocalBroadcastManager.getInstance(this);
		broadcastManager.registerReceiver(receiver, filter);
		pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(pagerAdapter);
		// A limit of 2 with three pages keeps every page attached, whichever tab is selected.
		pager.setOffscreenPageLimit(2);
		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		tabStrip.setViewPager(pager);
		// The start tab comes from the "invest_kchoose" extra and defaults to the first tab.
		pager.setCurrentItem(getIntent().getIntExtra("invest_kchoose",0));
	}

	@Override
	public void onDestroy() {
		// A failure to unregister is printed and does not stop super.onDestroy from running.
		try {
			broadcastManager.unregisterReceiver(receiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_tab_invest);
		setTitleText("投资");
		hideMenu();
		showBackButton();
		instance = this;
		registerReceivers();
		// Must come after registerReceivers, because tabStrip is only assigned there.
		applyTheme();
	}

	/**
	 * Any skin type other than 0 gets the night colours; the model broadcast calls this again
	 * after the skin changes.
	 */
	private void applyTheme() {
		// skin type 0 is the day theme
		if (new SkinSettings(this).getSkinType() == 0) {
			tabStrip.setBackgroundColor(getResources().getColor(R.color.white));
			tabStrip.setUnderlineColor(getResources().getColor(R.color.line_color));
		} else {
			tabStrip.setBackgroundColor(getResources().getColor(R.color.night_title_background));
			tabStrip.setUnderlineColor(getResources().getColor(R.color.black_second));
		}
	}

	class TabReceiver extends BroadcastReceiver {

		private int diyaCount;
		private int zhouzhuanCount;
		private int zhaiquanCount;

		private TabReceiver() {
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			switch (intent.getAction()) {
				case "com.daldevan.anxindainew.background.model":
					applyTheme();
					break;

				case "com.daldevan.anxindainew.background.invest_number_type_diyadai":
					diyaCount = intent.getIntExtra("num_diyadai", 0);
					titles[0] = (diyaCount>0)?"抵押贷  (" + diyaCount + ")":"抵押贷";
					tabStrip.notifyDataSetChanged();
					break;

				case "com.daldevan.anxindainew.background.invest_number_type_zhouzhuandai":
					zhouzhuanCount = intent.getIntExtra("num_zhouzhuandai", 0);
					titles[1] = (zhouzhuanCount>0)?"周转贷  (" + zhouzhuanCount + ")":"周转贷";
					tabStrip.notifyDataSetChanged();
					break;

				case "com.daldevan.anxindainew.background.invest_number_type_zhaiquanzhuanrang":
					zhaiquanCount = intent.getIntExtra("num_zhaiquanzhuanrang", 0);
					titles[2] = (zhaiquanCount>0)?"债权转让 (" + zhaiquanCount + ")":"债权转让";
					tabStrip.notifyDataSetChanged();
					break;
			}
		}
	}

	class TabPagerAdapter extends FragmentStatePagerAdapter {

		public TabPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {

			// Tab positions map to fragment arguments 0, 2 and 1, so the second tab shows argument
			// 2 and the third shows argument 1.
			Fragment needs;
			switch (position) {

				case 0:
					needs = TabInvestFragment.newInstance(0);
					break;
				case 1:
					needs = TabInvestFragment.newInstance(2);
					break;

				case 2:
					needs = TabInvestFragment.newInstance(1);
					break;

				default:
					// Not reached in normal use, because getCount limits positions to 0 through 2.
					throw new IllegalStateException("No fragment at position " + position);
			}
			return needs;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Reads the shared array, so receiver updates appear once the strip calls
			// notifyDataSetChanged.
			return titles[position];
		}

		@Override
		public int getCount() {
			return titles.length;
		}

		/**
		 * Left empty, so the adapter never removes a fragment it has created.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
		}
	}
}
