/*
 * Click handler that passes the cancel action of the scan-login page to
 * CaptureLoginActivity.cancelLogin.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.CaptureLoginActivity;

/**
 * 取消扫描登录的点击监听。
 */
public class LoginClickListener implements View.OnClickListener {

	final CaptureLoginActivity activity;
	
	
	public LoginClickListener(CaptureLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.cancelLogin();
	}

}
