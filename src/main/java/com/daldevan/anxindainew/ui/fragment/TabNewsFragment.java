/*
 * Hosts the news screen, reusing the bbs layout with a fixed heading and a tab strip over a
 * ViewPager of four category pages. Each page is built by the static initViews factory of a
 * different BaseInfoFragmentNew subclass. onAttach creates the receiver and registers it straight
 * away for the skin-change action. onCreateView inflates and wires the views and applies the
 * theme, and onDestroyView unregisters the receiver. The fixed tabTitles array gives both the tab
 * labels and the page count.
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
import com.daldevan.anxindainew.widget.PagerSlidingTabStrip;

import unnamed.SkinSettings;

public class TabNewsFragment extends Fragment {
	private PagerSlidingTabStrip tabStrip;
	
	private RelativeLayout titleLayout;	//	标题布局
	private TextView titleView;	//	标题控件
	private RelativeLayout infoLayout;	//	信息列表
	private View lineView;
	private View rootView;
	
	public Activity activity;
	/** 布局加载器 */
	private LayoutInflater inflater;
	
	/**
	 * Fixed labels in page order; the first entry ends with a space. getCount returns this array's
	 * length, so the four entries must line up with the four cases in getItem.
	 */
	private static final String[] tabTitles = {"媒体报道 ", "推荐阅读", "行业资讯", "社区精品"};
	
	@Override
	public void onDestroyView() {
		// Removes the receiver added in onAttach. A failure is only printed, so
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
		
		// The receiver is registered during attach, before onCreateView, and is removed in
		// onDestroyView.
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.daldevan.anxindainew.background.model");
		receiver = new NewsReceiver();
		broadcastManager = LocalBroadcastManager.getInstance(activity);
		broadcastManager.registerReceiver(receiver, filter);
	}

	public TabNewsFragment() {}
	
	public static TabNewsFragment newInstance() {
		TabNewsFragment fragment = new TabNewsFragment();
		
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
			// 选项卡
			tabStrip.setBackgroundColor(activity.getResources().getColor(R.color.white));
			tabStrip.setUnderlineColor(activity.getResources().getColor(R.color.line_color));
			// 分割线颜色
			lineView.setBackgroundColor(activity.getResources().getColor(R.color.line_color));
		} else {
			titleLayout.setBackgroundColor(activity.getResources().getColor(R.color.night_title_background));
			infoLayout.setBackgroundColor(activity.getResources().getColor(R.color.black_invest));
			// 文字
			titleView.setTextColor(activity.getResources().getColor(R.color.text_hui));
			// 选项卡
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
		titleView.setText("安心资讯");
		
		// setupViewPager assigns the layout, divider and tab strip views that applyTheme colours,
		// so it must run first.
		setupViewPager();
		applyTheme();
		return rootView;
	}
	
	/** 加载ViewPager选项卡 */
	private void setupViewPager() {
		// Uses the child fragment manager, so the news pages are owned by this fragment.
		NewsPagerAdapter pagerAdapter = new NewsPagerAdapter(this.getChildFragmentManager());
		ViewPager pager = (ViewPager) rootView.findViewById(R.id.pager);
		titleLayout = (RelativeLayout) rootView.findViewById(R.id.title_relativelayout);
		infoLayout = (RelativeLayout) rootView.findViewById(R.id.info);
		lineView = rootView.findViewById(R.id.line);
		pager.setAdapter(pagerAdapter);
		// Keeps one neighbouring page on each side alive.
		pager.setOffscreenPageLimit(1);
		tabStrip = (PagerSlidingTabStrip) rootView.findViewById(R.id.tabs);
		tabStrip.setViewPager(pager);
	}
	

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	/**
	 * Reacts only to the skin-change action, by recolouring the current views; any other action is
	 * ignored.
	 */
	class NewsReceiver extends BroadcastReceiver {
		private NewsReceiver() {}
		
		@SuppressWarnings("static-access")
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals("com.daldevan.anxindainew.background.model")) {	
				applyTheme();
			}
		}
		
	}
	
	private NewsReceiver receiver;
	private LocalBroadcastManager broadcastManager;
	
	/** 
	 * 资讯ViewPager适配器 
	 */
	class NewsPagerAdapter extends FragmentStatePagerAdapter {
        public NewsPagerAdapter(FragmentManager fm) {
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
        	BaseInfoFragmentNew bifn;
        	
        	// Each position calls a different class's static initViews to build its page; any
        	// position outside 0 to 3 throws.
        	switch(position) {
        	case 0: 
        		bifn = InfoMTBDFragment.initViews();
        		break;
        	case 1:
        		bifn = InfoTJYDFragment.initViews();
        		break;
        	case 2: 
        		bifn = InfoHYZXFragment.initViews();
        		break;
        	case 3: 	
        		bifn = InfoLTJHFragment.initViews();
        		break;
    		default:
    			throw new IllegalStateException("No fragment at position " + position);
        	}
        
            return bifn;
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
