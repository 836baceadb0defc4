/*
 * Runs the login screen. It fills the account field from preferences or intent extras, lists up to
 * three saved accounts in a drop-down, and lets text watchers turn the login button on and off. An
 * account login sends the MD5 of the password to LoginManager; the QQ, WEIXIN and SINA buttons go
 * through ThirdPartyLoginHelper. loginType records which path started the request (1 for account,
 * 2 for third party), and SetDataForBack and SetErrorBack use it to send the server reply to the
 * matching handler. A local broadcast receiver, registered in onCreate and removed in onDestroy,
 * lets another screen push newly registered credentials for an immediate login.
 */
package com.daldevan.anxindainew;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.daldevan.anxindainew.domain.LoginListData;
import com.daldevan.anxindainew.entity.LoginEntityNew;
import com.daldevan.anxindainew.ui.BaseOnClickFragmentActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;
import java.util.List;

import unnamed.EventTracker;
import unnamed.LoginNewAccountWatcher;
import unnamed.LoginNewItemClickListener;
import unnamed.LoginNewPasswordWatcher;
import unnamed.LoginManager;
import unnamed.ThirdPartyLoginHelper;
import unnamed.Md5Hasher;
import unnamed.AppPreferences;
import unnamed.LoadingDialog;
import unnamed.LoginListPopup;
import unnamed.ExclamationToast;
import unnamed.ShareMedia;

public class LoginActivityNew extends BaseOnClickFragmentActivity implements View.OnClickListener 
{

    private EditText nameInput;
    private EditText pwdInput;
    private String pending = "";
    /**
     * The last credentials handed to LoginManager. doLogin replaces registerPassword with its MD5
     * hex form, while both register paths pass the extra's value through unchanged.
     */
    private String registerUsername,registerPassword;
    private TextView registerText;
    private AppPreferences prefs;
    private RelativeLayout layoutWithout;
	/**
	 * Same object as this; kept for the event-tracking call in onClick.
	 */
	private Context context;
	private String message;
	private LoginManager loginPresenter;	
	/**
	 * Stays 0 until a login starts, then 1 for an account login or 2 for a third-party login. A
	 * reply that arrives while it is 0 only hides the loading dialog and goes to neither handler.
	 */
	private int loginType;
	private ThirdPartyLoginHelper thirdPartyLogin;
	/************第三方登陆*******************/
	
	/************更换用户*********************/
	private ImageView userImage;
	/**
	 * Null until the arrow is tapped; each tap builds a new popup over the current userList.
	 */
	private LoginListPopup dropDown;
	/**
	 * Built once in initViews from the preference keys username1 to username3 and not refreshed
	 * afterwards.
	 */
	private List<LoginListData> userList;
	private AdapterView.OnItemClickListener itemClickListener = new LoginNewItemClickListener(this);
	
	
	/**
	 * Static handle to the newest instance, set in onCreate; loginActivity below gets the same
	 * value.
	 */
	public static Activity currentLogin;
    private ImageView deleteUserIcon,deletePwdIcon;
    private LocalBroadcastManager broadcastManager;
    private LoginReceiver receiver;
    private Button loginButton;
    public static final int defaultMode = 0;
    /**
     * Null whenever no dialog is showing; see showLoading and hideLoading.
     */
    private LoadingDialog loadingDialog = null;
    /**************加载图片*************************/
    ImageLoader imageLoader  = ImageLoader.getInstance();
	DisplayImageOptions displayOptions;
    
	
	/*************TextWatcher************************/
	TextWatcher nameWatcher = new LoginNewAccountWatcher(this);
	TextWatcher pwdWatcher = new LoginNewPasswordWatcher(this);
	private TextView loginSideText;
	private Button registerSideButton;
	/************TextWacther end*********************/

	public static Tencent tencent;
    /**
     * Clears the static Tencent reference and unregisters the receiver that onCreate registered,
     * so the receiver does not outlive the activity.
     */
    protected void onDestroy() {
        super.onDestroy();
        tencent = null;
		broadcastManager.unregisterReceiver(receiver);
    }

    public static Activity loginActivity;
	
	public LoginActivityNew() { }
	
