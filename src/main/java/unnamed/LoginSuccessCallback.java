/*
 * Success callback for a login request. It ignores the response body, dismisses the optional
 * progress dialog and closes CaptureLoginActivity with the back animations.
 */
package unnamed;

import android.app.ProgressDialog;

import com.daldevan.anxindainew.CaptureLoginActivity;
import com.daldevan.anxindainew.R;

/**
 * 登录动作请求，成功的回调。
 */
public class LoginSuccessCallback implements ApiRequest.SuccessCallback {
	
	final CaptureLoginActivity activity;
	
	private final ProgressDialog progressDialog;
	
	
	public LoginSuccessCallback(CaptureLoginActivity activity, ProgressDialog progressDialog) {
		this.activity = activity;
		this.progressDialog = progressDialog;
	}

	@Override
	public void onSuccess(String content) {
		// The dialog is closed before finish(), so it does not outlive the activity.
		if(progressDialog != null) progressDialog.dismiss();
		activity.finish();
		activity.overridePendingTransition(R.layout.back_in, R.layout.back_out);
	}
	
}
