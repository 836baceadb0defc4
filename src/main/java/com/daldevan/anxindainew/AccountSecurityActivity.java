/*
 * Account security screen where the user changes the login password, sets a trade password, opens
 * the password-protection questions, edits the gesture lock and toggles one-key login. Server
 * calls go through getDataFromWeb with a key, and every reply comes back to SetDataForBack, which
 * switches on that key; failures reach SetErrorBack. The gesture row and the one-key switch first
 * ask for the login password in a dialog, and PasswordVerifyTask compares its hash with the stored
 * one before it acts. Static getters, setters and wrappers expose private state and helpers to the
 * listener classes and tasks that receive this activity.
 */
package com.daldevan.anxindainew;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.daldevan.anxindainew.domain.BindData;
import com.daldevan.anxindainew.entity.DepositEntity;
import com.daldevan.anxindainew.entity.UserInfoBasicEntity;
import com.daldevan.anxindainew.ui.BaseOnClickFragmentActivity;
import com.daldevan.anxindainew.ui.LockPatternCreatActivity;
import com.daldevan.anxindainew.widget.SwitchButton;
import com.loopj.android.http.RequestParams;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.AppPreferences;
import unnamed.EmptyLog;
import unnamed.ExclamationToast;
import unnamed.EventTracker;
import unnamed.LoadingDialog;
import unnamed.Md5Hasher;
import com.daldevan.anxindainew.utils.MyNetworkBroadcastReceiver;
import unnamed.XmlDataFetcher;
import unnamed.AccountSecurityTouchListener;
import unnamed.GesturePwdSwitchListener;
import unnamed.KeyLoginSwitchListener;
import unnamed.DialogDismissListener3;
import unnamed.PwdSubmitListener;
import unnamed.ShowKeyboardTask4;

