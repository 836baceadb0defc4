/*
 * Hosts the investment screen: a titled page with a sliding tab strip over a ViewPager of four
 * TabInvestFragment pages, and keeps the tab labels and colours in step with local broadcasts.
 * onAttach builds the intent filter, receiver and LocalBroadcastManager. onCreateView inflates the
 * layout, wires the pager and tab strip, applies the skin, and only then registers the receiver,
 * which onDestroyView removes. The receiver rewrites entries of the static tabTitles array with
 * counts and asks the strip to redraw, and the adapter reads those same entries as page titles.
 */
package com.daldevan.anxindainew.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.widget.LoadingView;
import com.daldevan.anxindainew.widget.PagerSlidingTabStrip;

import unnamed.SkinSettings;

public class TabInvestTabFragment extends Fragment {
	private PagerSlidingTabStrip tabStrip;
	public Activity activity;
	
	/** 布局加载器 */
	private LayoutInflater inflater;
	
	private RelativeLayout titleLayout;	//	标题布局
	private TextView titleView;	//	标题控件
	private RelativeLayout infoLayout;	//	信息列表
	private View lineView;
	private LoadingView loadingView;
	private View rootView;
	private InvestPagerAdapter pagerAdapter;
	
	/**
	 * Static, so every instance and both inner classes share one array: the receiver overwrites
	 * entries with counted labels and the adapter returns them as page titles. Index order must
	 * match the page order in getItem, and the length of four sets getCount.
	 */
	private static final String[] tabTitles = {"全部", "抵押贷", "周转贷", "债权转让"};
	
	@Override
	public void onDestroyView() {
		// Releases the receiver registered in onCreateView. An exception here is only printed, so
		// super.onDestroyView still runs.
		try {
			broadcastManager.unregisterReceiver(receiver);
		} catch(Exception e) {
			e.printStackTrace();
		}

		super.onDestroyView();
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
		
		// The filter, receiver and manager are only prepared here; registration waits for
		// onCreateView, because onReceive touches tabStrip and the themed views, which exist only
		// after the layout is inflated.
		filter = new IntentFilter();
		filter.addAction("com.daldevan.anxindainew.background.model");
		filter.addAction("com.daldevan.anxindainew.background.invest_number_type");
		filter.addAction("com.daldevan.anxindainew.background.invest_number_type_diyadai");
		filter.addAction("com.daldevan.anxindainew.background.invest_number_type_zhouzhuandai");
		filter.addAction("com.daldevan.anxindainew.background.invest_number_type_zhaiquanzhuanrang");
		
		receiver = new InvestCountReceiver();
		broadcastManager = LocalBroadcastManager.getInstance(activity);
	}

	public TabInvestTabFragment() {}
	
	public static TabInvestTabFragment newInstance() {
		TabInvestTabFragment fragment = new TabInvestTabFragment();
		
		return fragment;
	}
	
	/** 应用主题 */
	private void applyTheme() {
		SkinSettings settingsx = new SkinSettings(activity);
		int type = settingsx.getSkinType();
		
		if(type == 0) {
			titleLayout.setBackgroundColor(activity.getResources().getColor(R.color.title_background));
			infoLayout.setBackgroundColor(activity.getResources().getColor(R.color.white));
			// 文字
			titleView.setTextColor(activity.getResources().getColor(R.color.black));
			// 投资tab
			tabStrip.setBackgroundColor(activity.getResources().getColor(R.color.white));
			tabStrip.setUnderlineColor(activity.getResources().getColor(R.color.line_color));
			// 分割线颜色
			lineView.setBackgroundColor(activity.getResources().getColor(R.color.line_color));
		} else {
			titleLayout.setBackgroundColor(activity.getResources().getColor(R.color.night_title_background));
			infoLayout.setBackgroundColor(activity.getResources().getColor(R.color.black_invest));
			// 文字
			titleView.setTextColor(activity.getResources().getColor(R.color.text_hui));
			// 投资tab
			tabStrip.setBackgroundColor(activity.getResources().getColor(R.color.night_title_background));
			tabStrip.setUnderlineColor(activity.getResources().getColor(R.color.black_second));
			// 分割线颜色
			lineView.setBackgroundColor(activity.getResources().getColor(R.color.black));
		}
	}
	
	@SuppressWarnings({ "deprecation", "static-access" })
	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// 初始化布局加载器
		this.inflater = inflater;
		rootView = this.inflater.inflate(R.layout.layout_activity_bbs, null);
		
		titleView = (TextView) rootView.findViewById(R.id.text_view_title);
		titleView.setText("投资");
		
