/*
 * Runs the Discover tab. It shows a grid of twelve entries, and each entry's icon, title and hint
 * flag come from three parallel arrays indexed by grid position. The clicked position picks the
 * screen to open. From onAttach onward, local broadcasts make the fragment either re-apply the day
 * or night theme or re-check the hint preferences. When no hint remains, it broadcasts an action
 * that clears the tab's hint. onActivityCreated prepares the QQ and WeChat handles used by the
 * invite flow, whose dialog rows hand off to helper listeners that reach this fragment's private
 * state through the static accessors.
 */
package com.daldevan.anxindainew.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldevan.anxindainew.DiscoverNewsActivity;
import com.daldevan.anxindainew.FeedbackActivity;
import com.daldevan.anxindainew.HuoDongActivity;
import com.daldevan.anxindainew.MoneyCounterActivity;
import com.daldevan.anxindainew.NewUserHelpActivity;
import com.daldevan.anxindainew.OurVersionInfoActivity;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ScannerActivity;
import com.daldevan.anxindainew.domain.InfoDetailData;
import com.daldevan.anxindainew.entity.GridViewItemEntity;
import com.daldevan.anxindainew.ui.HuoDongListActivity;
import com.daldevan.anxindainew.ui.PublicNoticeActivityNew;
import com.daldevan.anxindainew.ui.gongyi.GongYiActivity;
import com.daldevan.anxindainew.widget.MyGridView;
import com.daldevan.anxindainew.widget.MyListView;
import com.google.zxing.WriterException;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import unnamed.DiscoverGridAdapter;
import unnamed.LoginChecker;
import unnamed.SkinSettings;
import unnamed.QqShareHelper;
import unnamed.DiscoverPromoClickListener;
import unnamed.WeChatShareClickListener;
import unnamed.DiscoverMessageClickListener;
import unnamed.DiscoverLoginNavigator;
import unnamed.DiscoverCancelNoop;
import unnamed.DiscoverLoginActivityNavigator;
import unnamed.DiscoverLoginCancelNoop;
import com.daldevan.anxindainew.utils.MyNetworkBroadcastReceiver;
import unnamed.EmptyLog;
import unnamed.AppPreferences;
import unnamed.AppVersionReader;
import unnamed.CustomAlertDialog;
import unnamed.ExclamationToast;
import unnamed.QrCodeEncoder;
import unnamed.EventTracker;

