package unnamed;

import android.support.v4.view.ViewPager;

import com.daldevan.anxindainew.BbsShowPhotoActivity;

public class ShowPhotoPageListener implements ViewPager.OnPageChangeListener{
	final BbsShowPhotoActivity owner;
	public ShowPhotoPageListener(BbsShowPhotoActivity d) {
		owner = d;
	}
	
	@Override
	public void onPageSelected(int index) {
		// The delete dialog removes the photo at this stored index; the other callbacks stay
		// empty.
		BbsShowPhotoActivity.setCurrentPosition(owner, index);
		
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}
}
