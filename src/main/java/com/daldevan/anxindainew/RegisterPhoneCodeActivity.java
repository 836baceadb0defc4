/*
 * Final registration step: takes phoneNum and checkCode from the starting intent, lets the user
 * enter and confirm a password, and submits UserApi RegUser with a shop id taken from the channel.
 * OnClickSignWin compares the two trimmed passwords and calls requestRegister, whose reply arrives
 * in SetDataForBack. On success, the incoming intent is rewritten to carry the login name and an
 * MD5 hex of the password. That same intent then starts LoginActivityNew and is sent as a local
 * broadcast. Static accessors expose the inputs, buttons, password strings and tickCount to code
 * outside the class.
 */
package com.daldevan.anxindainew;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.daldevan.anxindainew.entity.RegisterEntity;
import com.daldevan.anxindainew.ui.BaseActivity;
import com.loopj.android.http.RequestParams;

import unnamed.ChannelReader;
import unnamed.CustomAlertDialog;
import unnamed.ExclamationToast;
import unnamed.Md5Hasher;
import unnamed.RegisterPhoneCodeConfirmWatcher;
import unnamed.RegisterPhoneCodeTextWatcher;

/**
 * 
 * 注册页面，设置密码并提交注册
 * 
 */
public class RegisterPhoneCodeActivity extends BaseActivity implements
		View.OnClickListener {

	private EditText pwdInput, confirmPwdInput;
	private Button submitButton;
	private String pwd, confirmPwd;
	private String phoneNum, checkCode; // 注册手机号
	private ImageView clearPwdButton, clearConfirmButton;

	public static EditText getPwdInput(RegisterPhoneCodeActivity activity) {
		return activity.pwdInput;
	}

	public static EditText getConfirmPwdInput(RegisterPhoneCodeActivity activity) {
		return activity.confirmPwdInput;
	}

	public static ImageView getClearPwdButton(RegisterPhoneCodeActivity activity) {
		return activity.clearPwdButton;
	}

	public static ImageView getClearConfirmButton(
			RegisterPhoneCodeActivity activity) {
		return activity.clearConfirmButton;
	}

	public static Button getSubmitButton(RegisterPhoneCodeActivity activity) {
		return activity.submitButton;
	}

	public static void setPwd(RegisterPhoneCodeActivity activity, String pwd) {
		activity.pwd = pwd;
	}

	public static String getPwd(RegisterPhoneCodeActivity activity) {
		return activity.pwd;
	}

	public static void setConfirmPwd(RegisterPhoneCodeActivity activity,
			String pwd) {
		activity.confirmPwd = pwd;
	}

	public static String getConfirmPwd(RegisterPhoneCodeActivity activity) {
		return activity.confirmPwd;
	}

	/**
	 * 本地广播管理器
	 */
	private LocalBroadcastManager localBroadcastManager;
	/**
	 * 服务请求
	 */
	private String serviceName = "UserApi";
	private String methodName = "RegUser";

	private Md5Hasher encryptor;

	private int tickCount;

	public static void setTickCount(RegisterPhoneCodeActivity activity, int count) {
		activity.tickCount = count;
	}

	public static int getTickCount(RegisterPhoneCodeActivity activity) {
		return activity.tickCount;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.layout_activity_register_tijiao);

		// 本地广播
		localBroadcastManager = LocalBroadcastManager.getInstance(this);

		// MD5加密
		encryptor = new Md5Hasher();

		setTitleText("注册");

		hideMenu();

		showBackButton();

		initWidget();

		// Either extra is null if the starting intent lacks it, and requestRegister then sends it
		// as it is.
		Intent intent = getIntent();
		phoneNum = intent.getStringExtra("phoneNum");
		checkCode = intent.getStringExtra("checkCode");

	}

	/**
	 * 初始化
	 */
	private void initWidget() {
		pwdInput = (EditText) findViewById(R.id.edit_pwd2);
		// Read right after inflation, so pwd here holds whatever the layout preloads;
		// OnClickSignWin reads the field again before use.
		pwd = pwdInput.getText().toString().trim();

		confirmPwdInput = (EditText) findViewById(R.id.edit_pwd3);

		submitButton = (Button) findViewById(R.id.btnbind2);
		// Starts unclickable, and nothing in this class makes it clickable again.
		submitButton.setClickable(false);

		clearPwdButton = (ImageView) findViewById(R.id.set_pwd2);
		clearPwdButton.setOnClickListener(this);

		clearConfirmButton = (ImageView) findViewById(R.id.sure_pwd2);
		clearConfirmButton.setOnClickListener(this);

		pwdInput.addTextChangedListener(new RegisterPhoneCodeTextWatcher(this));
		confirmPwdInput
				.addTextChangedListener(new RegisterPhoneCodeConfirmWatcher(
						this));
	}

	/**
	 * 完成
	 * 
	 * @param v
	 */
	public void OnClickSignWin(View v) {
		pwd = pwdInput.getText().toString().trim();
		confirmPwd = confirmPwdInput.getText().toString().trim();

		// Only both fields empty gives the empty-password toast; one empty and one filled counts
		// as a mismatch and falls to the last branch.
		if (pwd.equals("") && confirmPwd.equals("")) {
			new ExclamationToast(RegisterPhoneCodeActivity.this, Gravity.BOTTOM,
					true, "密码不能为空！").showShort();

		} else if (pwd.equals(confirmPwd)) {
			// The loading indicator shown here is dismissed at the start of SetDataForBack.
			showLoading();

			requestRegister();
		} else {
			// A mismatch only greys and disables the button, with no message.
			submitButton.setBackgroundResource(R.drawable.shapedenglu_grey2);
			submitButton.setClickable(false);
		}

	}

	/**
	 * 注册
	 */
	private void requestRegister() {

		RequestParams params = new RequestParams();
		params.put("phoneNum", phoneNum);
		params.put("checkCode", checkCode);
		// The password goes into the request trimmed but unhashed; it is hashed only for the login
		// extras after success.
		params.put("pwd", pwd);

		// 获取用户渠道号
		String channel = ChannelReader.getChannelWithFallback(this, "0,anxin");
		String shopId = "0";
		if (channel != null) {
			// Keeps the text before the first comma, so the fallback 0,anxin gives shopId 0.
			shopId = channel.substring(0, channel.indexOf(","));
		}
		params.put("shopId", shopId);

		String helloUrl = "";

		getDataFromWeb(params, helloUrl, serviceName, methodName, false);

	}

	/**
	 * 网络数据返回，分析
	 */
	@Override
	public void SetDataForBack(String result, String serviceName) {
		super.SetDataForBack(result, serviceName);
		dismissLoading();
		RegisterEntity registerInfo = parseResult(result);
		if (registerInfo.getErrorNo() == 0) {// 注册成功
			new ExclamationToast(RegisterPhoneCodeActivity.this,
					Gravity.BOTTOM, true, "注册成功!")
					.showShort();

			// Reuses the intent that started this screen, so its existing extras, such as phoneNum
			// and checkCode, travel on together with the new ones.
			Intent registIntent = getIntent();
			// 注册成功后，使用用户名和密码直接登录
			registIntent.setAction("com.daldevan.anxindainew.zhanghu.login.new");
			registIntent.putExtra("register_username", phoneNum);
			// The login side receives md5Hex output with spaces removed, not the typed password.
			registIntent.putExtra("register_userpwd", encryptor
					.md5Hex(pwd).replace(" ", ""));
			registIntent.putExtra("isfirstregister", true);// 广播中传递值为true，再注册状态下
			registIntent.putExtra("register", true);// 广播中传递值为true，再注册状态下
			// 跳转到登录页面，进行登录
			registIntent.setClass(RegisterPhoneCodeActivity.this,
					LoginActivityNew.class);
			// The same intent object is started and then broadcast; its action, extras and class
			// are all set before either call, so both receivers see them.
			startActivity(registIntent);
			// 发送本地广播
			localBroadcastManager.sendBroadcast(registIntent);

			finish();
		} else {
			// 注册失败，提示返回的信息
			new CustomAlertDialog(RegisterPhoneCodeActivity.this, "确定",
					registerInfo.getMessage()).show();
		}

	}

	/**
	 * 解析请求返回的JSON数据
	 */
	protected RegisterEntity parseResult(String result) {

		Gson gson = new Gson();
		return gson.fromJson(result,
				RegisterEntity.class);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.set_pwd2 :
			if(pwdInput != null){
				pwdInput.setText("");
				// Clearing also resets the field's background to edittext_selector.
				pwdInput.setBackgroundResource(R.drawable.edittext_selector);
			}
			break;
		case R.id.sure_pwd2:
			if(confirmPwdInput != null){
				confirmPwdInput.setText("");
				confirmPwdInput.setBackgroundResource(R.drawable.edittext_selector);
			}
			break;
		}
	}

}
