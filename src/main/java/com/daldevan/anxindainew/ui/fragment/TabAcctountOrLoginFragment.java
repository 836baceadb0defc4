/*
 * Drives a tab that shows either a login form or, once logged in, an account dashboard, picking
 * between them from the persisted "isdenglu" flag each time refreshLoginsStatus runs. Account
 * login hashes the password with MD5 and sends it through LoginTask, and handleLoginResult then
 * persists the outcome, flips the flag and redraws. QQ and Sina Weibo sign-in go through their
 * SDKs, and the Weibo path finishes in sinaLoginRequest. Account data arrives as XML, which
 * parseXmlUserData turns into a UsersData object; showLocalData renders it and caches it in
 * AppPreferences. Many public static accessors expose private state and methods so listener, task
 * and handler classes elsewhere can drive this fragment.
 */
package com.daldevan.anxindainew.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.util.Log;
import android.util.Xml;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.daldevan.anxindainew.AssignMentActivity;
import com.daldevan.anxindainew.ChongZhiActivity;
import com.daldevan.anxindainew.DrawMoneyActivity;
import com.daldevan.anxindainew.ForgetPhonePassWordActivity;
import com.daldevan.anxindainew.FrozenCapitalActivity;
import com.daldevan.anxindainew.LockPatternActivity;
import com.daldevan.anxindainew.RegisterNewPhoneActivity;
import com.daldevan.anxindainew.RegisterWithPhoneActivity;
import com.daldevan.anxindainew.ReturnPlanActivity;
import com.daldevan.anxindainew.SetAccountActivity;
import com.daldevan.anxindainew.ToupLevelActivity;
import com.daldevan.anxindainew.ZhaiQuanActivity;
import com.daldevan.anxindainew.domain.LoginData;
import com.daldevan.anxindainew.domain.LoginListData;
import com.daldevan.anxindainew.domain.QQUserData;
import com.daldevan.anxindainew.domain.UsersData;
import com.daldevan.anxindainew.lianlian.Md5Algorithm;
import com.daldevan.anxindainew.ui.SetTongZhiSheZhiActivity;
import com.daldevan.anxindainew.ui.SetXiTongXiaoXiActivity;
import com.daldevan.anxindainew.ui.WodeTouZiActivity;
import com.daldevan.anxindainew.ui.XinBiaoTiXingActivity;
import com.daldevan.anxindainew.ui.YuEShengXiActivity;
import com.daldevan.anxindainew.ui.YuEShengXiYIKaiTongActivity;
import com.daldevan.anxindainew.ui.ZhangHuYuEActivity;
import com.daldevan.anxindainew.ui.ZiDongTouBiaoActivity;
import com.daldevan.anxindainew.ui.ZiJinZongEActivity;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.tauth.Tencent;

import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;

import unnamed.ApiRequest;
import unnamed.SkinSettings;
import unnamed.WeiboTokenStore;
import unnamed.ItemClickListener;
import unnamed.BankBindCancelListener;
import unnamed.BankBindConfirmListener;
import unnamed.NewTagRemindCancelListener;
import unnamed.NewTagRemindConfirmListener;
import unnamed.QQLoginListener;
import unnamed.SinaLoginCallback;
import unnamed.MessageHandler;
import unnamed.LoginSuccessListener;
import unnamed.LoginErrorListener;
import unnamed.PushIdUploadThread;
import unnamed.RealNameCancelListener;
import unnamed.RealNameConfirmListener;
import unnamed.PhoneBindCancelListener;
import unnamed.PhoneBindConfirmListener;
import unnamed.SinaAuthListener;
import unnamed.LoginStatusReceiver;
import unnamed.LoginTask;
import unnamed.UserInfoTask;
import unnamed.AppHelper;
import com.daldevan.anxindainew.utils.MyNetworkBroadcastReceiver;
import unnamed.Md5Hasher;
import unnamed.AppPreferences;
import unnamed.LoadingDialog;
import unnamed.AccountPopup;
import unnamed.CustomAlertDialog;
import unnamed.ExclamationToast;

/**
 * Serves both as the swipe-to-refresh listener and as the single click listener for every tappable
 * view, dispatching on view id in onClick. onAttach must run before onCreateView, because
 * onCreateView uses the broadcast manager, receiver and filter built there.
 */
