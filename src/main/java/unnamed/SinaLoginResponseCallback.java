/*
 * Handles the server's reply to a Sina login and decides where LoginActivity goes next. The user
 * id in the reply picks the route: 0 opens the account-linking screen with the Weibo uid, and a
 * positive id with the fixed password opens the password-change screen. Any other positive id
 * starts LoginTask on a mobilelogin URL. The progress dialog is dismissed on every path, including
 * parse failures.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Intent;

import com.daldevan.anxindainew.GuanLianLoginActivity;
import com.daldevan.anxindainew.LoginActivity;
import com.daldevan.anxindainew.ModThirdLoginPwdActivity;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.domain.QQUserData;

import java.net.URLEncoder;

public class SinaLoginResponseCallback implements ApiRequest.SuccessCallback {
	final LoginActivity activity;
	private final ProgressDialog dialog;

	public SinaLoginResponseCallback(LoginActivity activity,
			ProgressDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onSuccess(String result) {
		try {
			QQUserData data = activity.parseQqUserInfo(result);
			// parseInt throws on a null or non-numeric userid, which jumps to the catch block with
			// no navigation.
			int userid = Integer.parseInt(data.getUserid());

			// Stored before branching because the URL built further down reads the password back
			// through getEncryptedPwd.
			LoginActivity.setEncryptedPwd(activity, data.getPwd());

			String name = data.getUsername();
			// A negative id matches neither branch and only dismisses the dialog.
			if (userid == 0) {
				Intent GuanLianLoginIntent = new Intent(activity,
						GuanLianLoginActivity.class);
				GuanLianLoginIntent.putExtra("intent_type", "SINA");
				// 获取uid
				GuanLianLoginIntent.putExtra("uid", LoginActivity
						.getWeiboToken(activity).getUid());
				activity.startActivity(GuanLianLoginIntent);
				activity.overridePendingTransition(R.layout.main_in,
						R.layout.main_out);
				activity.finish();

			} else if (userid > 0) {
				if (data.getPwd().equals("1234567890")) {
					// 默认密码时跳转修改密码页面

					Intent ModThirdLoginPwdIntent = new Intent(activity,
							ModThirdLoginPwdActivity.class);
					// 获取userid、username
					ModThirdLoginPwdIntent.putExtra("userid", data.getUserid());
					ModThirdLoginPwdIntent.putExtra("username",
							data.getUsername());
					activity.startActivity(ModThirdLoginPwdIntent);
					activity.overridePendingTransition(R.layout.main_in,
							R.layout.main_out);
					activity.finish();
				} else {
					// Name and password are URL-encoded as UTF-8, so a name like "a b" is sent as
					// "a+b".
					String uid = "https://www.service.example/pub/mobilelogin.aspx?pl=2" + "&name=" + URLEncoder.encode(name, "UTF-8")
							+ "&pwd="
							+ URLEncoder.encode(LoginActivity.getEncryptedPwd(activity), "UTF-8");
					activity.new LoginTask().execute(new String[] {uid});
					dialog.dismiss();
				}
			}
			// Reached by every branch that did not throw, so on the LoginTask path the dialog is
			// dismissed a second time.
			dialog.dismiss();

		} catch (Exception e) {
			// Needed here because an exception skips the dismiss call above.
			dialog.dismiss();
			e.printStackTrace();
		}
	}
}
