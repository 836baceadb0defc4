/*
 * Collects a real name and an 18-character ID number, checks them locally, and opens
 * DepositActivity with a query string that creates the depository account for the user. When the
 * launching intent carries phoneNum and password extras, onCreate first logs in through
 * getDataFromWeb, and SetDataForBack stores the user id from the reply. Otherwise the id and the
 * hashed password are read from AppPreferences when the user submits. OnClickToBind checks the
 * input and submits it, and onClick clears a field when its row is tapped.
 */
package com.daldevan.anxindainew;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.daldevan.anxindainew.entity.LoginUserEntity;
import com.daldevan.anxindainew.ui.BaseActivity;
import com.loopj.android.http.RequestParams;

import java.net.URLEncoder;
import java.text.ParseException;

import unnamed.RealNameInputWatcher;
import unnamed.IdCardValidator;
import unnamed.EmptyLog;
import unnamed.Md5Hasher;
import unnamed.AppPreferences;
import unnamed.ExclamationToast;
import unnamed.EventTracker;

public class RealNameAuthActivity extends BaseActivity implements View.OnClickListener{
	private EditText nameEdit, idCardEdit;
	private Button bindButton;
	private RelativeLayout cardNameLayout, cardLayout;
	private String apiName = "UserApi";
	private String methodName = "Login";
	private Md5Hasher encryptor;
	private String phoneNum, password;
	private String userId;
	private LocalBroadcastManager broadcastManager;
	private LoginUserEntity loginUser;
	private String savedPwd;
	private AppPreferences prefs;
	private TextView tipText;
	private String typeActivity;
	private String isPay;
	/**
	 * Static handle set in onCreate and passed to EventTracker by OnClickToBind; it points at the
	 * most recently created instance until another one replaces it.
	 */
	public static  Activity activityInstance = null;
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_realname);
		broadcastManager = LocalBroadcastManager.getInstance(this);
		activityInstance = this;
		this.setTitleText("开通存管");
		this.showBackButton();
		this.hideMenu();
		// initViews must run first, because it reads the phoneNum and password extras that the
		// login check below depends on.
		initViews();
		
		//如果跳转前没有登陆，就在这个地方登陆
		if(password != null && phoneNum != null){
			requestLogin();
		}
		
	}
	
	private void initViews(){
		prefs = new AppPreferences(RealNameAuthActivity.this);
		encryptor = new Md5Hasher();
		tipText = (TextView) findViewById(R.id.txt_realname_tip);
		isPay = getIntent().getStringExtra("isPay");
		phoneNum = getIntent().getStringExtra("phoneNum");
		password = getIntent().getStringExtra("password");
		typeActivity = getIntent().getStringExtra("typeActivity");
		
		String tipTextStr = prefs.getString("openPage", "");
		if(tipTextStr != null){
			tipText.setText(Html.fromHtml(tipTextStr));
		}
		nameEdit = (EditText) findViewById(R.id.editName);
		idCardEdit = (EditText) findViewById(R.id.editidcard);
		cardNameLayout = (RelativeLayout) findViewById(R.id.user_card_name);
		cardLayout = (RelativeLayout) findViewById(R.id.user_card);
		cardNameLayout.setOnClickListener(this);
		cardLayout.setOnClickListener(this);
		
		bindButton = (Button) findViewById(R.id.btnbind);
		// The bind button starts non-clickable. The watcher on the ID field is given this
		// activity, and the static getters below expose the button and the field to code outside
		// this class that holds an instance.
		bindButton.setClickable(false);
		idCardEdit.addTextChangedListener(idCardWatcher);
	}
	
	public static EditText getIdCardEdit(RealNameAuthActivity realNameActivity){
		return realNameActivity.idCardEdit;
	}
	
	public static Button getBindButton(RealNameAuthActivity realNameActivity){
		return realNameActivity.bindButton;
	}
	
	/**
	 * Built during field initialization, before onCreate runs, so it receives the activity while
	 * its views are still unset.
	 */
	TextWatcher idCardWatcher = new RealNameInputWatcher(RealNameAuthActivity.this);
	
	
	public void OnClickToBind(View view) {
		String idCard = "";
		String name = nameEdit.getText().toString();
		boolean isCorrect = false;
		idCard = idCardEdit.getText().toString();
		try {
			// IdCardValidator.isValid can throw ParseException. When it does, every toast and the
			// launch below are skipped, but the tracking call at the end still runs.
			isCorrect = IdCardValidator.isValid(idCard);
			// Checks run in order: empty name or ID, then length under 18, then the validator
			// result. For example, a 17-character number gets the incorrect-ID toast whatever the
			// validator returned.
			if (name.equals("") || idCard.equals("")) {
				new ExclamationToast(RealNameAuthActivity.this,
						Gravity.BOTTOM, true, "填写不能为空！").showShort();
			} else {
				if (idCard.length() < 18) {
					new ExclamationToast(RealNameAuthActivity.this,
							Gravity.BOTTOM, true, "身份证号不正确!").showShort();
				} else if (!isCorrect) {
					new ExclamationToast(RealNameAuthActivity.this,
							Gravity.BOTTOM, true, "请输入有效的身份证号!").showShort();
				} else {
					Intent intent = new Intent(this, DepositActivity.class);
					// The name is URL-encoded so Chinese characters can travel in the query
					// string; the ID number and the user id are appended as they are.
					String utf8Name = URLEncoder.encode(name);
					// userId is set only by a successful login in SetDataForBack; without it, the
					// id saved under "userid" is used.
					if(TextUtils.isEmpty(userId)){
						userId = prefs.getString("userid", "");
		
					}
					// A password from the intent is hashed the same way requestLogin hashes it, as
					// MD5 hex with spaces removed. With no password extra, the stored "userpwd"
					// value is used as it is.
					if(TextUtils.isEmpty(password)){
						savedPwd = prefs.getString("userpwd", "");
					}else if(!TextUtils.isEmpty(password)){
						savedPwd = encryptor.md5Hex(password).replace(" ", "");
					}
					
					EmptyLog.logMessage("uid----"+userId);
					String realNameUrl = "https://m.lending.example/Api/FengFuTG/FengFuTG.aspx?pl=2&cmd=UserCreate&idCard="+ idCard + "&realName=" + utf8Name +"&userId="+ userId+"&pwd="+savedPwd;
					// the password part of the url is left out of the log
					EmptyLog.logMessage("path====" + realNameUrl.substring(0, realNameUrl.indexOf("&pwd=")));
					intent.putExtra("depositUrl", realNameUrl);
					// DepositActivity receives the built address, an activity_type of
					// "open_deposit" and the caller's typeActivity extra passed through unchanged.
					intent.putExtra("activity_type", "open_deposit");
					intent.putExtra("typeActivity", typeActivity);
					startActivity(intent);
					overridePendingTransition(R.layout.main_in, R.layout.main_out);
				}
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Tracked on every press, whether the checks passed, failed or threw.
		EventTracker.trackEvent(activityInstance, "accountOpenDepositBtn");

	}
	
	private void requestLogin(){
		RequestParams params = new RequestParams();
		params.put("name", phoneNum);
		// The server receives the MD5 hex of the password; the plain password is never sent here.
		params.put("pwd", encryptor.md5Hex(password).replace(" ", ""));
		getDataFromWeb(params, null, apiName, methodName, false);
	}
	
	@Override
	public void SetDataForBack(String result, String result_via) {
		super.SetDataForBack(result, result_via);
		// Gson returns null for an empty body, which leads to the no-data toast. An errorNo other
		// than "0" is ignored silently, which leaves userId to the preferences fallback in
		// OnClickToBind.
		loginUser = parseLoginUser(result);
		if(loginUser == null){
			new ExclamationToast(RealNameAuthActivity.this,
					Gravity.BOTTOM, false, "无网络数据").showShort();
			return;
		}
		if(loginUser.getErrorNo().equals("0")){
			if (loginUser != null && loginUser.getData() != null) {
				userId = loginUser.getData().getUserId();
				EmptyLog.logMessage("uid:" + userId);
			}
		} 
	}

	protected LoginUserEntity parseLoginUser(String result) {
		Gson gson = new Gson();
		LoginUserEntity entity = gson.fromJson(result, LoginUserEntity.class);
		return entity;
	}
	
	@Override
	public void onClick(View v) {
		// Tapping the row around the name or ID field clears that field's text.
		switch(v.getId()){
		case R.id.user_card_name:
			if(nameEdit != null){
				nameEdit.setText("");
			}
			break;
		case R.id.user_card:
			if(idCardEdit != null){
				idCardEdit.setText("");
			}
			break;
		}
	}

}
