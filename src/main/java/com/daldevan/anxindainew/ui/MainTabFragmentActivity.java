/*
 * Runs the app's main screen: a bottom RadioGroup tab bar whose four fragments (invest, discover,
 * account, BBS) are switched by MainTabController. onCreate registers a local broadcast receiver,
 * builds the tabs, and fires the startup requests: version check, new-news count, BBS messages and
 * a mobile event report. Responses go to separate listener classes that are constructed with this
 * activity and read its private state through the static accessors at the bottom. The savingState
 * and toAccountTab flags are shared by the receiver, onSaveInstanceState, onStart and onResume.
 * Together they defer a login-triggered switch to the account tab until the activity has started
 * again.
 */
package com.daldevan.anxindainew.ui;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.gson.Gson;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.domain.BBsReplyData;
import com.daldevan.anxindainew.entity.HuoDongEntity;
import com.daldevan.anxindainew.entity.NewsIdsEntity;
import com.daldevan.anxindainew.ui.fragment.TabAccountNewFragment;
import com.daldevan.anxindainew.ui.fragment.TabBBSFragmentNew;
import com.daldevan.anxindainew.ui.fragment.TabDiscoverFragment;
import com.daldevan.anxindainew.ui.fragment.TabInvestNewFragment;
import com.loopj.android.http.RequestParams;
import com.readystatesoftware.viewbadger.BadgeView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityHintCallback;
import unnamed.ApiRequest;
import unnamed.AppPreferences;
import unnamed.BbsReplyListener;
import unnamed.BbsSignInResponseListener;
import unnamed.EmptyFailureCallback;
import unnamed.EmptyLog;
import unnamed.IdleRequestErrorListener;
import unnamed.MainTabController;
import unnamed.MobileEventReporter;
import unnamed.NewsIdsResponseListener;
import unnamed.NoOpRequestErrorListener;
import unnamed.RequestErrorListener;
import unnamed.SkinSettings;
import unnamed.TabCheckChangeListener;
import unnamed.ExclamationToast;
import unnamed.UpdateChecker;

public class MainTabFragmentActivity extends BaseFragmentActivity {

	/**
	 * Time in milliseconds of the last click accepted by checkRapidClick; stored as a double but
	 * compared with System.currentTimeMillis().
	 */
	double lastClickTime;

	private ActionReceiver receiver;

	private RadioGroup tabGroup;

	/**
	 * Public static flags shared with other classes; within this class only fromStartup is ever
	 * set, in initTabs.
	 */
	public static boolean fromBackground = false;
	public static boolean fromStartup = false;
	public static boolean fromResume = false;
	/**
	 * Set in onCreate to the most recently created instance of this activity.
	 */
	public static MainTabFragmentActivity instance;

	private RadioButton investTab;
	private RadioButton discoverTab;
	private RadioButton accountTab;
	private RadioButton bbsTab;
	/**
	 * Order is invest, discover, account, BBS; index 2 is the account fragment, the same index the
	 * login handling selects in the RadioGroup.
	 */
	public List<Fragment> tabFragments = new ArrayList<Fragment>();
	private AppPreferences prefs;

