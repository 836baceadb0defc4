/*
 * Sends the scan-login confirmation. A spinner dialog is shown first. Form parameters are built
 * from CaptureActivity.qrLoginType and the activity's code, user id, password and sign, then
 * posted through ApiRequest. LoginResponseCallback receives the reply together with the dialog and
 * dismisses it.
 */
package unnamed;

import android.app.ProgressDialog;
import android.view.View;

import com.daldevan.anxindainew.CaptureActivity;
import com.daldevan.anxindainew.CaptureLoginActivity;
import com.loopj.android.http.RequestParams;

/**
 * 登录：发送请求。
 */
public class LoginRequestClickListener implements View.OnClickListener {
	final CaptureLoginActivity activity;
	
	
	public LoginRequestClickListener(CaptureLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ProgressDialog progressDialog = new ProgressDialog(activity);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage("请稍后...");
		progressDialog.setIndeterminate(false);
		// The dialog stays on screen until LoginResponseCallback dismisses it when the reply
		// arrives.
		progressDialog.show();
		
		RequestParams params = new RequestParams();
		params.put("cmd", CaptureActivity.qrLoginType);
		params.put("code", CaptureLoginActivity.getCode(activity));
		params.put("pl", "2");
		params.put("uid", CaptureLoginActivity.getUserId(activity));
		params.put("pwd", CaptureLoginActivity.getUserPwd(activity));
		params.put("sign", CaptureLoginActivity.getSign(activity));
		ApiRequest request = new ApiRequest("https://www.lending-platform.example/pub/mobileQRLogin.aspx", activity, params);
		// The callback gets this listener so it can reach activity through outer. The second
		// argument is null, so no failure callback is passed.
		request.send(new LoginResponseCallback(this, progressDialog), null);
	}
}
