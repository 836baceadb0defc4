/*
 * Account settings screen: it builds its rows and toggles from stored preferences, paints them in
 * a day or night palette, and sends taps to other screens or to confirmation dialogs. onCreate
 * registers a local broadcast receiver, binds views in initViews and then calls applyTheme.
 * onResume asks for deposit info every time, and SetDataForBack stores the reply in cunGuanStatus
 * and hasPayed, which the auto-invest tap reads later. Theme changes reach this screen through the
 * background-model broadcast, which notifyAccountChanged or any other sender can trigger. Static
 * accessors let code outside the class read or set private state such as loggingOut, prefs and
 * nightModeEnabled.
 */
package com.daldevan.anxindainew.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.daldevan.anxindainew.AutoLoanActivity;
import com.daldevan.anxindainew.ModQuestionActivity;
import com.daldevan.anxindainew.PwdProActivity;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.entity.DepositEntity;
import com.daldevan.anxindainew.entity.GetPerQuesEntrty;
import com.daldevan.anxindainew.widget.SwitchButton;

import unnamed.SkinSettings;
import unnamed.AccountSoundSwitchListener;
import unnamed.AccountPushSwitchListener;
import unnamed.AccountNightModeSwitchListener;
import unnamed.AccountCancelListener;
import unnamed.AccountRealNameAuthListener;
import unnamed.AccountPhoneBindListener;
import unnamed.AccountHideLoadingListener;
import unnamed.AccountLogoutListener;
import com.daldevan.anxindainew.utils.MyNetworkBroadcastReceiver;
import unnamed.EmptyLog;
import unnamed.AppPreferences;
import unnamed.LoadingDialog;
import unnamed.CustomAlertDialog;
import unnamed.ExclamationToast;
import unnamed.EventTracker;

/**
 * The activity is its own click listener for the rows and the logout button. Network replies come
 * back through its overrides of the base class's SetDataForBack and SetErrorBack.
 */
public class SetAccountNewActivity extends BaseOnClickFragmentActivity implements View.OnClickListener 
{
	/**
	 * onCreate points this at the newest instance so the running screen can be reached statically.
	 */
	public static Activity currentActivity;
	
    /**
     * Filled from the deposit reply and read back through getHasPayed4. It stays null until a
     * reply with data arrives.
     */
    private String hasPayed;
    private RelativeLayout autoInvestLayout;
    private RelativeLayout newRemindLayout;
    private RelativeLayout notifySettingLayout;
    private RelativeLayout backLayout;
    private RelativeLayout fingerprintLayout;
    private RelativeLayout pushLayout;
    private RelativeLayout signRemindLayout;
    private RelativeLayout nightModeLayout;
    private RelativeLayout titleLayout;
    private LinearLayout layoutText,layoutSound;
    private ImageView backButton;
    private TextView text2,text3,text4,soundText,pushText,signText,nightModeText,titleText;
    private View divider5,divider6,divider7,divider8,divider9,divider10,divider11,divider12,divider13;//分割线

    private RelativeLayout rootLayout;
    /**
     * Guards the logout prompt. It is set when the dialog opens so repeated taps don't stack
     * dialogs, and it is cleared only through setLoggingOut.
     */
    private boolean loggingOut = false;
    /**
     * These are the module and method names that loadDeposit passes to getDataFromWeb.
     */
    private String moduleName = "UserCenter2016";//user center module
    private String apiMethod = "GetIsCunGuan";//deposit info
    /**
     * Empty until a deposit reply with data arrives. onClick treats empty as not loaded and
     * ignores auto-invest taps; "0" opens the open-deposit prompt and "1" opens the auto-loan
     * screen.
     */
    private String cunGuanStatus = "";
    private DepositEntity depositEntity;
    private Context context;//context
    private LocalBroadcastManager broadcastManager;
    private AccountReceiver receiver;
    /**
     * showLoading creates this lazily and hideLoading drops it, so each show after a hide builds a
     * new dialog.
     */
    private LoadingDialog loadingDialog;//loading dialog

    /**
     * initViews reads these from preferences. When a key is absent, sound, push and sign default
     * to true and night mode defaults to false.
     */
    private boolean signEnabled;//is sign enabled
    private boolean nightModeEnabled;
	private boolean soundEnabled;
	private boolean pushEnabled;
    private AppPreferences prefs;
    
