/*
 * Screen for changing the bound bank card, driven by an SMS code check. The get-code button sends
 * SendBankCheckVCode, and the next button sends the entered text as checkCode in
 * CheckBankCardVCode; both requests carry the stored user id and password and hand this activity
 * to a callback. startCountdown locks the code button and runs a one-second timer task over the
 * shared countdown field. The many static methods let outside code read and change private state,
 * open pages and close the loading view. The launching intent supplies the shown name and the tag
 * and msgInfo values.
 */
package com.daldevan.anxindainew;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.daldevan.anxindainew.entity.BankShoujiYzEntity;
import com.daldevan.anxindainew.entity.BankYzmEntity;
import com.daldevan.anxindainew.ui.BaseActivity;
import com.loopj.android.http.RequestParams;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.ApiRequest;
import unnamed.AppPreferences;
import unnamed.CodeCountdownHandler;
import unnamed.CountdownTask6;
import unnamed.SendCodeCallback;
import unnamed.VerifyCodeCallback;

/**
 * 更换银行卡
 */
public class ChangeBankCardActivity extends BaseActivity {

	// 验证码输入
	private EditText cardNumberInput;
	private Button nextButton;
	/**
	 * Set to the latest created instance in onCreate and never cleared in this class.
	 */
	public static Activity activeInstance;
	private AppPreferences preferences;
	private String cardNumber;
	/**
	 * Created with this activity when the object is built, before onCreate runs.
	 */
	public Handler handler = new CodeCountdownHandler(this);
	private TextView nameView;

	// 获取验证码按钮
	private Button getYzmButton;

	/**
	 * Seconds left, set to 60 by startCountdown and otherwise changed only through the static
	 * setCountdown.
	 */
	private int countdown;

	private TimerTask countdownTask;
	private String tag;
	private String msgInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_changebankcard);
		setTitleText("修改银行卡");
		showBackButton();
		hideMenu();
		activeInstance = this;

		Intent intent = getIntent();
		tag = intent.getStringExtra("tag");
		msgInfo = intent.getStringExtra("msgInfo");

		initViews();
	}

	private void initViews() {

		this.preferences = new AppPreferences(this);
		// The telphone extra is what the name view shows.
		String officeUser = getIntent().getStringExtra("telphone");

		nameView = (TextView) findViewById(R.id.tv_name);
		nameView.setText(officeUser);

		cardNumberInput = (EditText) findViewById(R.id.et_realcardnum);

		nextButton = (Button) findViewById(R.id.bt_next);

		getYzmButton = (Button) findViewById(R.id.bt_getYzm);
	}

	// 下一步
	public void onClickNext(View v) {
		// The trimmed text is sent as checkCode; input that is empty after trimming sends nothing
		// and shows a prompt instead.
		cardNumber = cardNumberInput.getText().toString().trim();
		if (!cardNumber.equals("")) {
			showLoading();
			sendCheckCode();
		} else {
			showMessage("请先输入验证码");
		}
	}

	// 短信验证
	private void sendCheckCode() {
		RequestParams params = new RequestParams();
		params.put("cmd", "CheckBankCardVCode");
		params.put("pl", "2");
		params.put("uid", preferences.getString("userid", ""));
		params.put("pwd", preferences.getString("userpwd", ""));
		params.put("checkCode", cardNumber);
		String API_URL = "http://www.lender.example/ajax/mobile/UserCenterApi.ashx";
		ApiRequest apiRequest = new ApiRequest(API_URL, this, params);
		apiRequest.send(new VerifyCodeCallback(this), null);
	}

	// 获取验证码
	public void onClickGetYzm(View v) {
		showLoading();
		sendSmsCode();
	}

	private void sendSmsCode() {
		RequestParams params = new RequestParams();
		params.put("cmd", "SendBankCheckVCode");
		params.put("pl", "2");
		params.put("uid", preferences.getString("userid", ""));
		params.put("pwd", preferences.getString("userpwd", ""));
		String API_URL = "http://www.lender.example/ajax/mobile/UserCenterApi.ashx";
		ApiRequest apiRequest = new ApiRequest(API_URL, this, params);
		apiRequest.send(new SendCodeCallback(this), null);
	}

	public static void beginCountdown(ChangeBankCardActivity changebankcard2) {
		changebankcard2.startCountdown();
	}

	private void startCountdown() {
		// Each call makes a new Timer and replaces countdownTask, so the task from an earlier call
		// can no longer be reached through getCountdownTask.
		Timer timer = new Timer();
		countdown = 60;
		countdownTask = new CountdownTask6(this);
		timer.schedule(countdownTask, 0, 1000); // 立即执行每1000ms执行一次任务
		// The button is greyed and made unclickable here, and nothing in this class restores it;
		// getYzmButtonOf hands it to outside code.
		getYzmButton.setBackgroundResource(R.drawable.shapedenglu_grey2);
		getYzmButton.setClickable(false);
	}

	public BankYzmEntity parseYzmEntity(String result) {
		Gson gson = new Gson();
		// Gson maps the JSON response onto the entity and throws JsonSyntaxException on malformed
		// text.
		BankYzmEntity entity = gson.fromJson(result, BankYzmEntity.class);
		return entity;
	}

	public BankShoujiYzEntity parseShoujiYzEntity(String result) {
		Gson gson = new Gson();
		BankShoujiYzEntity entity = gson.fromJson(result,
				BankShoujiYzEntity.class);
		return entity;
	}

	public static void openPage(ChangeBankCardActivity changebankcard,
			Class class1, Bundle bundle) {
		changebankcard.openActivityWithExtras(class1, bundle);
	}

	/**
	 * Only closes the loading view that onClickNext and onClickGetYzm show before their requests.
	 */
	public static void dispatchBaseAction(ChangeBankCardActivity changebankcard) {
		changebankcard.dismissLoading();
	}

	public static Button getYzmButtonOf(ChangeBankCardActivity changebankcard) {
		return changebankcard.getYzmButton;
	}

	public static void setCountdown(ChangeBankCardActivity changebankcard, int i) {
		changebankcard.countdown = i;
	}

	public static int getCountdown(ChangeBankCardActivity changebankcard) {
		return changebankcard.countdown;
	}

	/**
	 * Exposes the task created by the latest startCountdown call.
	 */
	public static TimerTask getCountdownTask(ChangeBankCardActivity changebankcard) {
		return changebankcard.countdownTask;
	}

	public static String getTag(ChangeBankCardActivity changebankcard) {
		return changebankcard.tag;
	}

	public static String getMsgInfo(ChangeBankCardActivity changebankcard) {
		return changebankcard.msgInfo;
	}

}
