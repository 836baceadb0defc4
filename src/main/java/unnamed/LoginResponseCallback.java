/*
 * Handles the login reply: dismisses the progress dialog, parses the JSON into CaptureData, and
 * shows a retry toast unless the message is exactly "成功".
 */
package unnamed;

import android.app.ProgressDialog;
import android.view.Gravity;

import com.google.gson.Gson;
import com.daldevan.anxindainew.domain.CaptureData;

class LoginResponseCallback implements ApiRequest.SuccessCallback {
	final LoginRequestClickListener outer;
	private final ProgressDialog progressDialog;
	LoginResponseCallback(LoginRequestClickListener this_,ProgressDialog progressDialog){
		outer = this_;
		this.progressDialog = progressDialog;
	}
	@Override
	public void onSuccess(String content) {
		if(progressDialog != null) progressDialog.dismiss();
		CaptureData data = new Gson().fromJson(content, new LoginDataTypeToken(this).getType());
		// Anything other than "成功", including a different success wording, counts as failure here.
		if(!data.getMessage().equals("成功")){
			new ExclamationToast(outer.activity, Gravity.BOTTOM, false, "登录失败，请重新扫描").showShort();
		}
		// Reached on both outcomes, so the toast is the only sign that the login failed.
		outer.activity.finish();
	}
}