@SuppressLint("ClickableViewAccessibility")
public class AccountSecurityActivity extends BaseOnClickFragmentActivity
		implements
			View.OnClickListener {
	private RelativeLayout changePwdLayout;
	private RelativeLayout protectLayout;
	private RelativeLayout tradePwdLayout;
	private RelativeLayout gestureLayout;
	private SwitchButton handCheckbox;
	private SwitchButton oneKeyCheckbox;
	/**
	 * Set to the latest created instance in onCreate; toasts and Intents in the inner tasks use it
	 * as their Context.
	 */
	public static Activity activity;
	/**
	 * Mirrors the "ishandon" preference. It is reloaded in onStart and onResume and updated after
	 * the gesture lock is closed.
	 */
	private boolean handOn;
	private Context context;
	private DepositEntity depositEntity;
	/**
	 * Sampled once in onCreate. onClick uses this cached value, so a network change while the
	 * screen is open goes unnoticed until the activity is created again.
	 */
	private boolean networkAvailable;
	private AppPreferences prefs;
	/**
	 * Flag from GetIsCunGuan: "0" shows the trade-password row, and any other non-empty value
	 * hides it.
	 */
	private String cunGuanState;
	private String hasPayed;

	/**
	 * These static getters and setters take the instance explicitly, so the listener classes built
	 * in initViews can read and change private fields.
	 */
	public static Context getContext(AccountSecurityActivity perCenter) {
		return perCenter.context;
	}

	public static SwitchButton getHandCheckbox(AccountSecurityActivity perCenter) {
		return perCenter.handCheckbox;
	}

	public static void setHandOn(AccountSecurityActivity perCenter, boolean value) {
		perCenter.handOn = value;
	}

	public static boolean isHandOn(AccountSecurityActivity perCenter) {
		return perCenter.handOn;
	}

	public static AppPreferences getPrefs(AccountSecurityActivity perCenter) {
		return perCenter.prefs;
	}

	public static SwitchButton getOneKeyCheckbox(AccountSecurityActivity perCenter) {
		return perCenter.oneKeyCheckbox;
	}

	/**
	 * Created lazily by showLoading and set back to null by hideLoading, so each show after a hide
	 * builds a fresh dialog.
	 */
	private LoadingDialog loadingDialog = null;
	private Handler handler = new Handler();

	public static Handler getHandler(AccountSecurityActivity perCenter) {
		return perCenter.handler;
	}
 @Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.layout_activity_account_security);
	activity = this;
	networkAvailable = MyNetworkBroadcastReceiver.isNetworkAvailable(activity);
	prefs = new AppPreferences(this);
	// Two requests start here, deposit state and basic user info, under one loading dialog.
	// SetDataForBack always calls hideLoading, so whichever reply arrives first closes it.
	loadDepositState();

	loadData();
	// initViews runs before onStart, so handOn still holds its default false here and the gesture
	// row starts hidden. onResume then reads the preference and sets the row and the switch.
	initViews();
}
@Override	
protected void onStart() {
	super.onStart();
	// context is assigned only here, after onCreate, so code that runs during onCreate uses
	// activity or this instead.
	context = this;
	handOn = prefs.getBoolean("ishandon", false);
	setTitleText("账户安全");
	hideMenu();
	showBackButton();
}
    private void initViews() {
		changePwdLayout = (RelativeLayout) findViewById(R.id.xiugaimima2);
		tradePwdLayout = (RelativeLayout) findViewById(R.id.shezhijiaoyimima);
		protectLayout = (RelativeLayout) findViewById(R.id.mimabaohu2);
		changePwdLayout.setOnClickListener(this);
		protectLayout.setOnClickListener(this);
		tradePwdLayout.setOnClickListener(this);
		handCheckbox = (SwitchButton) findViewById(R.id.hand_checkbox2);
		oneKeyCheckbox = (SwitchButton) findViewById(R.id.hand_checkbox3);
		// One-key login defaults to on when the preference was never saved.
		boolean typeid = prefs.getBoolean("isOneKeyLogin", true);
		oneKeyCheckbox.setChecked(typeid);
		gestureLayout = (RelativeLayout)findViewById(R.id.rela_xiugaishoushi);
		if(handOn ==true){
			gestureLayout.setVisibility(View.VISIBLE);
			gestureLayout.setOnClickListener(this);
		}else{
			gestureLayout.setVisibility(View.GONE);
		}
		handCheckbox.setChecked(handOn);
		// One touch listener instance is shared by both switches, while their clicks go to
		// separate listeners for the gesture lock and one-key login.
		final AccountSecurityTouchListener listerner = new AccountSecurityTouchListener(this);
		handCheckbox.setOnTouchListener(listerner);
		oneKeyCheckbox.setOnTouchListener(listerner);
		handCheckbox.setOnClickListener(new GesturePwdSwitchListener(this));
		oneKeyCheckbox.setOnClickListener(new KeyLoginSwitchListener(this));
		
	}
    private void loadData(){
    	showLoading();
    	// Null params mean the request carries no extra fields; the reply is routed back under
    	// USER_INFO_KEY.
    	getDataFromWeb((RequestParams)null, USER_INFO_KEY, "UserCenter2016", "GetUserInfoBasic",	true);
    }
    private static final String DEPOSIT_KEY = "isdeposit";
	private static final String USER_INFO_KEY = "UserInfoBasic";
	private static final String ONE_KEY_LOGIN_KEY = "OneKeyLogin";

	@Override
	 public void SetDataForBack(final String json,String key){
		super.SetDataForBack(json,key);
		hideLoading();
		// The key is the one passed to getDataFromWeb. Unknown keys are ignored once the loading
		// dialog has been hidden.
		switch(key){
		case USER_INFO_KEY:
			UserInfoBasicEntity userinfoEntity = new Gson().fromJson(json, UserInfoBasicEntity.class);
			// The reply counts as success only when errorNo is the string "0"; otherwise its
			// message is shown as a toast.
			if(userinfoEntity.getErrorNo().equals("0")){
				if(userinfoEntity!=null && userinfoEntity.getData()!=null){
					applyUserInfo(userinfoEntity);
				}
			}
			else{
				new ExclamationToast(activity, Gravity.BOTTOM, false, userinfoEntity.getMessage()).showShort();
			}
			break;
		case ONE_KEY_LOGIN_KEY:
			UserInfoBasicEntity entity=new Gson().fromJson(json, UserInfoBasicEntity.class);
			if(entity.getErrorNo().equals("0")){
				// The switch follows the server's message text, not the requested type. A message
				// containing 关闭 turns one-key login off in prefs and on screen; any other message
				// turns it on.
				if(entity!=null&&entity.getMessage()!=null){
					new ExclamationToast(activity, Gravity.BOTTOM, false, entity.getMessage()).showShort();
					if(entity.getMessage().contains("关闭")){
						prefs.saveBoolean("isOneKeyLogin", false);
						oneKeyCheckbox.setChecked(false);
					}else{
						prefs.saveBoolean("isOneKeyLogin", true);
						oneKeyCheckbox.setChecked(true);
					}
				}
			}else{
				new ExclamationToast(activity, Gravity.BOTTOM, false, entity.getMessage()).showShort();
			}
			break;
		case DEPOSIT_KEY:
			depositEntity = parseDeposit(json);
			if(depositEntity!=null&&depositEntity.getData()!=null){
				cunGuanState = depositEntity.getData().getIsCunGuan();
				hasPayed = depositEntity.getData().getHasPayed();
				EmptyLog.logMessage("isDeposit---"+cunGuanState);
				// An empty flag leaves the trade-password row as the layout set it.
				if(!cunGuanState.equals("")){
					if(cunGuanState.equals("0")){
						tradePwdLayout.setVisibility(View.VISIBLE);
					}else{
						tradePwdLayout.setVisibility(View.GONE);
						
					}
				}
				
			}
			break;
		default:
			break;
		}
	}

    @Override
    public void SetErrorBack(String error){
    	hideLoading();
    	super.SetErrorBack(error);
		// Runs for every failed request, so each failure shows its own toast.
		new ExclamationToast(context, Gravity.BOTTOM, false, "网络不给力！").showShort();
    }
    
    

	@Override
	public void onResume() {
		super.onResume();
		// Deposit state is requested again on every resume, so on first launch it is sent from
		// both onCreate and onResume.
		loadDepositState();
		// A new AppPreferences is built here instead of using the prefs field; it reads the same
		// "ishandon" key.
		AppPreferences prefs = new AppPreferences(activity);
		handOn = prefs.getBoolean("ishandon", false);
		final RelativeLayout button = (RelativeLayout) findViewById(R.id.rela_xiugaishoushi);
		// The click listener is attached only when the row is shown, and it stays attached if the
		// row is hidden later.
		if(handOn ==true){
			button.setVisibility(View.VISIBLE);
			button.setOnClickListener(this);
		}else{
			button.setVisibility(View.GONE);
		}
		handCheckbox.setChecked(handOn);
	}
	private void applyUserInfo(UserInfoBasicEntity entity){
	}
	@Override
	@SuppressLint("InflateParams")
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.xiugaimima2:
			// networkAvailable is the value cached in onCreate.
			if (networkAvailable) {
				Intent loginpwd = new Intent(context, ModLoginPwdActivity.class);
				startActivity(loginpwd);
				overridePendingTransition(R.layout.main_in, R.layout.main_out);
			}else{
				new ExclamationToast(context, Gravity.BOTTOM, true, "无网络连接，请稍后再试").showShort();
			}
			EventTracker.recordEvent(context, "accountLoginPwd");
			break;
		case R.id.shezhijiaoyimima:
			
			if (networkAvailable) {
				Intent tradepwd = new Intent(context, ModTradePwdActivity.class);
				startActivity(tradepwd);
				overridePendingTransition(R.layout.main_in, R.layout.main_out);
			} else {
				new ExclamationToast(context, Gravity.BOTTOM, true, "无网络连接，请稍后再试")
				.showShort();
			}
			EventTracker.recordEvent(context, "accountLoginPwd");
			break;
		case R.id.mimabaohu2:
			if (networkAvailable) {
				AppPreferences prefs = new AppPreferences(context);
				String userid= prefs.getString("userid", null);
	    		String userpwd= prefs.getString("userpwd", null);
	            // The stored user id and password go into the query string of the
	            // security-question lookup run by QuestionCheckTask.
	            final String url = "https://www.lender.example/pub/mobileVerification.aspx?ct=getpersonalquestion&uid="+userid+"&pwd="+userpwd;
	            new QuestionCheckTask().execute(url);

			} else {
				new ExclamationToast(context, Gravity.BOTTOM, true, "无网络连接，请稍后再试")
						.showShort();
			}
			
			EventTracker.recordEvent(context, "accountProtectPwd");
			break;
		case R.id.rela_xiugaishoushi:
			// Scheduled before the dialog is built. The task fires 350 ms later on a Timer thread,
			// after show has run.
			scheduleDialog();
			AlertDialog dialog = new AlertDialog.Builder(activity).create();
			dialog.setCanceledOnTouchOutside(false);
			// Setting an EditText as the view before show keeps the dialog from blocking the soft
			// keyboard. setContentView below then replaces the whole content with the password
			// layout, whose own fields are used.
			dialog.setView(new EditText(activity));
			dialog.show();
			Window window = dialog.getWindow();
			window.setContentView(R.layout.alert_edittext_pwd);
			Button cancel = (Button) window.findViewById(R.id.cancel);
			EditText ed = (EditText) window.findViewById(R.id.editPwd);
			cancel.setOnClickListener(new DialogDismissListener3(this,dialog));
			Button button = (Button) window.findViewById(R.id.ok);
			// PwdSubmitListener gets the field and the dialog. PasswordVerifyTask dismisses the
			// dialog only when the hash matches.
			button.setOnClickListener(new PwdSubmitListener(this,ed,dialog));
			break;
		default:
			break;
		}

	}

	/**
	 * Static wrapper so the inner tasks and outside listeners can show the private loading dialog.
	 */
	public static void showLoadingFor(AccountSecurityActivity activity) {
		activity.showLoading();
	}
	private void showLoading(){
		
		if(loadingDialog == null){
			loadingDialog = LoadingDialog.create(this);
		}
		loadingDialog.show();
	}
	private void hideLoading(){
		if(loadingDialog != null){
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}
	public void loadDepositState(){
		getDataFromWeb((RequestParams)null, DEPOSIT_KEY, "UserCenter2016", "GetIsCunGuan", true);
	}
	public DepositEntity parseDeposit(String json){
		return new Gson().fromJson(json, DepositEntity.class);
	} 
	public static void scheduleDialogFor(AccountSecurityActivity activity) {
		activity.scheduleDialog();
	}
	private void scheduleDialog(){
		// Every call creates a new Timer, whose single task runs once after 350 ms.
		Timer timer = new Timer();
		TimerTask showKeyboardTask = new ShowKeyboardTask4(this);
		timer.schedule(showKeyboardTask,350);
	}
    
    /**
     * Fetches the user's password-protection questions off the main thread, then opens the edit
     * screen if any question is set or the setup screen if none is.
     */
    class QuestionCheckTask extends AsyncTask<String,Void,List<BindData>>{
    	private ProgressDialog progressDialog;
        private List<BindData> bindDataList;
        @Override
		protected void onPreExecute() {
        	showLoadingFor(AccountSecurityActivity.this);
		}
		@Override
		protected void onCancelled() {
			hideLoading();
			super.onCancelled();
		}
		@Override
		protected void onPostExecute(final List<BindData> result) {
			openQuestionPage(result);
		}
		@Override
		protected List<BindData> doInBackground(String...apiUrl){
		    final String url = apiUrl[0];
	            try{
	            	// Any failure is caught and printed, leaving bindDataList null, which
	            	// openQuestionPage treats as no result.
	            	bindDataList = new XmlDataFetcher(url,getContext(AccountSecurityActivity.this)).fetchSecurityQuestions();
	            }catch(Exception e){
	                e.printStackTrace();
	            }
            return bindDataList;
		}
		
		protected void openQuestionPage(final List<BindData> result){
			super.onPostExecute(result);
			if(result != null){
				// The list must hold at least two entries. A shorter list throws inside this try,
				// the exception is printed and no screen opens.
				try{
				 Intent pwdquestion = null;
	            String question1 = result.get(0).getQuestions();
	            String question2 = result.get(1).getQuestions();
	            // Example: questions "A" and "" still open ModQuestionActivity; only two empty
	            // strings lead to PwdProActivity.
	            if(!(question1.equals("")) || !(question2.equals(""))){
	            	pwdquestion = new Intent(getContext(AccountSecurityActivity.this), ModQuestionActivity.class);
	    			pwdquestion.putExtra("text1", question1);
	    			pwdquestion.putExtra("text2", question2);
	    			startActivity(pwdquestion);
	    			overridePendingTransition(R.layout.main_in, R.layout.main_out);
	            }
	            else{
	            	 pwdquestion = new Intent(getContext(AccountSecurityActivity.this), PwdProActivity.class);
		     			startActivity(pwdquestion);
		     			overridePendingTransition(R.layout.main_in, R.layout.main_out);
	            }
				}catch(Exception e){
					e.printStackTrace();
				}
			}
			// Reached on every path, including a null result, so the loading dialog shown in
			// onPreExecute is always closed.
			hideLoading();
		}
    }
    /**
     * Checks the entered password against the stored hash, then runs the requested action.
     */
    public class PasswordVerifyTask extends AsyncTask<String, Void, String[]>{

		private AlertDialog dialog;
		/**
		 * MD5 hex of the typed password with spaces removed, computed in the constructor on the
		 * caller's thread. It must equal the stored "userpwd" preference exactly.
		 */
		private String encodedPwd;
		/**
		 * Set from the first execute argument in the background step and read in onVerified on the
		 * main thread; AsyncTask orders these two steps.
		 */
		String action = "";
		public PasswordVerifyTask(final AlertDialog dialog,final String password){
			this.dialog = dialog;
			Md5Hasher encoder = new Md5Hasher();
			encodedPwd = encoder.md5Hex(password).replace(" ","");
		}

		@Override
		protected String[] doInBackground(String... params) {
			return pause(params);
		}
		
		@Override
		protected void onPostExecute(final String[] result) {
			onVerified(result);
		}
		
		/**
		 * Only waits 800 ms and returns null; an interruption ends the wait early and is ignored.
		 * The result handed to onVerified is therefore always null.
		 */
		protected String[] pause(String... params){
			action = params[0];
			
			try {
				Thread.sleep(800);
			} catch (InterruptedException e) {
			}
			
			return null;
		}
		
		protected void onVerified(final String[] result){
			super.onPostExecute(result);
			hideLoading();
			String pwd = getPrefs(AccountSecurityActivity.this).getString("userpwd", "");
			if(encodedPwd.equals(pwd)){
				dialog.dismiss();
				// Three actions are handled: creatlockpattern opens the lock-pattern screen in
				// "modlock" mode, closelockpattern turns the gesture lock off and OneKeyLogin asks
				// the server to change one-key login. Any other action only dismisses the dialog.
				if(action.equals("creatlockpattern")){
					String typeLock = "modlock";
					Intent creat_mod = new Intent(AccountSecurityActivity.activity,LockPatternCreatActivity.class);
					creat_mod.putExtra("type_lock", typeLock);
					startActivity(creat_mod);
					overridePendingTransition(R.layout.main_in, R.layout.main_out);
				}else if (action.equals("closelockpattern")) {
					// The preference is written first and then read back into handOn, so the row
					// and the switch below always end up hidden and off.
					getPrefs(AccountSecurityActivity.this).saveBoolean("ishandon", false);
					new ExclamationToast(AccountSecurityActivity.activity, Gravity.BOTTOM,
							false, "关闭手势密码成功").showShort();
					
					setHandOn(AccountSecurityActivity.this,
							getPrefs(AccountSecurityActivity.this).getBoolean("ishandon", false));
					RelativeLayout button = (RelativeLayout) findViewById(R.id.rela_xiugaishoushi);
					if (isHandOn(AccountSecurityActivity.this) == true) {

						button.setVisibility(View.VISIBLE);

					} else {
						button.setVisibility(View.GONE);
					}
					
					getHandCheckbox(AccountSecurityActivity.this).setChecked(
							isHandOn(AccountSecurityActivity.this));
				} else if(action.equals("OneKeyLogin")){
					String type;
					boolean isOneKeyLogin=getPrefs(AccountSecurityActivity.this).getBoolean("isOneKeyLogin", true);
							// Requests the opposite of the stored state: stored false sends typeId
							// "1" and stored true sends "0". The reply arrives under
							// ONE_KEY_LOGIN_KEY.
							if(!isOneKeyLogin){
								type="1";
							}else{
								type="0";
							}
					EmptyLog.logMessage("type--->" + type);
					RequestParams params = new RequestParams();
					params.put("typeId", type);
					getDataFromWeb(params, ONE_KEY_LOGIN_KEY, "UserCenter","SetOneClickLogin",true);
				}
			}else{
				// On a wrong password the dialog stays open, so the user can try again.
				new ExclamationToast(AccountSecurityActivity.activity, Gravity.BOTTOM,
						false, "输入密码错误！").showShort();
			}
		}
		
	}
}