	long lastBackPressTime = 0;
	/**
	 * JSON array of type/lastId pairs last built by requestNewNewsCount and sent as the lastids
	 * parameter.
	 */
	private String lastIdsJson;
	public boolean fromSavedState = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tab_fragment);
		instance = this;

		// Local broadcasts stay inside the app process; the receiver is unregistered again in
		// onDestroy.
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.daldevan.anxindainew.background.model");
		filter.addAction("com.daldevan.anxindainew.update_sethint_dis");
		filter.addAction("com.daldevan.anxindainew.update_sethint");
		filter.addAction("com.daldevan.anxindainew.acount_login.success");
		filter.addAction("action_bbs_myreply_red_tips");
		receiver = new ActionReceiver();
		broadcastManager = LocalBroadcastManager.getInstance(this);
		broadcastManager.registerReceiver(receiver, filter);

		// Must be created before initTabs, which reads the isNew_ShouYiLeiJiTu preference.
		prefs = new AppPreferences(this);
		// 初始化导航Tab栏
		initTabs();

		if (!this.isFinishing()) {
			checkVersionUpdate();
		}
		
		requestNewNewsCount();//校正各个新闻的最新的id号，然后请求数据；
		// refreshBbsHint runs from both onCreate and onResume, so a fresh start sends the BBS
		// message request twice.
		refreshBbsHint();
		runStartupTask();

	}
	private void  runStartupTask() {
		// Reports a mobile event once per onCreate through MobileEventReporter.
		MobileEventReporter reporter = new MobileEventReporter(this);
		reporter.reportMobileEvent();
		return;
	}

	@Override
	public void onResume() {
		EmptyLog.logEvent("Main", "onResume");
		prefs.getBoolean("isSign", true);
		refreshBbsHint();
		super.onResume();
		EmptyLog.logMessage("login_type:"+ "isSaveInstance："+"--"+savingState+" and toAcount:");
		// Same check as onStart; whichever runs first with both flags set switches to the account
		// tab and clears toAccountTab.
		if (savingState && toAccountTab) {
			// 是否应该滚动到“我的”Tab
			toAccountTab = false;
			tabGroup.clearCheck();
			((RadioButton) tabGroup.getChildAt(2)).setChecked(true);
		}
		savingState = false;
	}


	private String bbsHint;
	private void refreshBbsHint() {
		// Falls back to an empty string when the isHintBbsReply key was never stored.
		bbsHint = prefs.getString("isHintBbsReply", "");
		// 重新获取论坛消息
		requestBbsMessages();
	}

	private List<BBsReplyData> bbsReplies;

	private void requestBbsMessages() {
		// 请求bbs消息
		RequestParams params = new RequestParams();
		// uid and uname are sent as empty strings when no user is stored in preferences.
		params.put("uid", prefs.getString("userid", ""));
		params.put("uname", prefs.getString("username", ""));
		EmptyLog.logMessage("谁---http://bbs.lendingapp.example/pub/mobilebbsmassagelist.aspx"+params);

		ApiRequest request = new ApiRequest("http://bbs.lendingapp.example/pub/mobilebbsmassagelist.aspx", this, params);
		// BbsReplyListener receives the reply; failures go to RequestErrorListener.
		request.post(new BbsReplyListener(this), new RequestErrorListener(this));
	}

	private void requestSignInInfo() {
		RequestParams params = new RequestParams();
		// Asks for sign-in info for the stored user id; errors go to NoOpRequestErrorListener.
		params.put("axid", prefs.getString("userid", ""));
		params.put("cmd", "signininfo");
		params.put("ma", "1");

		ApiRequest request = new ApiRequest("http://bbs.lendingapp.example/tools/signInHandler.ashx", this, params);
		request.post(new BbsSignInResponseListener(this),new NoOpRequestErrorListener(this));
	}
	private void requestNewNewsCount() {
		// Each news type keeps its highest seen id under its own key and defaults to "-1". Type 1
		// is read from info_high_id_1, not info_high_id_01.
		String info_high_id_17 = prefs.getString("info_high_id_17", "-1");
		String info_high_id_01 = prefs.getString("info_high_id_1", "-1");
		String info_high_id_11 = prefs.getString("info_high_id_11", "-1");
		String info_high_id_21 = prefs.getString("info_high_id_21", "-1");
		String info_high_id_20 = prefs.getString("info_high_id_20", "-1");
		
		// Parallel arrays: typeArray[i] is paired with lastidArray[i].
		int[] typeArray = {17,1,11,21,20};
		String[] lastidArray = {info_high_id_17,info_high_id_01,info_high_id_11,info_high_id_21,info_high_id_20};
		
		// With nothing stored this yields [{"type":17,"lastId":"-1"},{"type":1,"lastId":"-1"},…]
		// for all five types, in this order.
		try {
			JSONArray jsonArray=new JSONArray();
			
			for (int i = 0; i < typeArray.length; i++) {
				JSONObject jsonObj=new JSONObject();
				jsonObj.put("type", typeArray[i]);
				jsonObj.put("lastId", lastidArray[i]);
				jsonArray.put(jsonObj);
			}
			lastIdsJson = jsonArray.toString();
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		
		
		
		
		RequestParams params = new RequestParams();
		params.put("cmd", "GetNewNewsCount");
		params.put("pl", "2");
		params.put("lastids", lastIdsJson);

		ApiRequest request = new ApiRequest("http://www.lendingapp.example/ajax/mobile/NewsApi.ashx", this, params);
		
		// Sent as a GET; NewsIdsResponseListener handles the reply and errors go to
		// IdleRequestErrorListener.
		request.get(new NewsIdsResponseListener(this), new IdleRequestErrorListener(this));
	}

	/**
	 * 项目最新动态---json字符串解析
	 * @param json
	 * @return
	 */
	public HuoDongEntity parseActivity(String json) {
		// Gson maps JSON fields onto HuoDongEntity by name; malformed JSON throws
		// JsonSyntaxException, which is not caught here.
		return new Gson().fromJson(json, HuoDongEntity.class);
	}
	/**
	 * 新闻id----json字符串解析
	 * @param json
	 * @return
	 */
	public NewsIdsEntity parseNewsIds(String json) {
		// Same Gson mapping for NewsIdsEntity; a parse error propagates to the caller.
		return new Gson().fromJson(json, NewsIdsEntity.class);
	}
	

	private void requestActiveActivities() {
		RequestParams params = new RequestParams();
		params.put("cmd", "GetActiveActivities");
		params.put("pl", "2");

		// Posts the active-activities query; ActivityHintCallback handles success and
		// EmptyFailureCallback handles failure.
		ApiRequest request = new ApiRequest("http://www.lendingapp.example/ajax/mobile/ActivityApi.ashx", this, params);

		request.post(new ActivityHintCallback(this), new EmptyFailureCallback(
				this));
	}

	/**
	 * 显示或隐藏红色的小点
	 * 
	 * @param which
	 *            Tab_news, Tab_invest, Tab_bbs, Tab_discover, Tab_account
	 * @param isShow
	 */
	public void setTabRedDot(String which, boolean isShow) {
		// Toggles the red-dot RadioButtons found in initTabs. INVISIBLE keeps their layout space,
		// so the tab bar does not shift. Unknown names, "Tab_news" and "Tab_bbs" change nothing.
		if ("Tab_news".equals(which)) {
		} else if ("Tab_invest".equals(which)) {
			if(isShow)
			investTab.setVisibility(View.VISIBLE);
			else
			investTab.setVisibility(View.INVISIBLE);	
		} else if ("Tab_discover".equals(which)) {
			if(isShow)
			discoverTab.setVisibility(View.VISIBLE);
			else
			discoverTab.setVisibility(View.INVISIBLE);		
		} else if ("Tab_account".equals(which)) {
			if(isShow)
			accountTab.setVisibility(View.VISIBLE);
			else
			accountTab.setVisibility(View.INVISIBLE);	
		} else if ("Tab_bbs".equals(which)) {
			;
		}

	}

	class ActionReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Night/day switch: recolours the tab bar, then reapplies the inherited theme chosen
			// by SkinSettings.
			if (action.equals("com.daldevan.anxindainew.background.model")) {
				applyTheme();
				themes = new SkinSettings(MainTabFragmentActivity.this).getThemeStyle();
				setTheme(themes);
			}

			if (action.equals("action_bbs_myreply_red_tips")) {
				setTabRedDot("Tab_bbs", false);
			}
			if ("com.daldevan.anxindainew.acount_login.success".equals(action)) {
				String isTab = intent.getStringExtra("login_type");
				// Only login_type "1" moves to the account tab; other values are ignored.
				if ( ("1").equals(isTab) ) {
					// While savingState is set (after onSaveInstanceState and before the next
					// onStart), the switch is only recorded and is performed later by onStart or
					// onResume.
					if (savingState) {
						// 是否应该滚动到“我的”Tab
						toAccountTab = true;
					} else {
						toAccountTab = false;
						// Clearing first makes setChecked(true) a real change even if child 2 was
						// already checked, so the check listener fires.
						tabGroup.clearCheck();
						((RadioButton) tabGroup.getChildAt(2)).setChecked(true);
					}

				}
			}
		}
	}

	@SuppressLint("NewApi")
	private void checkVersionUpdate() {
		if (!this.isFinishing()) {
			// 升级检测 check new version
			UpdateChecker checker_xiao = new UpdateChecker(
					MainTabFragmentActivity.this, "main", 3000);
			// From API 11, plain execute() runs tasks one at a time, so the thread pool executor
			// lets the update check run alongside other AsyncTasks.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				checker_xiao
						.executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR,
								new String[] { "http://m.lendingapp.example/down/downsetting.aspx?cmd=latestversion&pl=2" });
			} else {
				// 兼容低版本
				checker_xiao.execute(new String[] { "http://m.lendingapp.example/down/downsetting.aspx?cmd=latestversion&pl=2" });
			}
		}
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is forwarded to the BBS fragment, whatever the requestCode.
		bbsFragment.onActivityResult(requestCode, resultCode, data);
	}

	private MainTabController mainTabController;

	private View divider;

	private BadgeView badgeView;

	private LocalBroadcastManager broadcastManager;

	private TabBBSFragmentNew bbsFragment;

	/**
	 * Skin type from SkinSettings: 0 gives the light colours, any other value the night colours.
	 */
	private int barStyle;

	// 上次Activity保存状态
	private boolean savingState = false;
	// 从登录界面回来，滚动到“我的”Tab
	private boolean toAccountTab = false;

	
	private void initTabs() {
		// Fragments are created before the controller so it receives the complete list.
		tabFragments.add(TabInvestNewFragment.newInstance());
		tabFragments.add(TabDiscoverFragment.newInstance());
		tabFragments.add(TabAccountNewFragment.newInstance());
		bbsFragment = TabBBSFragmentNew.newInstance();
		tabFragments.add(bbsFragment);

		tabGroup = (RadioGroup) findViewById(R.id.tabs_rg);
		divider =  findViewById(R.id.line);
		
		// Needs tabGroup and divider, so it must run after the two findViewById calls above.
		applyTheme();
		mainTabController = new MainTabController(this, tabFragments,
				R.id.tab_content, tabGroup);
		mainTabController.getCurrentIndex();
		mainTabController.setListener(new TabCheckChangeListener(this));
		
		/*手机tab 红点提示   Boolean变量开关*/
		investTab = (RadioButton) findViewById(R.id.dian_invest);
		discoverTab = (RadioButton) findViewById(R.id.dian_discover);
		accountTab = (RadioButton) findViewById(R.id.dian_account);
		bbsTab = (RadioButton) findViewById(R.id.dian_bbs);
		 // The preference defaults to true, so fromStartup is set unless the key has been stored
		 // as false.
		 boolean isNew=prefs.getBoolean("isNew_ShouYiLeiJiTu", true);
		 if (isNew) {
			 fromStartup=true;
		}
	}

	public void checkRapidClick() {
		// Ignores calls within 1000 ms of the last recorded time; otherwise it records the current
		// time.
		if (System.currentTimeMillis() - lastClickTime <= 1000)
			return;
		lastClickTime = System.currentTimeMillis();
	}

	private void applyTheme() {
		SkinSettings settings = new SkinSettings(MainTabFragmentActivity.this);
		barStyle = settings.getSkinType();

		// Also called from the receiver when the day/night broadcast arrives, so colours change
		// without recreating the activity.
		if (barStyle == 0) {
			divider.setBackgroundColor(getResources().getColor(
					R.color.line_color));
			tabGroup.setBackgroundColor(getResources().getColor(R.color.white));
		} else {
			divider.setBackgroundColor(getResources()
					.getColor(R.color.black));
			tabGroup.setBackgroundColor(getResources().getColor(R.color.night_title_background));
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean result = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			long now = System.currentTimeMillis();
			// lastBackPressTime starts at 0, so the first press always shows the toast. A second
			// press 1500 ms later exits; one 2500 ms later shows the toast again and restarts the
			// window.
			if (now - lastBackPressTime > 2000L) {
				new ExclamationToast(this, Gravity.BOTTOM, false, "再按一次退出程序").showShort();
				lastBackPressTime = now;
			} else {
				// Ends the whole process rather than finishing the activity; the back event is
				// consumed because result stays true.
				System.exit(0);
				overridePendingTransition(R.layout.back_in, R.layout.back_out);
			}
		} else {
			if (keyCode == KeyEvent.KEYCODE_MENU) {
				mainTabController.getCurrentIndex();
			}
			// Every key other than back falls through to the default handling.
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Tells the receiver to defer the account-tab switch until onStart.
		savingState = true;
	}

	protected void onStart() {
		super.onStart();
		EmptyLog.logEvent("Main", "onStart");
		EmptyLog.logMessage("login_type:"+"isSaveInstance："+"--"+savingState+" and toAcount:");

		// Runs the tab switch deferred by the receiver, then clears savingState so later login
		// broadcasts switch immediately.
		if (savingState && toAccountTab) {
			// 是否应该滚动到“我的”Tab
			toAccountTab = false;
			tabGroup.clearCheck();
			((RadioButton) tabGroup.getChildAt(2)).setChecked(true);
		}
		savingState = false;
	}

	@Override
	public void onPause() {
		super.onPause();
		EmptyLog.logEvent("Main", "onPause");
	}

	@Override
	protected void onStop() {
		super.onStop();
		EmptyLog.logEvent("Main", "onStop");
	}

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try{
        	// Any exception from unregistering is caught and printed so onDestroy always
        	// completes.
        	broadcastManager.unregisterReceiver(receiver);
        }catch(Exception e){
        	e.printStackTrace();
        }
    }

	/**
	 * 延时任务
	 *
	 */
	public class DelayedTask extends AsyncTask<Void, Void, String[]> {

		/**
		 * AsyncTask that waits about one second in the background and then calls handleResult on
		 * the UI thread.
		 */
		public DelayedTask() {
		}

		@Override
		protected String[] doInBackground(Void... params) {
			// 延时任务
			return runDelayed(params);
		}

		/**
		 * 延时操作
		 * 
		 * @param params
		 * @return
		 */
		protected String[] runDelayed(Void... params) {
			try {
				// An interrupt only shortens the wait; the result is always null.
				Thread.sleep(1000);
			} catch (InterruptedException e1) {
			}

			return null;
		}

		@Override
		protected void onPostExecute(String[] result) {
			// 前台处理
			handleResult(result);
		}

		protected void handleResult(String[] result) {
			// Delegates to AsyncTask's own onPostExecute.
			super.onPostExecute(result);
		}
	}

	/**
	 * Static accessors let the listener classes built with this activity read its private prefs,
	 * bbsHint and bbsReplies.
	 */
	public static AppPreferences getPrefs(
			MainTabFragmentActivity mainTabFragmentActivity) {

		return mainTabFragmentActivity.prefs;
	}

	public static String getBbsHint(MainTabFragmentActivity parent) {
		return parent.bbsHint;
	}
	
	public static List getBbsReplies(MainTabFragmentActivity parent) {
		return parent.bbsReplies;
	}

}
