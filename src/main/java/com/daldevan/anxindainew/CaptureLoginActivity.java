/*
 * Screen shown for a scanned login code, with a cancel button and a login button wired to
 * listeners. onCreate reads the code from the launching intent and the stored user id and
 * password, and computes an MD5 sign over them once; the static getters expose these four values
 * to code outside the class. cancelLogin posts a cancelqrlogin request carrying the same values
 * and hands its spinner dialog to both result callbacks.
 */
package com.daldevan.anxindainew;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.daldevan.anxindainew.lianlian.Md5Algorithm;
import com.daldevan.anxindainew.ui.BaseOnClickFragmentActivity;
import com.loopj.android.http.RequestParams;

import unnamed.ApiRequest;
import unnamed.AppPreferences;
import unnamed.LoginBackClickListener;
import unnamed.LoginClickListener;
import unnamed.LoginDoneCallback;
import unnamed.LoginRequestClickListener;
import unnamed.LoginSuccessCallback;

public class CaptureLoginActivity extends BaseOnClickFragmentActivity {
	private String code, userId, userPwd, sign;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_capture_login);
		// 设置标题栏，不同页面按需设置
		setTitleText("扫描登录");
		hideMenu();
		RelativeLayout backButton = (RelativeLayout) findViewById(R.id.rela_back);
		backButton.setOnClickListener(new LoginBackClickListener(this));
		Intent intent = getIntent();
		code = intent.getStringExtra("code");
		AppPreferences preferences = new AppPreferences(this);
		userId = preferences.getString("userid", "");
		userPwd = preferences.getString("userpwd", "");
		Md5Algorithm md5 = Md5Algorithm.getInstance();
		// The signed text is user id, password, code and the same 2 sent as pl, joined with no
		// separator: u1, pw and abc give u1pwabc2. A missing code extra is joined as the text
		// null.
		sign = md5.sign(userId + userPwd + code + "2");
		Button cancelButton = (Button) findViewById(R.id.button_cancel);
		cancelButton.setOnClickListener(new LoginClickListener(this));
		Button loginButton = (Button) findViewById(R.id.button_login);
		loginButton.setOnClickListener(new LoginRequestClickListener(this));
	}

	public void cancelLogin() {
		// The dialog is not dismissed in this method; both callbacks below receive it.
		ProgressDialog progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage("请稍后...");
		progressDialog.setIndeterminate(false);
		progressDialog.show();
		RequestParams params = new RequestParams();
		params.put("cmd", "cancelqrlogin");
		params.put("code", code);
		params.put("pl", "2");
		params.put("uid", userId);
		params.put("pwd", userPwd);
		params.put("sign", sign);
		// The sign goes with the raw user id and password, so the two must match the values that
		// were signed in onCreate.
		ApiRequest request = new ApiRequest("http://www.lender.example/pub/mobileQRLogin.aspx", this, params);
		request.sendWithErrorHandler(new LoginSuccessCallback(this, progressDialog), new LoginDoneCallback(this, progressDialog));
	}

	public static String getCode(CaptureLoginActivity captureloginactivity) {
		return captureloginactivity.code;
	}

	public static String getUserId(CaptureLoginActivity captureloginactivity) {
		return captureloginactivity.userId;
	}

	public static String getUserPwd(CaptureLoginActivity captureloginactivity) {
		return captureloginactivity.userPwd;
	}

	public static String getSign(CaptureLoginActivity captureloginactivity) {
		return captureloginactivity.sign;
	}

}
