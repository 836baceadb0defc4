/*
 * When the splash animation ends, reads preferences to choose the next screen and replaces the
 * splash activity with it. A first run, tracked per device, goes to the guide pager. Otherwise
 * ishandon decides between the lock pattern screen, which is tagged with type_lock set to splash,
 * and the main tab screen. Every branch starts the next activity, finishes the splash and applies
 * the same transition, so pressing back never returns to the splash.
 */
package unnamed;

import android.content.Intent;
import android.view.animation.Animation;

import com.daldevan.anxindainew.FirstViewPagerActivity;
import com.daldevan.anxindainew.LockPatternActivity;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.SplashActivity;
import com.daldevan.anxindainew.ui.MainTabFragmentActivity;

public class SplashAnimationListener implements Animation.AnimationListener {

	final SplashActivity activity;
	
	public SplashAnimationListener(SplashActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		AppPreferences appPreferences = new AppPreferences(activity);
		boolean isHandOn = appPreferences.getBoolean("ishandon", false);
		// The first-run flag defaults to true, and its key is isyindao followed by the device key,
		// so a new device key counts as a first run again.
		boolean isFirstRun = appPreferences.getBoolean(
				("isyindao" + SplashActivity.getDeviceKey(activity)), true);
		if(isFirstRun){//如果是第一次
			
			Intent in = new Intent(activity, FirstViewPagerActivity.class);
			activity.startActivity(in);
			activity.finish();
			// This is called right after startActivity and finish so that it applies to this
			// screen change.
			activity.overridePendingTransition(R.layout.main_in, R.layout.main_out);
		}else{//不是第一次
			if (!isHandOn) {
				Intent in = new Intent(activity, MainTabFragmentActivity.class);
				activity.startActivity(in);
				activity.finish();
				activity.overridePendingTransition(R.layout.main_in, R.layout.main_out);
			} else {
				Intent in = new Intent(activity,
						LockPatternActivity.class);
				in.putExtra("type_lock", "splash");
				activity.startActivity(in);
				activity.finish();
				activity.overridePendingTransition(R.layout.main_in, R.layout.main_out);
			}
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

}
