/*
 * Runs the first registration step, where the user enters a phone number and password and the
 * server is asked whether the number already exists. initWidget loads a tip text from
 * AppPreferences, attaches two text watchers built with this activity, and routes all button
 * clicks to onClick. The static accessors let code outside the class read the inputs and buttons
 * and set phoneNum, password and the two validity flags. On the next button, onClick checks the
 * trimmed inputs and sends the request. SetDataForBack then forwards phoneNum and passwordText to
 * RegisterNewCodeActivity or shows the server's error.
 */
package com.daldevan.anxindainew;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.daldevan.anxindainew.entity.RegistTestPhoneEntity;
import com.daldevan.anxindainew.ui.BaseActivity;
import com.loopj.android.http.RequestParams;

import unnamed.AppPreferences;
import unnamed.CustomAlertDialog;
import unnamed.EmptyLog;
import unnamed.EventTracker;
import unnamed.ExclamationToast;
import unnamed.RegisterPhonePasswordWatcher;
import unnamed.RegisterPhoneTextWatcher;

/**
 * 
 * 注册页面第一步，填写手机号和密码
 * 
 */
public class RegisterPhoneActivity extends BaseActivity implements
		View.OnClickListener {

	private EditText phoneInput;// 手机号输入框
	private EditText passwordInput;// 密码输入框
	private ImageView clearPhoneButton, clearPasswordButton;// 清空手机号和密码
	private Button nextButton;// 【下一步】按钮
	private String serviceName = "UserApi";
	private String methodName = "CheckMobileExist";
	private RegistTestPhoneEntity registTestResult; // 手机号码是否重复提交
	/**
	 * These are written only through the static setters; onClick never fills them.
	 */
	private String phoneNum, password;// 手机号码、密码（用户输入）
	/**
	 * Filled by onClick from the trimmed inputs each time the next button is pressed.
	 */
	private String phoneText, passwordText; // 手机号码、密码（处理后）
	private Context context;
	private AppPreferences preferences;
	private TextView tipText;
	// 跳转到登录按钮
	private TextView accountLinkText;

	public static EditText getPhoneInput(RegisterPhoneActivity activity) {
		return activity.phoneInput;
	}

	public static EditText getPasswordInput(RegisterPhoneActivity activity) {
		return activity.passwordInput;
	}

	public static Button getNextButton(RegisterPhoneActivity activity) {
		return activity.nextButton;
	}

	public static ImageView getClearPhoneButton(RegisterPhoneActivity activity) {
		return activity.clearPhoneButton;
	}

	public static ImageView getClearPasswordButton(
			RegisterPhoneActivity activity) {
		return activity.clearPasswordButton;
	}

	public static void setPhoneNum(RegisterPhoneActivity activity, String phone) {
		activity.phoneNum = phone;
	}

	public static void setPassword(RegisterPhoneActivity activity, String pwd) {
		activity.password = pwd;
	}

	public static String getPassword(RegisterPhoneActivity activity) {
		return activity.password;
	}

	public static Context getContext(RegisterPhoneActivity activity) {
		return activity.context;
	}

	/** 手机号是否符号规则 */
	private boolean phoneValid = false;

	/**
	 * The validity flags are read and written only through these static methods; nothing in this
	 * class consults them.
	 */
	public static void setPhoneValid(RegisterPhoneActivity activity,
			boolean valid) {
		activity.phoneValid = valid;
	}

	public static boolean isPhoneValid(RegisterPhoneActivity activity) {
		return activity.phoneValid;
	}

	/** 密码是否符号规则 */
	private boolean passwordValid = false;

	public static void setPasswordValid(RegisterPhoneActivity activity,
			boolean valid) {
		activity.passwordValid = valid;
	}

	public static boolean isPasswordValid(RegisterPhoneActivity activity) {
		return activity.passwordValid;
	}

	/**
	 * Field initializers run during construction, so both watchers hold this activity before
	 * onCreate; initWidget attaches them to the inputs.
	 */
	private TextWatcher phoneWatcher = new RegisterPhoneTextWatcher(this);
	private TextWatcher passwordWatcher = new RegisterPhonePasswordWatcher(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.activity_layout_register);

		preferences = new AppPreferences(this);

		context = this;

		setTitleText("注册");

		hideMenu();

		showBackButton();

		initWidget();

	}

	/**
	 * 初始化
	 */
	private void initWidget() {
		String content = preferences.getString("regPage", "");
		tipText = (TextView) findViewById(R.id.txt_reg_tip);
		// The tip keeps its layout text only when getString returns null; an empty result still
		// replaces it.
		if (content != null) {
			tipText.setText(content);
		}

		phoneInput = (EditText) findViewById(R.id.editphone2);
		passwordInput = (EditText) findViewById(R.id.ev_pwd);
		clearPhoneButton = (ImageView) findViewById(R.id.detel);
		clearPasswordButton = (ImageView) findViewById(R.id.pwddetel);
		nextButton = (Button) findViewById(R.id.btnext2);
		accountLinkText = (TextView) findViewById(R.id.tv_is_account);
		phoneInput.addTextChangedListener(phoneWatcher);
		passwordInput.addTextChangedListener(passwordWatcher);
		clearPhoneButton.setOnClickListener(this);
		clearPasswordButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		accountLinkText.setOnClickListener(this);
	}

	/**
	 * 判断手机号是否重复
	 */
	private void requestPhoneCheck() {
		RequestParams params = new RequestParams();
		// Sends phoneNum, the value set from outside through setPhoneNum, not the phoneText that
		// onClick validated.
		params.put("phoneNum", phoneNum);

		String helloUrl = "";
		getDataFromWeb(params, helloUrl, serviceName, methodName, false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.detel:
			if (phoneInput != null) {
				phoneInput.setText("");
			}
			break;
		case R.id.pwddetel:
			if (passwordInput != null) {
				passwordInput.setText("");
			}
			break;
		case R.id.btnext2:
			phoneText = phoneInput.getText().toString().trim();
			passwordText = passwordInput.getText().toString().trim();

			// An empty phone greys and disables the next button, while an empty password only
			// disables it; both stop before any request.
			if (phoneText.equals("")) {
				// 手机号码不能空
				new ExclamationToast(RegisterPhoneActivity.this, Gravity.BOTTOM,
						true, "手机号不能为空！").showShort();
				nextButton
						.setBackgroundResource(R.drawable.shapedenglu_grey2);
				nextButton.setClickable(false);
			} else if (passwordText.equals("")) {
				// 密码不能为空
				new ExclamationToast(RegisterPhoneActivity.this, Gravity.BOTTOM,
						true, "密码不能为空！").showShort();
				nextButton.setClickable(false);
			} else {
				EmptyLog.logMessage("电话号码是否合规："
						+ isValidPhone(phoneText));
				// Only a number that passes isValidPhone triggers the existence check; the
				// password is checked for nothing beyond being non-empty.
				if (isValidPhone(phoneText)) { // 判断手机号码是否符合规则
					// 检查手机号是否已存在
					requestPhoneCheck();
				} else {
					new ExclamationToast(RegisterPhoneActivity.this,
							Gravity.BOTTOM, true, "请输入正确的手机号")
							.showShort();
				}
			}

			// Runs on every press of the next button, whether or not validation passed or a
			// request was sent.
			EventTracker.trackEvent(context,"signup_next");
			break;

		case R.id.tv_is_account:
			Intent mIntent = new Intent();
			mIntent.setClass(getApplicationContext(), LoginActivityNew.class);
			startActivity(mIntent);
			// R.layout entries serve as the enter and exit animations for the switch to
			// LoginActivityNew, and the screen then finishes so back does not return here.
			overridePendingTransition(R.layout.main_in, R.layout.main_out);
			finish();
			break;

		default:
			break;
		}

	}

	/**
	 * 网络数据返回，分析
	 */
	@Override
	public void SetDataForBack(String result, String serviceName) {
		super.SetDataForBack(result, serviceName);
		registTestResult = parseResult(result);
		// errorNo 0 means the number is free, so both phoneNum and the trimmed passwordText go to
		// RegisterNewCodeActivity under the keys phoneNum and password.
		if (registTestResult.getErrorNo() == 0) {
			// 手机号码可用
			Bundle bundle = new Bundle();
			bundle.putString("phoneNum", phoneNum); // 输入的手机号
			bundle.putString("password", passwordText); // 输入的密码
			this.openActivityWithExtras(RegisterNewCodeActivity.class, bundle);
			finish();
		} else {
			// 提示返回的错误信息
			new CustomAlertDialog(RegisterPhoneActivity.this, "确定",
					registTestResult.getMessage()).show();
		}
	}

	/**
	 * 验证手机号
	 */
	public boolean isValidPhone(String number) {
		if (TextUtils.isEmpty(number)) {// 非空验证
			return false;
		} else {
			// The whole string must fit: 1, then one of 3, 4, 5, 7 or 8, then nine digits;
			// 15912345678 passes, 12912345678 fails.
			return number.matches("[1][34578]\\d{9}");// 限制长度
		}

	}

	/**
	 * 解析请求返回的JSON数据
	 */
	protected RegistTestPhoneEntity parseResult(String result) {

		Gson gson = new Gson();
		return gson.fromJson(result,
				RegistTestPhoneEntity.class);
	}

}