public class TabDiscoverFragment extends Fragment implements AdapterView.OnItemClickListener {
	/**
	 * Static accessors and forwarders let listener classes in another package read and write this
	 * fragment's private fields and call its private methods, since they cannot reach them
	 * directly.
	 */
	public static WXMediaMessage getWxMediaMessage(TabDiscoverFragment tabDiscoverFragment){return tabDiscoverFragment.wxMediaMessage;}
	public static IWXAPI getWxApi(TabDiscoverFragment tabDiscoverFragment){return tabDiscoverFragment.wxApi;}
	public static void setWxMediaMessage(TabDiscoverFragment tabDiscoverFragment, WXMediaMessage wxMediaMessage) {
		tabDiscoverFragment.wxMediaMessage=wxMediaMessage;
	}
	public static Resources getFragmentResources(TabDiscoverFragment tabDiscoverFragment){return tabDiscoverFragment.resources;}
	public static Bitmap getInviteBitmap(TabDiscoverFragment tabDiscoverFragment){return tabDiscoverFragment.inviteBitmap;}
	public static void setInviteBitmap(TabDiscoverFragment tabDiscoverFragment,
			Bitmap sharebitmap) {  tabDiscoverFragment.inviteBitmap=sharebitmap;	}
	public static int getWxSupportApiLevel(TabDiscoverFragment tabDiscoverFragment){return tabDiscoverFragment.wxSupportApiLevel;}
	//intent 跳转	
	public static void launchIntentFor(TabDiscoverFragment tabDiscoverFragment, Intent intent){ tabDiscoverFragment.startWithTransition(intent);}
	//转换字符串
	public static String appendTimestampFor(TabDiscoverFragment tabDiscoverFragment, String inviteUrl) { return tabDiscoverFragment.appendTimestamp(inviteUrl);	}
	/**
	 * Forwards to shareInviteDetail, which writes the invite QR image to storage, shares it
	 * through QQ and then dismisses the dialog.
	 */
	public static void shareInviteFor(TabDiscoverFragment tabDiscoverFragment,
			String url, String inviteUrl, AlertDialog invite_dialog) { tabDiscoverFragment.shareInviteDetail(url, inviteUrl,  invite_dialog);}
	public static void sendSmsFor(TabDiscoverFragment tabDiscoverFragment, String inviteUrl,
			AlertDialog invite_dialog) { tabDiscoverFragment.sendSms(inviteUrl, invite_dialog);}
	private static boolean isLoaded;
	private LocalBroadcastManager localBroadcastManager;
	private AppVersionReader dataHelper;
	/**
	 * Holds the app version name, read in initViews and used as a preference key for the version
	 * hint. If reading the name throws, it keeps its default of null.
	 */
	private String discoverHintKey;
	public Activity activity;
	/**
	 * Registered with the local broadcast manager in onAttach and unregistered in onDestroyView.
	 */
	private DiscoverHintReceiver hintReceiver;
	private View rootView;
	int pendingPosition = 0;
	private int pendingCount;
	public static String typeCodeThree = "3";
	public static String typeCodeFour = "4";
	public static String typeCodeFive = "5";
	private static final int qqRequestCode = 553779201;
	private RelativeLayout menuLayout;
	private RelativeLayout backLayout;
	private WXMediaMessage wxMediaMessage;
	private Resources resources;
	private String sessionToken;
	private LayoutInflater layoutInflater;
	private RelativeLayout titleBar;
	private RelativeLayout discoverLayout;
	private TextView titleView;
	private MyGridView gridView;
	private MyListView listView;
	private DiscoverGridAdapter gridAdapter;
	private AppPreferences preferences;
	private LinearLayout containerLayout;
	private View dividerLine;
	private TextView subtitleView;
	/**
	 * Static, so it is shared by every instance; onActivityCreated sets it and onDestroyView
	 * clears it.
	 */
	public static Tencent tencentApi;
	private ImageView menuImageView;
	private IWXAPI wxApi;
	private String shareText;
	private Bitmap inviteBitmap;
	/**
	 * Filled from the WeChat API in onActivityCreated and stays 0 before then.
	 */
	private int wxSupportApiLevel;
	private TextView summaryView;
	private TextView menuTextView;
	private Handler handler = new Handler();
	long lastClickTime = 0L;
	boolean isFirstShow = true;
	/**
	 * iconResIds, itemTitles and itemHintFlags must keep the same length (12) and order. Index i
	 * becomes grid position i, which is also the case number in onItemClick, so reordering one
	 * array means reordering the others and the switch cases.
	 */
	private int[] iconResIds = new int[] {
			R.drawable.faxian_chanpinjieshao ,
			R.drawable.faxian_benxibaozhangjihua,
			R.drawable.faxian_huodongzhuanti,
			R.drawable.faxian_anxinwenda,
			R.drawable.faxian_erweima,
			R.drawable.faxian_anxinjisuanqi, R.drawable.faxian_yaoqinghaoyou, 
			R.drawable.anxingongyi,R.drawable.zhanneigonggao,
			R.drawable.anxinzixun,R.drawable.feedback,
			R.drawable.discover_new_guanyuwomen };
	private String[] itemTitles = new String[] { "产品介绍", "安心保障",
	                                             "活动专题", "新人帮助",
			                   "扫一扫","安心计算器", 
			                   "邀请好友","安心公益",
			                   "站内公告","安心资讯", "投诉建议","关于我们" };

	// 发现中各项的新提示
	private boolean[] itemHintFlags = new boolean[] { false, false, false,
			false, false, false, false, false, false, false,
			false,false};

	/**
	 * position must be 0 to 11, or the array write throws; the grid is then rebuilt from the
	 * flags.
	 */
	private void setItemHint(int position, boolean isHint) {
		itemHintFlags[position] = isHint;
		refreshAdapter();
	}

