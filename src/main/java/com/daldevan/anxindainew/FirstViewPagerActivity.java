/*
 * Shows a four-page swipeable guide of images with a circle indicator and leaves it when the user
 * swipes left on the last page. Page changes from the pager, the indicator or a tagged view all
 * update currentPage. onTouch reads currentPage when the finger lifts to decide whether to exit.
 * On exit it picks the next screen from stored booleans, writes the guide flag for the current
 * version name, and finishes.
 */
package com.daldevan.anxindainew;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.daldevan.anxindainew.adapter.ViewPagerAdapter;
import com.daldevan.anxindainew.ui.BeforeLoginActivity;
import com.daldevan.anxindainew.ui.MainTabFragmentActivity;
import com.daldevan.anxindainew.widget.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppPreferences;
import unnamed.AppVersionReader;
import unnamed.EventTracker;

public class FirstViewPagerActivity extends Activity implements ViewPager.OnPageChangeListener, View.OnClickListener,View.OnTouchListener{
	private ViewPager viewPager; 
	
	private AppPreferences prefs;
	private RelativeLayout relative_bg; 
	
	/**
	 * Its length, 4, is both the page count and the bound checked by goToPage and
	 * updateCurrentPosition. Index 3 is the last page that onTouch tests for.
	 */
	int[] imageResIds = new int[]{R.drawable.yindaotu1,R.drawable.yindaotu2,R.drawable.yindaotu3,R.drawable.yindaotu4};
	List<View> pageViews;
	private int currentPage = 0;
	private String sessionKey;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_firstviewpager);
		AppVersionReader appVersionReader = new AppVersionReader(this);
		try{
			// The version name becomes the suffix of the guide-flag key. If reading it throws,
			// sessionKey stays null and the key written later is "isyindaonull".
			sessionKey = appVersionReader.getVersionName();
		}catch(Exception e){
			e.printStackTrace();
		}
		prefs = new AppPreferences(FirstViewPagerActivity.this);
		initViews();
	}

	private void initViews() {
		relative_bg = (RelativeLayout)findViewById(R.id.relative_bg);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.indicator);
		pageViews = new ArrayList<View>();

		// One LayoutParams instance is shared by all four images: each is centered in its own
		// RelativeLayout wrapper, with pixel margins of 100 at the bottom and 50 at each side.
		RelativeLayout.LayoutParams iParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		iParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		iParams.bottomMargin=100;
		iParams.leftMargin=50;
		iParams.rightMargin=50;
		for (int index = 0; index < imageResIds.length; index++) {
			ImageView iv = new ImageView(FirstViewPagerActivity.this);
			RelativeLayout re = new RelativeLayout(this);
			iv.setLayoutParams(iParams);
			iv.setImageResource(imageResIds[index]);
			re.addView(iv);
			pageViews.add(re);
		}
		ViewPagerAdapter vpAdapter = new ViewPagerAdapter(pageViews);
		viewPager.setAdapter(vpAdapter);
		viewPager.setOnTouchListener(this);
		viewPager.setOnPageChangeListener(this);
		
		viewPager.setCurrentItem(0);
		indicator.setViewPager(viewPager);
		// The activity is a page-change listener on both the pager and the indicator, so one
		// selection may be reported twice. updateCurrentPosition tolerates this.
		indicator.setOnPageChangeListener(this);

	}

	@Override
	public void onClick(View v) {
		int position = (Integer) v.getTag();
		goToPage(position);
		updateCurrentPosition(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		updateCurrentPosition(position);
	}

	/**
	 * Accepts only 0 to 3. A value outside that range, or the page already current, leaves
	 * currentPage unchanged.
	 */
	private void updateCurrentPosition(int newPos) {
		if (newPos < 0 || newPos > imageResIds.length - 1) {
			return;
		}
		if (currentPage == newPos) {
			return;
		}
		currentPage = newPos;
	}

	private void goToPage(int newPos) {
		if (newPos >= 0 && newPos < imageResIds.length) {
			viewPager.setCurrentItem(newPos);
		}
	}

	private int startX = 0;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			startX = (int) event.getX();
			break;
		case MotionEvent.ACTION_UP:
			// Only a leftward drag of more than 100 px counts. Down at x=600 and up at x=450 gives
			// 150 and qualifies; up at x=520 gives 80 and is ignored. Even then it acts only when
			// currentPage is 3.
			if (startX - event.getX() > 100) {
				// 到下个页面
				if (currentPage==3) {
					// Logged in with ishandon set goes to the lock screen tagged "splash", and
					// logged in otherwise goes to the main tabs. Not logged in goes to
					// LoginActivityNew when login_without is set, else to BeforeLoginActivity.
					boolean islogin = prefs.getBoolean("isdenglu", false);// 是否登陆
					boolean handon = prefs.getBoolean("ishandon",false);
					
					Intent intent = new Intent();
					if (islogin) {
						if (handon) {
							intent.setClass(FirstViewPagerActivity.this, LockPatternActivity.class);
							intent.putExtra("type_lock", "splash");
						} else {
							intent.setClass(FirstViewPagerActivity.this, MainTabFragmentActivity.class);
						}
					} else {
						if(prefs.getBoolean("login_without", false)){
							intent.setClass(FirstViewPagerActivity.this, LoginActivityNew.class);
						}else{
							intent.setClass(FirstViewPagerActivity.this, BeforeLoginActivity.class);
						}
					}
					startActivity(intent);
					prefs.saveBoolean("isyindao"+sessionKey, false);
					finish();
					overridePendingTransition(R.layout.main_in,
							R.layout.main_out);
				}
			}
			break;
		default:
			break;
		}
		// Returning false leaves the event to the ViewPager, so ordinary swiping keeps working
		// alongside this check.
		return false;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		EventTracker.onResume(this);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		EventTracker.onPause(this);
	}

}
