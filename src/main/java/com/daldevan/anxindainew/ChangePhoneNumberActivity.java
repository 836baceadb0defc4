/*
 * Verifies the currently bound phone number with an SMS code as the step before changing it. On
 * start the screen requests the bound mobile number under the key GETPHONE. The send-code button
 * requests a code for that number under GETCODE and, on success, starts a 90-second countdown. The
 * next button submits the typed code under JUDGE. All three replies arrive in SetDataForBack and
 * are dispatched by key; phoneNum is filled only by the GETPHONE reply, so sending and verifying
 * both depend on that reply having come back first.
 */
package com.daldevan.anxindainew;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.daldevan.anxindainew.entity.DrawalCodeEntity;
import com.daldevan.anxindainew.entity.DrawalPhoneEntity;
import com.daldevan.anxindainew.entity.RegisterCodeEntity;
import com.daldevan.anxindainew.ui.BaseActivity;
import com.loopj.android.http.RequestParams;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.AppPreferences;
import unnamed.ChangePhoneCountdownHandler;
import unnamed.ChangePhoneCountdownTask;
import unnamed.ChangePhoneNumberWatcher;
import unnamed.ChangePhoneSuccessListener;
import unnamed.CustomAlertDialog;
import unnamed.EventTracker;
import unnamed.ExclamationToast;

@SuppressLint("HandlerLeak")
public class ChangePhoneNumberActivity extends BaseActivity {
	private String phoneNum;
	private TextView phoneText;
	private EditText codeInput;
	private Button sendCodeButton;
	private Button nextButton;
	private String checkCode;
	private String phoneFromIntent;
	/**
	 * Seconds left in the resend countdown; startCountdown resets it to 90, and it is public, like
	 * active, so classes built with this activity can reach it.
	 */
	public int countdown;
	public boolean active = true;
	private TimerTask countdownTask;
	private String userId;
	private String userPwd;
	private int retryCount;
	private DrawalPhoneEntity.Data phoneData;
	private DrawalCodeEntity codeResult;
	private Context context;
	private String phoneCache;

	/**
	 * The static pass-throughs below give classes outside the activity access to its private
	 * fields and methods.
	 */
	public static void launchActivity(ChangePhoneNumberActivity activity, Class c) {
		activity.openActivity(c);
	}

	public static EditText getCodeInput(ChangePhoneNumberActivity activity) {
		return activity.codeInput;
	}

	public static Button getSendCodeButton(ChangePhoneNumberActivity activity) {
		return activity.sendCodeButton;
	}

	public static Button getNextButton(ChangePhoneNumberActivity activity) {
		return activity.nextButton;
	}

	public static TimerTask getCountdownTask(ChangePhoneNumberActivity activity) {
		return activity.countdownTask;
	}

	public static void setPhoneCache(ChangePhoneNumberActivity activity, String value) {
		activity.phoneCache = value;
	}

	public static String getPhoneCache(ChangePhoneNumberActivity activity) {
		return activity.phoneCache;
	}

	public static void setRetryCount(ChangePhoneNumberActivity activity, int value) {
		activity.retryCount = value;
	}

