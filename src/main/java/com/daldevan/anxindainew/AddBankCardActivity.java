/*
 * Binds a bank card to the user's account. The screen shows the stored real name and a card-number
 * field whose watcher works with the next button, which starts disabled and grey.
 * AddBankCardKeyboardTask runs 400 ms after creation. onClickNext posts the user id, password and
 * trimmed card number to UserCenter AddBankCardInfo. SetDataForBack then either sends a local
 * broadcast and fetches the auth status, or shows a failure dialog. Static helpers give the
 * watcher, callback and task classes access to private fields and the loading dialog.
 */
package com.daldevan.anxindainew;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.daldevan.anxindainew.entity.AddBankEntity;
import com.daldevan.anxindainew.ui.BaseActivity;
import com.loopj.android.http.RequestParams;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.AuthStatusFetcher;
import unnamed.AppPreferences;
import unnamed.CustomAlertDialog;
import unnamed.ExclamationToast;
import unnamed.BankCardInputWatcher;
import unnamed.BankBindResultCallback;
import unnamed.CardNumberFormatWatcher;
import unnamed.AddBankCardKeyboardTask;

public class AddBankCardActivity extends BaseActivity {

	public static final int ADD_BANK_REQUEST = 101;
	private AppPreferences prefs;
	private String serviceName = "UserCenter";
	private String methodName = "AddBankCardInfo";
	private Button nextButton;
	private EditText cardNumEdit;
	private TextView nameText;
	private String tag;
	private String msgInfo;
	/**
	 * Latest created instance, assigned in onCreate.
	 */
	public static Activity activity;
	private LocalBroadcastManager broadcastManager;
	public static void startPage(AddBankCardActivity activity, Class<?> cls) {
		activity.openActivity(cls);
	}
	public static void hideLoadingFor(AddBankCardActivity activity) {
		activity.dismissLoading();
	}
	public static EditText getCardNumEdit(AddBankCardActivity activity) {
		return activity.cardNumEdit;
	}

	public static Button getNextButton(AddBankCardActivity activity) {
		return activity.nextButton;
	}

	public static String getMsgInfo(AddBankCardActivity activity) {
		return activity.msgInfo;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_addbankcard);
		setTitleText("绑定银行卡");
		prefs = new AppPreferences(this);
		broadcastManager = LocalBroadcastManager.getInstance(this);
		showBackButton();
		hideMenu();
		activity = this;
		Intent i  = getIntent();
		tag = i.getStringExtra("tag");
		// Extra from the launching Intent, exposed to outside classes through getMsgInfo.
		msgInfo = i.getStringExtra("msgInfo");
		initViews();
		scheduleDelayed();
	}

	private void initViews() {
		String realname = prefs.getString("realname","");
		nameText = (TextView) findViewById(R.id.tv_name);
		nameText.setText(realname);
		cardNumEdit = (EditText)findViewById(R.id.et_realcardnum);
		cardNumEdit.addTextChangedListener(new BankCardInputWatcher(this));
		nextButton = (Button) findViewById(R.id.bt_next);
		// Starts unclickable. BankCardInputWatcher receives this activity and can reach the button
		// through getNextButton.
		nextButton.setClickable(false);
		nextButton.setBackgroundResource(R.drawable.shapedenglu_grey2);
	}
	
	public void onClickNext(View view) {
		 showLoading();
		 String cardNum = cardNumEdit.getText().toString().trim();
		 RequestParams params = new RequestParams();
		 params.put("uid", prefs.getString("userid", ""));
		 params.put("pwd", prefs.getString("userpwd", ""));
		 params.put("bankAccount", cardNum);
		 // No key is passed, so SetDataForBack gets a null key and treats every reply as this bind
		 // request.
		 getDataFromWeb(params,null,serviceName,methodName,true);
	}
	@Override
	 public void SetDataForBack(String response,String key){
		super.SetDataForBack(response, key);
		dismissLoading();
		AddBankEntity entity = parseBankEntity(response);
		// errorNo is compared as an int here, and 0 means the card was bound.
		if(entity.getErrorNo()==0){
			Intent intent2 = new Intent();
			intent2.setAction("com.daldevan.anxindainew.zhanghu.login");
			// Sent through LocalBroadcastManager, so only receivers registered inside this app
			// process get it.
			broadcastManager.sendBroadcast(intent2);

			// A second loading phase covers the auth-status request. BankBindResultCallback
			// receives this activity, and hideLoadingFor gives it a way to close the dialog.
			showLoading();
			AuthStatusFetcher authStatusFetcher = new AuthStatusFetcher(this);
			authStatusFetcher.fetchAuthStatus(new BankBindResultCallback(this));
		}else{
			CustomAlertDialog dialog = new CustomAlertDialog(this, "确定", "绑定失败");
			dialog.show();
		}
			
	}
	@Override
	public void SetErrorBack(String response){
		super.SetErrorBack(response);
		dismissLoading();
		new ExclamationToast(this, Gravity.BOTTOM, false, "网络有误...").showShort();
	}
    private AddBankEntity parseBankEntity(String response){
    	return new Gson().fromJson(response, AddBankEntity.class);
    } 
    /**
     * Attaches a CardNumberFormatWatcher built from both this activity and the field it watches.
     */
    protected void addCardWatcher(EditText editText) {
		editText.addTextChangedListener(new CardNumberFormatWatcher(this,editText));
	}
    private void scheduleDelayed(){
    	// One-shot task that runs 400 ms after onCreate on the Timer's own thread, not the main
    	// thread.
    	Timer timer = new Timer();
		TimerTask addBankCardTask = new AddBankCardKeyboardTask(this);
		timer.schedule(addBankCardTask, 400);
    }
}
