/*
 * Pager listener that records the selected page as the current position, which the delete
 * confirmation uses to choose the photo to remove; scroll callbacks do nothing.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.daldevan.anxindainew.BbsShowPhotoActivity;

public class ShowPhotoPageListener implements ViewPager.OnPageChangeListener{
	final BbsShowPhotoActivity owner;
	public ShowPhotoPageListener(BbsShowPhotoActivity activity) {
		owner = activity;
	}
	
	@Override
	public void onPageSelected(int index) {
		BbsShowPhotoActivity.setCurrentPosition(owner, index);
		
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}
}
