/*
 * Shows the same four-page guide as FirstViewPagerActivity, but each page is a fragment supplied
 * by MyAdapter instead of a wrapped image. Selections reported by the pager update currentPage. A
 * left swipe of over 100 px while on page 3 picks the next screen from stored login flags, stores
 * the guide flag under the version-name key, and finishes. Here the lock screen is
 * LockPatternUnlockActivity and the fallback for a user who is not logged in is
 * OneKeyLoginActivity.
 */
package com.daldevan.anxindainew;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.daldevan.anxindainew.ui.LockPatternUnlockActivity;
import com.daldevan.anxindainew.ui.MainTabFragmentActivity;
import com.daldevan.anxindainew.ui.fragment.YinDaoFrgmentFour;
import com.daldevan.anxindainew.ui.fragment.YinDaoFrgmentOne;
import com.daldevan.anxindainew.ui.fragment.YinDaoFrgmentThree;
import com.daldevan.anxindainew.ui.fragment.YinDaoFrgmentTwo;

import java.util.List;

import unnamed.AppPreferences;
import unnamed.AppVersionReader;
import unnamed.EventTracker;

public class FirstViewPagerNewActivity extends FragmentActivity implements ViewPager.OnPageChangeListener, View.OnClickListener,View.OnTouchListener{
	private ViewPager viewPager; 
	
	private AppPreferences prefs;
	private RelativeLayout relative_bg; 
	
	/**
	 * The images are never displayed here; the array only supplies the page bound of 4. That bound
	 * must stay equal to MyAdapter.getCount() and to the last index 3 tested in onTouch.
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
			sessionKey = appVersionReader.getVersionName();
		}catch(Exception e){
			e.printStackTrace();
		}
		prefs = new AppPreferences(FirstViewPagerNewActivity.this);
		initViews();
	}

	private void initViews() {
		relative_bg = (RelativeLayout)findViewById(R.id.relative_bg);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		// The adapter is given the support FragmentManager, so the guide fragments are managed by
		// this activity.
		viewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));
		viewPager.setOnTouchListener(this);
		viewPager.setOnPageChangeListener(this);
		viewPager.setOffscreenPageLimit(0);
		viewPager.setCurrentItem(0);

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
	 * Ignores positions outside 0 to 3, and a position equal to the current page changes nothing.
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
			// For example, down at x=700 and up at x=560 is a 140 px leftward drag and qualifies.
			// A rightward drag gives a negative difference and never does.
			if (startX - event.getX() > 100) {
				// 到下个页面
				if (currentPage==3) {
					// Both flags default to false, so a fresh install takes the branch for a user
					// who is not logged in.
					boolean islogin = prefs.getBoolean("isdenglu", false);// 是否登陆
					boolean handon = prefs.getBoolean("ishandon",false);
					
					Intent intent = new Intent();
					if (islogin) {
						if (handon) {
							intent.setClass(FirstViewPagerNewActivity.this, LockPatternUnlockActivity.class);
							intent.putExtra("type_lock", "splash");
						} else {
							intent.setClass(FirstViewPagerNewActivity.this, MainTabFragmentActivity.class);
						}
					} else {
						if(prefs.getBoolean("login_without", false)){
							intent.setClass(FirstViewPagerNewActivity.this, LoginActivityNew.class);
						}else{
							intent.setClass(FirstViewPagerNewActivity.this, OneKeyLoginActivity.class);
						}
					}
					startActivity(intent);
					// The key is "isyindao" plus the version name, so each version name has its
					// own flag.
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
		// Returning false lets the ViewPager go on handling the swipe.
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
	/**
	 * Builds a fresh guide fragment for each position. FragmentStatePagerAdapter removes fragments
	 * that move out of range and recreates them through getItem when they return.
	 */
	public static class MyAdapter extends FragmentStatePagerAdapter {
		public MyAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return 4;
		}

		@Override
		public Fragment getItem(int position) {
			
			// Maps positions 0 to 3 to the four guide fragments in order.
			switch (position) {
			case 0:
				return YinDaoFrgmentOne.newInstance();
			case 1:
				return YinDaoFrgmentTwo.newInstance();
			case 2:
				return YinDaoFrgmentThree.newInstance();
			case 3:
				return YinDaoFrgmentFour.newInstance();
			default:
				// A position of 4 or more cannot arise while getCount returns 4; any other value
				// fails loudly here.
				throw new IllegalStateException("No fragment at position " + position);
			}
		}
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			return super.instantiateItem(container, position);
		}
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {

			// Prints the position of each page the adapter tears down, then lets the base class
			// remove it.
			System.out.println("position Destory" + position);
			super.destroyItem(container, position, object);
		}
	}
}