	/**
	 * Rebuilds the grid items from the three arrays and decides whether the tab-level hint can be
	 * cleared.
	 */
	private void refreshAdapter() {
		List<GridViewItemEntity> items = new ArrayList<GridViewItemEntity>();
		
		boolean isCancelHing =false;
		for (int i = 0; i < itemTitles.length; i++) {
			GridViewItemEntity v = new GridViewItemEntity();
			v.setDrawable(iconResIds[i]);
			v.setTitle(itemTitles[i]);
			v.setIshint(itemHintFlags[i]);
			
			items.add(v);
			//菜单栏，12个 
			if (itemHintFlags[i]==true) {
				// Only ever turns the local flag to true, so one set flag anywhere keeps it true
				// for the rest of the loop.
				isCancelHing=itemHintFlags[i];
			}
			
		}
		//没有任何提示时，通知取消发现的提示
		if (isCancelHing==false && !preferences.getBoolean(discoverHintKey, false)
				&& !preferences.getBoolean("Tab_discoverHintYaoQing", true)) {
			Intent hinthing = new Intent();
			hinthing.setAction("com.daldevan.anxindainew.update_sethint_dis");
			localBroadcastManager.sendBroadcast(hinthing);
			
		
		}
		// Replaces the adapter's list reference wholesale, then notifies so the grid redraws with
		// the new titles and hint flags.
		gridAdapter.items = items;
		gridAdapter.notifyDataSetChanged();
	}

