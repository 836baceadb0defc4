/*
 * Chooses the screen that follows the splash animation from stored flags. A first run on the
 * device shows the guide pager. A logged-in user goes to the main tabs or to the lock pattern
 * screen, depending on ishandon, and anyone not logged in goes to one-key login. When
 * hasShownPrompt is set, which ConfigResultHandler does for any status other than "1", the main
 * tab intent also carries a main_tab_num extra. Each branch finishes the splash so it does not
 * stay on the back stack.
 */
package unnamed;

import android.content.Intent;
import android.view.animation.Animation;

import com.daldevan.anxindainew.FirstViewPagerNewActivity;
import com.daldevan.anxindainew.OneKeyLoginActivity;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.SplashActivityNew;
import com.daldevan.anxindainew.ui.LockPatternUnlockActivity;
import com.daldevan.anxindainew.ui.MainTabFragmentActivity;

public class SplashNewAnimationListener implements Animation.AnimationListener {

	final SplashActivityNew activity;
	
	public SplashNewAnimationListener(SplashActivityNew activity){
		this.activity = activity;
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		
		AppPreferences appPreferences = new AppPreferences(activity);
		boolean isHandOn = appPreferences.getBoolean("ishandon", false);
		boolean isFirstRun = appPreferences.getBoolean(
				("isyindao" + SplashActivityNew.getDeviceKey(activity)), true);
		// isdenglu defaults to false, so with no stored value the user is treated as not logged
		// in.
		boolean isDengLu = appPreferences.getBoolean("isdenglu", false);
		if(isFirstRun){//如果是第一次
			
			Intent in = new Intent(activity, FirstViewPagerNewActivity.class);
			activity.startActivity(in);
			activity.finish();
			activity.overridePendingTransition(R.layout.main_in, R.layout.main_out);
		}else{//不是第一次
			if (isDengLu) {//检查登录状态isDengLu是否为true
				if (!isHandOn) {//直接登录主界面
					Intent in = new Intent(activity, MainTabFragmentActivity.class);
					try{
						// This reads a static flag set by the status callback; if that callback
						// has not run yet, whatever value the flag already held is used.
						if(SplashActivityNew.hasShownPrompt){
							in.putExtra("main_tab_num", "account.appapi.company.example");
						}
					}catch(Exception e){
					e.printStackTrace();
					}
					activity.startActivity(in);
					activity.finish();
					
					activity.overridePendingTransition(R.layout.main_in, R.layout.main_out);
				} else {
					Intent in = new Intent(activity,
							LockPatternUnlockActivity.class);
					in.putExtra("type_lock", "splash");
					activity.startActivity(in);
					activity.finish();
					activity.overridePendingTransition(R.layout.main_in, R.layout.main_out);
				}
			} else {//未登录登录或注册界面
				
				/**
				 * 一键登录界面
				 */
				Intent intent = new Intent();
				// This intent is built from the application context, and unlike the other branches
				// it calls overridePendingTransition before finish.
				intent.setClass(activity.getApplicationContext(), OneKeyLoginActivity.class);
				activity.startActivity(intent);
				activity.overridePendingTransition(R.layout.main_in,
						R.layout.main_out);
				activity.finish();
				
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
