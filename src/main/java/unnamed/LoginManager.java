/*
 * Drives password login from an activity. login shows a loading dialog and sends the name and
 * password through the host BaseSwipeBackActivity with the tag "login". onLoginResponse acts only
 * on that tag: a successful result saves the user info and moves to the next screens, while a
 * failure shows the server message and clears the stored user. The password from login is what
 * onLoginSuccess saves, so login must run before the response is handled. A successful login also
 * starts BindUserThread, which writes back through the shared preferences.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.daldevan.anxindainew.OneKeyLoginActivity;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.domain.UsersData;
import com.daldevan.anxindainew.entity.LoginEntityNew;
import com.daldevan.anxindainew.ui.BaseSwipeBackActivity;
import com.daldevan.anxindainew.ui.LockPatternCreatActivity;
import com.daldevan.anxindainew.ui.MainTabFragmentActivity;
import com.loopj.android.http.RequestParams;

import java.net.URLEncoder;

public class LoginManager {
	private Activity activity;
	private String userName;
	private String password;
	private UsersData userData;
	private String uid;
	private String sign;
	private String tag;
	private String apiName = "UserApi";
	private String methodName = "Login";
	private LoadingDialog loadingDialog;
	/**
	 * Package-visible so that BindUserThread can set "isUpload" through its owner.
	 */
	AppPreferences preferences;
	private LocalBroadcastManager broadcastManager;
	public LoginManager(Activity activity) {
		this.activity = activity;
		preferences = new AppPreferences(this.activity);
		broadcastManager = LocalBroadcastManager.getInstance(this.activity);
	}
	public void login(String userName, String password) {
		this.userName = userName;
		this.password = password;
		// The activity must be a BaseSwipeBackActivity, because the request is sent through its
		// getDataFromWeb.
		showLoading();
		RequestParams params = new RequestParams();
		// Only the name is URL-encoded before it is added; the password is put in as given.
		params.put("name", URLEncoder.encode(this.userName));
		params.put("pwd", this.password);
		((BaseSwipeBackActivity) activity).getDataFromWeb(params, "login", apiName, methodName, false);
		EmptyLog.logMessage("loginData: name:"+this.userName);
	}
	public void onLoginResponse(String result, String tag) {
		// The loading dialog is closed first, so it goes away even for other tags or when parsing
		// throws.
		dismissLoading();
		if ("login".equals(tag)) {
			try {
				LoginEntityNew loginEntity=parseLoginEntity(result);
				EmptyLog.logMessage("string--" + result);
				EmptyLog.logMessage("loginData: uid:"+(loginEntity.getData()!=null?loginEntity.getData().getUserId():""));
				// Success needs errorNo 0 together with a non-null data object. Anything else
				// shows the server message and stores blank user info with "isdenglu" set to
				// false.
				if (loginEntity.getErrorNo()==0&&loginEntity.getData()!=null) {
					onLoginSuccess(loginEntity);
				} else {
					new ExclamationToast(activity, Gravity.TOP, false,
							loginEntity.getMessage()).showShort();
					preferences.saveUserInfo("", "", "", "", true, null);
					preferences.saveBoolean("isdenglu", false);
				}
			} catch (Exception e) {
				// Parse or access errors are only printed, and no toast is shown for them.
				e.printStackTrace();
			}
		}
	}
	public void onLoginFailed(String extra) {
		// Used for failures at the transport level: it shows a fixed failure toast and leaves the
		// stored user info unchanged.
		dismissLoading();
		new ExclamationToast(activity, Gravity.TOP, false,
				"登录失败").showShort();
	}
	private void onLoginSuccess(LoginEntityNew loginEntity) {
		LoginEntityNew.DataBean data=loginEntity.getData();
		int id=data.getUserId();
		String name=data.getUserName();
		// A user id of 0 stores blank user info instead of the id, name and password.
		if (id != 0) {
			preferences.saveUserInfo(String.valueOf(id),name,
					null, password, true, "");
		} else {
			preferences.saveUserInfo("", "", "", "", true,
					null);
		}
		preferences.saveBoolean("isdenglu", true);
		Intent inte=new Intent(activity, MainTabFragmentActivity.class);
		inte.putExtra("main_tab_num", "account.appapi.anxin.com");
		activity.startActivity(inte);
		activity.overridePendingTransition(R.layout.main_in, R.layout.main_out);
		// Sent through LocalBroadcastManager, so only receivers in this process that are
		// registered for this action get it.
		Intent mIntent = new Intent();
		mIntent.setAction("com.junanxin.anxindainew.login_success");
		broadcastManager.sendBroadcast(mIntent);
		if (OneKeyLoginActivity.instance != null) {
			OneKeyLoginActivity.instance.finish();
		}
		// Runs after saveUserInfo above, because it reads "userid" back from the preferences.
		uploadRegistrationId();
		// The pattern-lock screen is started after the main tab screen, so it opens on top before
		// this activity finishes.
		Intent intent = new Intent(activity, LockPatternCreatActivity.class);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.layout.main_in, R.layout.main_out);
		activity.finish();
	}
	/**
	 * Starts a bind thread only while "isUpload" is false and both the stored user id and the push
	 * registration id are non-empty. The thread sets "isUpload" only on success, so a failed bind
	 * is attempted again on the next login.
	 */
	private void uploadRegistrationId() {
		boolean isUpload=preferences
				.getBoolean("isUpload", false);
		if (!isUpload) {
			String userid = preferences.getString("userid", "");
			String rid=JPushInterface.getRegistrationID(activity);
			if (!userid.equals("")&&!rid.equals("")) {
				new BindUserThread(this, userid,rid).start();

			}
		}
	}
	private LoginEntityNew parseLoginEntity(String e){
		Gson gson=new Gson();
		return gson.fromJson(e, LoginEntityNew.class);
	}
	private void showLoading(){
		// One dialog is reused until dismissLoading clears the field; a second dismiss call does
		// nothing.
		if (loadingDialog==null) {
			loadingDialog=LoadingDialog.create(activity);
		}
		loadingDialog.show();
	}
	private void dismissLoading(){
		if (loadingDialog!=null) {
			loadingDialog.dismiss();
			loadingDialog=null;
		}
	}
}