		// setupViewPager must run before applyTheme, because it looks up titleLayout, infoLayout,
		// lineView and tabStrip, which applyTheme colours.
		setupViewPager();
		applyTheme();
		// Registered last, so no broadcast can reach the receiver before the views it updates are
		// in place; onDestroyView undoes this registration.
		broadcastManager.registerReceiver(receiver, filter);
		return rootView;
	}
	
	/** 加载ViewPager选项卡 */
	private void setupViewPager() {
		pagerAdapter = new InvestPagerAdapter(this.getChildFragmentManager());
		ViewPager pager = (ViewPager) rootView.findViewById(R.id.pager);
		titleLayout = (RelativeLayout) rootView.findViewById(R.id.title_relativelayout);
		infoLayout = (RelativeLayout) rootView.findViewById(R.id.info);
		lineView = rootView.findViewById(R.id.line);
		pager.setAdapter(pagerAdapter);
		// Keeps one page on each side of the current page alive.
		pager.setOffscreenPageLimit(1);
		tabStrip = (PagerSlidingTabStrip) rootView.findViewById(R.id.tabs);
		tabStrip.setViewPager(pager);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	private InvestCountReceiver receiver;
	private IntentFilter filter;
	private LocalBroadcastManager broadcastManager;
	
	/**
	 * Keeps the latest count for each category and turns it into a tab label: a count above zero
	 * gives the name followed by the count in parentheses, while zero or a missing extra gives the
	 * bare name.
	 */
	class InvestCountReceiver extends BroadcastReceiver {
		private int quanbuCount;
		private int diyadaiCount;
		private int zhouzhuandaiCount;
		private int zhaiquanzhuanrangCount;
		
		private InvestCountReceiver() {}
		
		@SuppressWarnings("static-access")
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			
			// A switch on a String compares with equals, so a null action would throw here; the
			// filter only admits the five actions added in onAttach.
			switch(action) {
			case "com.daldevan.anxindainew.background.invest_number_type":
				// The combined action carries all four counts, and each missing extra defaults to
				// 0, which resets that tab to its plain label. For example, num_quanbu=12 and
				// num_diyadai=0 give "全部(12)" and "抵押贷".
				quanbuCount = intent.getIntExtra("num_quanbu", 0);
				diyadaiCount = intent.getIntExtra("num_diyadai", 0);
				zhouzhuandaiCount = intent.getIntExtra("num_zhouzhuandai", 0);
				zhaiquanzhuanrangCount = intent.getIntExtra("num_zhaiquanzhuanrang", 0);
				
				tabTitles[0] = quanbuCount > 0 ? "全部(" + quanbuCount + ")" : "全部";
				tabTitles[1] = diyadaiCount > 0 ? "抵押贷(" + diyadaiCount + ")" : "抵押贷";
				tabTitles[2] = zhouzhuandaiCount > 0 ? "周转贷(" + zhouzhuandaiCount + ")" : "周转贷";
				tabTitles[3] = zhaiquanzhuanrangCount > 0 ? "债权转让(" + zhaiquanzhuanrangCount + ")" : "债权转让";
				// Makes the strip re-read its titles from the adapter, which returns the entries
				// just written.
				tabStrip.notifyDataSetChanged();
				break;
			// Each single-category action updates only its own count and label and leaves the
			// other tabs as they were.
			case "com.daldevan.anxindainew.background.invest_number_type_diyadai":
				diyadaiCount = intent.getIntExtra("num_diyadai", 0);
				tabTitles[1] = diyadaiCount > 0 ? "抵押贷(" + diyadaiCount + ")" : "抵押贷";
				tabStrip.notifyDataSetChanged();
				break;
			case "com.daldevan.anxindainew.background.invest_number_type_zhouzhuandai":
				zhouzhuandaiCount = intent.getIntExtra("num_zhouzhuandai", 0);
				tabTitles[2] = zhouzhuandaiCount > 0 ? "周转贷(" + zhouzhuandaiCount + ")" : "周转贷";
				tabStrip.notifyDataSetChanged();
				break;
			case "com.daldevan.anxindainew.background.invest_number_type_zhaiquanzhuanrang":
				zhaiquanzhuanrangCount = intent.getIntExtra("num_zhaiquanzhuanrang", 0);
				tabTitles[3] = zhaiquanzhuanrangCount > 0 ? "债权转让(" + zhaiquanzhuanrangCount + ")" : "债权转让";
				tabStrip.notifyDataSetChanged();
				break;
			// Sent when the skin changes, so the colours are reapplied to the existing views.
			case "com.daldevan.anxindainew.background.model":
				applyTheme();
				break;
			default:
				break;
			}
		}
		
	}
	
	/** 
	 * ViewPager适配器 
	 */
	class InvestPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Built on the child fragment manager, so the page fragments belong to this fragment.
         */
        public InvestPagerAdapter(FragmentManager fm) {
            super(fm);
        }
        
        /**
         * The empty body replaces the base adapter's removal of page fragments that leave the
         * offscreen range.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        	
        }

        @Override
        public Fragment getItem(int position) {
        	TabInvestFragment tif;
        	
        	// Positions do not map to types in order: tabs 0 to 3 pass -1, 0, 2 and 1 to
        	// newInstance, so tab 2 ("周转贷") gets type 2 and tab 3 ("债权转让") gets type 1. Any other
        	// position throws.
        	switch(position) {
        	case 0: 
        		tif = TabInvestFragment.newInstance(-1);
        		break;
        	case 1:
        		tif = TabInvestFragment.newInstance(0);
        		break;
        	case 2:
        		tif = TabInvestFragment.newInstance(2);
        		break;
        	case 3:
        		tif = TabInvestFragment.newInstance(1);
        		break;
    		default:
    			throw new IllegalStateException("No fragment at position " + position);
        	}
        
            return tif;
        }
        
        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
        
        @Override
        public int getCount() {
            return tabTitles.length;
        }
        
    }
}
