/*
 * Shows the user's forum posts screen: a header with gold income and a sign-in button above a
 * two-tab pager of the user's topics and comments. onCreate builds the views, applies the day or
 * night header background and requests the user's info. Each request hands the activity to
 * callback objects, and the public static accessors let outside code read and set private fields
 * and call the private loaders. onStart registers a local broadcast receiver that redraws the
 * background on skin changes, and onDestroy unregisters it. The signedIn flag, set from outside,
 * decides whether the sign-in button sends a request or only shows a toast.
 */
package com.daldevan.anxindainew;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.util.Xml;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldevan.anxindainew.domain.MybbsData;
import com.daldevan.anxindainew.ui.BaseOnClickFragmentActivity;
import com.daldevan.anxindainew.ui.MainTabFragmentActivity;
import com.daldevan.anxindainew.ui.MyIncomeRecordActivity;
import com.daldevan.anxindainew.ui.fragment.BaseShareFragment;
import com.daldevan.anxindainew.ui.fragment.MyBBSWDFTFragment;
import com.daldevan.anxindainew.ui.fragment.MyBBSWDHTFragment;
import com.daldevan.anxindainew.widget.PagerSlidingTabStrip;
import com.loopj.android.http.RequestParams;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;

import unnamed.AppPreferences;
import unnamed.EmptyLog;
import unnamed.ExclamationToast;
import unnamed.HttpClient2;
import unnamed.LoadingDialog;
import unnamed.SignInDetailCallback;
import unnamed.SignInErrorCallback;
import unnamed.SignInFailedCallback;
import unnamed.SignInNetworkErrorCallback;
import unnamed.SignInStatusCallback;
import unnamed.SignInSuccessCallback;
import unnamed.SkinSettings;

public class BbsSignInActivity extends BaseOnClickFragmentActivity implements View.OnClickListener {

	/** 我的收入 */
	private RelativeLayout myGoldLayout;

	/** 我的收入数量 */
	private TextView myGoldNumText;

	/** 签到记录 */
	private TextView signRecordText;

	/** 签到按钮 */
	private Button signInButton;

	/** 每天赚金币规则 */
	private TextView signinRuleText;

	/**
	 * Set only through setSignedIn. onClick sends the sign-in request when it is true and shows
	 * the already-signed toast when it is false, so it acts as false until outside code sets it.
	 */
	private boolean signedIn;

	private RelativeLayout topLayout;

	/** 记录用户的id */
	private String userId;

	/**
	 * Not read inside this class; it is only stored and returned through the static setUserCode
	 * and getUserCode.
	 */
	private String userCode;

	public static void setUserCode(BbsSignInActivity ea, String userCode2) {
		ea.userCode = userCode2;

	}

	public static String getUserCode(BbsSignInActivity ea) {

		return ea.userCode;
	}

	private PagerSlidingTabStrip tabs;
	/**
	 * The tab count comes from this array's length, and SignInPagerAdapter.getItem has a case for
	 * each index, so adding a title needs a matching case there.
	 */
	private static final String[] tabTitles = { "我的主题","我的评论" };
	private SignInPagerAdapter pagerAdapter;

	private AppPreferences prefs;

	private LoadingDialog loadingDialog;

	private SoundPool soundPool;
	/** 对应的 声音ID */
	private int soundId;

	private MybbsData mybbsData;

	public static void setMybbsData(BbsSignInActivity ea,
			MybbsData mybbsData2) {
		ea.mybbsData = mybbsData2;

	}

	public static MybbsData getMybbsData(BbsSignInActivity ea) {

		return ea.mybbsData;
	}

	/** 昨日收入智慧豆 */
	private String yGold;

	/**
	 * Set from outside. yGold and tGold are read only when the income layout is clicked, where
	 * they go out as intent extras and may still be null.
	 */
	public static void setYGold(BbsSignInActivity ea, String yGold2) {
		ea.yGold = yGold2;
	}

	/** 今日收入智慧豆 */
	private String tGold;

	public static void setTGold(BbsSignInActivity ea, String tGold2) {
		ea.tGold = tGold2;
	}

	public static void setSignedIn(BbsSignInActivity ea, boolean signedIn2) {
		ea.signedIn = signedIn2;
	}

	public static Button getSignInButton(BbsSignInActivity ea) {
		return ea.signInButton;
	}

