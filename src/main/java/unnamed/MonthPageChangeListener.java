/*
 * Rebinds the grid of the page the ViewPager lands on and updates the button label. Page 0 shows
 * the previous month labelled "下月"; any other page shows the current month labelled "上月". Nothing
 * changes while that month is still null, and scroll events are ignored.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.daldevan.anxindainew.BbsSignInNewActivity;

/**
 * ViewPager选择监听器，主要更新按钮文字。
 */
public class MonthPageChangeListener implements ViewPager.OnPageChangeListener {
	final BbsSignInNewActivity activity;
	
	
	public MonthPageChangeListener(BbsSignInNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		// Page 0 holds the first grid, which MonthDataCallback binds to previousMonth.
		if(position == 0){
			if(activity.previousMonth!=null){
				activity.bindMonth(activity.previousMonth, false, BbsSignInNewActivity.getFirstMonthGrid(activity));
				BbsSignInNewActivity.getLastButtonText(activity).setText("下月");
			}
		}else{
			if(activity.currentMonth!=null){
				activity.bindMonth(activity.currentMonth, true, BbsSignInNewActivity.getSecondMonthGrid(activity));
				BbsSignInNewActivity.getLastButtonText(activity).setText("上月");
			}
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

}
