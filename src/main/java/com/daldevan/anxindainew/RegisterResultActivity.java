/*
 * Displays the result of a registration or an account opening, chosen by the intent extras
 * "typeClass" and "open_result", and sets the title, HTML description and button labels to match.
 * initData reads the extras and sets the header title, then initViews uses the same fields to fill
 * the views, partly from texts stored in AppPreferences. Button presses and the back key either
 * open RealNameAuthActivity, start a login through LoginManager, or finish this page together with
 * any live RealNameAuthActivity. Login results come back through SetErrorBack and SetDataForBack,
 * which close the loading dialog and hand the result to LoginManager.
 */
package com.daldevan.anxindainew;

import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.AppPreferences;
import unnamed.EmptyLog;
import unnamed.LoadingDialog;
import unnamed.LoginManager;
import unnamed.Md5Hasher;

/**
 * 注册或开通结果页面
 */
public class RegisterResultActivity extends BaseUnScrollActivity implements
		View.OnClickListener {
	private TextView titleText, descText; // 文字
	private Button nextButton, accountButton;// 【下一步】按钮

	/**
	 * 记录注册手机号
	 */
	private String typeActivity, phoneNum, password;
	private AppPreferences preferences;

	private LoginManager loginHelper; // 登录工具类
	private LoadingDialog loadingDialog; // 加载动画
	/**
	 * Replaced in initData by the "typeClass" extra, so it is null when that extra is missing, and
	 * null selects the opening-result branches.
	 */
	private String typeClass = "";
	private RelativeLayout backLayout;
	private Md5Hasher encryptor;
	private String openResult;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.layout_activity_result);

		preferences = new AppPreferences(this);

		// Must run before initViews, which branches on typeClass, openResult and typeActivity as
		// set here.
		initData();

		hideMenu();// 标头不显示其他按钮

		hideBackButton();

		initViews(); // 控件绑定
	}

	/**
	 * 获取页面传递数据
	 */
	private void initData() {
		typeActivity = getIntent().getStringExtra("typeActivity");
		typeClass = getIntent().getStringExtra("typeClass");
		openResult = getIntent().getStringExtra("open_result");
		EmptyLog
				.logMessage("--regResult--" + typeClass + "--openResult--"
						+ openResult);
		// A non-null typeClass other than "Success" leaves the header title unchanged.
		if (typeClass != null) {
			if (typeClass.equals("Success")) {
				this.setTitleText("注册结果");
			}
		} else {
			if (openResult != null) {
				this.setTitleText("开通结果");
			}
		}
	}

	/**
	 * 初始化
	 */
	private void initViews() {
		encryptor = new Md5Hasher();
		loginHelper = new LoginManager(this);

		phoneNum = getIntent().getStringExtra("phoneNum");
		password = getIntent().getStringExtra("password");

		titleText = (TextView) findViewById(R.id.txt_result);
		nextButton = (Button) findViewById(R.id.btn_next);
		accountButton = (Button) findViewById(R.id.btn_account);
		descText = (TextView) findViewById(R.id.txt_desc);
		backLayout = (RelativeLayout) findViewById(R.id.rela_back);

		if (typeClass != null) {// 注册结果

			if (typeClass.equals("Success")) {// 成功（密码）

				// The preference default is "", so a missing "finishReg" text shows an empty
				// description rather than being skipped.
				String descContent = preferences.getString("finishReg", "");
				titleText.setText("注册成功");

				if (descContent != null) { // 描述文字
					descText.setText(Html.fromHtml(descContent));

				}

				String buttonContent = preferences.getString("openButton", "");

				if (buttonContent != null) {
					nextButton.setText(buttonContent);
				}
				accountButton.setText("进入账户");
			}
		} else if (openResult != null) {
			// The "0" and other branches differ only in the next button label: "完成" for "0",
			// "进入账户" otherwise.
			if (typeActivity.equals("0")) {
				String descContent = "";
				if (openResult.equals("0")) {// 开通成功
					descContent = preferences.getString("finishOpen", "");
					titleText.setText("开通成功！");
				} else {// 开通失败
					descContent = "<font color=\"#999999\">请稍后再试！</font>";
					titleText.setText("开通失败！");
				}

				if (descContent != null) { // 描述文字
					descText.setText(Html.fromHtml(descContent));

				}
				nextButton.setText("完成");
				// Hidden here because nextButton carries the only action; in this branch onClick
				// reaches handleBackPress.
				accountButton.setVisibility(View.GONE);

			} else {
				String descContent = "";
				if (openResult.equals("0")) {// 开通成功
					descContent = preferences.getString("finishOpen", "");
					titleText.setText("开通成功！");
				} else {// 开通失败
					descContent = "<font color=\"#999999\">请稍后再试！</font>";
					titleText.setText("开通失败！");
				}

				if (descContent != null) { // 描述文字
					descText.setText(Html.fromHtml(descContent));

				}
				nextButton.setText("进入账户");
				accountButton.setVisibility(View.GONE);
			}
		}

		nextButton.setOnClickListener(this);
		accountButton.setOnClickListener(this);
		backLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_next:// 下一步
			// Only a successful registration goes on to real-name authentication, with
			// typeActivity "1" and isPay "0"; every other case goes through handleBackPress.
			if (typeClass != null) {
				if (typeClass.equals("Success")) {
					Bundle bundle = new Bundle();
					bundle.putString("phoneNum", phoneNum);
					bundle.putString("password", password); // 密码
					bundle.putString("typeActivity", "1");
					bundle.putString("isPay", "0");
					this.openPageWithData(RealNameAuthActivity.class, bundle);// 进行实名认证
				} else {
					handleBackPress();
				}
			} else {
				handleBackPress();
			}

			break;
		case R.id.btn_account:// 进入账户
			doLogin();
			// Closes the authentication page held in the static field, so leaving the account flow
			// does not return to it.
			if (RealNameAuthActivity.activityInstance != null) {
				RealNameAuthActivity.activityInstance.finish();
			}

			break;

		default:
			break;
		}

	}

	/**
	 * 判断当前页面的来源
	 */
	private void handleBackPress() {

		// typeActivity "1" logs in directly; any other value closes this page and the
		// authentication page instead.
		if (!typeActivity.equals("") && typeActivity.equals("1")) {

			doLogin();

		} else {
			if (RealNameAuthActivity.activityInstance != null) {
				RealNameAuthActivity.activityInstance.finish();
			}

			finish();
		}
	}

	/**
	 * 登录操作
	 */
	private void doLogin() {

		showLoading();

		EmptyLog.logMessage("phoneNumber---" + phoneNum);
		// Credentials from the intent are sent as the md5Hex of the password with spaces removed;
		// stored "name" and "pword" values are passed unchanged.
		if (phoneNum != null && password != null) {
			loginHelper.login(phoneNum,
					encryptor.md5Hex(password).replace(" ", ""));

		} else {
			phoneNum = preferences.getString("name", "");
			password = preferences.getString("pword", "");

			loginHelper.login(phoneNum, password);

		}

	}

	/**
	 * 登录的回调
	 */
	@Override
	public void SetErrorBack(String reslut) {
		// The dialog is dismissed before LoginManager handles the outcome, whether the login
		// failed or succeeded.
		hideLoading();
		loginHelper.onLoginFailed(reslut);
	}

	@Override
	public void SetDataForBack(String result, String serviceName) {
		hideLoading();
		loginHelper.onLoginResponse(result, serviceName);
	}

	private void showLoading() {
		if (loadingDialog == null)
			loadingDialog = LoadingDialog.create(this);

		loadingDialog.show();
	}

	private void hideLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			// Clearing the field makes the next showLoading create a new dialog.
			loadingDialog = null;
		}
	}

	/**
	 * 按键处理
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// With typeClass null both pages are finished; with a non-Success typeClass nothing extra
		// happens. In every case super.onKeyDown still runs, so the default back handling follows.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			if (typeClass != null) {
				if (typeClass.equals("Success")) {
					handleBackPress();
				}
			} else {
				if (RealNameAuthActivity.activityInstance != null) {
					RealNameAuthActivity.activityInstance.finish();
				}

				finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

}