	public static TextView getMyGoldNumText(BbsSignInActivity ea) {

		return ea.myGoldNumText;
	}

	public static TextView getSignRecordText(BbsSignInActivity ea) {

		return ea.signRecordText;
	}

	/**
	 * bcm is assigned in onStart, so the broadcast in onClick and the unregister in onDestroy rely
	 * on onStart having run.
	 */
	private LocalBroadcastManager bcm;
	private SignInReceiver receiver;

	@Override
	protected void onStart() {
		super.onStart();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.daldevan.anxindainew.background.model");
		filter.addAction("com.daldevan.anxindainew.zhanghu.login");
		filter.addAction("com.daldevan.anxindainew.acitivity_hint_dis");
		// onStart 可能多次调用，先注销上一次注册的接收器
		if (receiver != null) {
			bcm.unregisterReceiver(receiver);
		}
		// A fresh receiver is registered on each start after the previous one is removed, so one
		// receiver is active from onStart until onDestroy.
		receiver = new SignInReceiver();
		bcm = LocalBroadcastManager.getInstance(this);
		bcm.registerReceiver(receiver, filter);
	}

	/**
	 * Local broadcasts are delivered on the main thread, so touching views here is allowed. Only
	 * the skin-change and hint actions are acted on.
	 */
	class SignInReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String act = intent.getAction();

			if (act.equals("com.daldevan.anxindainew.background.model")) {
				updateBackground();
			}

