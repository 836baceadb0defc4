/*
 * Pager listener that updates the page counter and resets the newly shown image view; scroll
 * callbacks do nothing.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.daldevan.anxindainew.BbsShowWebImageActivity;

public class WebImagePageListener implements ViewPager.OnPageChangeListener {
	final BbsShowWebImageActivity owner;

	public WebImagePageListener(BbsShowWebImageActivity activity) {
		owner = activity;
	}
	
	@Override
	public void onPageSelected(int position) {
		// Positions are zero-based, so the first of 5 pages reads "1/5".
		BbsShowWebImageActivity.getIndicatorView(owner).setText(
				(position + 1) + "/" + BbsShowWebImageActivity.getTotalCount(owner));
		// The image view array needs an entry for every page index the pager can select.
		BbsShowWebImageActivity.getWebImageViews(owner)[position].reset();
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

}
