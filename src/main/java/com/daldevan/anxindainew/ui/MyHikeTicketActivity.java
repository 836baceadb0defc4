/*
 * Shows the user's hike tickets as three swipeable tabs and builds a dropdown popup for the title
 * bar. onCreate registers a local broadcast receiver and then calls initViews, which connects the
 * pager to the tab strip and gives the arrow image and the title their listeners. Those listener
 * classes are given this activity and reach its private arrow view and popup through the static
 * accessors. showPopup chooses one of two layouts by skin type and builds a full-width window
 * 140dp tall, but does not display it. onDestroy unregisters the receiver that onCreate
 * registered.
 */
package com.daldevan.anxindainew.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ui.fragment.MyHikeTicket_BaseFragment;
import com.daldevan.anxindainew.ui.fragment.MyHikeTicket_GuoQiFragment;
import com.daldevan.anxindainew.ui.fragment.MyHikeTicket_LingQuFragment;
import com.daldevan.anxindainew.ui.fragment.MyHikeTicket_ShiYongFragment;
import com.daldevan.anxindainew.widget.PagerSlidingTabStrip;

import unnamed.HikeTicketDropdownClickListener;
import unnamed.HikeTicketDropdownOffsetListener;
import unnamed.HikeTicketDropdownTouchListener;
import unnamed.HikeTicketRedBagClickListener;
import unnamed.SkinSettings;

public class MyHikeTicketActivity extends BaseOnClickFragmentActivity {

	private PagerSlidingTabStrip tabStrip;
	/**
	 * The array length sets the tab count, and each index must line up with the matching case in
	 * getItem's switch.
	 */
	private static final String[] tabTitles = new String[] {"已领取", "已使用", "已过期"};
	private PopupWindow popupWindow;
	private LocalBroadcastManager broadcastManager;
	private TicketReceiver ticketReceiver;
	private ImageView couponUpView;
	private View popupView;
	private int screenWidth;
	private ImageView checkIcon;
	/**
	 * Assigned in initViews, so it holds the instance created most recently. showPopup uses it as
	 * the Context for dp2px.
	 */
	public static Activity currentActivity;

	/**
	 * The static accessors let the listener classes, which are built with this activity, read or
	 * replace the private arrow view and popup window.
	 */
	public static ImageView getCouponUpView(MyHikeTicketActivity activity){
		return activity.couponUpView;
	}

	public static PopupWindow getPopupWindow(MyHikeTicketActivity activity){
		return activity.popupWindow;
	}

	public static void setPopupWindow(MyHikeTicketActivity activity,PopupWindow popupWindow){
		activity.popupWindow = popupWindow;
	}



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_myinvestticket);
		// Registration happens before initViews and is paired with the unregister call in
		// onDestroy on the same LocalBroadcastManager instance.
		IntentFilter filter = new IntentFilter();  
	    filter.addAction("com.daldevan.anxindainew.background.model");  
	    ticketReceiver = new TicketReceiver();  
	    broadcastManager = LocalBroadcastManager.getInstance(this);  
	    broadcastManager.registerReceiver(ticketReceiver, filter); 
		initViews();
		setTitleText("我的加息券");
		hideMenu();
		showBackButton();
	}

	@Override
	public void onDestroy(){
		// The try block keeps an exception from unregistering from stopping super.onDestroy.
		try{
			broadcastManager.unregisterReceiver(ticketReceiver);
		}catch(Exception e){
			e.printStackTrace();
		}
		super.onDestroy();
	}

	private void initViews(){
		currentActivity = this;
		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		TicketPagerAdapter adapter = new TicketPagerAdapter(getSupportFragmentManager());
		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		// The pager gets its adapter before it is passed to the tab strip, so the strip can read
		// the tab count and titles when it attaches.
		pager.setAdapter(adapter);
		tabStrip.setViewPager(pager);

		couponUpView = (ImageView) findViewById(R.id.imageview_mycoupon_up);
		couponUpView.setVisibility(View.VISIBLE);
		// The arrow is made visible, and its clicks go to a dropdown listener that holds this
		// activity.
		couponUpView.setOnClickListener(new HikeTicketDropdownClickListener(this));

		TextView headView = (TextView)findViewById(R.id.text_view_title);
		headView.setOnClickListener(new HikeTicketDropdownOffsetListener(this));
	}


	class TicketPagerAdapter extends FragmentPagerAdapter {
		public TicketPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			MyHikeTicket_BaseFragment myFragment;
			switch(position){
			case 0:
				myFragment = MyHikeTicket_LingQuFragment.newInstance();
				break;
			case 1:
				myFragment =MyHikeTicket_ShiYongFragment.newInstance();
				break;
			case 2:
				myFragment = MyHikeTicket_GuoQiFragment.newInstance();
				break;
			default:
				throw new IllegalStateException("No fragment at position " + position);
			}
			return myFragment;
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


	class TicketReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
		}

	}
	
	/**
	 * Reads the default display width in pixels through the deprecated getWidth and also stores it
	 * in screenWidth.
	 */
	private int getScreenWidth(){
		WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
		screenWidth = wm.getDefaultDisplay().getWidth();
		return screenWidth;
	}

	/**
	 * The value is rounded to the nearest pixel by adding 0.5 before the int cast. For example,
	 * density 1.33 and 140dp give 186.2 + 0.5 = 186.7, which becomes 186.
	 */
	public static int dp2px(Context context, float dpVal)   
	{   
		return (int) (context.getResources().getDisplayMetrics().density * dpVal + 0.5F);   
	}

	@SuppressWarnings({ "deprecation", "static-access" })
	@SuppressLint("InflateParams")
	public void showPopup(){
		SkinSettings skinSettings = new SkinSettings(this);
		// Skin type 0 selects popview_item, and any other value selects popview_item_black.
		if(skinSettings.getSkinType()==0){
			popupView = getLayoutInflater().inflate(R.layout.popview_item, null,false);
		}else{
			popupView = getLayoutInflater().inflate(R.layout.popview_item_black, null,false);
		}
		checkIcon = (ImageView) popupView.findViewById(R.id.hongseduihao3);
		checkIcon.setVisibility(View.VISIBLE);
		screenWidth = getScreenWidth();
		// Every call builds a new PopupWindow that replaces the field, sized to the full screen
		// width and 140dp tall.
		popupWindow = new PopupWindow(popupView,screenWidth,dp2px(currentActivity,140));
		popupView.setOnTouchListener(new HikeTicketDropdownTouchListener(this));
		LinearLayout temp1 = (LinearLayout) popupView.findViewById(R.id.relativelayout_popview_item1);
		LinearLayout temp2 = (LinearLayout) popupView.findViewById(R.id.relativelayout_popview_item3);
		// Only the first item gets a click handler, which is given this activity.
		temp1.setOnClickListener(new HikeTicketRedBagClickListener(this));
	}
}