			if (act.equals("com.daldevan.anxindainew.acitivity_hint_dis")) {
				// The preference defaults to true, so the update broadcast goes out only after it
				// has been stored as false.
				boolean b = hintPrefs.getBoolean("Tab_bbsHintYaoQing", true);
				if (!b) {
					Intent updateIntent = new Intent();
					updateIntent.setAction("com.daldevan.anxindainew.update_sethint_dis");
					bcm.sendBroadcast(updateIntent);
				}
			}
		}

	}

	/** 更新背景 **/
	public void updateBackground() {

		SkinSettings settings = new SkinSettings(BbsSignInActivity.this);
		// Any skin type other than 0 falls to the night drawable.
		if (settings.getSkinType() == 0) {// 判断日夜间模式
			topLayout.setBackgroundResource(R.drawable.bbs_signin_bg);
		} else {
			topLayout.setBackgroundResource(R.drawable.bbs_signin_bg_night);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_sign_in);

		// hintPrefs is created before the receiver can exist, since the receiver is only
		// registered later in onStart and reads it on the hint action.
		hintPrefs = new AppPreferences(BbsSignInActivity.this);

		showBackButton();
		setTitleText("我的帖子");
		setMenuIcon(R.drawable.bbs_inform);
		initViews();

		hideMenu();

		// Order matters: initViews sets topLayout and userId, which updateBackground and
		// loadMyInfo then use.
		updateBackground();
		loadMyInfo();
	}

	private void initViews() {
		prefs = new AppPreferences(BbsSignInActivity.this);
		// An empty string is used when no user id is stored, and that value is what the info and
		// sign-in requests send.
		userId = prefs.getString("userid", "");

		// Allows up to 10 simultaneous streams on the system audio stream. The load runs
		// asynchronously, and soundId identifies the clip for later playback.
		soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
		soundId = soundPool.load(this, R.raw.diaoluo_da, 1); // 加载音频文件

		signinRuleText = (TextView) findViewById(R.id.txt_signin_rule);
		myGoldNumText = (TextView) findViewById(R.id.txt_bbs_mygold_num);
		signRecordText = (TextView) findViewById(R.id.txt_sign_record);
		topLayout = (RelativeLayout) findViewById(R.id.rl_top);
		myGoldLayout = (RelativeLayout) findViewById(R.id.rl_mygold);
		menuLayout = (RelativeLayout) findViewById(R.id.rela_menu);

		tipView = findViewById(R.id.view_tip);
		// The red tip dot stays hidden unless the static fromBackground flag is set; opening the
		// menu clears the flag.
		if (MainTabFragmentActivity.fromBackground) {
			tipView.setVisibility(View.VISIBLE);
		}
		
		
		signinRuleText.setOnClickListener(this);
		myGoldLayout.setOnClickListener(this);
		menuLayout.setOnClickListener(this);

		pagerAdapter = new SignInPagerAdapter(getSupportFragmentManager(),
				tabTitles);
		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(pagerAdapter);
		// A limit of 2 keeps both tab fragments alive off screen, so switching tabs does not
		// recreate them.
		pager.setOffscreenPageLimit(2);
		// Converts 3 dp to pixels for the current density, e.g. 6 px at density 2.0.
		int pageMargin = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 3, getResources()
						.getDisplayMetrics());
		pager.setPageMargin(pageMargin);

		tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		tabs.setViewPager(pager);
		
		// Callers choose the opening tab with the isTheme extra. It defaults to true, which opens
		// the topics tab at index 0; false opens the comments tab at index 1.
		boolean isTheme = getIntent().getBooleanExtra("isTheme", true);
		if (isTheme) {
			pager.setCurrentItem(0);
		}else{
			pager.setCurrentItem(1);
		}
		
		signInButton = (Button) findViewById(R.id.btn_signin);
		signInButton.setOnClickListener(this);
	}

	private View tipView;
	private RelativeLayout menuLayout;

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.rela_menu:
			Intent intent2 = new Intent(BbsSignInActivity.this,
					BbsReplyActivity.class);
			startActivity(intent2);
			// Hides the tip and clears the shared flag so it stays hidden on the next create. A
			// local broadcast then tells other screens to drop their red tip.
			tipView.setVisibility(View.INVISIBLE);
			MainTabFragmentActivity.fromBackground = false;
			
			Intent intent3 = new Intent();
			intent3.setAction("action_bbs_myreply_red_tips");
			bcm.sendBroadcast(intent3);
			break;
		case R.id.btn_signin:

			// The loading dialog that signIn shows stays up until dismissLoading runs, which
			// outside code reaches through callDismissLoading.
			if (signedIn) {
				signIn();
			} else {
				ExclamationToast toast = new ExclamationToast(this,
						Gravity.BOTTOM, false, "您今天已签到，明天记得再来");
				toast.showShort();
			}
			break;
		case R.id.rl_mygold:
			Intent intent = new Intent(BbsSignInActivity.this,
					MyIncomeRecordActivity.class);

			intent.putExtra("yGold", yGold);
			intent.putExtra("tGold", tGold);
			startActivity(intent);
			// Uses the same enter and exit animation resources as the rule screen below.
			overridePendingTransition(R.layout.main_in, R.layout.main_out);
			break;

		case R.id.txt_signin_rule:

			Intent intent1 = new Intent(BbsSignInActivity.this,
					BbsSignInRuleActivity.class);
			startActivity(intent1);
			overridePendingTransition(R.layout.main_in, R.layout.main_out);
			break;

		default:
			break;
		}

	}

	 public static void callLoadMyInfo(BbsSignInActivity ea) {
		 ea.loadMyInfo();
	 }

	/**
	 * Closes any loading dialog first, then asks for the user's forum info by uid. The response
	 * goes to SignInSuccessCallback and failures go to SignInErrorCallback, both bound to this
	 * activity.
	 */
	private void loadMyInfo() {
		dismissLoading();
		RequestParams params = new RequestParams();
		params.put("uid", userId);
		EmptyLog.logMessage("签到收入http://bbs.portal.example/pub/mobileBBSmyinfo.aspx?"
				+ params);
		HttpClient2 httpClient = new HttpClient2(
				"http://bbs.portal.example/pub/mobileBBSmyinfo.aspx",
				BbsSignInActivity.this, params);
		httpClient
		.request("", new SignInSuccessCallback(BbsSignInActivity.this),
				new SignInErrorCallback(BbsSignInActivity.this));
	}

	/**
	 * Walks the XML with a pull parser. Fields are filled only after a result start tag has
	 * created the MybbsData, so tags before it are ignored and a second result tag starts a new
	 * object. For example, a result element holding gold 5 and posts 2 yields gold "5" and posts
	 * "2" with the rest unset. Parse errors are caught and printed, and whatever was built so far,
	 * possibly null, is returned.
	 */
	public MybbsData parseMybbsData(String response) throws Exception {
		XmlPullParser parser = Xml.newPullParser();
		MybbsData mybbsData = null;
		try {
			parser.setInput(new StringReader(response));
			int event = parser.getEventType();
			while (event != XmlPullParser.END_DOCUMENT) {
				switch (event) {
				case XmlPullParser.START_TAG:
					String name = parser.getName();
					if ("result".equals(name)) {
						mybbsData = new MybbsData();
					} else if (mybbsData != null) {
						if ("scores".equals(name)) {

							// nextText reads the element's text and leaves the parser on its end
							// tag, so the following next call continues after that element.
							mybbsData.setScores(parser.nextText());
						} else if ("prestige".equals(name)) {
							mybbsData.setPrestige(parser.nextText());
						} else if ("gold".equals(name)) {
							mybbsData.setGold(parser.nextText());
						} else if ("topics".equals(name)) {
							mybbsData.setTopics(parser.nextText());
						} else if ("posts".equals(name)) {
							mybbsData.setPosts(parser.nextText());
						} else if ("yestodayGold".equals(name)) {
							mybbsData.setYestodayGold(parser.nextText());
						} else if ("todayGold".equals(name)) {
							mybbsData.setTodayGold(parser.nextText());
						}
					}
					break;

				default:
					break;
				}
				event = parser.next();
			}
			return mybbsData;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mybbsData;
	}

	 public static void callLoadSignInInfo(BbsSignInActivity ea) {
		 ea.loadSignInInfo();
	 }

	/**
	 * Asks for today's sign-in status with cmd signininfo, keyed by axid. It is reached from
	 * outside through callLoadSignInInfo, and its results go to SignInStatusCallback or
	 * SignInNetworkErrorCallback.
	 */
	private void loadSignInInfo() {
		RequestParams params = new RequestParams();
		params.put("axid", userId);
		params.put("cmd", "signininfo");
		EmptyLog.logMessage("签到数据接口：http://bbs.portal.example/tools/signInHandler.ashx?"
				+ params);
		HttpClient2 httpClient = new HttpClient2(
				"http://bbs.portal.example/tools/signInHandler.ashx",
				BbsSignInActivity.this, params);
		httpClient
		.request("", new SignInStatusCallback(BbsSignInActivity.this),
				new SignInNetworkErrorCallback(BbsSignInActivity.this));
	}

	/**
	 * Shows the loading dialog, then sends cmd signin with ma 1 for the stored user.
	 * SignInDetailCallback and SignInFailedCallback receive the outcome.
	 */
	private void signIn() {
		RequestParams params = new RequestParams();
		showLoading();
		params.put("axid", userId);
		params.put("cmd", "signin");
		params.put("ma", "1");
		EmptyLog.logMessage("签到接口：http://bbs.portal.example/tools/signInHandler.ashx?"
				+ params);
		new HttpClient2("http://bbs.portal.example/tools/signInHandler.ashx",
				BbsSignInActivity.this, params).request("",
				new SignInDetailCallback(BbsSignInActivity.this),
				new SignInFailedCallback(BbsSignInActivity.this));
	}

	/**
	 * Reuses the dialog if one exists. dismissLoading nulls it, so each show after a dismiss
	 * creates a new one.
	 */
	private void showLoading() {
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.create(this);
		}
		loadingDialog.show();
	}
	 public static void callDismissLoading(BbsSignInActivity ea) {
	 ea.dismissLoading();
	 }
	private void dismissLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	private AppPreferences hintPrefs;

	@Override
	protected void onDestroy() {
		// Wrapped because unregistering can throw, for example when onStart never ran and bcm is
		// still null.
		try {
			bcm.unregisterReceiver(receiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();

	}

	/**
	 * 适配器
	 */
	class SignInPagerAdapter extends FragmentStatePagerAdapter {

		String[] titles;

		public SignInPagerAdapter(FragmentManager fm, String[] titles) {
			super(fm);
			this.titles = titles;
		}

		@Override
		public Fragment getItem(int position) {
			// Creates a new fragment on each call. The state adapter may drop and later recreate
			// pages, so each fragment must rebuild its own content. Positions other than 0 and 1
			// throw.
			BaseShareFragment f;
			switch (position) {
			case 0:
				f = MyBBSWDFTFragment.newInstance();
				break;
			case 1:
				f = MyBBSWDHTFragment.newInstance();
				break;
			default:
				throw new IllegalStateException("No fragment at position "
						+ position);
			}
			return f;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// The same titles array feeds the tab strip labels and sets the page count.
			return titles[position];
		}

		@Override
		public int getCount() {
			return titles.length;
		}

		@Override
		public void destroyItem(ViewGroup container, int position,
				Object object) {
			super.destroyItem(container, position, object);
		}

	}
}