@SuppressWarnings("deprecation")
public class TabAcctountOrLoginFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
		View.OnClickListener {
	/**
	 * Static, so one Tencent client is shared by all instances; onCreateView creates it,
	 * onDestroyView nulls it, and qqBtnClick dereferences it, so QQ login only works while a view
	 * exists.
	 */
	public static Tencent mTencent;
	private TextView forgetText;
	private ImageView imageQQ;
	private ImageView imagegblogin;
	private TextView realname;
	private TextView username;
	private TextView syprofit;
	private TextView sysumbalance;
	private ImageView userimage;
	private ImageView imageVip;
	private TextView zhichonghang;
	private TextView lxshouyi;
	private TextView cunguancjinwenben;
	private TextView text4tiyanjinjieguo;
	private TextView text6cgshuikuan;
	private TextView cjdjwenben;
	private TextView ztzrcdjjine;
	private TextView hqgzdqh;
	private TextView zrxytext;
	private TextView huankuanjihua;
	private TextView dkmsxiangqing;
	private TextView xiaoxitixing;
	private TextView text_debt_remind;
	private View time1;
	private View time2;
	private View time3;
	private View time4;
	private View time5;
	private View time6;
	private View time7;
	private View time8;
	private View time9;
	private View time10;
	private View time11;
	private View time12;
	private View time13;
	private View time14;
	private View time15;
	private View time16;
	private View time17;
	private View time18;
	private View time19;
	private View time20;
	private String userid;//登录获取的用户的id
	private String accountname;//输入的用户名
	/**
	 * Holds the MD5 hex of the typed password, not the plain text, and is what gets sent in the
	 * login URL and persisted on success.
	 */
	private String pwd;
	/**
	 * Built in onAttach for two local broadcast actions, registered in onCreateView and
	 * unregistered in onDestroyView.
	 */
	private LoginStatusReceiver receiver;
	private IntentFilter intentfilter;
	private IWeiboShareAPI weiboShareAPI;
	private Oauth2AccessToken mAccessToken;
	private SsoHandler mSsoHandler;
	private String QQOpenId;
	private WeiboAuth mAuthInfo;
	private RelativeLayout relativeRisePlan;
	private RelativeLayout relativeRecharge;
	private RelativeLayout relativeAccountBalance;
	private RelativeLayout relativeInvestInfo;
	private RelativeLayout relativezijinzonge;
	private RelativeLayout relativeMyInfo;
	private RelativeLayout relativeReturnPlan;
	private RelativeLayout relativeFaiList;
	private RelativeLayout relativeAssignment;
	private RelativeLayout relativeAutoInvest;
	private RelativeLayout relativeNewsRemind;
	private RelativeLayout relativeSubSettings;
	private RelativeLayout relativesystemmsg;
	private RelativeLayout relativeSetAccount;
	private RelativeLayout fragementview;
	private RelativeLayout relativeOther;
	private SwipeRefreshLayout swipeLayout;
	private ApiRequest request;
	private UsersData mData;
	/**
	 * Hold the three remembered user names read from the "username1".."username3" preferences
	 * during saveUserInfo; empty string means an empty slot.
	 */
	private String savedName1;
	private String savedName2;
	private String savedName3;
	private AccountPopup popwindow;
	private Md5Hasher encryptor;
	private String huifuxinxi;//返回的错误信息
	private String temptishi;
	/**
	 * Remaining login attempts as text from the server; handleLoginResult treats "0" as locked and
	 * "10" as no failed attempts yet.
	 */
	private String shengyucishu;//剩余次数
	private RelativeLayout title_head;
	private RelativeLayout topbackimg;
	private RelativeLayout accountRow;
	private RelativeLayout passwordRow;
	private LinearLayout sectionRecharge;
	private LinearLayout sectionLower;
	private LinearLayout sectionMiddle;
	private AppHelper deviceHelper;
	private LinearLayout sectionAccount;
	private LocalBroadcastManager broadcastManager;
	/**
	 * Bonus balance plus available balance as a plain double string, recomputed in showLocalData
	 * and again when the total-funds row is tapped.
	 */
	private String sumbalance;
	/**
	 * Sum of tending, draw-handling and draw-waiting amounts; stays at its previous value, or
	 * null, when any of those three strings is empty.
	 */
	private String frozenTotal;
	private TextView rechargeTimesText;
	private LinearLayout sectionBottom;
	private RelativeLayout loginWithoutLayout;
	private TextView loginWithoutText;
	private Button registerNewButton;
	/**
	 * Created in onCreateView, so any method reading preferences must not run before the view is
	 * created.
	 */
	private AppPreferences ps;
	private Activity activity;
	private View rootView;
	private RelativeLayout selectnoLogin;
	private RelativeLayout openLogin;
	private TextView title;
	/**
	 * Rebuilt by initLoginView from the saved user-name slots and shown in the account drop-down
	 * popup; holds zero to three entries.
	 */
	private List<LoginListData> loginList;
	private ImageView accountnameimage;
	private RelativeLayout clearPassWord;
	private RelativeLayout clearAccountName;
	private EditText accountName;
	private EditText passWord;
	private DisplayImageOptions options;
	private Button loginButton;
	private RelativeLayout opendnlisttv;
	private TextView regedit;
	/**
	 * Created lazily by showLoading and set back to null by hideLoading, so every show after a
	 * hide builds a fresh dialog.
	 */
	private LoadingDialog loadingDialog = null;
	private ImageLoader loader = ImageLoader.getInstance();
	/**
	 * View ids matched by index to mviews: linkwidget puts the view found for mflot[i] into
	 * mviews[i], and both arrays hold 20 entries.
	 */
	int[] mflot = {2131362714, 2131362207, 2131361840, 2131361844, 2131361849, 2131361853, 2131362259, 2131362567,
			2131362992, 2131362994, 2131362998, 2131362293, 2131362318, 2131363008, 2131363573, 2131363596, 2131363576,
			2131362563, 2131363579, 2131363583};
	/**
	 * Java copies the field values, all still null at construction, into this array, so linkwidget
	 * fills these array slots and the like-named time fields are never assigned by it; applyTheme
	 * recolours through the array.
	 */
	View[] mviews = {time1, time2, time3, time4, time5, time6, time7, time8, time9, time10, time11, time12, time13,
			time14, time15, time16, time17, time18, time19, time20};
	/**
	 * Filled by index from mtextid (14 entries each); only the array slots receive the views, and
	 * applyTheme recolours their text.
	 */
	TextView[] mtextViews = {zhichonghang, lxshouyi, sysumbalance, cunguancjinwenben, text4tiyanjinjieguo,
			text6cgshuikuan, cjdjwenben, ztzrcdjjine, hqgzdqh, zrxytext, huankuanjihua, dkmsxiangqing, xiaoxitixing,
			text_debt_remind};
	/**
	 * Text view ids paired by index with mtextViews; the lookup loop runs to mtextViews.length, so
	 * this array must be at least as long.
	 */
	int[] mtextid = {2131363587, 2131363588, 2131363577, 2131363578, 2131363552, 2131363554, 2131363557, 2131363561,
			2131363563, 2131363564, 2131363565, 2131363567, 2131363570, 2131363581};
	/**
	 * Row layouts paired by index with mrelativeid (15 entries each); linkwidget gives each one
	 * this fragment as click listener, and applyTheme skips index 0 when changing backgrounds.
	 */
	RelativeLayout[] mrelatives = {relativeRecharge, relativeRisePlan, relativeAccountBalance, relativeInvestInfo,
			relativezijinzonge, relativeMyInfo, relativeReturnPlan, relativeFaiList, relativeAssignment,
			relativeAutoInvest, relativeNewsRemind, relativeSubSettings, relativesystemmsg, relativeSetAccount,
			relativeOther};
	/**
	 * Row ids whose order must match mrelatives; reordering one array without the other would
	 * attach views to the wrong slot.
	 */
	int[] mrelativeid = {2131362796, 2131363586, 2131362218, 2131363067, 2131363584, 2131363585, 2131363469, 2131363594,
			2131363595, 2131362986, 2131362988, 2131362990, 2131363597, 2131362792, 2131363580};
	/**账户的listview的监听事件*/
	private AdapterView.OnItemClickListener itemsOnClick = new ItemClickListener(this);
	/**
	 * Public so background work can post messages back to the UI thread through this fragment.
	 */
	public Handler handler = new MessageHandler(this);

	/**
	 * Formats with the China locale currency format through BigDecimal; for example 1234.5 becomes
	 * 1,234.50 after the locale currency symbol, and a null value gives an empty string.
	 */
	private String formatCurrency(Double value) {
		String s;
		if (value != null) {
			BigDecimal decimal = new BigDecimal(value.doubleValue());
			s = NumberFormat.getCurrencyInstance(Locale.CHINA).format(decimal);
		} else {
			s = "";
		}
		return s;
	}

	/**
	 * Public static accessors like this one let helper classes outside this class (listeners,
	 * tasks, the handler, the receiver) read or write private fields and call private methods of a
	 * given fragment.
	 */
	public static List getLoginList(TabAcctountOrLoginFragment fragment) {
		return fragment.loginList;
	}

	/**
	 * Needs rootView already inflated; it must run before applyTheme, initLoginView or any data
	 * display, since those all dereference the views looked up here.
	 */
	private void linkwidget() {
		swipeLayout = (SwipeRefreshLayout) rootView.findViewById(2131362210);
		swipeLayout.setOnRefreshListener(this);
		swipeLayout.setColorSchemeResources(2131165187);
		fragementview = (RelativeLayout) rootView.findViewById(2131362262);
		title_head = (RelativeLayout) rootView.findViewById(2131361915);
		selectnoLogin = (RelativeLayout) rootView.findViewById(2131362715);
		openLogin = (RelativeLayout) rootView.findViewById(2131362716);//已经是登录后的界面
		title = (TextView) rootView.findViewById(2131361861);
		rechargeTimesText = (TextView) rootView.findViewById(2131363575);
		// Each pass looks up mflot[i] and stores the result in mviews[i]; a missing id leaves null
		// in that slot, and the later theme loops would then fail.
		for (int i = 0; i < mviews.length; i++) {
			mviews[i] = rootView.findViewById(mflot[i]);
		}
		for (int i = 0; i < mtextViews.length; i++) {
			mtextViews[i] = (TextView) rootView.findViewById(mtextid[i]);
		}
		// Every row in mrelatives gets this fragment as click listener, so its taps arrive in
		// onClick keyed by the row id.
		for (int i = 0; i < mrelatives.length; i++) {
			mrelatives[i] = (RelativeLayout) rootView.findViewById(mrelativeid[i]);
			mrelatives[i].setOnClickListener(this);
		}
		realname = (TextView) rootView.findViewById(2131363012);
		username = (TextView) rootView.findViewById(2131363013);
		syprofit = (TextView) rootView.findViewById(2131363578);
		sysumbalance = (TextView) rootView.findViewById(2131363577);
		userimage = (ImageView) rootView.findViewById(2131363011);
		topbackimg = (RelativeLayout) rootView.findViewById(2131363545);
		loginButton = (Button) rootView.findViewById(2131362700);
		imageQQ = (ImageView) rootView.findViewById(2131361945);
		imagegblogin = (ImageView) rootView.findViewById(2131361943);
		imageVip = (ImageView) rootView.findViewById(2131362794);
		opendnlisttv = (RelativeLayout) rootView.findViewById(2131362697);
		clearPassWord = (RelativeLayout) rootView.findViewById(2131362699);
		clearAccountName = (RelativeLayout) rootView.findViewById(2131362698);
		regedit = (TextView) rootView.findViewById(2131362702);
		forgetText = (TextView) rootView.findViewById(2131362701);
		accountName = (EditText) rootView.findViewById(2131361886);
		passWord = (EditText) rootView.findViewById(2131361941);
		accountnameimage = (ImageView) rootView.findViewById(2131362695);
		accountRow = (RelativeLayout) rootView.findViewById(2131363546);
		passwordRow = (RelativeLayout) rootView.findViewById(2131363548);
		sectionAccount = (LinearLayout) rootView.findViewById(2131362791);
		sectionRecharge = (LinearLayout) rootView.findViewById(2131362797);
		sectionLower = (LinearLayout) rootView.findViewById(2131362803);
		sectionMiddle = (LinearLayout) rootView.findViewById(2131362800);
		sectionBottom = (LinearLayout) rootView.findViewById(2131363108);
		loginWithoutLayout = (RelativeLayout) rootView.findViewById(2131362709);
		loginWithoutText = (TextView) rootView.findViewById(2131362712);
		registerNewButton = (Button) rootView.findViewById(2131362711);
	}

	/**
	 * Starts the activity and then overrides its transition; overridePendingTransition has to
	 * follow startActivity directly to affect that launch.
	 */
	private void startActivityWithAnim(Intent intent) {
		startActivity(intent);
		activity.overridePendingTransition(2130903437, 2130903438);
	}

	/**
	 * Rebuilds the display options on each call: one drawable stands in while loading, for empty
	 * URLs and on failure, the bitmap is cached in memory and on disk, and it is drawn with
	 * rounded corners of radius 200.
	 */
	private void displayImage(ImageView view, String url) {
		options = new DisplayImageOptions.Builder().showImageOnLoading(2131165227).bitmapConfig(Bitmap.Config.ARGB_8888)
				.showImageForEmptyUri(2131165227).showImageOnFail(2131165227).cacheInMemory(true).cacheOnDisc(true)
				.displayer(new RoundedBitmapDisplayer(200)).build();
		loader.displayImage(url, view, options, null);
	}

	/**
	 * Renders a parsed UsersData into the dashboard: recharge total, membership icon, profit,
	 * combined balance, real name, user name and avatar, and then caches the profile in
	 * preferences.
	 */
	private void showLocalData(UsersData data) {
		rechargeTimesText.setText("\u5145\u503c\u603b\u989d\uff1a" + formatMoney(data.getChongzhi()));
		String uservip = data.getUservip();
		// Only three fixed membership labels each pick an icon; any other value leaves the current
		// icon unchanged.
		if (uservip.equals("\u7279\u6743\u4f1a\u5458")) {
			imageVip.setImageResource(2130838375);
		} else if (uservip.equals("\u4e00\u822c\u4f1a\u5458")) {
			imageVip.setImageResource(2130838217);
		} else if (uservip.equals("\u8d22\u5bcc\u4f1a\u5458")) {
			imageVip.setImageResource(2130837793);
		}
		if (data.getShouyi() == null) {
			syprofit.setText("");
		} else {
			syprofit.setText(formatMoney(data.getShouyi()));
		}
		// The displayed balance is bonus balance plus available balance, for example "12.5" and
		// "100" give 112.5; non-numeric text is caught and the previous sumbalance stays on
		// screen.
		try {
			//账户余额
			sumbalance = "" + (Double.parseDouble(data.getBounsBlance()) + Double.parseDouble(data.getUserAvailable()));
			sysumbalance.setText(formatMoney(sumbalance));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		// An empty real name shows a fixed placeholder label instead of blank text.
		if (data.getRealname().equals("")) {
			realname.setText("\u672a\u8ba4\u8bc1");
		} else {
			realname.setText(data.getRealname());
		}
		username.setText(data.getUsername());
		displayImage(userimage, data.getPhoto());
		// Persists the mData field, not the data argument, so what is cached comes from whatever
		// setUserData last stored; any exception while saving is printed and ignored.
		try {
			saveUserInfo(mData);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void callStartActivityWithAnim(TabAcctountOrLoginFragment fragment, Intent intent) {
		fragment.startActivityWithAnim(intent);
	}

	public static void callDisplayImage(TabAcctountOrLoginFragment fragment, ImageView view, String url) {
		fragment.displayImage(view, url);
	}

	public static void setUserData(TabAcctountOrLoginFragment fragment, UsersData data) {
		fragment.mData = data;
	}

	public static void setAccessToken(TabAcctountOrLoginFragment fragment, Oauth2AccessToken token) {
		fragment.mAccessToken = token;
	}

	public static void setQQOpenId(TabAcctountOrLoginFragment fragment, String openId) {
		fragment.QQOpenId = openId;
	}

	public static EditText getAccountNameEdit(TabAcctountOrLoginFragment fragment) {
		return fragment.accountName;
	}

	/**
	 * Picks a panel from the saved "isdenglu" flag: logged in shows the account panel and starts a
	 * user-info fetch, otherwise the login panel is shown and its listeners and defaults are set
	 * up. The theme is reapplied in both cases.
	 */
	private void refreshLoginsStatus() {
		boolean flaglogin = ps.getBoolean("isdenglu", false);
		applyTheme();
		if (flaglogin) {
			selectnoLogin.setVisibility(View.GONE);
			openLogin.setVisibility(View.VISIBLE);
			setTitleText("\u8d26\u6237");
			// UserInfoTask runs in the background and is expected to call back into this fragment
			// through the static accessors.
			new UserInfoTask(this, null).execute(new Void[0]);
		} else {
			selectnoLogin.setVisibility(View.VISIBLE);
			openLogin.setVisibility(View.GONE);
			setTitleText("\u767b\u5f55");
			initLoginView();
		}
	}

	/**
	 * Caches the profile fields in preferences, saves the avatar under a per-user key and updates
	 * the list of up to three recent user names, newest first.
	 */
	private void saveUserInfo(UsersData data) {
		ps.putString("username", data.getUsername());
		ps.putString("realname", data.getRealname());
		ps.putString("idcard", data.getIdcard());
		ps.putString("telphone", data.getTelphone());
		ps.putString("Uservip", data.getUservip());
		ps.putString("UserAvailable", data.getUserAvailable());
		ps.putString("user_img_path", data.getPhoto());
		ps.putString("bankaccount", data.getBankaccount());
		// The key is the user name followed by "user_img", which initLoginView reads back for each
		// remembered name.
		ps.putString(String.valueOf(data.getUsername()) + "user_img", data.getPhoto());
		// 最近登录的三个用户名，新用户名放在最前面
		savedName1 = ps.getString("username1", "");
		savedName2 = ps.getString("username2", "");
		savedName3 = ps.getString("username3", "");
		// A name already in any of the three slots leaves the list unchanged, so logging in again
		// as an older entry does not move it to the front.
		if (!data.getUsername().equals(savedName1) && !data.getUsername().equals(savedName2)
				&& !data.getUsername().equals(savedName3)) {
			// Example: slots "a","b","d" and new name "c" become "c","a","b", and "d" is dropped;
			// slots "a","b","" also become "c","a","b"; slots "a","","" become "c","a"; all empty
			// puts "c" in slot 1.
			if (!savedName3.equals("")) {
				ps.putString("username1", data.getUsername());
				ps.putString("username2", savedName1);
				ps.putString("username3", savedName2);
			} else if (!savedName2.equals("")) {
				ps.putString("username1", data.getUsername());
				ps.putString("username2", savedName1);
				ps.putString("username3", savedName2);
			} else if (!savedName1.equals("")) {
				ps.putString("username1", data.getUsername());
				ps.putString("username2", savedName1);
			} else {
				ps.putString("username1", data.getUsername());
			}
		}
	}

	public static void callShowLocalData(TabAcctountOrLoginFragment fragment, UsersData data) {
		fragment.showLocalData(data);
	}

	public static void setEncryptedPwd(TabAcctountOrLoginFragment fragment, String pwd) {
		fragment.pwd = pwd;
	}

	public static ImageView getAccountImage(TabAcctountOrLoginFragment fragment) {
		return fragment.accountnameimage;
	}

	/**
	 * Theme mode 0 applies one set of colours and drawables and returns early; any other mode
	 * falls through to the alternative set below.
	 */
	private void applyTheme() {
		if (new SkinSettings(activity).getThemeMode() == 0) {
			fragementview.setBackgroundColor(activity.getResources().getColor(2131165250));
			accountName.setBackgroundColor(activity.getResources().getColor(2131165227));
			passWord.setBackgroundColor(activity.getResources().getColor(2131165227));
			sectionAccount.setBackgroundColor(activity.getResources().getColor(2131165208));
			sectionRecharge.setBackgroundColor(activity.getResources().getColor(2131165208));
			sectionLower.setBackgroundColor(activity.getResources().getColor(2131165208));
			sectionMiddle.setBackgroundColor(activity.getResources().getColor(2131165208));
			sectionBottom.setBackgroundColor(activity.getResources().getColor(2131165208));
			accountRow.setBackgroundColor(activity.getResources().getColor(2131165208));
			passwordRow.setBackgroundColor(activity.getResources().getColor(2131165208));
			title_head.setBackgroundColor(activity.getResources().getColor(2131165244));
			title.setTextColor(activity.getResources().getColor(2131165218));
			realname.setTextColor(activity.getResources().getColor(2131165218));
			for (int i = 0; i < mviews.length; i++) {
				mviews[i].setBackgroundColor(activity.getResources().getColor(2131165314));
			}
			for (int i = 0; i < mtextViews.length; i++) {
				mtextViews[i].setTextColor(activity.getResources().getColor(2131165218));
			}
			// 第一项（充值）不换背景
			for (int i = 1; i < mrelatives.length; i++) {
				mrelatives[i].setBackgroundDrawable(activity.getResources().getDrawable(2130838147));
			}
			topbackimg.setBackgroundColor(activity.getResources().getColor(2131165250));
			return;
		}
		// Theme for every mode other than 0; it touches the same views as the branch above, so a
		// view added to one branch needs adding to both.
		fragementview.setBackgroundColor(activity.getResources().getColor(2131165218));
		accountName.setBackgroundColor(activity.getResources().getColor(2131165232));
		passWord.setBackgroundColor(activity.getResources().getColor(2131165232));
		sectionAccount.setBackgroundDrawable(activity.getResources().getDrawable(2130838129));
		sectionRecharge.setBackgroundDrawable(activity.getResources().getDrawable(2130838129));
		sectionLower.setBackgroundDrawable(activity.getResources().getDrawable(2130838129));
		sectionMiddle.setBackgroundDrawable(activity.getResources().getDrawable(2130838129));
		sectionBottom.setBackgroundDrawable(activity.getResources().getDrawable(2130838129));
		accountRow.setBackgroundColor(activity.getResources().getColor(2131165232));
		passwordRow.setBackgroundColor(activity.getResources().getColor(2131165232));
		title_head.setBackgroundColor(activity.getResources().getColor(2131165220));
		title.setTextColor(activity.getResources().getColor(2131165245));
		realname.setTextColor(activity.getResources().getColor(2131165245));
		for (int i = 0; i < mviews.length; i++) {
			mviews[i].setBackgroundColor(activity.getResources().getColor(2131165196));
		}
		for (int i = 0; i < mtextViews.length; i++) {
			mtextViews[i].setTextColor(activity.getResources().getColor(2131165245));
		}
		for (int i = 1; i < mrelatives.length; i++) {
			mrelatives[i].setBackgroundDrawable(activity.getResources().getDrawable(2130837608));
		}
		topbackimg.setBackgroundColor(activity.getResources().getColor(2131165218));
	}

	private void setTitleText(String text) {
		title.setText(text);
	}

	public static AccountPopup getPopupWindow(TabAcctountOrLoginFragment fragment) {
		return fragment.popwindow;
	}

	/**
	 * Null or empty text gives an empty string; otherwise the text is parsed as a double and
	 * formatted, and non-numeric text throws NumberFormatException to the caller.
	 */
	private String formatMoney(String s) {
		return s != null && !s.equals("") ? formatCurrency(Double.valueOf(Double.parseDouble(s))) : "";
	}

	/**
	 * Sets up the login panel: the registration prompt, the remembered-accounts list, the last
	 * avatar, every form listener, the underlined links and a prefilled user name with an empty
	 * password.
	 */
	private void initLoginView() {
		// The prompt layout stays visible until "login_without" is set true, which happens when
		// either of its two buttons is tapped.
		if (!ps.getBoolean("login_without", false)) {
			loginWithoutLayout.setVisibility(View.VISIBLE);
		} else {
			loginWithoutLayout.setVisibility(View.GONE);
		}
		loginWithoutText.setOnClickListener(this);
		registerNewButton.setOnClickListener(this);
		loginList = new ArrayList<LoginListData>();
		// Reads slots 1 to 3 in order and skips empty ones, so the popup lists remembered names
		// newest first.
		for (int i = 1; i < 4; i++) {
			if (!ps.getString("username" + i, "").equals("")) {
				LoginListData data = new LoginListData();
				String name = ps.getString("username" + i, "");
				String img = ps.getString(String.valueOf(name) + "user_img", "");
				data.setUser_name(name);
				data.setUser_img(img);
				loginList.add(data);
			}
		}
		if (!ps.getString("user_img_path", "").equals("")) {
			displayImage(accountnameimage, ps.getString("user_img_path", ""));
		}
		clearPassWord.setOnClickListener(this);
		clearAccountName.setOnClickListener(this);
		opendnlisttv.setOnClickListener(this);
		imageQQ.setOnClickListener(this);
		imagegblogin.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		regedit.setText(Html.fromHtml("<u>\u65b0\u7528\u6237\u6ce8\u518c</u>"));
		regedit.setOnClickListener(this);
		forgetText.setText(Html.fromHtml("<u>\u5fd8\u8bb0\u5bc6\u7801</u>"));
		forgetText.setOnClickListener(this);
		// Prefills the last saved user name and moves the cursor to its end; the password field is
		// always cleared.
		String usernameinput = ps.getString("username", "");
		passWord.setText("");
		if (!usernameinput.equals("")) {
			accountName.setText(usernameinput);
			accountName.setSelection(usernameinput.length());
		}
	}

	public static Activity getHostActivity(TabAcctountOrLoginFragment fragment) {
		return fragment.activity;
	}

	/**
	 * Re-fetches the account data with the user id and hashed password saved at login; results go
	 * to LoginSuccessListener or LoginErrorListener.
	 */
	private void requestUserInfo() {
		String uid = ps.getString("userid", "");
		String userpwd = ps.getString("userpwd", "");
		RequestParams params = new RequestParams();
		params.put("pl", "2");
		params.put("uid", uid);
		params.put("pwd", userpwd);
		request = new ApiRequest("https://www.lender.example/pub/mobileucenter.aspx", activity, params);
		request.send(new LoginSuccessListener(this), new LoginErrorListener(this));
	}

	public static String getQQOpenId(TabAcctountOrLoginFragment fragment) {
		return fragment.QQOpenId;
	}

	/**
	 * Strips spaces from the user name, hashes the typed password, and only when both fields are
	 * non-empty starts LoginTask with a URL whose values are URL-encoded.
	 */
	private void login_tryclick() {
		// Sets a generic failure message first, so a failed request that never replaces it still
		// has text to show.
		huifuxinxi = "\u767b\u5f55\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5!";
		accountname = accountName.getText().toString().replace(" ", "");
		String userpassWord = passWord.getText().toString();//密码框输入的密码
		// The MD5 hex is computed even for an empty password; the emptiness check below looks at
		// the typed password, not the hash.
		pwd = encryptor.md5Hex(userpassWord).replace(" ", "");
		if (!accountname.equals("") && !userpassWord.equals("")) {
			String url = "https://www.lender.example/pub/mobilelogin.aspx?pl=2&name=" + encodeQueryValue(accountname)
					+ "&pwd=" + encodeQueryValue(pwd);
			new LoginTask(this).execute(new String[]{url});
		} else {
			huifuxinxi = "\u7528\u6237\u540d\u6216\u8005\u5bc6\u7801\u4e3a\u7a7a!";
			new ExclamationToast(activity, Gravity.TOP, true, huifuxinxi, temptishi).show();
		}
	}

	public static String getEncryptedPwd(TabAcctountOrLoginFragment fragment) {
		return fragment.pwd;
	}

	/**
	 * UTF-8 is always supported by Java, so the checked exception cannot occur in practice and is
	 * rethrown unchecked.
	 */
	private static String encodeQueryValue(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Uploads the JPush registration id at most while "isUpload" is false, and only when both the
	 * saved user id and the registration id are non-empty; the upload runs on its own thread.
	 */
	private void uploadPushId() {
		if (!ps.getBoolean("isUpload", false)) {
			String uid = ps.getString("userid", "");
			String registrationID = JPushInterface.getRegistrationID(activity);
			if (!uid.equals("") && !registrationID.equals("")) {
				new PushIdUploadThread(this, uid, registrationID).start();
			}
		}
	}

	/**
	 * Reuses the existing dialog if there is one, otherwise creates one, and then shows it.
	 */
	private void showLoading() {
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.create(activity);
		}
		loadingDialog.show();
	}

	public static void callApplyTheme(TabAcctountOrLoginFragment fragment) {
		fragment.applyTheme();
	}

	private void hideLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	public static void callShowLoading(TabAcctountOrLoginFragment fragment) {
		fragment.showLoading();
	}

	/**
	 * Uses the window token of the currently focused view, so the activity must have a focused
	 * view when this is called.
	 */
	private void hideSoftInput() {
		((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

	public static void callRequestUserInfo(TabAcctountOrLoginFragment fragment) {
		fragment.requestUserInfo();
	}

	/**
	 * Writes the flags through a new AppPreferences instance rather than ps, then redraws, which
	 * now shows the login panel.
	 */
	private void logout() {
		AppPreferences store = new AppPreferences(activity);
		store.putBoolean("isdenglu", false);
		store.putBoolean("ishandon", false);
		refreshLoginsStatus();
	}

	public static void callHideLoading(TabAcctountOrLoginFragment fragment) {
		fragment.hideLoading();
	}

	public static Oauth2AccessToken getAccessToken(TabAcctountOrLoginFragment fragment) {
		return fragment.mAccessToken;
	}

	/**
	 * Works as a toggle: without a valid QQ session it starts login with scope "all", with one it
	 * logs out instead.
	 */
	private void qqBtnClick() {
		if (!mTencent.isSessionValid()) {
			QQLoginListener listener = new QQLoginListener(this);
			mTencent.login(this, "all", listener);
			Log.d("SDKQQAgentPref", "FirstLaunch_SDK:" + SystemClock.elapsedRealtime());
		} else {
			mTencent.logout(activity);
		}
	}

	/**
	 * Only proceeds when the Weibo client app is installed; otherwise a toast is shown. The SSO
	 * result comes back through onActivityResult, which forwards it to mSsoHandler.
	 */
	private void loginSina() {
		weiboShareAPI = WeiboShareSDK.createWeiboAPI(activity, "YOUR_WEIBO_APP_KEY");
		if (weiboShareAPI.isWeiboAppInstalled()) {
			mAccessToken = WeiboTokenStore.readAccessToken(activity);
			mSsoHandler = new SsoHandler(activity, mAuthInfo);
			mSsoHandler.authorize(new SinaAuthListener(this));
		} else {
			new ExclamationToast(activity, Gravity.BOTTOM, false,
					"\u60a8\u5c1a\u672a\u5b89\u88c5\u65b0\u6d6a\u5fae\u535a\u5ba2\u6237\u7aef\uff01").show();
		}
	}

	public static void callSinaLoginRequest(TabAcctountOrLoginFragment fragment) {
		fragment.sinaLoginRequest();
	}

	public static SwipeRefreshLayout getSwipeLayout(TabAcctountOrLoginFragment fragment) {
		return fragment.swipeLayout;
	}

	/**
	 * Shows a spinner and posts the Weibo uid to the connect endpoint; the dialog is handed to
	 * SinaLoginCallback, and no error listener is passed.
	 */
	private void sinaLoginRequest() {
		ProgressDialog dialog = new ProgressDialog(activity);
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setMessage("\u8bf7\u7a0d\u7b49...");
		dialog.show();
		RequestParams params = new RequestParams();
		params.put("cmd", "sinalogin");
		params.put("uid", mAccessToken.getUid());
		// The "code" parameter is an MD5 signature over the uid with a fixed suffix appended,
		// which lets the server check the request.
		params.put("code",
				Md5Algorithm.getInstance().sign(String.valueOf(mAccessToken.getUid()) + "YOUR_SIGN_SALT"));
		new ApiRequest("https://www.lender.example/pub/mobileconnect.aspx", activity, params)
				.send(new SinaLoginCallback(this, dialog), null);
	}

	public static void callLogout(TabAcctountOrLoginFragment fragment) {
		fragment.logout();
	}

	public static UsersData getUserData(TabAcctountOrLoginFragment fragment) {
		return fragment.mData;
	}

	public static AppPreferences getPrefs(TabAcctountOrLoginFragment fragment) {
		return fragment.ps;
	}

	/**
	 * Pull-parses the user XML: a "userinfo" start tag creates a new object, and later known tags
	 * fill it from their text. Tags before any "userinfo" are ignored, and a second "userinfo"
	 * replaces the object, so the last one wins.
	 */
	public UsersData parseXmlUserData(String xmlcontent) {
		XmlPullParser xmlPullParser = Xml.newPullParser();
		UsersData yper = null;
		try {
			xmlPullParser.setInput(new StringReader(xmlcontent));
			int eventType = xmlPullParser.getEventType();
			yper = null;
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					String name = xmlPullParser.getName();
					// The break leaves the switch at once, so the "userinfo" tag itself is not
					// matched against the field names below.
					if ("userinfo".equals(name)) {
						yper = new UsersData();
						break;
					}
					if (yper != null) {
						if ("username".equals(name)) {
							yper.setUsername(xmlPullParser.nextText());
						} else if ("uservip".equals(name)) {
							yper.setUservip(xmlPullParser.nextText());
						} else if ("uservipend".equals(name)) {
							yper.setUservipend(xmlPullParser.nextText());
						} else if ("realname".equals(name)) {
							yper.setRealname(xmlPullParser.nextText());
						} else if ("bankaccount".equals(name)) {
							yper.setBankaccount(xmlPullParser.nextText());
						} else if ("telphone".equals(name)) {
							yper.setTelphone(xmlPullParser.nextText());
						} else if ("total".equals(name)) {
							yper.setTotal(xmlPullParser.nextText());
						} else if ("UserAvailable".equals(name)) {
							yper.setUserAvailable(xmlPullParser.nextText());
						} else if ("RecevingMoney".equals(name)) {
							yper.setRecevingMoney(xmlPullParser.nextText());
						} else if ("UserTendingAmount".equals(name)) {
							yper.setUserTendingAmount(xmlPullParser.nextText());
						} else if ("DrawWait".equals(name)) {
							yper.setDrawWait(xmlPullParser.nextText());
						} else if ("DrawHandling".equals(name)) {
							yper.setDrawHandling(xmlPullParser.nextText());
						} else if ("ReciveInfo".equals(name)) {
							yper.setReciveInfo(xmlPullParser.nextText());
						} else if ("photo".equals(name)) {
							yper.setPhoto(xmlPullParser.nextText());
						} else if ("returncount".equals(name)) {
							yper.setReturncount(xmlPullParser.nextText());
						} else if ("idcard".equals(name)) {
							yper.setIdcard(xmlPullParser.nextText());
						} else if ("announcementcounts".equals(name)) {
							yper.setAnnouncementcounts(xmlPullParser.nextText());
						} else if ("TotalBouns".equals(name)) {
							//奖金余额
							yper.setTotalBouns(xmlPullParser.nextText());
						} else if ("BounsBlance".equals(name)) {
							yper.setBounsBlance(xmlPullParser.nextText());
						} else if ("chongzhi".equals(name)) {
							yper.setChongzhi(xmlPullParser.nextText());
						} else if ("zhaiquan".equals(name)) {
							yper.setZhaiquan(xmlPullParser.nextText());
						} else if ("totalProfit".equals(name)) {
							yper.setShouyi(xmlPullParser.nextText());
						} else if ("shuhuiyue".equals(name)) {
							yper.setShuhuiyue(xmlPullParser.nextText());
						} else if ("zhuanrangyue".equals(name)) {
							yper.setZhuanrangyue(xmlPullParser.nextText());
						} else if ("keshuhui".equals(name)) {
							yper.setKeshuhui(xmlPullParser.nextText());
						}
						// Checked as a separate if after the chain, though still only once a
						// "userinfo" object exists.
						if ("interestRiseOpened".equals(name)) {
							yper.setInterestRiseOpened(xmlPullParser.nextText());
						}
					}
					break;
				default:
					break;
				}
				eventType = xmlPullParser.next();
			}
			return yper;
		} catch (Exception e) {
			Log.e("xml pull error", e.toString());
			requestUserInfo();
		}
		return yper;
	}

	/**
	 * Persists the login outcome, then branches on the server message: the success text logs in, a
	 * fixed unknown-user text shows it as is, "0" remaining attempts shows a lock message, fewer
	 * than 10 shows the error plus the remaining count, and anything else shows the server text.
	 */
	public void handleLoginResult(LoginData loginData) {
		huifuxinxi = loginData.getResult();
		shengyucishu = loginData.getLeftcounts();
		userid = loginData.getUserid();
		// A user id of "0" means no account matched, so empty values are saved instead of the
		// entered name and hash.
		if (!userid.equals("0")) {
			ps.saveUserInfo(userid, accountname, null, pwd, true, "");
		} else {
			ps.saveUserInfo("", "", "", "", true, null);
		}
		// On success the push id is uploaded, the BBS tab is marked for reload, the logged-in flag
		// is set, the keyboard is hidden, the lock-pattern setup screen opens, and the panel is
		// redrawn.
		if (huifuxinxi.equals("\u767b\u9646\u6210\u529f\uff01")) {
			uploadPushId();
			TabBBSFragment.loginChanged = true;
			ps.putBoolean("isdenglu", true);
			hideSoftInput();
			Intent intent = new Intent(activity, LockPatternActivity.class);
			intent.putExtra("type_lock", "setlock");
			startActivityWithAnim(intent);
			refreshLoginsStatus();// 改变登录界面
		} else if (huifuxinxi.equals("\u6b64\u7528\u6237\u4e0d\u5b58\u5728")) {
			new ExclamationToast(activity, Gravity.TOP, true, huifuxinxi).show();
		} else if (shengyucishu.equals("0")) {
			huifuxinxi = "\u60a8\u7684\u8d26\u6237\u540d\u5df2\u88ab\u7cfb\u7edf\u9501\u5b9a\uff0c\u8bf7\u60a824\u5c0f\u65f6\u4e4b\u540e\u91cd\u65b0\u767b\u5f55\uff01";
			new ExclamationToast(activity, Gravity.TOP, true, huifuxinxi).show();
		} else if (!shengyucishu.equals("10")) {
			huifuxinxi = "\u7528\u6237\u540d\u6216\u5bc6\u7801\u9519\u8bef\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165";
			temptishi = " \u63d0\u793a\uff1a\u60a8\u8fd8\u6709" + shengyucishu + "\u6b21\u767b\u5f55\u673a\u4f1a!";
			new ExclamationToast(activity, Gravity.TOP, true, huifuxinxi, temptishi).show();
		} else {
			new ExclamationToast(activity, Gravity.TOP, true, huifuxinxi).show();
		}
	}

	/**
	 * Same pull-parse scheme as parseXmlUserData, reading only user id, name and password; on
	 * error it logs and returns whatever was built, without a retry.
	 */
	public QQUserData parseXmlQQUserData(String xmlcontent) {
		XmlPullParser xmlPullParser = Xml.newPullParser();
		QQUserData yper = null;
		try {
			xmlPullParser.setInput(new StringReader(xmlcontent));
			int eventType = xmlPullParser.getEventType();
			yper = null;
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					String name = xmlPullParser.getName();
					if ("userinfo".equals(name)) {
						yper = new QQUserData();
						break;
					}
					if (yper != null) {
						if ("userid".equals(name)) {
							yper.setUserid(xmlPullParser.nextText());
						} else if ("username".equals(name)) {
							yper.setUsername(xmlPullParser.nextText());
						} else if ("pwd".equals(name)) {
							yper.setPwd(xmlPullParser.nextText());
						}
					}
					break;
				default:
					break;
				}
				eventType = xmlPullParser.next();
			}
			return yper;
		} catch (Exception e) {
			Log.e("xml pull error", e.toString());
		}
		return yper;
	}

	/**
	 * Forwards results to the Weibo SSO handler once loginSina has created it; without this the
	 * Weibo authorization would not complete.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		/** 使用SSO授权必须添加如下代码 */
		if (mSsoHandler != null) {
			mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	/**
	 * Keeps the host activity, builds the broadcast filter and receiver, and prepares Weibo auth
	 * with the stored token; onCreateView depends on all of these.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
		intentfilter = new IntentFilter();
		intentfilter.addAction("com.daldevan.anxindainew.zhanghu.login");//登录状态广播接收
		intentfilter.addAction("com.daldevan.anxindainew.background.model");//切换背景广播接收
		receiver = new LoginStatusReceiver(this, null);
		broadcastManager = LocalBroadcastManager.getInstance(this.activity);
		mAuthInfo = new WeiboAuth(this.activity, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html",
				"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
		// Loads any Weibo token saved earlier so it is available before the user signs in again.
		mAccessToken = WeiboTokenStore.readAccessToken(this.activity);
		this.activity.getApplicationContext();
		deviceHelper = new AppHelper(activity);
	}

	/**
	 * Dispatches every tap by view id. The Sina, QQ and login-button cases query
	 * ConnectivityManager directly; the others use the connected flag computed once below.
	 */
	@Override
	public void onClick(View v) {
		// Computed once per tap; the rows gated on it also need mData in most cases, and any
		// failed check shows the same bottom toast.
		boolean connected = MyNetworkBroadcastReceiver.isNetworkAvailable(activity);
		switch (v.getId()) {
		case 2131361943: {
			//新浪微博登录
			NetworkInfo activeNetInfo = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
					.getActiveNetworkInfo();
			if (activeNetInfo != null && activeNetInfo.isAvailable()) {
				loginSina();
				break;
			}
			new ExclamationToast(activity, Gravity.TOP, true, "\u65e0\u7f51\u7edc\u8fde\u63a5").show();
			break;
		}
		case 2131361945: {
			//QQ登录
			NetworkInfo activeNetInfo = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
					.getActiveNetworkInfo();
			if (activeNetInfo != null && activeNetInfo.isAvailable()) {
				qqBtnClick();
				break;
			}
			new ExclamationToast(activity, Gravity.TOP, true, "\u65e0\u7f51\u7edc\u8fde\u63a5").show();
			break;
		}
		// Opens the balance screen and passes the total bonus from the loaded data.
		case 2131362218:
			if (connected && mData != null) {
				Intent intent = new Intent();
				intent.setClass(activity, ZhangHuYuEActivity.class);
				intent.putExtra("jiangjinyue", mData.getTotalBouns());
				startActivityWithAnim(intent);
				break;
			}
			new ExclamationToast(activity, Gravity.BOTTOM, true, "\u65e0\u7f51\u7edc\u8fde\u63a5\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5").show();
			break;
		// Shows the remembered-accounts popup below a fixed anchor view only when at least one
		// name is remembered.
		case 2131362697:
			if (loginList != null && loginList.size() != 0) {
				popwindow = new AccountPopup(getActivity(), itemsOnClick, loginList);
				//显示popupwindow的位置
				popwindow.showAsDropDown(rootView.findViewById(2131363547));
			}
			break;
		case 2131362698:
			if (accountName != null) {
				accountName.setText("");
			}
			break;
		case 2131362699:
			if (passWord != null) {
				passWord.setText("");
			}
			break;
		case 2131362700: {
			NetworkInfo activeNetInfo = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
					.getActiveNetworkInfo();
			if (activeNetInfo != null && activeNetInfo.isAvailable()) {
				login_tryclick();
				break;
			}
			new ExclamationToast(activity, Gravity.TOP, true, "\u65e0\u7f51\u7edc\u8fde\u63a5").show();
			break;
		}
		case 2131362701:
			startActivityWithAnim(new Intent(activity, ForgetPhonePassWordActivity.class));
			break;
		case 2131362702: {
			//注册事件
			Intent regeditIntent = new Intent(activity, RegisterWithPhoneActivity.class);
			regeditIntent.putExtra("sypeid", "loginactivity");
			startActivityWithAnim(regeditIntent);
			break;
		}
		// Opens phone registration and, like the next case, sets "login_without" so the prompt
		// stays hidden on later visits.
		case 2131362711: {
			loginWithoutLayout.setVisibility(View.GONE);
			Intent intent = new Intent(activity, RegisterNewPhoneActivity.class);
			intent.putExtra("sypeid", "loginactivity");
			startActivityWithAnim(intent);
			ps.putBoolean("login_without", true);
			break;
		}
		// Dismisses the registration prompt for good by persisting the same flag.
		case 2131362712:
			loginWithoutLayout.setVisibility(View.GONE);
			ps.putBoolean("login_without", true);
			break;
		case 2131362792:
			//账户信息
			if (mData != null) {
				Intent setaccount = new Intent();
				setaccount.setClass(activity, SetAccountActivity.class);
				setaccount.putExtra("realname", mData.getRealname());
				setaccount.putExtra("idcard", mData.getIdcard());
				setaccount.putExtra("telphone", mData.getTelphone());
				setaccount.putExtra("uservip", mData.getUservip());
				setaccount.putExtra("bankaccount", mData.getBankaccount());
				startActivityWithAnim(setaccount);
			}
			break;
		case 2131362796:
			//充值前依次判断实名认证、手机绑定、银行卡绑定
			if (connected && mData != null) {
				// Checks run on cached preference values rather than mData: real name and id card
				// first, then phone, then bank card, and each missing step opens a confirm dialog
				// and stops.
				String savedRealname = ps.getString("realname", "");
				String savedIdcard = ps.getString("idcard", "");
				// Defaults to the same text the code treats as "not bound", so a missing
				// preference counts as an unbound card.
				String savedBankaccount = ps.getString("bankaccount", "\u672a\u7ed1\u5b9a");
				String savedTelphone = ps.getString("telphone", "");
				if (!savedRealname.equals("") && !savedIdcard.equals("")) {
					if (savedTelphone.equals("")) {
						PhoneBindCancelListener cancelListener = new PhoneBindCancelListener(this);
						PhoneBindConfirmListener confirmListener = new PhoneBindConfirmListener(this);
						new CustomAlertDialog(activity, cancelListener, confirmListener, "\u53d6\u6d88", "\u786e\u5b9a",
								"\u5145\u503c\u524d\u5fc5\u987b\u8fdb\u884c\u624b\u673a\u7ed1\u5b9a\uff0c\u662f\u5426\u7ed1\u5b9a\uff1f")
								.show(false);
						break;
					}
					if (savedBankaccount.equals("\u672a\u7ed1\u5b9a")) {
						BankBindCancelListener cancelListener = new BankBindCancelListener(this);
						BankBindConfirmListener confirmListener = new BankBindConfirmListener(this);
						new CustomAlertDialog(activity, cancelListener, confirmListener, "\u53d6\u6d88", "\u786e\u5b9a",
								"\u5145\u503c\u524d\u5fc5\u987b\u7ed1\u5b9a\u94f6\u884c\u5361\uff0c\u662f\u5426\u524d\u53bb\u7ed1\u5b9a\uff1f")
								.show(false);
						break;
					}
					Intent bindcard = new Intent();
					bindcard.setClass(activity, ChongZhiActivity.class);
					startActivityWithAnim(bindcard);
					break;
				}
				RealNameCancelListener cancelListener = new RealNameCancelListener(this);
				RealNameConfirmListener confirmListener = new RealNameConfirmListener(this);
				new CustomAlertDialog(activity, cancelListener, confirmListener, "\u53d6\u6d88", "\u786e\u5b9a",
						"\u5145\u503c\u524d\u5fc5\u987b\u8fdb\u884c\u5b9e\u540d\u8ba4\u8bc1\uff0c\u662f\u5426\u8ba4\u8bc1\uff1f")
						.show(false);
				break;
			}
			new ExclamationToast(activity, Gravity.BOTTOM, true, "\u65e0\u7f51\u7edc\u8fde\u63a5\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5").show();
			break;
		case 2131362986: {
			//自动设置投标
			Intent tiyanjinmoney = new Intent();
			tiyanjinmoney.setClass(activity, ZiDongTouBiaoActivity.class);
			startActivityWithAnim(tiyanjinmoney);
			break;
		}
		case 2131362988:
			//新标提醒
			if (connected && mData != null) {
				String telphone = mData.getTelphone();
				// A null or empty phone number opens the bind-phone dialog instead of the reminder
				// screen.
				if (telphone != null && !telphone.equals("")) {
					Intent newflagremind = new Intent();
					newflagremind.setClass(activity, XinBiaoTiXingActivity.class);
					startActivityWithAnim(newflagremind);
					break;
				}
				NewTagRemindCancelListener cancelListener = new NewTagRemindCancelListener(this);
				NewTagRemindConfirmListener confirmListener = new NewTagRemindConfirmListener(this);
				new CustomAlertDialog(activity, cancelListener, confirmListener, "\u53d6\u6d88", "\u786e\u5b9a",
						"\u8bbe\u7f6e\u65b0\u6807\u63d0\u9192\u524d\u987b\u8fdb\u884c\u624b\u673a\u7ed1\u5b9a\uff0c\u662f\u5426\u7ed1\u5b9a\uff1f")
						.show(false);
				break;
			}
			new ExclamationToast(activity, Gravity.BOTTOM, true, "\u65e0\u7f51\u7edc\u8fde\u63a5\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5").show();
			break;
		case 2131362990:
			if (connected) {
				Intent regsiter = new Intent();
				regsiter.setClass(activity, SetTongZhiSheZhiActivity.class);
				startActivityWithAnim(regsiter);
				break;
			}
			new ExclamationToast(activity, Gravity.BOTTOM, true, "\u65e0\u7f51\u7edc\u8fde\u63a5\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5").show();
			break;
		case 2131363469:
			if (connected) {
				Intent frlist = new Intent();
				frlist.setClass(activity, ReturnPlanActivity.class);
				startActivityWithAnim(frlist);
				break;
			}
			new ExclamationToast(activity, Gravity.BOTTOM, true, "\u65e0\u7f51\u7edc\u8fde\u63a5\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5").show();
			break;
		// This id and the next two cases are not among the rows linkwidget registers here, so they
		// only fire if another view with one of these ids routes its clicks to this fragment.
		case 2131363472:
			if (connected) {
				Intent moneyRecord = new Intent();
				moneyRecord.setClass(activity, ToupLevelActivity.class);
				startActivityWithAnim(moneyRecord);
				break;
			}
			new ExclamationToast(activity, Gravity.BOTTOM, true, "\u65e0\u7f51\u7edc\u8fde\u63a5\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5").show();
			break;
		case 2131363477:
			if (connected) {
				Intent drawMoney = new Intent();
				drawMoney.setClass(activity, DrawMoneyActivity.class);
				startActivityWithAnim(drawMoney);
				break;
			}
			new ExclamationToast(activity, Gravity.BOTTOM, true, "\u65e0\u7f51\u7edc\u8fde\u63a5\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5").show();
			break;
		case 2131363484:
			//冻结资金
			if (connected) {
				Intent accountbalance = new Intent();
				accountbalance.setClass(activity, FrozenCapitalActivity.class);
				startActivityWithAnim(accountbalance);
				break;
			}
			new ExclamationToast(activity, Gravity.BOTTOM, true, "\u65e0\u7f51\u7edc\u8fde\u63a5\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5").show();
			break;
		case 2131363584:
			//资金总额
			if (connected && mData != null) {
				// Example: tending "100", handling "20" and waiting "5" give frozenTotal "125.0";
				// if any is empty, the earlier frozenTotal, possibly null, is passed on.
				if (!mData.getUserTendingAmount().equals("") && !mData.getDrawHandling().equals("")
						&& !mData.getDrawWait().equals("")) {
					double tendingAmount = Double.parseDouble(mData.getUserTendingAmount());
					double drawHandling = Double.parseDouble(mData.getDrawHandling());
					double drawWait = Double.parseDouble(mData.getDrawWait());
					frozenTotal = String.valueOf(tendingAmount + drawHandling + drawWait);
				}
				Intent drawMoney = new Intent();
				drawMoney.setClass(activity, ZiJinZongEActivity.class);
				drawMoney.putExtra("zijinzonge", mData.getTotal());
				drawMoney.putExtra("dongjiezijin", frozenTotal);
				// Same sum as in showLocalData; a parse failure is printed and the previous
				// sumbalance is sent.
				try {
					sumbalance = "" + (Double.parseDouble(mData.getBounsBlance()) + Double.parseDouble(mData.getUserAvailable()));
				} catch (Exception e) {
					e.printStackTrace();
				}
				drawMoney.putExtra("zhanghuyue", sumbalance);
				startActivityWithAnim(drawMoney);
				break;
			}
			new ExclamationToast(activity, Gravity.BOTTOM, true, "\u65e0\u7f51\u7edc\u8fde\u63a5\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5").show();
			break;
		case 2131363585:
			//我投资的债权
			if (connected && mData != null) {
				Intent wtzzq = new Intent();
				wtzzq.setClass(activity, WodeTouZiActivity.class);
				startActivityWithAnim(wtzzq);
				break;
			}
			new ExclamationToast(activity, Gravity.BOTTOM, true, "\u65e0\u7f51\u7edc\u8fde\u63a5\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5").show();
			break;
		case 2131363586:
			if (connected && mData != null) {
				// Exactly "1" means the interest-rise feature is open and picks the opened screen;
				// any other value opens the signup screen.
				if (mData.getInterestRiseOpened().equals("1")) {
					Intent opened = new Intent();
					opened.setClass(activity, YuEShengXiYIKaiTongActivity.class);
					startActivityWithAnim(opened);
					break;
				}
				Intent notOpened = new Intent();
				notOpened.setClass(activity, YuEShengXiActivity.class);
				startActivityWithAnim(notOpened);
				break;
			}
			new ExclamationToast(activity, Gravity.BOTTOM, true, "\u65e0\u7f51\u7edc\u8fde\u63a5\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5").show();
			break;
		case 2131363594:
			if (connected && mData != null) {
				Intent zhuanrangdzq = new Intent();
				zhuanrangdzq.setClass(activity, ZhaiQuanActivity.class);
				zhuanrangdzq.putExtra("zhuanrangyue", mData.getZhuanrangyue());
				startActivityWithAnim(zhuanrangdzq);
				break;
			}
			new ExclamationToast(activity, Gravity.BOTTOM, true, "\u65e0\u7f51\u7edc\u8fde\u63a5\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5").show();
			break;
		case 2131363595:
			if (connected && mData != null) {
				Intent assignment = new Intent();
				assignment.setClass(activity, AssignMentActivity.class);
				assignment.putExtra("shuhuiyue", mData.getShuhuiyue());
				startActivityWithAnim(assignment);
				break;
			}
			new ExclamationToast(activity, Gravity.BOTTOM, true, "\u65e0\u7f51\u7edc\u8fde\u63a5\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5").show();
			break;
		case 2131363597:
			if (connected) {
				Intent regsiter = new Intent();
				regsiter.setClass(activity, SetXiTongXiaoXiActivity.class);
				startActivityWithAnim(regsiter);
				break;
			}
			new ExclamationToast(activity, Gravity.BOTTOM, true, "\u65e0\u7f51\u7edc\u8fde\u63a5\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5").show();
			break;
		default:
			break;
		}
	}

	/**
	 * Inflates without a parent, creates the shared QQ client, registers the broadcast receiver,
	 * creates preferences and the hasher, binds the views, then draws the right panel; ps and
	 * linkwidget must come before refreshLoginsStatus.
	 */
	@Override
	@SuppressLint("InflateParams")
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(2130903222, null);
		mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this.activity);
		// broadcastManager, receiver and intentfilter come from onAttach; registering here pairs
		// with the unregister in onDestroyView.
		broadcastManager.registerReceiver(receiver, intentfilter);
		ps = new AppPreferences(activity);
		encryptor = new Md5Hasher();
		linkwidget();
		refreshLoginsStatus();//更改登录界面
		return rootView;
	}

	/**
	 * Unregisters the receiver, printing any failure, and drops the static QQ client so it does
	 * not outlive the view.
	 */
	@Override
	public void onDestroyView() {
		try {
			broadcastManager.unregisterReceiver(receiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		mTencent = null;
		super.onDestroyView();
	}

	/**
	 * Turns the spinner on and re-fetches account data with the saved credentials; stopping the
	 * spinner is left to the listeners, which can reach swipeLayout through getSwipeLayout.
	 */
	@Override
	public void onRefresh() {
		swipeLayout.setRefreshing(true);
		requestUserInfo();
	}
}
