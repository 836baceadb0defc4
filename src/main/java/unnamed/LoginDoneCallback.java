/*
 * Failure callback for a login request. It dismisses the progress dialog if one was given, then
 * closes CaptureLoginActivity with the back animations.
 */
package unnamed;

import android.app.ProgressDialog;

import com.daldevan.anxindainew.CaptureLoginActivity;
import com.daldevan.anxindainew.R;

/**
 * 登录动作请求，失败的回调。
 */
public class LoginDoneCallback implements ApiRequest.FailureCallback {
	
	final CaptureLoginActivity activity;
	
	private final ProgressDialog progressDialog;
	
	
	public LoginDoneCallback(CaptureLoginActivity activity, ProgressDialog progressDialog) {
		this.activity = activity;
		this.progressDialog = progressDialog;
	}

	@Override
	public void onFailure() {
		// A null dialog is allowed. The dialog is closed before finish() so it does not outlive
		// the activity.
		if(progressDialog != null) progressDialog.dismiss();
		activity.finish();
		activity.overridePendingTransition(R.layout.back_in, R.layout.back_out);
	}
	
}
