/*
 * Drives a login screen that offers carrier one-key login, account login and three third-party
 * logins. Every network reply arrives through SetDataForBack or SetErrorBack, and loginMode
 * decides who handles it: 1 goes to the third-party helper, 2 to one-key handling, 4 to
 * LoginManager. Mode 3 marks a number-only lookup whose result arrives only in oauthResult. A
 * successful one-key login decrypts the returned credentials, then switches to mode 4 and logs in
 * by account unless a new password is required. A local broadcast after third-party registration
 * also starts an account login.
 */
package com.daldevan.anxindainew;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.daldevan.anxindainew.entity.LoginEntityNew;
import com.daldevan.anxindainew.entity.MobileNumEntity;
import com.daldevan.anxindainew.entity.OneKeyLoginEntity;
import com.daldevan.anxindainew.ui.BaseOnClickFragmentActivity;
import com.loopj.android.http.RequestParams;
import com.welverex.oauth.api.OnAuthResultListener;
import com.welverex.oauth.api.ZzxOAuth;

import unnamed.AppPreferences;
import unnamed.ChannelReader;
import unnamed.DesCrypto;
import unnamed.EventTracker;
import unnamed.LoadingDialog;
import unnamed.LoginManager;
import unnamed.ShareMedia;
import unnamed.ThirdPartyLoginHelper;

