/*
 * Handles the app server's reply to the QQ login. The reply is parsed into QQUserData and the
 * returned password is stored in LoginActivity, then the code branches on the user id. Id 0 opens
 * GuanLianLoginActivity with type "QQ" and the stored openid. A positive id with the fixed
 * password literal opens ModThirdLoginPwdActivity, and any other positive id runs LoginActivity's
 * LoginTask with a mobile login URL. The progress dialog from QqLoginHandler is dismissed on every
 * path.
 */
package unnamed;

import android.content.Intent;

import java.net.URLEncoder;

import com.daldevan.anxindainew.GuanLianLoginActivity;
import com.daldevan.anxindainew.LoginActivity;
import com.daldevan.anxindainew.ModThirdLoginPwdActivity;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.domain.QQUserData;

class QqLoginResponseCallback implements ApiRequest.SuccessCallback {
	final QqNameCallback owner;

	QqLoginResponseCallback(QqNameCallback  owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(String result) {
		try {
			QQUserData data = owner.owner.activity
					.parseQqUserInfo(result);
			// A userid that isn't numeric throws NumberFormatException, which the catch handles;
			// negative ids match neither branch and only dismiss the dialog.
			int userid = Integer.parseInt(data.getUserid());
			
			// 保存用户信息
			LoginActivity
					.setEncryptedPwd(owner.owner.activity, data.getPwd());
			
			String name = data.getUsername();
			
			if (userid == 0) {
				Intent GuanLianLoginIntent = new Intent(
						owner.owner.activity, GuanLianLoginActivity.class);
				
				GuanLianLoginIntent.putExtra("intent_type", "QQ");
				// 获取openid
				GuanLianLoginIntent.putExtra("openId", LoginActivity.getWeiboCode(owner.owner.activity));
				owner.owner.activity.startActivity(GuanLianLoginIntent);
				owner.owner.activity.overridePendingTransition(R.layout.main_in,
						R.layout.main_out);
				owner.owner.activity.finish();
				
			} else if (userid > 0) {
				if (data.getPwd().equals("1234567890")) {
					// 默认密码时跳转修改密码页面

					Intent ModThirdLoginPwdIntent = new Intent(
							owner.owner.activity,
							ModThirdLoginPwdActivity.class);
					// 获取userid、username
					ModThirdLoginPwdIntent.putExtra("userid", data.getUserid());
					ModThirdLoginPwdIntent.putExtra("username",
							data.getUsername());
					owner.owner.activity.startActivity(ModThirdLoginPwdIntent);
					owner.owner.activity.overridePendingTransition(R.layout.main_in,
							R.layout.main_out);
					owner.owner.activity.finish();
					
				} else {
					// The name and password are URL-encoded as UTF-8 so that spaces or '&' can't
					// break the query; for example, "a b" becomes "a+b".
					String uid = "http://www.service.example/pub/mobilelogin.aspx?pl=2&name=" + URLEncoder.encode(name, "UTF-8")
							+ "&pwd=" + URLEncoder.encode(LoginActivity
									.getEncryptedPwd(owner.owner.activity), "UTF-8");
					// LoginTask is an inner class of LoginActivity, so it is created through the
					// activity instance.
					owner.owner.activity.new LoginTask().execute(new String[] {uid});
					owner.owner.progressDialog.dismiss();
				}
			}
			owner.owner.progressDialog.dismiss();

		} catch (Exception e) {
			e.printStackTrace(); 
			// Any exception while parsing or launching still closes the spinner, so the screen
			// isn't left blocked.
			owner.owner.progressDialog.dismiss();
		}
	}
}