    @Override
    protected void onCreate(Bundle savedInstanceState) 
	{		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_login_new);
		// loginActivity and currentLogin both end up pointing to this instance.
		loginActivity=this;
		receiver = new LoginReceiver();
		broadcastManager = LocalBroadcastManager.getInstance(this);
		// Both actions are registered, but only the ".new" action triggers a login in
		// LoginReceiver.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.daldevan.anxindainew.zhanghu.login");/*注册广播*/
		intentFilter.addAction("com.daldevan.anxindainew.zhanghu.login.new");/*注册广播*/
		broadcastManager.registerReceiver(receiver, intentFilter);
		currentLogin = this;
		context = this;
		// prefs has to exist before initViews, which reads saved names, images and tips from it.
		prefs = new AppPreferences(this);
		Md5Hasher md5Hasher = new Md5Hasher();
		/**************初始化view和事件绑定************************************/
		initViews();
		
		/******************第三方登陆******************************/
        thirdPartyLogin = new ThirdPartyLoginHelper(this);
        // Both helpers are built before the register branch below, because that branch calls
        // loginPresenter.login at once.
        loginPresenter = new LoginManager(this);
		
		/*******************如果注册成功直接登陆********************************/
		
        Intent intent = getIntent();
        // Entry point after a successful registration: the account from the extras is logged in
        // straight away, without a tap on the button.
        if(intent.getBooleanExtra("register",false))
        {
            registerUsername = intent.getStringExtra("register_username");
            registerPassword = intent.getStringExtra("register_userpwd");
            boolean doLogin = intent.getBooleanExtra("isfirstregister",false);
            nameInput.setText(registerUsername);
            // The password field gets a fixed string of its own; the real password sent is
            // registerPassword from the extras.
            pwdInput.setText("123456789");
            prefs.saveBoolean("isfirstregister", doLogin);
            // Marks the request as an account login so the reply goes to loginPresenter.
            loginType = 1;
            loginPresenter.login(registerUsername, registerPassword);
    
        }
    }
    
    
    /**
     * Static bridge that lets other classes reach the private displayImage.
     */
    public static void displayImageFor(LoginActivityNew activity,ImageView view,String url)
	{
		   activity.displayImage(view,url);
    }
	
  /**
   * Builds new options on every call: the nocolor resource while loading and for empty or failed
   * URLs, memory and disk caching, ARGB_8888 bitmaps and rounded corners with radius 200. No
   * progress listener is passed.
   */
  private void displayImage(ImageView view,String url) { 
		    displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.color.nocolor) 
		      .bitmapConfig(Bitmap.Config.ARGB_8888) 
		      .showImageForEmptyUri(R.color.nocolor) 
		      .showImageOnFail(R.color.nocolor) 
		      .cacheInMemory(true) 
		      .cacheOnDisc(true) 
		      .displayer(new RoundedBitmapDisplayer(200)) 
		      .build(); 
		    imageLoader.displayImage(url, view, displayOptions, null); 
		  } 
    
 

    private void initViews() 
    {
        layoutWithout = (RelativeLayout) findViewById(R.id.layout_without);
        loginSideText = (TextView) findViewById(R.id.side_denglu);
        registerText = (TextView) findViewById(R.id.tv_register_new);
        registerSideButton = (Button) findViewById(R.id.side_zhuce);
        
        // The tip text comes from the "loginPage" preference and defaults to an empty string.
        String registertip=prefs.getString("loginPage","");
        if(registertip!=null)
        {
        	registerText.setText(registertip.toString());
        }
        
        userList = new ArrayList<LoginListData>();
        
        // Checks the keys username1, username2 and username3 and skips empty ones. Each account's
        // image key is its name plus "user_img", so "abc" reads "abcuser_img".
        for(int i=1;i<4;i++)
        {
        	if(!prefs.getString("username"+i, "").equals(""))
        	{
        		LoginListData listData = new LoginListData();
        		String user_name = prefs.getString("username"+i, "");
        		String user_img  = prefs.getString(user_name+"user_img", "");
        		listData.setUser_name(user_name);
        		listData.setUser_img(user_img);
        		userList.add(listData);
        	}
        }
        
        userImage = (ImageView)findViewById(R.id.user_img);
        // The avatar loads only when a saved path exists; otherwise the layout's image stays.
        if(!prefs.getString("user_img_path","").equals(""))
        {
        	 displayImage(userImage,prefs.getString("user_img_path", ""));
        }
        
        RelativeLayout arrowImage =(RelativeLayout)findViewById(R.id.arrow_xiala);
        deletePwdIcon = (ImageView) findViewById(R.id.detel_pwd);
        deleteUserIcon = (ImageView) findViewById(R.id.detel_user);
        
        RelativeLayout qq = (RelativeLayout)findViewById(R.id.qq);
		RelativeLayout weixin = (RelativeLayout)findViewById(R.id.weixin);
		RelativeLayout sina  = (RelativeLayout)findViewById(R.id.sina);
        
        arrowImage.setOnClickListener(this);
        deletePwdIcon.setOnClickListener(this);
        deleteUserIcon.setOnClickListener(this);
        qq.setOnClickListener(this);
        weixin.setOnClickListener(this);
        sina.setOnClickListener(this);
        
        
        loginButton = (Button) findViewById(R.id.btnLogin);
        loginButton.setOnClickListener(this);
        // Starts unclickable; the check after the fields are filled decides the real state.
        loginButton.setClickable(false);
        
        LinearLayout registerButton = (LinearLayout) findViewById(R.id.right_text);
        registerButton.setOnClickListener(this);
        
        TextView loginLabel = (TextView) findViewById(R.id.btnforgetpwd);
        loginLabel.setOnClickListener(this);
        
        // The saved "username" value is read here and applied after the intent extras, so it wins
        // over the "phoneNumber" extra.
        String name=prefs.getString("username","");
        
        nameInput = (EditText) findViewById(R.id.editName);
        pwdInput = (EditText) findViewById(R.id.editPwd);
        Intent intent = getIntent();
        String phoneNumber = "";
        String pwdNumber =  "";
        if(intent.getStringExtra("phoneNumber") != null)
        {
            phoneNumber = intent.getStringExtra("phoneNumber");
        }
    
        if(intent.getStringExtra("pwd") != null)
        {
            pwdNumber =  intent.getStringExtra("pwd");
        }
        nameInput.setText(phoneNumber);
        pwdInput.setText(pwdNumber);
        
        // Overwrites the account field and puts the cursor at the end; a password from the "pwd"
        // extra is kept.
        if(!name.equals(""))
        {
        	nameInput.setText(name);
        	nameInput.setSelection(name.length());
        }
        
        String pwd = pwdInput.getText().toString();
        String username = nameInput.getText().toString();
        // The button is disabled only when both fields are empty. For example, an empty name with
        // password "x" still enables it.
        if(pwd.equals("")&& username.equals(""))
        {
        	loginButton.setBackgroundColor(getResources().getColor(R.color.btn_unpress));
        	loginButton.setClickable(false);
        }
        else
        {
        	loginButton.setBackgroundResource(R.drawable.btndenglubg);
        	loginButton.setClickable(true);
        }
        
        // The watchers are attached after the fields are filled, so the setText calls above do not
        // fire them.
        nameInput.addTextChangedListener(nameWatcher);
        pwdInput.addTextChangedListener(pwdWatcher);
    }
    
    /**
     * Reuses the current dialog if there is one, or creates one.
     */
    private void showLoading()
	{		
		if(loadingDialog == null )
		{
			loadingDialog = LoadingDialog.create(this);
		}
		loadingDialog.show();
	}
	
	/**
	 * Does nothing when no dialog exists. Setting the field to null means the next showLoading
	 * builds a new dialog.
	 */
	private void hideLoading()
	{
		if(loadingDialog != null )
		{
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Passes every activity result to the third-party helper so its login flows can complete.
		thirdPartyLogin.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Static getters used by the watcher and item-click classes to reach this instance's views and
	 * data.
	 */
	public static EditText getNameInput(LoginActivityNew instance) { return instance.nameInput; }

	public static EditText getPwdInput(LoginActivityNew instance) { return instance.pwdInput; }
    
    public static List getLoginList(LoginActivityNew instance){return instance.userList;}
    
    public static ImageView getUserImage(LoginActivityNew instance){return instance.userImage;}

	public static LoginListPopup getDropDown(LoginActivityNew instance) { return instance.dropDown; }

	public static Button getLoginButton(LoginActivityNew instance) { return instance.loginButton;}

	public static ImageView getDeletePwdIcon(LoginActivityNew instance) { return instance.deletePwdIcon;}

	public static ImageView getDeleteUserIcon(LoginActivityNew instance) { return instance.deleteUserIcon;}

    /**
     * Inner class so it can write the activity's fields and call its presenter. The first action
     * is received but ignored.
     */
    class LoginReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action=intent.getAction();
            if(action.equals("com.daldevan.anxindainew.zhanghu.login")){

            }else if(action.equals("com.daldevan.anxindainew.zhanghu.login.new")){
                // Same steps as the register branch in onCreate: fill the fields, store the
                // first-register flag, set loginType to 1 and log in.
                registerUsername = intent.getStringExtra("register_username");
                registerPassword = intent.getStringExtra("register_userpwd");
                boolean doLogin = intent.getBooleanExtra("isfirstregister",false);
                getNameInput(LoginActivityNew.this).setText(registerUsername);
                getPwdInput(LoginActivityNew.this).setText("123456789");
                prefs.saveBoolean("isfirstregister", doLogin);
                loginType = 1;
				loginPresenter.login(registerUsername, registerPassword);
            }
        }
    }
	
	
	@Override
	protected void onStart()
    {
        // When the "beforeToLogin" extra is "register", opens the phone registration screen. The
        // extra is removed from the intent first, so later onStart calls do not open it again.
        Bundle extras = this.getIntent().getExtras();
        if(extras != null)
        {
		    String beforeToLogin=extras.getString("beforeToLogin");
            if(beforeToLogin != null)
            {
                if(beforeToLogin.equals("register"))
                {
                	Intent intentr = new Intent(LoginActivityNew.this,RegisterPhoneActivity.class);	
                    intentr.putExtra("sypeid", "loginactivity");
                    getIntent().removeExtra("beforeToLogin");
			        startActivity(intentr);
			        overridePendingTransition(R.layout.main_in, R.layout.main_out);
			    }
            }
        }
		super.onStart();        
    }
    
	/*****************OnClick*********************************/

	public void onClick(View view) 
	{
		// Dispatches on view id. Every third-party case sets loginType to 2 before starting, so
		// the reply is sent to thirdPartyLogin.
		switch (view.getId()) 
		{
			/****************************第三方登陆****************/
			
			case R.id.weixin:
			{
			   loginType = 2;
			   thirdPartyLogin.login(ShareMedia.WEIXIN);
			   break;
			}
			
			case R.id.qq:
			{
			   loginType = 2;
			   thirdPartyLogin.login(ShareMedia.QQ);
			   break;
			}
			
			
			/****************************更换已登录用户*************/
			case R.id.arrow_xiala:
			{
				
				// Hides the soft keyboard before the account popup is shown.
				InputMethodManager iMMManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			    iMMManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS); 
				// The popup appears only when at least one saved account exists, and it is
				// anchored below the R.id.line view.
				if(userList != null && userList.size() != 0)
				{
					dropDown = new LoginListPopup(this,itemClickListener,userList);
					dropDown.showAsDropDown(findViewById(R.id.line));
				}
				break;
			}
			
			//注册
			case R.id.right_text:
				Intent intent = new Intent(LoginActivityNew.this,RegisterPhoneActivity.class);
				intent.putExtra("sypeid", "loginactivity");
				startWithTransition(intent);
				break;
			//忘记密码	
			case R.id.btnforgetpwd:	
				
				
				startActivity(new Intent(LoginActivityNew.this,ForgetPhonePassWordActivity.class));	
				overridePendingTransition(R.layout.main_in, R.layout.main_out);
				break;
           //登录
			case R.id.btnLogin:
			{
				 // With no available active network, a toast is shown and no request is made.
				 final ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
				 final NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
				 if (null != networkInfo && networkInfo.isAvailable()) 
				 {
					doLogin();
				 } 
				 else 
				 {
					ExclamationToast toast = new ExclamationToast(this, Gravity.TOP, true, "\u65e0\u7f51\u7edc\u8fde\u63a5");
					toast.showShort();
				 }	    	
                 // Recorded whether or not the login was attempted.
                 EventTracker.trackEvent(context, "anxin_login");
                  break;
			}
            case R.id.side_denglu:
                // Hides layoutWithout and stores "login_without" as true.
                layoutWithout.setVisibility(View.GONE);
                prefs.saveBoolean("login_without",true);
                break;
				/**********************第三方登陆****************************/
            case R.id.sina:
            	loginType = 2;
                thirdPartyLogin.login(ShareMedia.SINA);
                break;
            case R.id.detel_user:
            	
              // Clearing the text fires the field's TextWatcher.
              if(nameInput != null)
              {
	      	     nameInput.setText(""); 
              }
              break;
            case R.id.detel_pwd:
            	
            	if(pwdInput != null)
            	{
            		pwdInput.setText("");
            	}
  		      break;
		}
	}
	
	/*****************OnClick end*****************************/

    private void doLogin()
    {
    	// Removes every space from the account name; the password is hashed to MD5 hex, with
    	// spaces removed, before it is checked and sent.
    	registerUsername =nameInput.getText().toString().replace(" ", "");
    	registerPassword = pwdInput.getText().toString();
    	
    	Md5Hasher hasher_pwd = new Md5Hasher();
		String hex_pwd = hasher_pwd.md5Hex(registerPassword);
		registerPassword = hex_pwd.replace(" ", "");
		
    	// Either value empty shows a toast and stops here; no request is sent.
    	if (registerUsername.equals("") || registerPassword.equals("")) 
    	{
			ExclamationToast toast = new ExclamationToast(this, Gravity.TOP, true, "\u7528\u6237\u540d\u6216\u8005\u5bc6\u7801\u4e3a\u7a7a!",message);
			toast.showShort();
    		return;
    	}
    	loginType = 1;
		loginPresenter.login(registerUsername, registerPassword);
    }
    
    /**
     * Starts the intent with the same enter and exit animations used elsewhere on this screen.
     */
    private void startWithTransition(Intent intent) 
    {
		startActivity(intent);
		overridePendingTransition(R.layout.main_in, R.layout.main_out);
    }
    
    /**
     * Reloads the saved username each time the screen comes back to the front. The setText call
     * fires nameWatcher, because the watcher is attached by now.
     */
    public void onResume()
    {
    	super.onResume();
    	String name=prefs.getString("username","");
    	if(!name.equals(""))
    	{
    		nameInput.setText(name);
    		nameInput.setSelection(name.length());
    	}
    }
    
	/**
	 * Callback from the base class for failed requests. It hides the loading dialog and then
	 * routes the reply by loginType.
	 */
	@Override
	public void SetErrorBack(String response) 
	{
		hideLoading();
		if(loginType == 1)
		{
			loginPresenter.onLoginFailed(response);
		}
		else if(loginType == 2)
		{
			thirdPartyLogin.onResponseReceived(response);
		}
	}

	/**
	 * Callback from the base class for successful requests. Third-party replies are handled with
	 * LOGIN_TYPE_OTHER.
	 */
	@Override
	public void SetDataForBack(String scope, String data) 
	{
		hideLoading();
		if(loginType == 1)
		{
			loginPresenter.onLoginResponse(scope, data);
		}
		else if(loginType == 2)
		{
			thirdPartyLogin.handleLoginResponseWithType(scope, data, ThirdPartyLoginHelper.LOGIN_TYPE_OTHER);
		}
	}
	
	/**
	 * Gson maps the JSON onto LoginEntityNew. It returns null for null or empty input and throws
	 * on malformed JSON.
	 */
	public LoginEntityNew parseLoginEntity(String result){
		Gson gson=new Gson();
		LoginEntityNew loginEntity=gson.fromJson(result, LoginEntityNew.class);
		return loginEntity;
	}



}
