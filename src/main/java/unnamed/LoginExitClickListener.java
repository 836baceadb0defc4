/*
 * Handles the exit button on the login screen, choosing the exit by the tab id that LoginActivity
 * recorded. The "splash" and "pushReceiver" origins both set the two preference flags to false,
 * start MainTabFragmentActivity with the forward animation and then finish. Any other origin
 * simply finishes with the back animation, which returns to whatever screen lies below.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.daldevan.anxindainew.LoginActivity;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ui.MainTabFragmentActivity;

public class LoginExitClickListener implements View.OnClickListener {
	final LoginActivity activity;
	
	public LoginExitClickListener(LoginActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		//回退
		if(LoginActivity.getTabId(activity).equals("splash")){
			Intent intent = new Intent();
			//回退标志
			LoginActivity.getPrefs(activity).putBoolean("ishandon", false);
			LoginActivity.getPrefs(activity).putBoolean("isdenglu", false);
			intent.setClass(activity, MainTabFragmentActivity.class);
			activity.startActivity(intent); 
			// The transition is set right after startActivity so that it applies to the switch
			// into the main tab screen.
			activity.overridePendingTransition(R.layout.main_in,R.layout.main_out);
			activity.finish();//返回首页
				
		}else if(LoginActivity.getTabId(activity).equals("pushReceiver")){
			Intent intent = new Intent();
			//回退标志
			LoginActivity.getPrefs(activity).putBoolean("ishandon", false);
			LoginActivity.getPrefs(activity).putBoolean("isdenglu", false);
			intent.setClass(activity, MainTabFragmentActivity.class);
			activity.startActivity(intent); 
			activity.overridePendingTransition(R.layout.main_in,R.layout.main_out);
			activity.finish();//返回首页
		} else {
			activity.finish();
			// Calling this after finish makes the back_in/back_out pair animate the closing of
			// this screen.
			activity.overridePendingTransition(R.layout.back_in,R.layout.back_out);
		}
	}

}