@SuppressLint("ResourceAsColor")
public class OneKeyLoginActivity extends BaseOnClickFragmentActivity implements
		OnClickListener, OnAuthResultListener {
	private LinearLayout qqLayout, sinaLayout, wechatLayout;
	private TextView accountLoginView, telNumberView, tipView;
	private Button oneKeyButton;
	private LoginManager accountLogin;
	private ThirdPartyLoginHelper thirdLoginHelper;// 第三方登陆

	private ThirdPartyLoginReceiver receiver;
	private LocalBroadcastManager broadcastManager;
	private String telNumber, userName, userPwd, userId;
	private OneKeyLoginEntity loginEntity;
	private int loginMode;
	private MobileNumEntity mobileNum;
	private Gson gson = new Gson();
	private Context context;
	private AppPreferences prefsHelper;
	private int resultCode;
	private String resultMessage, resultData;

	private String pendingValue, pendingUserName, pendingPassword;
	private int pendingCode;
	private LoadingDialog progressDialog = null;
	/**
	 * Static handle to the most recently created screen, set in onCreate.
	 */
	public static OneKeyLoginActivity instance;

	/**
	 * errorNo returned when one-key login is switched off; the user is then sent to account login.
	 */
	private final int oneKeyDisabledCode = -101;// 一键登录未启用

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_onekeylogin);
		// instance is assigned before LoginManager is built, because that constructor receives it.
		instance = this;
		context = this;
		accountLogin=new LoginManager(instance);
		prefsHelper = new AppPreferences(this);
		receiver = new ThirdPartyLoginReceiver();
		broadcastManager = LocalBroadcastManager.getInstance(this);
		IntentFilter intentfilter = new IntentFilter();
		intentfilter.addAction("com.daldevan.anxindainew.zhanghu.login.new.sanfang");

		// Registered here and unregistered in onDestroy, so the receiver lives as long as the
		// activity.
		broadcastManager.registerReceiver(receiver, intentfilter);

		thirdLoginHelper = new ThirdPartyLoginHelper(this);

		initViews();

	}

	private void initViews() {

		tipView = (TextView) findViewById(R.id.tv_onekey_tishi);
		telNumberView = (TextView) findViewById(R.id.tv_onekey_tel_number);
		oneKeyButton = (Button) findViewById(R.id.btn_onekey_login);
		accountLoginView = (TextView) findViewById(R.id.tv_zhanghao_login);
		qqLayout = (LinearLayout) findViewById(R.id.ll_onekey_login_qq);
		sinaLayout = (LinearLayout) findViewById(R.id.ll_onekey_login_sina);
		wechatLayout = (LinearLayout) findViewById(R.id.ll_onekey_login_wechat);

		// The cached tip is HTML; an empty value keeps the text from the layout.
		String html = prefsHelper.getString("oneButtonLogin", "");// 获取缓存的提示文案
		if (!TextUtils.isEmpty(html))
			tipView.setText(Html.fromHtml(html));

		accountLoginView.setOnClickListener(this);
		qqLayout.setOnClickListener(this);
		sinaLayout.setOnClickListener(this);
		wechatLayout.setOnClickListener(this);
		oneKeyButton.setOnClickListener(this);
		telNumber = prefsHelper.getString("onekey_tel_number", "");// 获取缓存的手机号码

		// 一键登录
		ZzxOAuth.isLoadLayout(context, true);
		ZzxOAuth auth = new ZzxOAuth();
		auth.setDebug(false);
		ZzxOAuth.setMobileNetType(context, 0);
		ZzxOAuth.setTimeCount(context, 2);
		// With no cached number, mode 3 asks the SDK for the number only, and oauthResult shows
		// and caches it. With a cached number, it is shown at once and the SDK is not called until
		// the button is pressed.
		if (TextUtils.isEmpty(telNumber)) {// 手机号码为空，重新取号并显示，不登录
			loginMode = 3;
			ZzxOAuth.oneKeyLogin(context, this);
		} else {
			telNumberView.setText(telNumber);
		}
	}

	@Override
	public Boolean oauthResult(int resultCode, String msg, String result) {
		// The first and last characters of the SDK result are cut off before JSON parsing; a
		// 10-character result keeps characters 1 through 8.
		resultData = result.substring(1, result.length() - 1);
		this.resultCode = resultCode;
		this.resultMessage = msg;
		
		// 100 is the only result code treated as success.
		if(this.resultCode == 100){
			// Mode 3 only shows and caches the number. Mode 2, which the button sets, also caches
			// it and then fetches the user with the returned uid and m.
			if(loginMode == 3){
				mobileNum = gson.fromJson(resultData, MobileNumEntity.class);
				telNumberView.setText(mobileNum.getSm());
				prefsHelper.saveString("onekey_tel_number", mobileNum.getSm());
			}else{
				mobileNum = gson.fromJson(resultData, MobileNumEntity.class);
				prefsHelper.saveString("onekey_tel_number", mobileNum.getSm());
				fetchUser(mobileNum.getUid(),mobileNum.getM());
			}
		}else{
			// When the intent carries the "tuichu" flag, a failure disables the button and shows a
			// no-number message instead of opening registration.
			if ("tuichu".equals(getIntent().getStringExtra("tuichu_login"))) {//没有手机号码的处理
				telNumberView.setText("好像没有手机号码");
				telNumberView.setTextColor(getResources().getColor(R.color.invest_man));
				telNumberView.setTextSize(18);
				oneKeyButton.setClickable(false);
				oneKeyButton.setBackgroundResource(R.drawable.btninvestgray);
			}else{
				onOneKeyResult(false);
			}
		}
		return true; // 这里固定返回True
	}
	
	/**
	 * 发送获取用户信息请求
	 */
	private void fetchUser(long uid, String m) {
		// The dialog shown here is dismissed by SetDataForBack or SetErrorBack.
		showProgress();
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		params.put("m", m);
		// 渠道号码
		String value = ChannelReader.getChannelWithFallback(this, "0");
		if (TextUtils.isEmpty(value)) {
			value = "0";// 未找到渠道，默认为0
		}
		params.put("shopId", value);

		// loginMode is 2 at this point, so the reply is handled by the one-key branch of
		// SetDataForBack.
		getDataFromWeb(params, "getUser", "MobileNum", "GetUser", false);

	}

	@Override
	public void SetDataForBack(String result, String strCode) {
		// The base class sees the reply first; the progress dialog is then dismissed, whatever the
		// mode.
		super.SetDataForBack(result, strCode);
		dismissProgress();
		if(loginMode==1){//第三方登录
			thirdLoginHelper.handleLoginResponse(result, strCode);
		}else if(loginMode==2){//一键登录
			this.loginEntity = gson.fromJson(result,OneKeyLoginEntity.class);
			// errorNo 0 means success and oneKeyDisabledCode opens account login. Any other value,
			// or a null entity, counts as failure.
			if (loginEntity != null && loginEntity.getErrorNo() == 0) {
				onOneKeyResult(true);
			} else if (loginEntity != null && loginEntity.getErrorNo() == oneKeyDisabledCode) {
				// 弹出提示：手机号码一键登录功能已关闭。打开登录注册页面
				Toast.makeText(
						getApplicationContext(),
						"手机号一键登录功能已关闭", Toast.LENGTH_SHORT).show();
				Intent intent = new Intent();
				intent.setClass(getApplicationContext(), LoginActivityNew.class);
				startActivity(intent);
				overridePendingTransition(R.layout.main_in, R.layout.main_out);
			} else {
				onOneKeyResult(false);
			}
		}else if(loginMode==4){//账号登录
			accountLogin.onLoginResponse(result, strCode);
		}

		
	}
	
	@Override
	public void SetErrorBack(String strCode) {
		// Failures follow the same mode routing; in mode 2 a failure opens the registration
		// screen.
		super.SetErrorBack(strCode);
		dismissProgress();
		if(loginMode==1){//第三方登录
			thirdLoginHelper.onResponseReceived(strCode);
		}else if(loginMode==2){//一键登录
			onOneKeyResult(false);
		}else if(loginMode==4){//账号登录
			accountLogin.onLoginFailed(strCode);
		}
	}

	private void onOneKeyResult(boolean isSuccess) {
		dismissProgress();
		if (isSuccess) {
			
			// The success path reads loginEntity from the last mode-2 reply. Uid and password
			// arrive as hex and are decrypted by DesCrypto. If decryption throws, the trace is
			// printed and userId and userPwd keep their earlier values.
			OneKeyLoginEntity.DataBean data = loginEntity.getData();
			userName = data.getUserName();
			try {
				userId = DesCrypto.decryptFromHex(data.getUid(), "YOUR_CIPHER_KEY");
				userPwd = DesCrypto.decryptFromHex(data.getPwd(), "YOUR_CIPHER_KEY");
			} catch (Exception e) {
				e.printStackTrace();
			}
			String passlevel = data.getPassLevel();
			if ("-2".equals(passlevel)) { // 请用户设置新密码
				// The decrypted credentials are passed on, so the password screen can use the old
				// password.
				Intent intent = new Intent(this, ModThirdLoginPwdActivity.class);
				intent.putExtra("userName", userName);
				intent.putExtra("userId", userId);
				intent.putExtra("oldUserpwd", userPwd);
				intent.putExtra("onekey_new_pwd", "onekey_new_pwd");
				startActivity(intent);
				overridePendingTransition(R.layout.main_in, R.layout.main_out);
			}else{
				// Switching to mode 4 before login sends the account-login reply to LoginManager.
				loginMode=4;
				accountLogin.login(userName, userPwd);
			}
		} else {
			// 一键登录失败，跳转手机注册页
			Intent intent = new Intent();
			intent.setClass(this, RegisterPhoneActivity.class);
			startActivity(intent);
			overridePendingTransition(R.layout.main_in, R.layout.main_out);
			Toast.makeText(getApplicationContext(),	"手机号一键登录失败", Toast.LENGTH_SHORT).show();
		}
	}

	public LoginEntityNew parseLoginEntity(String result) {
		Gson gson = new Gson();
		LoginEntityNew loginEntityNew = gson.fromJson(result,
				LoginEntityNew.class);
		return loginEntityNew;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_onekey_login:
			// Mode 2 is set before the SDK call, so oauthResult fetches the user instead of only
			// showing the number.
			loginMode=2;
			ZzxOAuth.oneKeyLogin(context, this);
			EventTracker.trackEvent(context, "oneclick_login");
			break;
		case R.id.tv_zhanghao_login:// 切换到账号登录页
			Intent intent = new Intent();
			intent.setClass(getApplicationContext(), LoginActivityNew.class);
			startActivity(intent);
			overridePendingTransition(R.layout.main_in, R.layout.main_out);
			break;
		case R.id.ll_onekey_login_wechat:
			// 微信登录
			loginMode=1;
			thirdLoginHelper.login(ShareMedia.WEIXIN);
			EventTracker.trackEvent(context, "weixin_login");
			break;
		case R.id.ll_onekey_login_qq:
			// qq登录
			loginMode=1;
			thirdLoginHelper.login(ShareMedia.QQ);
			EventTracker.trackEvent(context, "qq_login");
			break;

		case R.id.ll_onekey_login_sina:
			//新浪微博登录
			loginMode=1;
			thirdLoginHelper.login(ShareMedia.SINA);
			EventTracker.trackEvent(context, "weibo_login");
			break;

		default:
			break;
		}
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		thirdLoginHelper.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		broadcastManager.unregisterReceiver(receiver);
	}

	/**
	 * 第三方登录广播接收器
	 * 
	 */
	class ThirdPartyLoginReceiver extends BroadcastReceiver {

		private ThirdPartyLoginReceiver() {
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			// The new username and password are logged in through LoginManager in mode 4. The
			// isfirstregister flag is saved first and defaults to false when it is absent.
			if (intent.getAction().equals("com.daldevan.anxindainew.zhanghu.login.new.sanfang")) {
				userName = intent
						.getStringExtra("register_username");
				userPwd = intent.getStringExtra("register_userpwd");
				boolean isfisrstregister = intent.getBooleanExtra(
						"isfirstregister", false);
				prefsHelper.saveBoolean("isfirstregister",
						isfisrstregister);
				loginMode=4;
				accountLogin.login(userName, userPwd);
			}

		}
	}
	
	// 显示进度条
	private void showProgress() {
		// One dialog is created lazily and dropped after dismissal, so the first showProgress
		// after a dismiss creates a new one.
		if (progressDialog == null) {
			progressDialog = LoadingDialog.create(this);
		}
		progressDialog.show();
	}

	// 取消进度条
	private void dismissProgress() {
		// Does nothing when no dialog exists, so a second call has no further effect, as when
		// SetDataForBack is followed by onOneKeyResult.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
}
