/*
 * Links a QQ, SINA or WEIXIN login to an account. The launching intent names the platform and
 * carries its id. The user either creates a new account from it with the cancel button (the *Auto
 * commands) or binds it to an existing account by entering a name and password (the *Bind
 * commands). Both requests go to UserConnect and come back in SetDataForBack under the task names
 * newUserLogin or oldUserLogin. A new account moves on to ModThirdLoginPwdActivity; a successful
 * bind sends a local broadcast and closes the page.
 */
package com.daldevan.anxindainew;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.Gson;
import com.daldevan.anxindainew.entity.LoginUmengEneity;
import com.daldevan.anxindainew.lianlian.Md5Algorithm;
import com.daldevan.anxindainew.ui.BaseActivity;
import com.loopj.android.http.RequestParams;

import unnamed.Md5Hasher;
import unnamed.ExclamationToast;

public class GuanLianLoginActivity extends BaseActivity implements
		View.OnClickListener {

	private EditText userNameEditText;
	private EditText pwdEditText;
	/**
	 * The platform id and idKey, its request parameter name, are filled together in initViews:
	 * openId for QQ, uid for SINA, unionId for WEIXIN.
	 */
	private String thirdPartyId;
	private String intentType;
	private String idKey;
	private Md5Hasher encryptor;
	private String cmd;
	private String apiName = "UserConnect";
	private LocalBroadcastManager broadcastManager;
	/**
	 * Empty by default; only the QQ and WEIXIN branches read it from the intent.
	 */
	String thirdPartyName = "";
	private String logTag = getClass().getSimpleName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.layout_activity_guanlianlogin);
		this.broadcastManager = LocalBroadcastManager.getInstance(this);
		this.setTitleText("关联登录");
		this.showBackButton();
		this.hideMenu();
		encryptor = new Md5Hasher();
		initViews();
	}

	private void initViews() {
		userNameEditText = (EditText) findViewById(R.id.uesr_name);
		pwdEditText = (EditText) findViewById(R.id.uesr_pwd);
		Button bind = (Button) findViewById(R.id.lijiguanlian);
		Button cancel = (Button) findViewById(R.id.cancel);
		bind.setOnClickListener(this);
		cancel.setOnClickListener(this);
		intentType = getIntent().getStringExtra("intent_type");
		// An unknown or missing intent_type leaves thirdPartyId and idKey null.
		if ("QQ".equals(intentType)) {
			thirdPartyId = getIntent().getStringExtra("openId");
			thirdPartyName = getIntent().getStringExtra("userName");
			idKey = "openId";
		} else if ("SINA".equals(intentType)) {
			thirdPartyId = getIntent().getStringExtra("uid");
			idKey = "uid";
		} else if ("WEIXIN".equals(intentType)) {
			thirdPartyId = getIntent().getStringExtra("unionId");
			thirdPartyName = getIntent().getStringExtra("userName");
			idKey = "unionId";
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancel:
			// cmd is chosen per platform before either request, since it serves as the server
			// method and, when binding, also as a parameter.
			if (intentType.equals("QQ")) {
				cmd = "QqAuto";
			} else if (intentType.equals("SINA")) {
				cmd = "SinaAuto";

			} else if (intentType.equals("WEIXIN")) {
				cmd = "WeiAuto";
			}
			bindAccount(intentType);
			break;
		// 立即关联
		case R.id.lijiguanlian:
			if (intentType.equals("QQ")) {
				cmd = "QqBind";

			} else if (intentType.equals("SINA")) {
				cmd = "SinaBind";

			} else if (intentType.equals("WEIXIN")) {
				cmd = "WeiBind";
			}
			submitBind();
			break;
		}
	}

	/**
	 * 以第三方账号直接登录（新用户）
	 */
	private void bindAccount(String intentType) {
		this.showLoading();
		RequestParams params = new RequestParams();
		if ("SINA".equals(intentType)) {
			params.put(idKey, thirdPartyId);
			// checkCode is Md5Algorithm's signature over the platform id followed by a fixed
			// suffix string.
			params.put("checkCode", Md5Algorithm.getInstance().sign(
					thirdPartyId + "CHECK_CODE_SALT_PLACEHOLDER"));
		} else {
			params.put(idKey, thirdPartyId);
			params.put("userName", thirdPartyName);
			params.put("checkCode", Md5Algorithm.getInstance().sign(
					thirdPartyId + "CHECK_CODE_SALT_PLACEHOLDER"));
		}
		getDataFromWeb(params, "newUserLogin", apiName, cmd, false);
	};

	/**
	 * 已有网站账户时，输入账号密码进行关联绑定
	 */
	private void submitBind() {
		this.showLoading();
		String userName = userNameEditText.getText().toString();
		String pwd = pwdEditText.getText().toString();

		// The loading dialog is shown first and closed again here when either field is empty, so
		// nothing is sent.
		if (userName.equals("") || pwd.equals("")) {
			this.dismissLoading();
			new ExclamationToast(GuanLianLoginActivity.this, Gravity.TOP,
					true, "输入不能为空！").showShort();
		} else {

			// The password is never sent as typed: md5Hex hashes it and spaces are stripped.
			// checkCode then signs the id, the user name and that hash, in that order.
			String Md5pwd = encryptor.md5Hex(pwd);
			Md5pwd = Md5pwd.replace(" ", "");
			RequestParams params = new RequestParams();
			params.put("cmd", cmd);
			params.put(idKey, thirdPartyId);
			params.put("userName", userName);
			params.put("pwd", Md5pwd);
			params.put("checkCode", Md5Algorithm.getInstance().sign(
					thirdPartyId + userName + Md5pwd + "CHECK_CODE_SALT_PLACEHOLDER"));
			getDataFromWeb(params, "oldUserLogin", apiName, cmd, false);
		}
	};

	/**
	 * The cmd parameter here is the task name given to getDataFromWeb (newUserLogin or
	 * oldUserLogin), and it hides the cmd field of the same name.
	 */
	@Override
	public void SetDataForBack(final String string, String cmd) {
		super.SetDataForBack(string, cmd);
		dismissLoading();
		Log.e(logTag, "返回的cmd：" + cmd);
		LoginUmengEneity loginUmengEneity = parseLoginEntity(string);
		if ("newUserLogin".equals(cmd)) {
			Intent intent = new Intent(GuanLianLoginActivity.this,
					ModThirdLoginPwdActivity.class);
			intent.putExtra("userId", loginUmengEneity.getData().getUserId());
			intent.putExtra("userName", loginUmengEneity.getData()
					.getUserName());
			intent.putExtra("oldUserpwd", loginUmengEneity.getData().getPwd());
			// The fromOneKey flag is passed on unchanged and defaults to true when the launching
			// intent lacks it.
			intent.putExtra(ModThirdLoginPwdActivity.fromOneKeyExtra, getIntent().getBooleanExtra(ModThirdLoginPwdActivity.fromOneKeyExtra, true));
			startActivity(intent);
			this.finish();
		} else if ("oldUserLogin".equals(cmd)) {
			// A userId of "0" marks a failed bind, and the toast then shows the reply's userName
			// field as its message.
			if (loginUmengEneity.getData().getUserId().equals("0")) {
				new ExclamationToast(GuanLianLoginActivity.this,
						Gravity.BOTTOM, true,
						loginUmengEneity.getData().getUserName()).showShort();
			} else {
				String pwd = pwdEditText.getText().toString();
				Intent intent = new Intent();
				// The broadcast action is picked by the same fromOneKey flag, with true selecting
				// the sanfang action.
				intent.setAction(getIntent().getBooleanExtra(ModThirdLoginPwdActivity.fromOneKeyExtra, true)
						? "com.daldevan.anxindainew.zhanghu.login.new.sanfang" : "com.daldevan.anxindainew.zhanghu.login.new");
				intent.putExtra("register_username", loginUmengEneity.getData()
						.getUserName());
				// The password is re-read and hashed the same way as in submitBind, so the
				// broadcast carries the hash rather than the typed text.
				String Md5pwd = encryptor.md5Hex(pwd);
				Md5pwd = Md5pwd.replace(" ", "");
				intent.putExtra("register_userpwd", Md5pwd);
				broadcastManager.sendBroadcast(intent);
				this.finish();
			}
		}
	}

	protected LoginUmengEneity parseLoginEntity(String ret) {
		LoginUmengEneity result = null;
		Gson gson = new Gson();
		result = gson.fromJson(ret, LoginUmengEneity.class);
		return result;
	}

	@Override
	public void SetErrorBack(String string) {
		// Errors only close the loading dialog; no message is shown.
		super.SetErrorBack(string);
		dismissLoading();
	}
}