	/**
	 * Registered with the local broadcast manager. Only the background-model action repaints the
	 * theme; any other action delivered here does nothing.
	 */
	class AccountReceiver extends BroadcastReceiver
	{
		
		@Override
		public void onReceive(Context context, Intent intent) 
		{
			if(intent.getAction().equals("com.daldevan.anxindainew.background.model"))
			{
				applyTheme();
			}
		}
		
	}
	
	/**
	 * These static accessors expose private fields to code outside this class, and each one takes
	 * the instance explicitly.
	 */
	public static void setLoggingOut(SetAccountNewActivity activity, boolean loggingOut) 
	{
		activity.loggingOut = loggingOut;
	}

	public static AppPreferences getPrefs(SetAccountNewActivity activity) 
	{
		return activity.prefs;
	}

	/**
	 * Sets nightModeEnabled only. Nothing is written to preferences and the screen is not
	 * repainted.
	 */
	public static void setYejianEnabled(SetAccountNewActivity activity,boolean bln) 
	{
		activity.nightModeEnabled = bln;
	}
	public static Context getContext( SetAccountNewActivity activity) 
	{
		return activity.context;
	}

	public static String getHasPayed4(SetAccountNewActivity activity) {
		return activity.hasPayed;
	}
	@Override
	public void onDestroy()
	{
		try
		{
			// Removes the receiver registered in onCreate. Any exception is printed and swallowed
			// so that super.onDestroy still runs.
			broadcastManager.unregisterReceiver(receiver);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		super.onDestroy();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// Both the static field and context point at this instance before any view work starts.
		currentActivity=this;
		context = this;
		setContentView(R.layout.layout_activity_setacccountnew);
		/** 注册广播接收器  */
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.daldevan.anxindainew.background.model");
		intentFilter.addAction("com.daldevan.anxindainew.zhanghu.login");
		receiver = new AccountReceiver();
		broadcastManager = LocalBroadcastManager.getInstance(this);
		// Registering before initViews works because LocalBroadcastManager delivers sendBroadcast
		// on the main looper, so no theme broadcast can reach applyTheme before onCreate returns.
		broadcastManager.registerReceiver(receiver, intentFilter);
		hideMenu();
		showBackButton();
		initViews();
		// applyTheme touches every view field, so it must run after initViews.
		applyTheme();
	}
	@Override
	protected void onRestart() 
	{
		super.onRestart();
	}
	
	public void onResume()
	{
		super.onResume();
		// Deposit status is requested again on every resume, so a change made on another screen
		// shows up when the user comes back.
		loadDeposit();
	}
	private void initViews()
	{
		findViewById(R.id.btn_tuichudenglu).setOnClickListener(this);
		rootLayout = (RelativeLayout) findViewById(R.id.all_relativelayout7);
		autoInvestLayout = (RelativeLayout) findViewById(R.id.zidongtoubiao);
		autoInvestLayout.setOnClickListener(this);
		newRemindLayout = (RelativeLayout) findViewById(R.id.xinbiaotixing);
		newRemindLayout.setOnClickListener(this);
		notifySettingLayout = (RelativeLayout) findViewById(R.id.tongzhishezhi);
		notifySettingLayout.setOnClickListener(this);
		backLayout= (RelativeLayout) findViewById(R.id.rela_back);
		fingerprintLayout = (RelativeLayout) findViewById(R.id.kaiqishoushiq);
		pushLayout = (RelativeLayout) findViewById(R.id.kaiqituisong);
		signRemindLayout = (RelativeLayout) findViewById(R.id.qiandaotixing);
		nightModeLayout = (RelativeLayout) findViewById(R.id.yejianmoshi);
		titleLayout = (RelativeLayout) findViewById(R.id.relativeLayout_title);
		layoutText = (LinearLayout) findViewById(R.id.layout_text);
		layoutSound = (LinearLayout) findViewById(R.id.linear_sound);
		text2 = (TextView) findViewById(R.id.text_color2);
		text3 = (TextView) findViewById(R.id.text_color3);
		text4 = (TextView) findViewById(R.id.text_color4);
		soundText = (TextView) findViewById(R.id.soundtext);
		pushText = (TextView) findViewById(R.id.pushtext);
		signText = (TextView) findViewById(R.id.tv_qiandao);
		nightModeText = (TextView) findViewById(R.id.yejian_moshi);
		titleText = (TextView) findViewById(R.id.text_view_title);
		titleText.setText("设置");
		backButton = (ImageView) findViewById(R.id.gotoBack);
		backButton.setVisibility(View.VISIBLE);
		divider5 = findViewById(R.id.line5);
		divider6 = findViewById(R.id.line6);
		divider7 = findViewById(R.id.line7);
		divider8 = findViewById(R.id.line8);
		divider9 = findViewById(R.id.line9);
		divider10 = findViewById(R.id.line10);
		divider11 = findViewById(R.id.line11);
		divider12 = findViewById(R.id.line12);
		divider13 = findViewById(R.id.line13);
		prefs = new AppPreferences(this);
		soundEnabled = prefs.getBoolean("issound", true);
		pushEnabled = prefs.getBoolean("isPush", true);
		signEnabled = prefs.getBoolean("isSign", true);
		nightModeEnabled = prefs.getBoolean("isYejian", false);
		
		// Each switch starts from its stored value and gets a click listener built from this
		// activity and the switch itself.
		SwitchButton sound_checkbox = (SwitchButton) findViewById(R.id.sound_checkbox);
		sound_checkbox.setChecked(soundEnabled);
	    sound_checkbox.setOnClickListener(new AccountSoundSwitchListener(this,sound_checkbox));
	    
	    SwitchButton push_checkbox= (SwitchButton) findViewById(R.id.push_checkbox);
		push_checkbox.setChecked(pushEnabled);
	    push_checkbox.setOnClickListener(new AccountPushSwitchListener(this,push_checkbox));
	    
	    SwitchButton yejian_checkbox = (SwitchButton) findViewById(R.id.yejian_checkbox);
	    yejian_checkbox.setChecked(nightModeEnabled);
	    yejian_checkbox.setOnClickListener(new AccountNightModeSwitchListener(this,yejian_checkbox));
	}
	
	/**
	 * 切换皮肤并发送背景模式广播
	 */
	private void  notifyAccountChanged() 
	{
		//发送背景模式广播
		Intent broadcastIntent;
		// LocalBroadcastManager queues this broadcast on the main looper, so registered receivers
		// run after switchSkin below. The direct applyTheme call repaints this screen at once, and
		// this screen's own receiver then repaints it a second time.
		broadcastIntent = new Intent();
		broadcastIntent.setAction("com.daldevan.anxindainew.background.model");
		broadcastManager.sendBroadcast(broadcastIntent);
		//应用皮肤变更
		new SkinSettings(this).switchSkin();
		//切换主题
		applyTheme();
	
	}
	//设置主题
	private void  applyTheme()
	{
		//获取皮肤类型
		SkinSettings accountStateManager = new SkinSettings(this);
		// Skin type 0 selects the day palette and any other value falls to the night branch. Both
		// branches paint exactly the same views, so switching back and forth leaves no view in the
		// old colours.
		int skinType = accountStateManager.getSkinType();
		if(skinType == 0)//白天
		{
			autoInvestLayout.setBackgroundResource(R.drawable.imageview_faxian_girdview_selector);
			newRemindLayout.setBackgroundResource(R.drawable.imageview_faxian_girdview_selector);
			notifySettingLayout.setBackgroundResource(R.drawable.imageview_faxian_girdview_selector);
			fingerprintLayout.setBackgroundResource(R.drawable.imageview_faxian_girdview_selector);
			pushLayout.setBackgroundResource(R.drawable.imageview_faxian_girdview_selector);
			signRemindLayout.setBackgroundResource(R.drawable.imageview_faxian_girdview_selector);
			nightModeLayout.setBackgroundResource(R.drawable.imageview_faxian_girdview_selector);
			titleLayout.setBackgroundColor(getResources().getColor(R.color.title_background));
			backLayout.setBackgroundColor(getResources().getColor(R.color.title_background));
			rootLayout.setBackgroundColor(getResources().getColor(R.color.back_bg_grey));
			layoutText.setBackgroundColor(getResources().getColor(R.color.white));
			layoutSound.setBackgroundColor(getResources().getColor(R.color.white));
			divider5.setBackgroundColor(getResources().getColor(R.color.view_line));
			divider6.setBackgroundColor(getResources().getColor(R.color.view_line));
			divider7.setBackgroundColor(getResources().getColor(R.color.view_line));
			divider8.setBackgroundColor(getResources().getColor(R.color.view_line));
			divider9.setBackgroundColor(getResources().getColor(R.color.view_line));
			divider10.setBackgroundColor(getResources().getColor(R.color.view_line));
			divider11.setBackgroundColor(getResources().getColor(R.color.view_line));
			divider12.setBackgroundColor(getResources().getColor(R.color.view_line));
			divider13.setBackgroundColor(getResources().getColor(R.color.view_line));
			text2.setTextColor(getResources().getColor(R.color.text_invest_title));
			text3.setTextColor(getResources().getColor(R.color.text_invest_title));
			text4.setTextColor(getResources().getColor(R.color.text_invest_title));
			soundText.setTextColor(getResources().getColor(R.color.text_invest_title));
			pushText.setTextColor(getResources().getColor(R.color.text_invest_title));
			signText.setTextColor(getResources().getColor(R.color.text_invest_title));
			nightModeText.setTextColor(getResources().getColor(R.color.text_invest_title));
			titleText.setTextColor(getResources().getColor(R.color.title_text_color));
		}
		else
		{
			rootLayout.setBackgroundColor(getResources().getColor(R.color.black_invest));
			autoInvestLayout.setBackgroundResource(R.drawable.bbs_list_bg_selector_night);
			newRemindLayout.setBackgroundResource(R.drawable.bbs_list_bg_selector_night);
			notifySettingLayout.setBackgroundResource(R.drawable.bbs_list_bg_selector_night);
			fingerprintLayout.setBackgroundResource(R.drawable.bbs_list_bg_selector_night);
			pushLayout.setBackgroundResource(R.drawable.bbs_list_bg_selector_night);
			signRemindLayout.setBackgroundResource(R.drawable.bbs_list_bg_selector_night);
			nightModeLayout.setBackgroundResource(R.drawable.bbs_list_bg_selector_night);
			backLayout.setBackgroundColor(getResources().getColor(R.color.night_title_background));
			titleLayout.setBackgroundColor(getResources().getColor(R.color.night_title_background));
			layoutText.setBackgroundColor(getResources().getColor(R.color.night_title_background));
			layoutSound.setBackgroundColor(getResources().getColor(R.color.night_title_background));
			divider5.setBackgroundColor(getResources().getColor(R.color.black_second));
			divider6.setBackgroundColor(getResources().getColor(R.color.black_second));
			divider7.setBackgroundColor(getResources().getColor(R.color.black_second));
			divider8.setBackgroundColor(getResources().getColor(R.color.black_second));
			divider9.setBackgroundColor(getResources().getColor(R.color.black_second));
			divider10.setBackgroundColor(getResources().getColor(R.color.black_second));
			divider11.setBackgroundColor(getResources().getColor(R.color.black_second));
			divider12.setBackgroundColor(getResources().getColor(R.color.black_second));
			divider13.setBackgroundColor(getResources().getColor(R.color.black_second));
			text2.setTextColor(getResources().getColor(R.color.text_hui));
			text3.setTextColor(getResources().getColor(R.color.text_hui));
			text4.setTextColor(getResources().getColor(R.color.text_hui));
			soundText.setTextColor(getResources().getColor(R.color.text_hui));
			pushText.setTextColor(getResources().getColor(R.color.text_hui));
			signText.setTextColor(getResources().getColor(R.color.text_hui));
			nightModeText.setTextColor(getResources().getColor(R.color.text_hui));
			titleText.setTextColor(getResources().getColor(R.color.text_hui));
			
			
		}
	}
	/**
	 * 显示加载框
	 */
	private  void showLoading()
	{
		// Reuses the dialog created since the last hide, if there is one.
		if(loadingDialog == null)
		{
			loadingDialog = LoadingDialog.create(this);
		}
		loadingDialog.show();
	}
	/**
	 * 隐藏框
	 */
	private  void  hideLoading()
	{
		if(loadingDialog != null)
		{
			loadingDialog.dismiss();
			// Nulling the field lets showLoading build a new dialog and makes repeated hides
			// harmless.
			loadingDialog = null;
		}
	}
	/**
	 * 加载存管信息
	 */
	private void loadDeposit()
	{
		// The "isDeposit" tag is what lets SetDataForBack pick out this reply.
		this.getDataFromWeb(null, "isDeposit", moduleName, apiMethod, true);
	}
	@Override
	public void SetDataForBack(String result,String tag)
	{
		super.SetDataForBack(result, tag);
		// Replies are routed by the tag given when the request was made.
		if("isDeposit".equals(tag))
		{
			depositEntity = this.parseDeposit(result);
			// If the reply doesn't parse or has no data, cunGuanStatus and hasPayed keep their
			// previous values.
			if(depositEntity != null && depositEntity.getData()!=null)
			{
				cunGuanStatus = depositEntity.getData().getIsCunGuan();
				hasPayed = depositEntity.getData().getHasPayed();
				EmptyLog.logMessage("depositString--"+cunGuanStatus);
			}
		}
		else if("GetPersonalQuestion".equals(tag))
		{
			// The dialog closes before parsing, so it is dismissed even when the reply is bad.
			hideLoading();
			try
			{
				GetPerQuesEntrty entity=null;
				entity=parseQuestionEntity(result);				
				// errorNo 0 opens the question page; any other value shows the server message as a
				// toast. A null entity or null field throws here, and the catch below swallows it,
				// so the only visible effect is the closed dialog.
				if(entity.getErrorNo()==0)
				{    
					openQuestionPage(entity);
				}
				else 
				{
					new ExclamationToast(context, Gravity.BOTTOM, false, entity.getMessage());
				}
			}
			catch(Exception e)
			{
				
			}
		}
	}
	private void openQuestionPage(GetPerQuesEntrty entity) 
	{
		String text1=entity.getData().getQuestion1();
		String text2=entity.getData().getQuestion2();
		// If neither question is set, the user goes to PwdProActivity. If at least one is set,
		// both are passed to ModQuestionActivity, so one extra may be null.
		if(text1==null && text2==null)
		{
			startActivity(new Intent(this,PwdProActivity.class));
			overridePendingTransition(R.layout.main_in,R.layout.main_out);
		}
		else
		{
			Intent intent=new Intent(this,ModQuestionActivity.class);
			intent.putExtra("text1",text1);
			intent.putExtra("text2",text2);
			startActivity(intent);
			overridePendingTransition(R.layout.main_in,R.layout.main_out);
		}
	}
	@Override
	public void SetErrorBack(String result) {
		super.SetErrorBack(result);
		// Any request failure, including the deposit load, closes the dialog and shows a generic
		// network toast. cunGuanStatus keeps its last value.
		hideLoading();
		new ExclamationToast(context, Gravity.BOTTOM, false, "网络不给力，请稍后再试。");
	}
	/**
	 * 从json中解析密保问题类
	 */
	public GetPerQuesEntrty parseQuestionEntity(String jsonStr) 
	{
		// Each call builds its own Gson, so no state is shared between parses.
		Gson gson=new Gson();
		return gson.fromJson(jsonStr, GetPerQuesEntrty.class);
	}/**
	 * 解析存管实体类
	 */
	public DepositEntity parseDeposit(String jsonStr) 
	{
		Gson gson = new Gson();
		return gson.fromJson(jsonStr, DepositEntity.class);
	}
    @Override
    public void onClick(View view) 
    {
    	Intent intent;
    	// Connectivity is checked once per tap, and every branch uses that result.
    	boolean isConnected = MyNetworkBroadcastReceiver.isNetworkAvailable(this);
        switch (view.getId()) 
        {
        case R.id.zidongtoubiao:
        	if (isConnected) 
        	{
        		// Until the deposit reply sets cunGuanStatus, the tap only records the event.
        		// Values other than "0" and "1" do the same.
        		if (!cunGuanStatus.equals("")) 
        		{
        			if (cunGuanStatus.equals("0")) 
        			{
        				String cancelString = "否";
        				String confirmString = "是";
        				AccountRealNameAuthListener confirmListener = new AccountRealNameAuthListener(this);
        				AccountCancelListener cancelListener = new AccountCancelListener(this);
        				String message = "是否开通存管？";
        				// The cancel label comes before the confirm label in the constructor
        				// arguments. The dialog is not kept in a field.
        				new CustomAlertDialog(this, confirmListener, cancelListener, cancelString, confirmString, message);
        			} 
        			else if (cunGuanStatus.equals("1")) 
        			{
        				intent = new Intent();
        				intent.setClass(this, AutoLoanActivity.class);
        				intent.putExtra("type", "0");
        				startActivity(intent);
        			}
        		}
        	} 
        	else 
        	{
        		new ExclamationToast(this, Gravity.BOTTOM, true, "无网络连接，请稍后再试").showShort();
        	}
        	// The event is tracked on every tap, whether or not the network is up or the branch
        	// did anything.
        	EventTracker.track(context, "autoInvest");
        	break;
//新标提醒
        case R.id.xinbiaotixing:
        	if (isConnected) 
        	{
        		// If the stored phone number is missing or empty, a phone must be bound first, so
        		// a non-cancelable prompt appears instead of the reminder screen.
        		String tel= prefs.getString("telphone", null);
        		if (tel!=null && !tel.equals("")) 
        		{
					intent = new Intent();
					intent.setClass(this, XinBiaoTiXingActivity.class);
					startActivity(intent);
				} 
        		else 
        		{
					String cancelString = "取消";
					String confirmString = "确定";
					AccountCancelListener cancelListener = new AccountCancelListener(this);
					AccountPhoneBindListener confirmListener = new AccountPhoneBindListener(this);
					String message = "设置新标提醒前须进行手机绑定，是否绑定？";
					CustomAlertDialog confirmDialog = new CustomAlertDialog(this, confirmListener, cancelListener, cancelString, confirmString, message);
					confirmDialog.setCancelable(false);
				}
        	} 
        	else 
        	{
        		new ExclamationToast(this, Gravity.BOTTOM, true, "无网络连接，请稍后再试").showShort();
        	}
        	EventTracker.track(context, "newObjectRemind");
        	break;
//通知设置
        case R.id.tongzhishezhi:
        	if (isConnected) 
        	{
        		if (isConnected) 
        		{
					intent = new Intent();
					intent.setClass(this, SetTongZhiSheZhiActivity.class);
					startActivity(intent);
        		} 
        		else 
        		{
        			new ExclamationToast(this, Gravity.BOTTOM, true, "无网络连接，请稍后再试").showShort();
        		}
        	} 
        	else 
        	{
        		new ExclamationToast(this, Gravity.BOTTOM, true, "无网络连接，请稍后再试").showShort();
        	}
        	EventTracker.track(context, "setRemind");
        	break;
//退出登录
        case R.id.btn_tuichudenglu:
        	// While a logout prompt is pending, further taps only record the event.
        	if (!loggingOut) 
        	{
        		// Set before the dialog is built, so a quick second tap cannot open another one.
        		loggingOut = true;
        		String cancelString = "取消";
        		String confirmString = "确定";
        		AccountHideLoadingListener cancelListener = new AccountHideLoadingListener(this);
        		AccountLogoutListener confirmListener = new AccountLogoutListener(this);
        		String message = "是否退出登录？";
        		CustomAlertDialog confirmDialog = new CustomAlertDialog(this, confirmListener, cancelListener, cancelString, confirmString, message);
        		// The dialog is non-cancelable, so the back key can't close it while loggingOut
        		// stays true. The only way out is through its two listeners.
        		confirmDialog.setCancelable(false);
        	}
        	EventTracker.track(context, "accountLogOut");
        	break;
        }
    }
    /**
     * 夜间模式切换延迟
     */
    public class DelayTask extends AsyncTask<Void, Void, String[]>
    {  
        /**
         * Waits 200 ms off the main thread. An interrupt ends the wait early and is ignored, and
         * the task returns no result.
         */
        protected String[] doInBackground(Void... v)
        {  
            try
            {Thread.sleep(200);}
            catch (InterruptedException e)
            {}
            return null;
        }  
        protected void onPostExecute(String[] result) 
        {  
        	super.onPostExecute(result);  
        	// Runs on the main thread. It marks night mode on, then notifyAccountChanged
        	// broadcasts, switches the skin and repaints.
        	setYejianEnabled(SetAccountNewActivity.this,true);
        	notifyAccountChanged();
        }  
    } 
}
