package unnamed;

import android.support.v4.view.ViewPager;

import com.daldevan.anxindainew.BbsShowWebImageActivity;

public class WebImagePageListener implements ViewPager.OnPageChangeListener {
	final BbsShowWebImageActivity owner;

	public WebImagePageListener(BbsShowWebImageActivity d) {
		owner = d;
	}
	
	@Override
	public void onPageSelected(int arg0) {
		// Shows a 1-based page number, e.g. index 0 of 5 reads "1/5".
		BbsShowWebImageActivity.getIndicatorView(owner).setText(
				(arg0 + 1) + "/" + BbsShowWebImageActivity.getTotalCount(owner));
		// The view array must be indexed like the pages, one view per page.
		BbsShowWebImageActivity.getWebImageViews(owner)[arg0].reset();
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

}