	public static int getRetryCount(ChangePhoneNumberActivity activity) {
		return activity.retryCount;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_changephonenumber);
		context=this;
		setTitleText("变更手机号");
		hideMenu();
		showBackButton();
		initViews();
	}
	private void initViews(){
		// 从缓存获取用户id和密码
		AppPreferences pref = new AppPreferences(this);
		userId = pref.getString("userid", null);
		userPwd = pref.getString("userpwd", null);
		phoneText=(TextView)findViewById(R.id.phone_text);
		codeInput=(EditText)findViewById(R.id.edittext_money);
		sendCodeButton=(Button)findViewById(R.id.bt_getsms_sms);
		nextButton=(Button)findViewById(R.id.btnnext);
		// The number from the Intent is only displayed, while requests use phoneNum loaded from
		// the server.
		phoneFromIntent=getIntent().getStringExtra("telphone");
		phoneText.setText(phoneFromIntent);
		// The next button starts unclickable; the code-input watcher attached next is given this
		// activity.
		nextButton.setClickable(false);
		codeInput.addTextChangedListener(inputWatcher);
		loadBoundPhone();
	}
	
	/**
	 * 获取绑定的手机号码
	 */
	private void loadBoundPhone() {
		// Sends null params under the GETPHONE key; SetDataForBack sets phoneNum from the reply.
		getDataFromWeb(null, "GETPHONE", "UserCenter", "GetUserBindMobile", true);
	}
	
	//点击获取验证码
	public void onClickGetSMSYzm(View v){
		showLoading();
		sendSmsCode();//发送短信
		EventTracker.onEvent(context, "accountChangePhoneGetCode");
	}
	
	/**
	 * 发送短信验证码
	 */
	private void sendSmsCode()
	{
		RequestParams params = new RequestParams();
		// Sends the bound number loaded earlier, not the one shown from the Intent, together with
		// the user's id and password.
		params.put("phoneNum", phoneNum);
		params.put("uid", userId);
		params.put("pwd", userPwd);
		getDataFromWeb(params, "GETCODE", "UserApi", "SendMobileCheckCode", true);
	}
	
	/* 设置监听 */
	TextWatcher inputWatcher = new ChangePhoneNumberWatcher(this);

	/**
	 * 发送短信后开始计时
	 */
	private void startCountdown()
	{
		// A new Timer runs the task at once and then every 1000 ms; the count restarts from 90 on
		// each successful send.
		Timer timer = new Timer();
		countdown = 90;
		countdownTask = new ChangePhoneCountdownTask(this);
		timer.schedule(countdownTask, 0, 1000);
	}

	public Handler handler = new ChangePhoneCountdownHandler(this);
	
	public void onClickWithDrawalCode(View v){
		showLoading();
		verifyCode();
		EventTracker.onEvent(context, "accountChangePhoneNextBtn");
		
	}
	
	/**
	 * 验证验证码
	 */
	private void verifyCode()
	{
		// The typed code is trimmed before sending, so surrounding spaces do not count.
		checkCode = codeInput.getText().toString().trim();

		RequestParams params = new RequestParams();
		params.put("phoneNum", phoneNum);
		params.put("checkCode", checkCode);
		getDataFromWeb(params, "JUDGE", "UserApi", "CheckMobileCode", true);
	}
	
	@Override
	public void SetDataForBack(String result, String keyStr)
	{
		super.SetDataForBack(result, keyStr);
		dismissLoading();
		// Replies are told apart by the key passed to getDataFromWeb: GETPHONE, JUDGE or GETCODE.
		// Any other key is ignored.
		switch (keyStr)
		{
		case "GETPHONE":
			dismissLoading();
			// 已绑定手机
			phoneData = parseDrawalPhone(result).getData();

			if (keyStr.equals("GETPHONE"))
			{
				phoneNum = phoneData.getMobile(); // 已绑定的手机号码
			}
			break;
		case "JUDGE":
		    dismissLoading();
			// 检查验证码结果
			RegisterCodeEntity codeEntity = parseRegisterCode(result);

			// 验证码正确
			if (codeEntity.getErrorNo() == 0)
			{
				ChangePhoneSuccessListener listener=new ChangePhoneSuccessListener(this);
				CustomAlertDialog cDialog = new CustomAlertDialog(this, "确定", "验证成功",listener);
				cDialog.show();
			}
			else
			{// 验证错误
				CustomAlertDialog cDialog = new CustomAlertDialog(this, "确定", "验证失败");
				cDialog.show();
			}
			break;
		case "GETCODE":
			dismissLoading();
			codeResult = parseDrawalCode(result);
			if (codeResult.getErrorNo() == 0)
			{
				ExclamationToast toast = new ExclamationToast(this, Gravity.BOTTOM, true, "已发送!");
				toast.showShort();
				// 开始倒计时
				startCountdown();
			}
			else
			{
				// -100 shows the resend-interval message and any other non-zero code shows a
				// general failure; in both cases no countdown starts.
				if (codeResult.getErrorNo() == -100)
				{
					CustomAlertDialog cDialog = new CustomAlertDialog(this, "确定", "短信发送时间间隔不超过90秒!");
					cDialog.show();
				}
				else
				{
					CustomAlertDialog cDialog = new CustomAlertDialog(this, "确定", "发送失败");
					cDialog.show();
				}
			}

			break;
		}
	}
	
	/**
	 * 解析发送验证码结果的JSON字符串
	 */
	private DrawalCodeEntity parseDrawalCode(String json)
	{
		// Each parser builds a fresh Gson and maps the reply JSON onto the given entity class.
		Gson gson = new Gson();
		DrawalCodeEntity entity = gson.fromJson(json, DrawalCodeEntity.class);
		return entity;
	}
	/**
	 * 解析手机号码
	 */
	private DrawalPhoneEntity parseDrawalPhone(String json)
	{
		Gson gson = new Gson();
		DrawalPhoneEntity entity = gson.fromJson(json, DrawalPhoneEntity.class);
		return entity;
	}

	/**
	 * 解析注册验证的JSON字符串
	 */
	protected RegisterCodeEntity parseRegisterCode(String json)
	{
		Gson gson = new Gson();
		RegisterCodeEntity entity = gson.fromJson(json, RegisterCodeEntity.class);
		return entity;
	}
}
