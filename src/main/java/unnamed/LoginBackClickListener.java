/*
 * Back button of the scan-login page. It finishes CaptureLoginActivity and applies the
 * back_in/back_out animations.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.CaptureLoginActivity;
import com.daldevan.anxindainew.R;

/**
 * 扫描登录界面的返回监听。
 */
public class LoginBackClickListener implements View.OnClickListener {
	
	final CaptureLoginActivity activity;
	
	
	public LoginBackClickListener(CaptureLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		// Follows finish() directly, so the exit uses these animations instead of the default
		// ones.
		activity.overridePendingTransition(R.layout.back_in, R.layout.back_out);
	}

}
