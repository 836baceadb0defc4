/*
 * Shows the transaction records screen as a ViewPager of three swipeable tabs linked to a
 * PagerSlidingTabStrip. Each page is a XinHuoQi_MingXIFragment built from its tab index.
 */
package com.daldevan.anxindainew.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ui.fragment.XinHuoQi_MingXIFragment;
import com.daldevan.anxindainew.widget.PagerSlidingTabStrip;

public class XinHuoQi_MingXiActivity extends BaseOnClickFragmentActivity {

	private PagerSlidingTabStrip tabStrip; // 滑动标签
	/**
	 * Static title array; its length sets the page count and its order the positions 0 to 2 used
	 * by getItem.
	 */
	private static final String[] tabTitles = { "收益", "转入", "转出" };// 头部标签文字数组
	private TabPagerAdapter pagerAdapter;// 标签页适配器

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_huoqimingxi);
		setTitleText("交易记录");
		setupViewPager(); // 设置导航页
		showBackButton(); // 显示返回
		hideMenu();  // 隐藏菜单
	}
	
	/**
	 * 设置上方标签页
	 * <p>标签页共3个，分别是：收益，转入，转出<p>
	 * 
	 * void
	 */
	private void setupViewPager() {
		pagerAdapter = new TabPagerAdapter(getSupportFragmentManager()); // 设置适配器
		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(pagerAdapter);
		// With three pages a limit of 2 keeps both other pages loaded from any position; from page
		// 0, for example, pages 1 and 2 both stay.
		pager.setOffscreenPageLimit(2);

		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		tabStrip.setViewPager(pager);
	}
	
	/**
	 * 标签页适配器
	 * 
	 */
	class TabPagerAdapter extends FragmentStatePagerAdapter {

		public TabPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return tabTitles[position];   //标签页标题
		}

		@Override
		public int getCount() {
			return tabTitles.length;   //标签页数量
		}

		@Override
		public Fragment getItem(int position) {  //prepare content of every fragment
			XinHuoQi_MingXIFragment fragment = null;
			// Each index maps to newInstance with the same value; any index outside 0 to 2 throws,
			// matching getCount of 3.
			switch (position) {
			case 0:
				fragment = XinHuoQi_MingXIFragment.newInstance(0);
				break;
			case 1:
				fragment = XinHuoQi_MingXIFragment.newInstance(1);
				break;
			case 2:
				fragment = XinHuoQi_MingXIFragment.newInstance(2);
				break;
			default:
				throw new IllegalStateException("No fragment at position "
						+ position);
			}
			return fragment;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {

		}
	}

}