	/**
	 * Creates the receiver, preferences and version reader here, before onCreateView. initViews
	 * and applyTheme depend on preferences, dataHelper and localBroadcastManager already existing.
	 * The receiver listens for three actions but acts only on the theme and activity-hint actions.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.daldevan.anxindainew.update_sethint");
		intentFilter.addAction("com.daldevan.anxindainew.background.model");
		intentFilter.addAction("com.daldevan.anxindainew.acitivity_hint_dis");
		hintReceiver = new DiscoverHintReceiver();
	    localBroadcastManager = LocalBroadcastManager.getInstance(this.activity);
		localBroadcastManager.registerReceiver(hintReceiver, intentFilter);
		preferences = new AppPreferences(this.activity);
		dataHelper=new AppVersionReader(this.activity);
	}

	/**
	 * Unregistering stops the receiver from calling applyTheme on views that are being torn down.
	 * Any exception from unregistering is caught and printed, so view destruction still proceeds.
	 */
	@Override
	public void onDestroyView() {
		try {
			localBroadcastManager.unregisterReceiver(hintReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		this.tencentApi = null;
		super.onDestroyView();
	}
	public static TabDiscoverFragment newInstance() {
		TabDiscoverFragment fragment = new TabDiscoverFragment();
		return fragment;
	}
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		
		layoutInflater = inflater;
		// Inflated with a null parent, so the root's layout parameters from XML are not applied
		// against a container.
		rootView=inflater.inflate(R.layout.layout_tab_fragment_faxian_nine, null);
        // initViews must run first, because applyTheme uses gridAdapter, titleBar, titleView,
        // discoverLayout, dividerLine and gridView, which it creates.
        initViews();
        applyTheme();
		return rootView;
		
	}
	/**
	 * Looks up the title bar views, hides and disables the back and menu areas, builds the first
	 * item list, and creates the adapter before the version key is read.
	 */
	private void initViews() {
		gridView = (MyGridView) rootView.findViewById(R.id.gridView);
		gridView.setOnItemClickListener(this);
		
		titleView= (TextView) rootView.findViewById(R.id.text_view_title);
		titleView.setText("发现");
		titleBar= (RelativeLayout) rootView.findViewById(R.id.relativeLayout_title);
		discoverLayout= (RelativeLayout) rootView.findViewById(R.id.discover);
		backLayout= (RelativeLayout) rootView.findViewById(R.id.rela_back);
		menuLayout= (RelativeLayout) rootView.findViewById(R.id.rela_menu);
		backLayout.setClickable(false);
		menuLayout.setClickable(false);
		backLayout.setVisibility(View.GONE);
		menuLayout.setVisibility(View.GONE);

		dividerLine= rootView.findViewById(R.id.line2);
		List<GridViewItemEntity> items = new ArrayList<GridViewItemEntity>();
		for (int i = 0; i < itemTitles.length; i++) {
			GridViewItemEntity v = new GridViewItemEntity();
			v.setDrawable(iconResIds[i]);
			v.setTitle(itemTitles[i]);
			v.setIshint(itemHintFlags[i]);
			items.add(v);
		}
		gridAdapter = new DiscoverGridAdapter(activity, items);
		gridView.setAdapter(gridAdapter);
		try {
			// A failure here is only printed, leaving discoverHintKey null for the later
			// preference lookups.
			discoverHintKey = dataHelper.getVersionName();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Skin type 0 selects the day colors and any other value selects the night colors. Both
	 * branches call refreshAdapter, so every theme change also re-runs the hint check and may send
	 * the clear broadcast.
	 */
	private void applyTheme() {
		SkinSettings skinSettings = new SkinSettings(activity);
		int themeStyle = skinSettings.getSkinType();
		gridAdapter.themeMode = themeStyle;
		gridAdapter.notifyDataSetChanged();
		if (themeStyle == 0) {
			refreshAdapter();
			titleBar.setBackgroundColor(activity.getResources().getColor(R.color.title_background));
			discoverLayout.setBackgroundColor(activity.getResources().getColor(R.color.white));
			titleView.setTextColor(activity.getResources().getColor(R.color.black));
			titleBar.setBackgroundColor(activity.getResources().getColor(R.color.title_background));
			discoverLayout.setBackgroundColor(activity.getResources().getColor(R.color.white));
			titleView.setTextColor(activity.getResources().getColor(R.color.title_text_color));

			dividerLine.setBackgroundColor(activity.getResources().getColor(
					R.color.line_color));
			gridView.setBackgroundColor(activity.getResources().getColor(
					R.color.line_color));
			gridView.setBackgroundColor(activity.getResources().getColor(
					R.color.line_color));

		} else {
			refreshAdapter();
			titleBar.setBackgroundColor(activity.getResources().getColor(R.color.night_title_background));
			discoverLayout
					.setBackgroundColor(activity.getResources().getColor(R.color.black_invest));
			titleView
					.setTextColor(activity.getResources().getColor(R.color.text_hui));
			dividerLine
					.setBackgroundColor(activity.getResources().getColor(R.color.black_second));
			gridView.setBackgroundColor(activity.getResources().getColor(
					R.color.black_second));
		}

	}

	/**
	 * Starts the target screen from this fragment and then sets the host activity's enter and exit
	 * transition.
	 */
	private void startWithTransition(Intent intent) {
		startActivity(intent);
		activity.overridePendingTransition(R.layout.main_in, R.layout.main_out);
	}
   
	// -=-=-=-=-=-=--=-=-=--=-=-=-=腾讯--=-=-=-=-=-=-=-=
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		resources = getResources();

		tencentApi = Tencent
				.createInstance("YOUR_QQ_APP_ID", this.activity);
		wxApi = WXAPIFactory.createWXAPI(activity,
				"YOUR_WECHAT_APP_ID");
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
		wxSupportApiLevel = wxApi.getWXAppSupportAPI();
	}


	/**
	 * An inner class, so it uses the fragment's preferences, discoverHintKey and
	 * localBroadcastManager directly.
	 */
	class DiscoverHintReceiver extends BroadcastReceiver {
		private DiscoverHintReceiver() {
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals("com.daldevan.anxindainew.background.model")) {
				applyTheme();
			}
			if (action
					.equals("com.daldevan.anxindainew.acitivity_hint_dis")) {
				// Repeats the preference half of refreshAdapter's test without looking at the grid
				// flags. Both the version key and the invite key (default true) must read false
				// before the clear broadcast is sent.
				boolean versionHint = preferences.getBoolean(discoverHintKey,
						false);
				boolean inviteHint = preferences.getBoolean(
						"Tab_discoverHintYaoQing", true);
				
				if (versionHint == false && inviteHint == false) {
					Intent hinthing = new Intent();
					hinthing.setAction("com.daldevan.anxindainew.update_sethint_dis");
					localBroadcastManager.sendBroadcast(hinthing);
				}
			}
		}
	}

	/**
	 * Network availability is checked once per click. Each case records its own tracking event
	 * whether or not it navigated, including cases that show the no-network toast.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		boolean networkAvailable = MyNetworkBroadcastReceiver.isNetworkAvailable(activity);
		boolean versionHint;
		boolean activityHint;
		Intent hinthing;
		switch (position) {
		case 0:
			if (networkAvailable) {
				// Saving the invite key as false first marks this hint as seen. The broadcast then
				// follows only if the version key and the activity key (both default false) are
				// also false.
				preferences.saveBoolean("Tab_discoverHintYaoQing", false);
				versionHint = preferences.getBoolean(discoverHintKey, false);
				activityHint = preferences.getBoolean("Tab_discoverActivity", false);
				//点击后：全false
				if (versionHint == false
						&& activityHint == false) {
					hinthing = new Intent();
					hinthing.setAction("com.daldevan.anxindainew.update_sethint_dis");
					localBroadcastManager.sendBroadcast(hinthing);

				}
				// Logs the stored user id, with an empty string when none is saved.
				EmptyLog.logMessage("uid---" + new AppPreferences(activity).getString("userid", ""));
				// The web-page screen receives the page address and the title to show through the
				// extras "image_url" and "title_name".
				hinthing = new Intent(activity, HuoDongActivity.class);
				hinthing.putExtra("image_url",
						"http://m.lender.example/site/productintroduce.html");
				hinthing.putExtra("title_name", "产品介绍");
				activity.startActivity(hinthing);
				activity.overridePendingTransition(R.layout.main_in, R.layout.main_out); 
			} else {
				new ExclamationToast(activity, Gravity.BOTTOM, true, "无网络连接，请稍后再试").showShort();
			}
			EventTracker.onEvent(activity, "product_introduction");
			break;
		case 1:
			if (networkAvailable) {
				preferences.saveBoolean("Tab_discoverHintYaoQing", false);
				versionHint = preferences.getBoolean(discoverHintKey, false);
				activityHint = preferences.getBoolean("Tab_discoverActivity", false);
				if (versionHint == false && activityHint == false) {
					hinthing = new Intent();
					hinthing.setAction("com.daldevan.anxindainew.update_sethint_dis");
					localBroadcastManager.sendBroadcast(hinthing);

				}
				
				hinthing = new Intent(activity, HuoDongActivity.class);
				hinthing.putExtra("image_url", "http://m.lender.example/site/ensure");
				hinthing.putExtra("title_name", "安心保障");
				activity.startActivity(hinthing); 
				activity.overridePendingTransition(R.layout.main_in, R.layout.main_out);
			} else {
				new ExclamationToast(activity, Gravity.BOTTOM, true, "无网络连接，请稍后再试").showShort();
			}
			EventTracker.onEvent(activity, "anxin_security");
			break;
		case 2:
			startWithTransition(new Intent(activity,
					HuoDongListActivity.class));
			EventTracker.onEvent(activity, "activity_topic");
			break;
		case 3:

			startWithTransition(new Intent(activity,
					NewUserHelpActivity.class));
			EventTracker.onEvent(activity, "help");
			break;

		case 4:
			if (networkAvailable) {
				// LoginChecker decides whether the scanner may open. When offline, this case shows
				// no toast and does nothing except record the event.
				LoginChecker identity = new LoginChecker();
				boolean loggedIn = identity.checkLogin(activity, "0");
				if (loggedIn) {
					startWithTransition(new Intent(activity,
							ScannerActivity.class));
				}
			}
			EventTracker.onEvent(activity, "scan");
            break;
            
		case 5:

			startWithTransition(new Intent(activity,
					MoneyCounterActivity.class));
			EventTracker.onEvent(activity, "calculator");
			break;
		case 6:
			if (networkAvailable) {
				preferences.saveBoolean("Tab_discoverHintYaoQing", false);
				versionHint = preferences.getBoolean(discoverHintKey, false);
				activityHint = preferences.getBoolean("Tab_discoverActivity", false);
				if (versionHint == false && activityHint == false) {
					hinthing = new Intent();
					hinthing.setAction("com.daldevan.anxindainew.update_sethint_dis");
					localBroadcastManager.sendBroadcast(hinthing);

				}
				// Same hint-clearing sequence as cases 0 and 1, then opens the invite page in the
				// web-page screen.
				hinthing = new Intent(activity, HuoDongActivity.class);
				hinthing.putExtra("image_url", "http://m.lender.example/activity/Invite/Default.html");
				hinthing.putExtra("title_name", "邀请好友");
				activity.startActivity(hinthing);
				activity.overridePendingTransition(R.layout.main_in, R.layout.main_out);
			} else {
				new ExclamationToast(activity, Gravity.BOTTOM, true, "无网络连接，请稍后再试").showShort();
			}
			EventTracker.onEvent(activity, "invitation");
			break;
		case 7:
			startWithTransition(new Intent(activity, GongYiActivity.class));
			EventTracker.onEvent(activity, "commonweal");
			break;
		case 8:
			if (networkAvailable) {
				startWithTransition(new Intent(activity,
						PublicNoticeActivityNew.class));
			} else {
				new ExclamationToast(activity, Gravity.BOTTOM, true, "无网络连接，请稍后再试").showShort();
			}
			EventTracker.onEvent(activity, "website_notice");
			break;
		case 9:
			if (networkAvailable) {
				startWithTransition(new Intent(activity, DiscoverNewsActivity.class));
			} else {
				new ExclamationToast(activity, Gravity.BOTTOM, true, "无网络连接，请稍后再试").showShort();
			}
			EventTracker.onEvent(activity, "anxin_info");
			break;
		case 10:
			if (networkAvailable) {
				LoginChecker loginChecker = new LoginChecker();
				// The feedback screen opens only when the login check returns true; otherwise
				// nothing further happens here.
				boolean isLogin = loginChecker.checkLogin(
						activity, "0");
				if (isLogin) {
					
					startWithTransition(new Intent(activity, FeedbackActivity.class));
				}
			} else {
				new ExclamationToast(activity, Gravity.BOTTOM, true, "无网络连接，请稍后再试").showShort();
			}
			EventTracker.onEvent(activity, "complaints_recommendation");
			break;
		case 11:
			// Uses startActivity directly, so the custom transition from startWithTransition is
			// not applied.
			startActivity(new Intent(activity, OurVersionInfoActivity.class));
			EventTracker.onEvent(activity, "about");
			break;
		default:
			break;
		}
	}

	private void emptyAction() {
	}

	/**
	 * Reads the "isdenglu" preference as the login state. When it is true, the scanner starts for
	 * a result with request code 0. When it is false, a confirm dialog appears whose login button
	 * runs DiscoverLoginNavigator and whose cancel button runs DiscoverCancelNoop.
	 */
	private void checkLoginThenScan() {
		if (preferences.getBoolean(
				"isdenglu", false)) {
			Intent intent = new Intent(activity,
					ScannerActivity.class);
			startActivityForResult(intent, 0);
		} else {
			// confirm dialog
			DiscoverLoginNavigator onConfirm = new DiscoverLoginNavigator(this);
			DiscoverCancelNoop onCancel = new DiscoverCancelNoop(this);
			new CustomAlertDialog(
					activity, onConfirm, onCancel, "取消", "登录",
					"您还没有登录，请先登录！").show();
		}
	}


	/**
	 * Same login gate as checkLoginThenScan, but success opens the invite dialog instead of the
	 * scanner.
	 */
	private void checkLoginThenInvite() {
		if (preferences.getBoolean("isdenglu", false)) {
			showInviteDialog();
		} else {
			// confirm dialog
			DiscoverLoginActivityNavigator onConfirm = new DiscoverLoginActivityNavigator(this);
			DiscoverLoginCancelNoop onCancel = new DiscoverLoginCancelNoop(this);
			new CustomAlertDialog(
					activity, onConfirm, onCancel, "取消", "登录",
					"您还没有登录，请先登录！").show();
		}
	}

	

	/**
	 * Builds the registration link by appending the stored "username" value, which is empty if
	 * none is saved. It then wires the QQ, WeChat and SMS rows of a custom dialog to listeners
	 * that carry that link and the dialog.
	 */
	private void showInviteDialog() {
		String phone = new AppPreferences(
				activity).getString("username", "");
		String url = "http://m.lender.example/user/reg.html?invite=" + phone;

		final AlertDialog invite_dialog = new AlertDialog.Builder(activity).create();
		// Touching outside does not close the dialog, so closing depends on the row handlers,
		// which dismiss it after sharing.
		invite_dialog.setCanceledOnTouchOutside(false);
		invite_dialog.show();
		Window window = invite_dialog.getWindow();
		// The content view is set after show(), because show() installs the AlertDialog's default
		// content and would replace a layout set earlier.
		window.setContentView(R.layout.alert_invite_friend);
		
		LinearLayout qqLayout = (LinearLayout) window
				.findViewById(R.id.qq_invite);
		LinearLayout weixinLayout = (LinearLayout) window
				.findViewById(R.id.weixin_invite);
		LinearLayout smsLayout = (LinearLayout) window
				.findViewById(R.id.sms_invite);

		qqLayout.setOnClickListener(new DiscoverPromoClickListener(this, url,  invite_dialog));
		weixinLayout.setOnClickListener(new WeChatShareClickListener(this, url, invite_dialog));

		smsLayout.setOnClickListener(new DiscoverMessageClickListener(this, url, invite_dialog));
	}

	/**
	 * A null input yields just the current milliseconds as text; otherwise the milliseconds are
	 * appended. For example, "a" becomes "a" followed by the millisecond digits.
	 */
	private String appendTimestamp(String s) {//转换字符
		return (s == null) ? String.valueOf(System.currentTimeMillis())
				: s + System.currentTimeMillis();

	}

	/**
	 * The "smsto:" address has no recipient, so the messaging app opens with only the body filled
	 * in: fixed promo text followed by the link. The dialog is dismissed after the messaging app
	 * is started.
	 */
	private void sendSms(String inviteUrl, AlertDialog invite_dialog) {

		Uri smsToUri = Uri.parse("smsto:");
		Intent intent = new Intent(android.content.Intent.ACTION_SENDTO,
				smsToUri);
		intent.putExtra("sms_body", "安心理财,预期年化收益9%~15%。" + inviteUrl);
		startActivity(intent);
		invite_dialog.dismiss();
	}

	/**
	 * Builds the invite image as a 250-pixel QR code of url layered over a centered background
	 * drawable, writes it to external storage, and returns the file path.
	 */
	private String saveInviteImage(String url) {
		String SDCardRoot = Environment.getExternalStorageDirectory()
				.toString();
		File file = new File(SDCardRoot, "axd_yaoqing_image.jpg");

		try {
			Bitmap src = QrCodeEncoder.encodeAsBitmap(url, 250);

			Bitmap watermark = BitmapFactory.decodeResource(resources,
					R.drawable.qc_bg);

			// The output bitmap takes the QR code's size and config. If encoding threw, src is not
			// usable and inviteBitmap keeps whatever value it had before.
			inviteBitmap = Bitmap.createBitmap(src.getWidth(),
					src.getHeight(), src.getConfig());

			Canvas cv = new Canvas(inviteBitmap);

			// Centers the background inside the QR area. For a 250x250 code and a 100x100
			// background, the offset is 250/2 - 100/2 = 75 on each axis.
			cv.drawBitmap(
					watermark,
					src.getWidth() / 2 - watermark.getWidth() / 2,
					src.getHeight() / 2 - watermark.getHeight() / 2, null);

			// The QR code is drawn last, so it sits on top of the background.
			cv.drawBitmap(src, 0, 0, null);

		} catch (WriterException ex) {

			ex.printStackTrace();
		}
		try {

			FileOutputStream fos = new FileOutputStream(file);

			// Compressed as PNG, where the quality value of 100 has no effect. Any failure in this
			// block is printed and the method still returns the path below.
			inviteBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.flush();
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Builds the same path as the file above whether or not the write succeeded.
		return SDCardRoot + "/axd_yaoqing_image.jpg";
	}



	/**
	 * Packs the data for the QQ share: the link goes in as the id, the saved image path as
	 * htmlurl, and promoCode as the summary. QqShareHelper then runs the share, and only after it
	 * is started is the dialog dismissed.
	 */
	private void shareInviteDetail(String url, String promoCode,
			AlertDialog invite_dialog) {
		
		String imageurl=saveInviteImage(url);
		
		InfoDetailData dataModel = new InfoDetailData();
		dataModel.setId(url);
		dataModel.setHtmlurl(imageurl);
		dataModel.setSummary1(promoCode);
		new QqShareHelper(activity, sessionToken, dataModel).shareToQq();
		 			
		invite_dialog.dismiss();
	}
}
