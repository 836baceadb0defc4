/*
 * Shows one tab that is either a login form or an account summary, picking the panel from the
 * stored isdenglu flag each time checkLoginState runs. Password login hashes the typed password
 * with MD5 and sends it from LoginTask. QQ and Sina Weibo logins go through their SDKs, and the
 * Weibo uid is then linked to an account on the server. Once logged in, RefreshDelayTask and
 * fetchUserInfo request the user data. The static accessors and showUserData let outside callback
 * classes read and change this fragment's state, and bindUserData fills the panel and stores the
 * profile and up to three recent user names in AppPreferences. A local broadcast receiver runs the
 * state check again after a login and reapplies the light or dark theme; onAttach must run before
 * onCreateView, which builds preferences and views before the first state check.
 */
package com.daldevan.anxindainew.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.text.TextUtils;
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
import com.daldevan.anxindainew.LoginActivityNew;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.RegisterNewPhoneActivity;
import com.daldevan.anxindainew.ReturnPlanActivityNew;
import com.daldevan.anxindainew.SetAccountActivity;
import com.daldevan.anxindainew.ToupLevelActivity;
import com.daldevan.anxindainew.ZhaiQuanActivity;
import com.daldevan.anxindainew.domain.LoginData;
import com.daldevan.anxindainew.domain.LoginListData;
import com.daldevan.anxindainew.domain.QQUserData;
import com.daldevan.anxindainew.domain.UsersData;
import com.daldevan.anxindainew.lianlian.Md5Algorithm;
import com.daldevan.anxindainew.ui.LockPatternCreatActivity;
import com.daldevan.anxindainew.ui.SetTongZhiSheZhiActivity;
import com.daldevan.anxindainew.ui.SetXiTongXiaoXiActivity;
import com.daldevan.anxindainew.ui.ShouYiLeiJiActivity;
import com.daldevan.anxindainew.ui.TiYanJinActivity;
import com.daldevan.anxindainew.ui.WodeTouZiActivity;
import com.daldevan.anxindainew.ui.XinBiaoTiXingActivity;
import com.daldevan.anxindainew.ui.XinHuoQiActivity;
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
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.StringReader;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import unnamed.AccountItemClickListener;
import unnamed.SkinSettings;
import unnamed.AuthorSwitchLogger;
import unnamed.BankBindCancel;
import unnamed.BankBindOpener;
import unnamed.BindAppUserThread2;
import unnamed.BindPromptHandler;
import unnamed.AuthStatusFetcher;
import unnamed.CacheManager;
import unnamed.CustomAlertDialog;
import unnamed.ApiRequest;
import unnamed.IdCardBindCancel;
import unnamed.IdCardBindOpener;
import unnamed.IdCardBindStarter;
import unnamed.LoadingDialog;
import unnamed.LoginListPopup;
import unnamed.LoginResultHandler;
import unnamed.Md5Hasher;
import com.daldevan.anxindainew.utils.MyNetworkBroadcastReceiver;
import unnamed.PhoneBindDismiss;
import unnamed.PhoneBindNoOp;
import unnamed.PhoneBindOpener;
import unnamed.PhoneBindStarter;
import unnamed.QqUserInfoHandler;
import unnamed.RefreshCallback;
import unnamed.RefreshErrorCallback;
import unnamed.AppPreferences;
import unnamed.ExclamationToast;
import unnamed.WeiboTokenStore;
import unnamed.XmlDataFetcher2;

/**
 * The fragment is both the pull-down refresh listener and the click listener. Every view
 * registered with it is routed through the single switch on view id in onClick.
 */
public class TabAcctountOrLoginFragmentNew extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
		View.OnClickListener {

	private RelativeLayout nameEditLayout;// 用户名输入底层布局
	private RelativeLayout pwdEditLayout;// 密码输入底层布局
	private LinearLayout cardLayoutOne;// 白色底层布局
	private LinearLayout cardLayoutTwo;// 白色底层布局
	private LinearLayout cardLayoutThree;// 白色底层布局
	private RelativeLayout titleLayout;// 标题栏底层布局
	private RelativeLayout loginLayout;// 登录中间按钮底层布局
	private Activity hostActivity;// 父activity
	private View rootView;// 父层级视图
	private RelativeLayout loginPanel;// 登录面板
	private RelativeLayout accountPanel;// 账户面板
	private TextView titleText;// 标题栏文字
	private CacheManager netHelper;
	/**
	 * Rebuilt by initLoginPanel from the stored keys username1 to username3, skipping empty slots,
	 * and used as the content of the drop-down account popup.
	 */
	private List<LoginListData> loginList;// 显示登录用户的集合
	private LoginListPopup accountPopup;// 登录用户列表的弹出窗口
	private RelativeLayout clearUserButton;// 清除用户名输入框的按钮
	private ImageView userImageView;// 头部用户头像

	private RelativeLayout clearPwdButton;// 清除密码框的按钮
	private EditText nameEdit;// 用户名输入框
	private EditText pwdEdit;// 密码输入框
	private TextView registerText;// 注册按钮
	private TextView forgetPwdText;// 忘记密码按钮
	private String loginName;// 登录用户名
	/**
	 * Hex MD5 of the typed password with spaces removed from the hash; set in doLogin and passed
	 * to prefs.saveUserInfo by onLoginResult.
	 */
	private String encodedPassword;// 加密后密码
	private ImageView qqIcon;// qq登录按钮
	private ImageView weiboIcon;// 微博登录按钮
	private TextView userNameText;// 用户名
	private TextView userTelText;// 用户电话
	private TextView leiJiShouYiText;// 累计收益
	private TextView balanceText;// 账户余额
	private ImageView userPhotoView;// 头像
	private ImageView vipIcon;// Vip图标
	private IWeiboShareAPI weiboApi;// 微博API调用类
	private Button loginButton;// 登录按钮
	private RelativeLayout arrowLayout;// 登录用户下拉小箭头
	private AppPreferences prefs;// 存入用户登陆信息类
	/**
	 * An empty value after a login means success; any other text is a server message that
	 * onLoginResult shows or replaces.
	 */
	private String resultMessage;// 登入返回消息
	private String leftCounts;// 登入返回还可过次数
	private String userId;// 登入返回的用户Id
	private ImageLoader imageLoader = ImageLoader.getInstance();// 图片加载类
	private DisplayImageOptions imageOptions;
	private String registerRewardMessage = "恭喜您注册成功,您将获得10元红包奖励";
	private SwipeRefreshLayout refreshLayout;// 下拉刷新布局
	private ApiRequest userInfoRequest;
	private UsersData usersData;// 用户信息
	private String savedUserName1;// 用户名
	private String savedUserName2;// 用户名
	private String savedUserName3;// 用户名
	private RelativeLayout menuRow1;
	private RelativeLayout menuRow2;
	private RelativeLayout menuRow3;
	private RelativeLayout menuRow4;
	private RelativeLayout menuRow5;
	private RelativeLayout menuRow6;
	private RelativeLayout menuRow7;
	private RelativeLayout menuRow8;
	private RelativeLayout menuRow9;
	private RelativeLayout menuRow10;
	private RelativeLayout menuRow11;
	private RelativeLayout menuRow12;
	private RelativeLayout menuRow13;
	private RelativeLayout menuRow14;
	private RelativeLayout menuRow15;
	private RelativeLayout menuRow16;
	private RelativeLayout infoLayout;//个人信息布局
	private TextView yueShengXiYueText;// textview_yueshengxi_yue
	private TextView yueShengXiText;// text_yueshengxi
	private TextView accountText1;// textview_account_1
	private TextView accountText2;// textview_account_2
	private TextView accountText3;// textview_account_3
	private TextView accountText4;// textview_account_4
	private TextView accountText5;// textview_account_5
	private TextView accountText6;// textview_account_6
	private TextView accountText7;// textview_account_7
	private TextView accountText8;// textview_account_8
	private TextView accountText9;// textview_account_9
	private TextView tiYanJinText;
	private TextView huoQiLiCaiText;
	private View dividerLine1;
	private View dividerLine2;
	private View dividerLine3;
	private View dividerLine4;
	private View dividerLine5;
	private View dividerLine6;
	private View dividerLine7;
	private View dividerLine8;
	private View dividerLine9;
	private View dividerLine10;
	private View dividerLine11;
	private View dividerLine12;
	private View dividerLine13;
	private View dividerLine14;
	private View dividerLine15;
	private View dividerLine16;
	private View dividerLine17;
	private View dividerLine18;
	private View dividerLine19;
	private View dividerLine20;
	private View dividerLine21;

	/**
	 * Built as the string form of a double sum. For example, a bonus balance of 12.5 plus an
	 * available balance of 100 gives "112.5". It keeps its previous value when parsing fails.
	 */
	private String totalBalance;// 账户余额（奖金余额+可用余额）
	/**
	 * Sum of the tending amount, draw-handling amount and draw-wait amount. For example, 1000 + 50
	 * + 20 gives "1070.0". It is recomputed only when all three strings are non-empty, so
	 * otherwise it keeps whatever it held before, null at first.
	 */
	private String totalAssets;// 冻结及提现中金额合计
	private TextView rechargeAmountText;

	// 分割线的Id
	int[] dividerIds = {};
	/**
	 * Sized from dividerIds when the instance is constructed, so the id array and this view array
	 * must always have the same length; initViews fills it and applyTheme colours each entry.
	 */
	View[] dividers = new View[dividerIds.length];// 分割线数组

	// 分类余额TextView动态添加到数组
	TextView[] amountTexts = { yueShengXiYueText, yueShengXiText, balanceText, leiJiShouYiText, accountText1,
			accountText2, accountText3, accountText4, accountText5, accountText6,
			accountText7, accountText8, accountText9, tiYanJinText,
			huoQiLiCaiText };// 分类余额TextView数组

	/**
	 * Matched to amountTexts by position. initViews replaces each element of amountTexts, which
	 * starts as the still-null field value, with the view for the id at the same index. The two
	 * arrays must keep the same length and order.
	 */
	int[] amountTextIds = { R.id.textview_yueshengxi_yue, R.id.text_yueshengxi,
			R.id.text_zhanghuyue, R.id.text_leijishouyi,R.id.textview_account_1, R.id.textview_account_2,
			R.id.textview_account_3, R.id.textview_account_4, R.id.textview_account_5,
			R.id.textview_account_6, R.id.textview_account_7, R.id.textview_account_8,
			R.id.textview_account_9, R.id.textview_tiyanjin_1,
			R.id.textview_huoqilicai_yue };// 分类余额TextView的Id

	/**
	 * Each row found from these ids gets this fragment as its click listener in initViews, and
	 * applyTheme restyles every row except the first.
	 */
	int[] menuRowIds = {};// 辅助功能条目的Id
	
	RelativeLayout[] menuRows = new RelativeLayout[menuRowIds.length];// 辅助功能条目数组

	/**
	 * Set to true on every resume and to false by the login broadcast just before the state check.
	 * bindUserData runs checkRegisterReward only while it is true.
	 */
	boolean refreshOnLoad = true;// 加载用户信息后是否检查注册奖励
	/**
	 * Created in onAttach, registered in onCreateView and unregistered in onDestroyView, so it
	 * reacts only while the view exists.
	 */
	private LoginStatusReceiver loginReceiver;
	private IntentFilter intentFilter;
	private LocalBroadcastManager broadcastManager;
	/**
	 * Read from WeiboTokenStore on attach and again at each Weibo login start, then replaced by
	 * the token that WeiboLoginListener parses from the SSO result.
	 */
	private Oauth2AccessToken weiboToken;
	private String weiboUid;

	/**
	 * Created lazily by showLoading and set back to null by dismissLoading, so each show after a
	 * dismiss builds a new dialog.
	 */
	private LoadingDialog loadingDialog = null;
	private LinearLayout topLayout;
	private LinearLayout cardLayoutFour;
	private RelativeLayout loginHintLayout;
	private TextView sideLoginText;
	private Button sideRegisterButton;

	/**
	 * Handles taps in the saved-account popup that the arrow button builds from loginList.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new AccountItemClickListener(this);
	/**
	 * Held so onActivityResult can hand the SSO result back to it; it stays null until the first
	 * Weibo login attempt with the app installed.
	 */
	private SsoHandler ssoHandler;

	/**
	 * Static, so every instance shares one client. It is created in onCreateView, cleared in
	 * onDestroyView and used by qqLogin.
	 */
	public static Tencent tencent = null;
	// 处理QQ登录返回的结果
	Handler handler = new QqUserInfoHandler(this
			);

	/**
	 * Handles two local broadcast actions. The login action turns off the reward check and redraws
	 * the panels through checkLoginState; the background-model action only reapplies the theme.
	 */
	class LoginStatusReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals("com.daldevan.anxindainew.zhanghu.login")) {
				// Cleared before checkLoginState so that bindUserData skips checkRegisterReward
				// for data shown after this broadcast, until onResume sets the flag again.
				refreshOnLoad = false;
				checkLoginState();
			}else if(action.equals("com.daldevan.anxindainew.background.model")){
				applyTheme();
			}
		}
	}

	public static TabAcctountOrLoginFragmentNew newInstance() {
		TabAcctountOrLoginFragmentNew fragment = new TabAcctountOrLoginFragmentNew();
		return fragment;
	}

	// 供外部回调类访问的方法
	public static AppPreferences getPrefs(TabAcctountOrLoginFragmentNew fragment) {
		return fragment.prefs;
	}

	public static Activity getHostActivity(TabAcctountOrLoginFragmentNew fragment) {
		return fragment.hostActivity;
	}

	public static List<LoginListData> getLoginList(TabAcctountOrLoginFragmentNew fragment) {
		return fragment.loginList;
	}

	public static ImageView getUserImageView(TabAcctountOrLoginFragmentNew fragment) {
		return fragment.userImageView;
	}

	public static EditText getNameEdit(TabAcctountOrLoginFragmentNew fragment) {
		return fragment.nameEdit;
	}

	/**
	 * usersData gates most account actions in onClick; until it is set, those actions show the
	 * no-network toast.
	 */
	public static void setUsersData(TabAcctountOrLoginFragmentNew fragment, UsersData usersData) {
		fragment.usersData = usersData;
	}

	public static UsersData getUsersData(TabAcctountOrLoginFragmentNew fragment) {
		return fragment.usersData;
	}

	public static LoginListPopup getAccountPopup(TabAcctountOrLoginFragmentNew fragment) {
		return fragment.accountPopup;
	}

	public static void setEncodedPassword(TabAcctountOrLoginFragmentNew fragment, String encodedPassword) {
		fragment.encodedPassword = encodedPassword;
	}

	public static String getEncodedPassword(TabAcctountOrLoginFragmentNew fragment) {
		return fragment.encodedPassword;
	}

	public static Oauth2AccessToken getWeiboToken(TabAcctountOrLoginFragmentNew fragment) {
		return fragment.weiboToken;
	}

	public static void setWeiboUid(TabAcctountOrLoginFragmentNew fragment, String weiboUid) {
		fragment.weiboUid = weiboUid;
	}

	public static String getWeiboUid(TabAcctountOrLoginFragmentNew fragment) {
		return fragment.weiboUid;
	}

	public static SwipeRefreshLayout getRefreshLayout(TabAcctountOrLoginFragmentNew fragment) {
		return fragment.refreshLayout;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-enabling the flag on every resume undoes the suppression set by the login broadcast.
		refreshOnLoad = true;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The filter, receiver, broadcast manager and cached Weibo token built here must all exist
		// before onCreateView, which registers the receiver with this manager.
		this.hostActivity = activity;
		intentFilter = new IntentFilter();
		intentFilter.addAction("com.daldevan.anxindainew.zhanghu.login");
		intentFilter.addAction("com.daldevan.anxindainew.background.model");
		loginReceiver = new LoginStatusReceiver();
		broadcastManager = LocalBroadcastManager.getInstance(hostActivity);
		weiboToken = WeiboTokenStore.readAccessToken(hostActivity);
		netHelper = new CacheManager(activity);
	}

	@Override
	public void onDestroyView() {
		// The unregister is wrapped so that a failure is only logged and teardown still continues;
		// the shared QQ client is dropped together with the view.
		try {
			broadcastManager.unregisterReceiver(loginReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		tencent = null;
		super.onDestroyView();
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with no parent, which is why the inflate lint warning is suppressed; layout
		// params on the root element are therefore not applied.
		rootView = inflater.inflate(R.layout.layout_activity_login_tab, null);
		// The QQ client is created for each view with the host activity; qqLogin depends on it, so
		// QQ login works only while this view exists.
		tencent = Tencent.createInstance("", hostActivity);
		// Registering here and removing in onDestroyView ties the receiver to the view lifecycle
		// rather than to attach and detach.
		broadcastManager.registerReceiver(loginReceiver, intentFilter);

		// prefs and passwordEncoder must exist before checkLoginState reads preferences, and
		// initViews must run before it because applyTheme and the panel switch touch the views
		// found there.
		prefs = new AppPreferences(hostActivity);
		passwordEncoder = new Md5Hasher();
		initViews();
		checkLoginState();

		return rootView;
	}

	/**
	 * 
	 * initViews:(初始化views 注册控件). <br/>
	 * 
	 */
	private void initViews() {
		refreshLayout = (SwipeRefreshLayout) rootView
				.findViewById(R.id.id_swipe_ly);
		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setColorSchemeResources(R.color.red_invest_dialog);
		infoLayout = (RelativeLayout) rootView.findViewById(R.id.info);
		titleLayout = (RelativeLayout) rootView
				.findViewById(R.id.title_relativelayout);
		loginPanel = (RelativeLayout) rootView.findViewById(R.id.mylogin);
		accountPanel = (RelativeLayout) rootView.findViewById(R.id.myaccount);
		titleText = (TextView) rootView.findViewById(R.id.text_view_title);
		rechargeAmountText = (TextView) rootView
				.findViewById(R.id.text_mashangchongzhi);
		// Each view array is filled by index from its id array. Menu rows also get this fragment
		// as their listener, so their taps reach onClick.
		for (int i = 0; i < dividers.length; i++) {
			dividers[i] = rootView.findViewById(dividerIds[i]);
		}
		for (int i = 0; i < amountTexts.length; i++) {
			amountTexts[i] = (TextView) rootView.findViewById(amountTextIds[i]);
		}
		for (int i = 0; i < menuRows.length; i++) {
			menuRows[i] = (RelativeLayout) rootView.findViewById(menuRowIds[i]);
			menuRows[i].setOnClickListener(this);
		}
		userNameText = (TextView) rootView.findViewById(R.id.userName);
		userTelText = (TextView) rootView.findViewById(R.id.userTel);
		leiJiShouYiText = (TextView) rootView.findViewById(R.id.text_leijishouyi);
		balanceText = (TextView) rootView.findViewById(R.id.text_zhanghuyue);
		userPhotoView = (ImageView) rootView.findViewById(R.id.userPhoto);
		loginLayout = (RelativeLayout) rootView.findViewById(R.id.relativelayout_login);
		loginButton = (Button) rootView.findViewById(R.id.btnLogin);
		qqIcon = (ImageView) rootView.findViewById(R.id.qq);
		weiboIcon = (ImageView) rootView.findViewById(R.id.xinlangweibo);
		vipIcon = (ImageView) rootView.findViewById(R.id.huiyuan_imageview);
		arrowLayout = (RelativeLayout) rootView
				.findViewById(R.id.arrow_xiala);
		clearPwdButton  = (RelativeLayout) rootView
				.findViewById(R.id.detel_pwd);
		clearUserButton = (RelativeLayout) rootView
				.findViewById(R.id.detel_user);
		registerText = (TextView) rootView.findViewById(R.id.btnregister);
		forgetPwdText = (TextView) rootView.findViewById(R.id.btnforgetpwd);
		nameEdit = (EditText) rootView.findViewById(R.id.editName);
		pwdEdit = (EditText) rootView.findViewById(R.id.editPwd);
		userImageView = (ImageView) rootView.findViewById(R.id.user_img);
		nameEditLayout = (RelativeLayout) rootView
				.findViewById(R.id.relativelayout_name_edittext);
		pwdEditLayout = (RelativeLayout) rootView
				.findViewById(R.id.relativelayout_pwd_edittext);
		topLayout = (LinearLayout) rootView.findViewById(R.id.linearlayout_top);
		cardLayoutOne = (LinearLayout) rootView
				.findViewById(R.id.linearlayout_one);
		cardLayoutTwo = (LinearLayout) rootView
				.findViewById(R.id.linearlayout_two);
		cardLayoutThree = (LinearLayout) rootView
				.findViewById(R.id.linearlayout_three);
		cardLayoutFour = (LinearLayout) rootView
				.findViewById(R.id.linearlayout_four);
		loginHintLayout = (RelativeLayout) rootView
				.findViewById(R.id.layout_without);
		sideLoginText = (TextView) rootView.findViewById(R.id.side_denglu);
		sideRegisterButton = (Button) rootView.findViewById(R.id.side_zhuce);

	}

	private void setTitle(String title) {
		titleText.setText(title);
	}

	/**
	 * 
	 * checkLoginState: 检查用户登录状态. <br/>
	 * 
	 */
	private void checkLoginState() {

		 // isdenglu is written true by onLoginResult and false by logout; in this method it is the
		 // only input that decides which panel is shown.
		 boolean isLogin =  prefs.getBoolean("isdenglu", false);
		applyTheme();
		if (isLogin) {
			loginPanel.setVisibility(View.GONE);
			accountPanel.setVisibility(View.VISIBLE);
			setTitle("");
			// When logged in, the account panel is shown and user data loads after a short delay.
			// When logged out, the login form is reset.
			new RefreshDelayTask().execute();
		} else {
			loginPanel.setVisibility(View.VISIBLE);
			accountPanel.setVisibility(View.GONE);
			setTitle("");
			initLoginPanel();
		}

	}

	// 应用主题
	private void applyTheme() {
		// Skin type 0 selects the light palette with plain colours. Any other value selects the
		// dark palette with rounded card drawables and dark text colours.
		if(new SkinSettings(hostActivity).getSkinType() == 0){
			// 修改信息底色
			infoLayout.setBackgroundColor(hostActivity.getResources().getColor(R.color.back_bg_grey));	
			//修改输入框颜色
			nameEdit.setBackgroundColor(hostActivity.getResources().getColor(R.color.nocolor));
			pwdEdit.setBackgroundColor(hostActivity.getResources().getColor(R.color.nocolor));
			// 修改白色布局的颜色
			topLayout.setBackgroundColor(hostActivity.getResources().getColor(R.color.white));
			cardLayoutOne.setBackgroundColor(hostActivity.getResources().getColor(R.color.white));
			cardLayoutTwo.setBackgroundColor(hostActivity.getResources().getColor(R.color.white));
			cardLayoutThree.setBackgroundColor(hostActivity.getResources().getColor(R.color.white));
			cardLayoutFour.setBackgroundColor(hostActivity.getResources().getColor(R.color.white));

		// 输入框底部填充颜色
		nameEditLayout.setBackgroundColor(hostActivity.getResources().getColor(R.color.white));
		pwdEditLayout.setBackgroundColor(hostActivity.getResources().getColor(R.color.white));
		// 修改顶部颜色
			titleLayout.setBackgroundColor(hostActivity.getResources().getColor(R.color.title_background));
			titleText.setTextColor(hostActivity.getResources().getColor(R.color.black));
			userNameText.setTextColor(hostActivity.getResources().getColor(R.color.black));			
		for (int i = 0; i < dividers.length; i++) {
				dividers[i].setBackgroundColor(hostActivity.getResources().getColor(R.color.line_color));
		}
		for (int i = 0; i < amountTexts.length; i++) {
				amountTexts[i].setTextColor(hostActivity.getResources().getColor(R.color.black));
		}
			// The loop starts at index 1, so the first menu row keeps the background from its
			// layout in both themes.
			for (int i = 1; i < menuRows.length; i++) {
				menuRows[i].setBackgroundDrawable(hostActivity.getResources().getDrawable(R.drawable.my_round_item_bg_middle));
			}
			loginLayout.setBackgroundColor(hostActivity.getResources().getColor(R.color.back_bg_grey));
				}else{
			// 修改信息底色
			infoLayout.setBackgroundColor(hostActivity.getResources().getColor(R.color.black));
			//修改输入框颜色
			nameEdit.setBackgroundColor(hostActivity.getResources().getColor(R.color.grateblack));
			pwdEdit.setBackgroundColor(hostActivity.getResources().getColor(R.color.grateblack));
			// 修改白色布局的颜色
			topLayout.setBackgroundDrawable(hostActivity.getResources().getDrawable(R.drawable.my_round_card_list_bg));
			cardLayoutOne.setBackgroundDrawable(hostActivity.getResources().getDrawable(R.drawable.my_round_card_list_bg));
			cardLayoutTwo.setBackgroundDrawable(hostActivity.getResources().getDrawable(R.drawable.my_round_card_list_bg));
			cardLayoutThree.setBackgroundDrawable(hostActivity.getResources().getDrawable(R.drawable.my_round_card_list_bg));
			cardLayoutFour.setBackgroundDrawable(hostActivity.getResources().getDrawable(R.drawable.my_round_card_list_bg));

		// 输入框底部填充颜色
		nameEditLayout.setBackgroundColor(hostActivity.getResources().getColor(R.color.grateblack));
		pwdEditLayout.setBackgroundColor(hostActivity.getResources().getColor(R.color.grateblack));
		// 修改顶部颜色
			titleLayout.setBackgroundColor(hostActivity.getResources().getColor(R.color.night_title_background));
			titleText.setTextColor(hostActivity.getResources().getColor(R.color.text_hui));
			userNameText.setTextColor(hostActivity.getResources().getColor(R.color.text_hui));			
			for (int i = 0; i < dividers.length; i++) {
				dividers[i].setBackgroundColor(hostActivity.getResources().getColor(R.color.black_second));
			}
			for (int i = 0; i < amountTexts.length; i++) {
				amountTexts[i].setTextColor(hostActivity.getResources().getColor(R.color.text_hui));
			}
			for (int i = 1; i < menuRows.length; i++) {
				menuRows[i].setBackgroundDrawable(hostActivity.getResources().getDrawable(R.drawable.bbs_list_bg_selector_night));
			}
			loginLayout.setBackgroundColor(hostActivity.getResources().getColor(R.color.black));
		}
	}

	// 初始化登录面板
	private void initLoginPanel() {
		// The hint banner stays visible until login_without is true; the two side buttons and
		// logout set it.
		boolean login_without = prefs.getBoolean("login_without", false);
		if (!login_without) {
			loginHintLayout.setVisibility(View.VISIBLE);
		} else {
			loginHintLayout.setVisibility(View.GONE);
		}
		sideLoginText.setOnClickListener(this);
		sideRegisterButton.setOnClickListener(this);

		loginList = new ArrayList<LoginListData>();
		// Slots 1 to 3 hold recent user names in the order saveUserData writes them, newest first.
		// Empty slots are skipped, and each entry's avatar is read from the key formed by the name
		// followed by user_img.
		for (int i = 1; i < 4; i++) {
			if (!prefs.getString("username" + i, "").equals("")) {
				LoginListData listData = new LoginListData();
				String sname = prefs.getString("username" + i, "");
				String userImg = prefs.getString(sname + "user_img", "");
				listData.setUser_name(sname);
				listData.setUser_img(userImg);
				loginList.add(listData);
			}

		}
		// Shows the avatar of the last loaded account, which saveUserData stored under
		// user_img_path.
		if (!prefs.getString("user_img_path", "").equals("")) {
			String img_path = prefs.getString("user_img_path", "");
			loadImage(userImageView, img_path);
		}

		clearPwdButton.setOnClickListener(this);
		clearUserButton.setOnClickListener(this);
		arrowLayout.setOnClickListener(this);
		qqIcon.setOnClickListener(this);
		weiboIcon.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		registerText
				.setText(Html
						.fromHtml(""));// 下划线
		registerText.setOnClickListener(this);
		forgetPwdText.setText(Html.fromHtml(""));// 下划线
		forgetPwdText.setOnClickListener(this);
		// Prefills the last saved user name with the cursor at its end; the password box is always
		// cleared.
		String userName = prefs.getString("username", "");
		pwdEdit.setText("");

		if (!userName.equals("")) {
			nameEdit.setText(userName);
			nameEdit.setSelection(userName.length());
		}
	}

	@Override
	public void onRefresh() {
		// This method only starts the spinner and the request; getRefreshLayout exposes the layout
		// to the outside callbacks.
		refreshLayout.setRefreshing(true);
		fetchUserInfo();
	}

	/**
	 * 
	 * fetchUserInfo:(获取用户信息). <br/>
	 * 
	 * @return void
	 */
	private void fetchUserInfo() {

		// Sends the user id and the stored password saved at login, so a useful reply needs an
		// earlier successful login; with nothing stored, the preference defaults are sent.
		String useridString = prefs.getString("userid", "");
		String password = prefs.getString("userpwd", "");

		RequestParams params = new RequestParams();
		params.put("", "2");
		params.put("uid", useridString);// userid
		params.put("", password);
				userInfoRequest = new ApiRequest(
				"https://www.lender.example/pub/mobileucenter.aspx", hostActivity, params);
		// The outcome goes to RefreshCallback on success and RefreshErrorCallback on error, and
		// each receives this fragment.
		userInfoRequest.send(new RefreshCallback(TabAcctountOrLoginFragmentNew.this),
				new RefreshErrorCallback(TabAcctountOrLoginFragmentNew.this));
	}

	/**
	 * 
	 * formatMoney:(转换金额格式). <br/>
	 * 
	 * @param value
	 * @return String
	 */
	private String formatMoney(Double value) {
		String newDoubleString = "";
		// A null value yields an empty string. new BigDecimal(double) keeps the exact binary
		// value, and the China currency format rounds it to two decimals, so 112.5 is shown as
		// 112.50 with the yuan sign.
		if (value != null) {
			BigDecimal bigDecimal;
			bigDecimal = new BigDecimal(value);
			NumberFormat currency = NumberFormat.getCurrencyInstance(Locale.CHINA);
			newDoubleString = currency.format(bigDecimal);
		}
		return newDoubleString;
	}

	/**
	 * 
	 * formatMoneyText:(将金额字符串转换为货币格式，空串返回空串). <br/>
	 * 
	 * @param moneyText
	 * @return String
	 */
	private String formatMoneyText(String moneyText) {
		String newString = "";
		// Null or empty text returns an empty string without parsing. Any other non-numeric text
		// makes parseDouble throw NumberFormatException to the caller.
		if (moneyText == null || moneyText.equals("")) {
			return newString;
		}
		Double value = Double.parseDouble(moneyText);
		newString = formatMoney(value);
		return newString;
	}

	/**
	 * 
	 * showUserData:(显示用户个人信息). <br/>
	 * 
	 * @param userData
	 * @return void
	 */
	public static void showUserData(
			TabAcctountOrLoginFragmentNew accountOrLoginFragment,
			UsersData userData) {
		// Static entry point that lets outside callback classes push loaded user data into this
		// fragment's views.
		accountOrLoginFragment.bindUserData(userData);
	}

	/**
	 * 
	 * bindUserData:(绑定用户个人信息). <br/>
	 * 
	 * @param userData
	 * @return void
	 */
	private void bindUserData(UsersData userData) {
		// Fills the account panel from the loaded data, then stores the profile. When
		// refreshOnLoad is true it also runs the reward or binding check.
		rechargeAmountText.setText("" + formatMoneyText(userData.getChongzhi()));
		String uservip = userData.getUservip();
		if (uservip.equals("")) {
			vipIcon.setImageResource(R.drawable.tequanhuiyuan_imageview);
		} else if (uservip.equals("")) {
			vipIcon.setImageResource(R.drawable.putonghuiyuan_imageview);
		} else if (uservip.equals("")) {
			vipIcon.setImageResource(R.drawable.caifuhuiyuan_imageview);
		}
		// A missing profit value shows fixed text instead of being formatted.
		if (userData.getShouyi() == null) {
			leiJiShouYiText.setText("");
		} else {
			leiJiShouYiText.setText(formatMoneyText(userData.getShouyi()));
		}
		// The shown balance is the bonus balance plus the available balance. For example, 12.5 +
		// 100 = 112.5 is shown as 112.50. If either string is not a number, the balance text is
		// left as it was.
		try {
			String bounsBlance = userData.getBounsBlance();// 奖金余额
			String userAvailable = userData.getUserAvailable();// 账户余额
			double tolaval = Double.parseDouble(bounsBlance)
					+ Double.parseDouble(userAvailable);
			totalBalance = "" + tolaval;
			balanceText.setText(formatMoneyText(totalBalance));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		if (userData.getRealname().equals("")) {
			userNameText.setText("");
		} else {
			userNameText.setText(userData.getRealname());
		}

		// The phone line shows the account user name from the data, not the telphone field.
		userTelText.setText(userData.getUsername());
		loadImage(userPhotoView, userData.getPhoto());
		// Stores usersData in preferences. Any failure is logged and ignored so the reward check
		// below still runs.
		try {
			saveUserData(usersData);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (refreshOnLoad) {
			checkRegisterReward();
		}

	}

	/**
	 * 
	 * checkRegisterReward:检查注册是否可以获取奖励(). <br/>
	 * 
	 * @return void
	 */
	private void checkRegisterReward() {
		// The first-register flag is cleared before the dialog is shown, so the reward dialog
		// appears only once. In every other case AuthStatusFetcher requests the binding status and
		// BindPromptHandler receives it.
		boolean isFirstRegister = prefs.getBoolean("isfirstregister", false);
		if (isFirstRegister) {
			prefs.saveBoolean("isfirstregister", false);
			
			IdCardBindStarter idCardbindStarter = new IdCardBindStarter(TabAcctountOrLoginFragmentNew.this);
			new CustomAlertDialog(hostActivity, "", "恭喜您注册成功, 您将获得10元红包奖励", idCardbindStarter).show();
 
		} else {
			AuthStatusFetcher bindVerifyDialog = new AuthStatusFetcher(hostActivity);
			bindVerifyDialog.fetchAuthStatus(new BindPromptHandler(TabAcctountOrLoginFragmentNew.this));
		}
	}

	/**
	 * 
	 * saveUserData:(保存用户数据). <br/>
	 * 
	 * @param userData
	 * @return void
	 */
	private void saveUserData(UsersData userData) throws Exception {
		// Stores each field under a fixed key. The photo is also stored under the user name
		// followed by user_img so initLoginPanel can show it next to that name in the account
		// list.
		prefs.saveString("username", userData.getUsername());
		prefs.saveString("realname", userData.getRealname());
		prefs.saveString("idcard", userData.getIdcard());
		prefs.saveString("telphone", userData.getTelphone());
		prefs.saveString("Uservip", userData.getUservip());
		prefs.saveString("UserAvailable", userData.getUserAvailable());
		prefs.saveString("user_img_path", userData.getPhoto());
		prefs.saveString("bankaccount", userData.getBankaccount());
		prefs.saveString(userData.getUsername() + "user_img", userData.getPhoto());
		savedUserName1 = prefs.getString("username1", "");
		savedUserName2 = prefs.getString("username2", "");
		savedUserName3 = prefs.getString("username3", "");
		// A name is added only when it is not already in one of the three slots; names already
		// saved keep their positions.
		if (!userData.getUsername().equals(savedUserName1) && !userData.getUsername().equals(savedUserName2) && !userData.getUsername().equals(savedUserName3)) {
			// 新用户名放在第一位，其余依次后移
			if (!savedUserName3.equals("")) {// 第三个存在
				prefs.saveString("username1", userData.getUsername());
				prefs.saveString("username2", savedUserName1);
				prefs.saveString("username3", savedUserName2);
			} else if (!savedUserName2.equals("")) {// 第二个存在，第三个不存在
				prefs.saveString("username1", userData.getUsername());
				prefs.saveString("username2", savedUserName1);
				prefs.saveString("username3", savedUserName2);
			} else if (!savedUserName1.equals("")) {// 第一个存在 第二个，第三个不存在
				prefs.saveString("username1", userData.getUsername());
				prefs.saveString("username2", savedUserName1);
			} else {// 第一个不存在 第二个，第三个不存在
				prefs.saveString("username1", userData.getUsername());
			}

		}

	}

	/**
	 * 
	 * displayAvatar:(用户头像). <br/>
	 * 
	 * @param userPhoto
	 * @param img_url
	 * @return void
	 */
	public static void displayAvatar(
			TabAcctountOrLoginFragmentNew accountOrLoginFragment,
			ImageView userPhoto, String img_url) {
		accountOrLoginFragment.loadImage(userPhoto, img_url);
	}

	private void loadImage(ImageView view, String img_url) {
		// The options are rebuilt on every call. They show a transparent placeholder while
		// loading, for an empty URI and on failure, cache in memory and on disk, and draw the
		// bitmap with corners rounded at radius 200.
		imageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.color.nocolor)
				.bitmapConfig(Bitmap.Config.ARGB_8888)
				.showImageForEmptyUri(R.color.nocolor)
				.showImageOnFail(R.color.nocolor).cacheInMemory(true)
				.cacheOnDisc(true).displayer(new RoundedBitmapDisplayer(200))
				.build();// 构建完成
		imageLoader.displayImage(img_url, view, imageOptions, null);
	}

	// 点击登录触发登录事件
	private String promptMessage;
	/**
	 * Created in onCreateView; doLogin calls it on every login tap.
	 */
	private Md5Hasher passwordEncoder;

	// 登陆方法
	private void doLogin() {

		resultMessage = "";
		// Spaces are removed from the user name before use. The password is hashed as typed, and
		// spaces are then removed from the hash.
		String username = nameEdit.getText().toString();
		username = username.replace(" ", "");
		loginName = username;
		String password = pwdEdit.getText().toString();
		encodedPassword = passwordEncoder.md5Hex(password);
		encodedPassword = encodedPassword.replace(" ", "");

		// The empty check uses the raw password and returns before any request is made.
		if (loginName.equals("") || password.equals("")) {
			resultMessage = "用户名或者密码为空!";
			new ExclamationToast(hostActivity, Gravity.TOP, true, resultMessage,
					promptMessage).showShort();
			return;
		}

		// Only the user name is URL-encoded; the hex hash is appended to the query as it is.
		String loginUrl = "https://www.lender.example/pub/mobilelogin.aspx?pl=2&name=" + URLEncoder.encode(username)
				+ "" + encodedPassword;
		LoginTask loginTask = new LoginTask();
		// The request runs in LoginTask so the network call stays off the UI thread.
		loginTask.execute(loginUrl);
	}

	/**
	 * LoginTask:登录线程. <br/>
	 */
	public class LoginTask extends AsyncTask<String, String, LoginData> {
		/**
		 * Stays null when fetching or parsing throws, and onPostExecute then reports it as a
		 * network problem.
		 */
		private LoginData loginData;

		@Override
		protected void onPreExecute() {
			// Runs on the UI thread before the background fetch, so the dialog covers the whole
			// request.
			showLoading();
		}

		@Override
		protected LoginData doInBackground(String... params) {
			String loginUrl = params[0];
			try {
				XmlDataFetcher2 dataParser = new XmlDataFetcher2(
						loginUrl, hostActivity);
				loginData = dataParser.fetchLogin();

			} catch (Exception e) {
				e.printStackTrace();
			}
			return loginData;
		}

		@Override
		protected void onCancelled() {
			// Cancelling must also close the dialog opened in onPreExecute.
			dismissLoading();
			super.onCancelled();
		}

		@Override
		protected void onPostExecute(LoginData loginData) {
			super.onPostExecute(loginData);
			// Non-null data goes to onLoginResult and then the dialog is closed; null closes the
			// dialog and shows the weak-network toast.
			if (loginData != null) {
				onLoginResult(loginData);
				dismissLoading();
			} else {
				dismissLoading();
				new ExclamationToast(hostActivity, Gravity.BOTTOM, true,
						"网络不给力，请稍后再试！").showShort();
			}

		}
	}

	/**
	 * 
	 * onLoginResult:登录结果(). <br/>
	 * 
	 * @param loginData
	 * @return void
	 */
	public void onLoginResult(LoginData loginData) {
		// A userId of "0" stores blank user info; any other id stores that id with the typed name
		// and the hash. An empty result means success. The success steps are the push-id upload,
		// the logged-in flag, the lock-pattern setup and a checkLoginState that switches to the
		// account panel.
		resultMessage = loginData.getResult();// 结果
		leftCounts = loginData.getLeftcounts();// 剩余次数
		userId = loginData.getUserid();// 用户id
		if (!userId.equals("0")) {
			prefs.saveUserInfo(userId, loginName, null,
					encodedPassword, true, "");
		} else {
			prefs.saveUserInfo("", "", "", "",
					true, null);

		}
		if (resultMessage.equals("")) {
			uploadRegistrationId();
			TabBBSFragment.nightMode = true;
			prefs.saveBoolean("isdenglu", true);
			hideKeyboard();
			// After a successful login the user is sent to create a lock pattern, with type_lock
			// set to setlock.
			Intent intent = new Intent(hostActivity,
					LockPatternCreatActivity.class);
			intent.putExtra("type_lock", "setlock");
			startWithTransition(intent);

			checkLoginState();
		} else if (resultMessage.equals("此用户不存在")) {
			new ExclamationToast(hostActivity, Gravity.TOP, true, resultMessage)
					.showShort();
		} else {
			// Failures are handled by remaining attempts. "0" replaces the message with the
			// 24-hour lock text, and "10" shows the server message as it is. Any other count shows
			// an empty main message with the count in the prompt line, so "3" puts 3 into that
			// prompt.
			if (leftCounts.equals("0")) {
				resultMessage = "您的账户名已被系统锁定，请您24小时之后重新登录！";
				new ExclamationToast(hostActivity, Gravity.TOP, true, resultMessage)
						.showShort();
			} else if (leftCounts.equals("10")) {
				new ExclamationToast(hostActivity, Gravity.TOP, true, resultMessage)
						.showShort();
			} else {
				resultMessage = "";
				promptMessage = " 提示：您还有"+leftCounts + "";
				new ExclamationToast(hostActivity, Gravity.TOP, true, resultMessage,
						promptMessage).showShort();
			}
		}
	}
 /**
	 * 
	 * uploadRegistrationId:(未上传过时，将极光推送的注册Id与用户Id一起上传). <br/>
	 * 
	 * @return void
	 */
	private void uploadRegistrationId() {
		// Skipped once isUpload is true. Otherwise it needs both a stored user id and a non-empty
		// JPush registration id, and the upload runs on a separate BindAppUserThread2 thread.
		boolean isUpload = prefs.getBoolean("isUpload", false);
		if (isUpload)
			return;
		String userid = prefs.getString("userid", "");
		String registrationID = JPushInterface
				.getRegistrationID(hostActivity);
		if (!userid.equals("") && !registrationID.equals("")) {
			new BindAppUserThread2(TabAcctountOrLoginFragmentNew.this, userid, registrationID)
					.start();
		}
	}

	// 显示进度条
	private void showLoading() {
		// Reuses the existing dialog if one is open, so repeated calls show a single dialog.
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.createDialog(hostActivity);
		}
		loadingDialog.show();
	}

	/**
	 * hideLoadingFrom:(隐藏登陆进度条). <br/>
	 * 
	 * @return void
	 */
	public static void hideLoadingFrom(
			TabAcctountOrLoginFragmentNew loginFragmentNew) {
		loginFragmentNew.dismissLoading();
	}

	private void dismissLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	private void hideKeyboard() {
		// Uses the window token of the view that currently has focus in the host activity.
		InputMethodManager inputMethodManager = (InputMethodManager) hostActivity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(hostActivity.getCurrentFocus()
				.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

	}

	@Override
	public void onClick(View v) {
		// available is read once per tap and used by the menu cases. The QQ, Weibo and login
		// buttons check the active network themselves through ConnectivityManager.
		boolean available = MyNetworkBroadcastReceiver.isNetworkAvailable(hostActivity);
		switch (v.getId()) {
		case R.id.xinlangweibo:// 弹出新浪微博登录的窗口
			// 调用新浪微博登录方法
			ConnectivityManager manager1 = (ConnectivityManager) hostActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo net1 = manager1.getActiveNetworkInfo();
			// Weibo, QQ and password login all need an active, available network; without one a
			// toast is shown instead.
			if (net1 != null && net1.isAvailable()) {
				weiboLogin();
			} else {
				new ExclamationToast(hostActivity, Gravity.TOP, true, "").showShort();
			}
			break;
		case R.id.qq:

			// 检查网络是否可用，如果可用则用SDK连接QQ，否则提示用户
			ConnectivityManager manager = (ConnectivityManager) hostActivity
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo net = manager.getActiveNetworkInfo();
			if (net != null && net.isAvailable()) {
				qqLogin();
			} else {
				new ExclamationToast(hostActivity, Gravity.TOP, true, "").showShort();
			}
			
			break;
		case R.id.zhanghuyue:// 账户余额
			// Most account cases also need usersData, and they show the same no-network toast when
			// it has not loaded yet.
			if (available && usersData != null) {
				Intent balanceIntent = new Intent();
				balanceIntent.setClass(hostActivity, ZhangHuYuEActivity.class);
				balanceIntent.putExtra("jiangjinyue", usersData.getTotalBouns());
				startWithTransition(balanceIntent);
			} else {
				new ExclamationToast(hostActivity, Gravity.BOTTOM, true, "无网络连接，请稍后再试").showShort();
			}
			break;
		case R.id.arrow_xiala:// 下拉箭头
			// 弹出已登录用户列表
			if (loginList != null && loginList.size() != 0) {
				accountPopup = new LoginListPopup(getActivity(),
						itemClickListener, loginList);
				accountPopup.showAsDropDown(rootView.findViewById(R.id.line15));
			}

			break;
		case R.id.detel_user: // 清除用户名的按钮
			if (nameEdit != null) {
				nameEdit.setText("");
			}
			break;
		case R.id.detel_pwd: // 清除密码的按钮
			if (pwdEdit != null) {
				pwdEdit.setText("");
			}
			break;
		case R.id.btnLogin:// 登录按钮
			ConnectivityManager manager2 = (ConnectivityManager) hostActivity
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo net2 = manager2.getActiveNetworkInfo();
			if (net2 != null && net2.isAvailable()) {
				doLogin();
			} else {
				new ExclamationToast(hostActivity, Gravity.TOP, true, "").showShort();
			}
			break;
		case R.id.btnforgetpwd:// 忘记密码按钮
			startWithTransition(new Intent(hostActivity,ForgetPhonePassWordActivity.class));
			break;
		case R.id.btnregister:// 注册

			Intent intent = new Intent(hostActivity,
					RegisterNewPhoneActivity.class);
			intent.putExtra("sypeid", "loginactivity");
			startWithTransition(intent);
			break;
		case R.id.side_zhuce:
			// Both side buttons hide the hint and set login_without, so initLoginPanel keeps the
			// hint hidden afterwards.
			loginHintLayout.setVisibility(View.GONE);
			Intent registerIntent = new Intent(hostActivity,
					RegisterNewPhoneActivity.class);
			registerIntent.putExtra("sypeid", "loginactivity");
			startWithTransition(registerIntent);
			prefs.saveBoolean("login_without", true);
			break;
		case R.id.side_denglu:
			loginHintLayout.setVisibility(View.GONE);
			prefs.saveBoolean("login_without", true);
			break;
		case R.id.account_relative:
			// Opens personal info with the profile fields from usersData; nothing happens if no
			// data has loaded.
			if (usersData != null) {
				Intent accountIntent = new Intent();
				accountIntent.setClass(hostActivity, SetAccountActivity.class);// 个人信息
				accountIntent.putExtra("realname", usersData.getRealname());
				accountIntent.putExtra("idcard", usersData.getIdcard());
				accountIntent.putExtra("telphone", usersData.getTelphone());
				accountIntent.putExtra("uservip", usersData.getUservip());
				accountIntent.putExtra("bankaccount", usersData.getBankaccount());
				startWithTransition(accountIntent);
			}
			break;
		case R.id.mashangchongzhi:
			if (available && usersData != null) {
				// Reads the saved profile from preferences rather than from usersData. Checks run
				// in order: phone, then real name and id card, then bank card. Recharge opens only
				// when all are present, and each missing item shows a dialog with its own confirm
				// and cancel handlers.
				String realname = prefs.getString("realname", "");
				String idcard = prefs.getString("idcard", "");
				String bankaccount = prefs.getString("bankaccount", "");
				String telphone = prefs.getString("telphone", "");
				if (telphone.equals("")) {
					PhoneBindStarter phoneBindStarter = new PhoneBindStarter(TabAcctountOrLoginFragmentNew.this);
					PhoneBindDismiss phoneBindDismiss = new PhoneBindDismiss(TabAcctountOrLoginFragmentNew.this);
					CustomAlertDialog phoneBindDialog = new CustomAlertDialog(hostActivity, phoneBindStarter, phoneBindDismiss, "", "", "充值前必须进行手机绑定，是否绑定？");
					phoneBindDialog.show(false);				
				} else if (realname.equals("") || idcard.equals("")) {
					IdCardBindOpener idCardBindOpener = new IdCardBindOpener(TabAcctountOrLoginFragmentNew.this);
					IdCardBindCancel idCardBindCancel = new IdCardBindCancel(TabAcctountOrLoginFragmentNew.this);
					CustomAlertDialog idCardBindDialog = new CustomAlertDialog(hostActivity, idCardBindOpener, idCardBindCancel, "", "", "充值前必须进行实名认证，是否认证？");
					idCardBindDialog.show(false);
				} else {
					if (bankaccount.equals("")) {
						BankBindOpener bankBindOpener = new BankBindOpener(TabAcctountOrLoginFragmentNew.this);
						BankBindCancel bankShouldBankCancel = new BankBindCancel(TabAcctountOrLoginFragmentNew.this);
						CustomAlertDialog shouldBankBindDialog = new CustomAlertDialog(hostActivity, bankBindOpener, bankShouldBankCancel, "", "", "充值前必须绑定银行卡，是否前去绑定？");
				
						shouldBankBindDialog.show(false);
					} else {
						intent = new Intent();
						intent.setClass(hostActivity, ChongZhiActivity.class);
						startWithTransition(intent);
					}
				}
			} else {
				new ExclamationToast(hostActivity, Gravity.BOTTOM, true, "无网络连接，请稍后再试").showShort();
			}

			break;
		case R.id.zidongtoubiao:// 自动投标
			Intent autoBidIntent = new Intent();
			autoBidIntent.setClass(hostActivity, ZiDongTouBiaoActivity.class);
			startWithTransition(autoBidIntent);
			break;
		case R.id.xinbiaotixing:// 新标提醒
			if (available && usersData != null) {
				// New-bid alerts need a bound phone; a null or empty phone leads to the bind
				// dialog first.
				String phone = usersData.getTelphone();
				if (phone == null || phone.equals("")) {
					
					PhoneBindOpener phoneBindOpener = new PhoneBindOpener(TabAcctountOrLoginFragmentNew.this);
					PhoneBindNoOp phoneBindNoOp = new PhoneBindNoOp(TabAcctountOrLoginFragmentNew.this);
					CustomAlertDialog phoneBindDialog = new CustomAlertDialog(hostActivity, phoneBindOpener, phoneBindNoOp, "", "", "设置新标提醒前须进行手机绑定，是否绑定？");		
					
					phoneBindDialog.show(false);
				} else {
					intent = new Intent();
					intent.setClass(hostActivity,
							XinBiaoTiXingActivity.class);
					startWithTransition(intent);
				}
			} else {
				new ExclamationToast(hostActivity, Gravity.BOTTOM, true, "无网络连接，请稍后再试").showShort();
			}
			break;
		// 通知设置
		case R.id.tongzhishezhi:
			// Pages that do not read usersData only need the network.
			if (available) {
				intent = new Intent();
				intent.setClass(hostActivity, SetTongZhiSheZhiActivity.class);
				startWithTransition(intent);
			} else {
				new ExclamationToast(hostActivity, Gravity.BOTTOM, true, "无网络连接，请稍后再试").showShort();
			}
			break;
		case R.id.leijishouyi:
			if (available) {
				Intent profitIntent = new Intent(hostActivity,
						ShouYiLeiJiActivity.class);
				startWithTransition(profitIntent);
			} else {
				new ExclamationToast(hostActivity, Gravity.BOTTOM, true, "无网络连接，请稍后再试").showShort();
			}
			break;
		case R.id.huikuanjihua:// 回款计划
			if (available) {
				intent = new Intent();
				intent.setClass(hostActivity, ReturnPlanActivityNew.class);// 回款计划
				startWithTransition(intent);
			} else {
				new ExclamationToast(hostActivity, Gravity.BOTTOM, true, "无网络连接，请稍后再试").showShort();
			}
			break;
		case R.id.huiyuanzhanqi:
			if (available) {
				intent = new Intent();
				intent.setClass(hostActivity, ToupLevelActivity.class);// 会员占旗
				startWithTransition(intent);
			} else {
				new ExclamationToast(hostActivity, Gravity.BOTTOM, true, "无网络连接，请稍后再试").showShort();
			}
			break;
		case R.id.lijitixian:
			if (available) {
				intent = new Intent();
				intent.setClass(hostActivity, DrawMoneyActivity.class);// 立即提现
				startWithTransition(intent);
			} else {
				new ExclamationToast(hostActivity, Gravity.BOTTOM, true, "无网络连接，请稍后再试").showShort();
			}
			break;
		case R.id.dongjiejine:// 冻结资金
			if (available) {
				intent = new Intent();
				intent.setClass(hostActivity, FrozenCapitalActivity.class);// 冻结资金
				startWithTransition(intent);
			} else {
				new ExclamationToast(hostActivity, Gravity.BOTTOM, true, "无网络连接，请稍后再试").showShort();
			}
			break;
		case R.id.tiyanjin:
			if (available && usersData != null) {
				intent = new Intent();
				intent.setClass(hostActivity, TiYanJinActivity.class);
				startWithTransition(intent);
			} else {
				new ExclamationToast(hostActivity, Gravity.BOTTOM, true, "无网络连接，请稍后再试").showShort();
			}
			break;
		case R.id.zijinzonge:// 资金总额
			if (available && usersData != null) {
				// Example: 1000, 50 and 20 give totalAssets "1070.0". If any of the three is
				// empty, the previous totalAssets is sent instead.
				if (!usersData.getUserTendingAmount().equals("")&&!usersData.getDrawHandling().equals("")
						&&!usersData.getDrawWait().equals("")) {
					double userTendingAmount = Double.parseDouble(usersData.getUserTendingAmount());
					double drawHandling = Double.parseDouble(usersData.getDrawHandling());
					double drawWait = Double.parseDouble(usersData.getDrawWait());
					totalAssets = "" + (userTendingAmount+drawHandling+drawWait);
				}
				intent = new Intent();
				intent.setClass(hostActivity, ZiJinZongEActivity.class);// 资金总额
				intent.putExtra("zijinzonge",usersData.getTotal());
				intent.putExtra("",totalAssets);
				String bounsBlance = usersData.getBounsBlance();// 奖金余额
				String userAvailable = usersData.getUserAvailable();// 账户余额
				// Recomputed here so the extra carries the latest data; on a parse error the last
				// totalBalance is sent.
				try {
					double tolaval = Double.parseDouble(bounsBlance)
							+ Double.parseDouble(userAvailable);
					totalBalance = "" + tolaval;
				} catch (Exception e) {
					e.printStackTrace();
				}
				intent.putExtra("zhanghuyue",totalBalance);
				startWithTransition(intent);
			} else {
				new ExclamationToast(hostActivity, Gravity.BOTTOM, true, "无网络连接，请稍后再试").showShort();
			}
			break;
		case R.id.wodetouzi:// 我的投资
			if (available && usersData != null) {
				intent = new Intent();
				intent.setClass(hostActivity, WodeTouZiActivity.class);// 我的投资
				startWithTransition(intent);
			} else {
				new ExclamationToast(hostActivity, Gravity.BOTTOM, true, "无网络连接，请稍后再试").showShort();
			}
			break;
		case R.id.huoqilicai:
			// 我的活期
			if (available && usersData != null) {
				// Applies the same transition as startWithTransition, written out inline.
				startActivity(new Intent(hostActivity, XinHuoQiActivity.class));//活期
				hostActivity.overridePendingTransition(R.layout.main_in,
						R.layout.main_out);
			} else {
				new ExclamationToast(hostActivity, Gravity.BOTTOM, true, "无网络连接，请稍后再试").showShort();
				
			}
		
			break;
		case R.id.zhaiquanzhuanrang:
			if (available && usersData != null) {
				intent = new Intent();
				intent.setClass(hostActivity, ZhaiQuanActivity.class);// 债权转让
				intent.putExtra("zhuanrangyue",usersData.getZhuanrangyue());
				startWithTransition(intent);
			} else {
				new ExclamationToast(hostActivity, Gravity.BOTTOM, true, "无网络连接，请稍后再试").showShort();
			}
			break;
		case R.id.tiqianshuhui:
			if (available && usersData != null) {
				intent = new Intent();
				intent.setClass(hostActivity, AssignMentActivity.class);// 提前赎回
				intent.putExtra("", usersData.getShuhuiyue());
				startWithTransition(intent);
			} else {
				new ExclamationToast(hostActivity, Gravity.BOTTOM, true, "无网络连接，请稍后再试").showShort();
			}
			break;
		case R.id.xitongxiaoxi:// 系统消息
			if (available) {
				intent = new Intent();
				intent.setClass(hostActivity, SetXiTongXiaoXiActivity.class);// 系统消息
				startWithTransition(intent);
			} else {
				new ExclamationToast(hostActivity, Gravity.BOTTOM, true, "无网络连接，请稍后再试").showShort();
			}
			break;
		default:
			break;
		}

	}

	// 用户点击退出
	public static void callLogout(TabAcctountOrLoginFragmentNew loginFragmentNew) {
		loginFragmentNew.logout();
	}

	/**
	 * 
	 * logout:(退出用户). <br/>
	 * 
	 * @return void
	 */
	private void logout() {
		// Clears the login flags and the saved id and name, and sets login_without so the hint
		// stays hidden. The recent names in username1 to username3 are kept for the drop-down.
		prefs.saveBoolean("login_without", true);
		prefs.saveBoolean("isdenglu", false);
		prefs.saveBoolean("ishandon", false);
		prefs.saveString("userid", "");
		prefs.saveString("username", "");

		// The host is finished after the login activity starts, so the screen holding this
		// fragment leaves the back stack.
		startActivity(new Intent(hostActivity, LoginActivityNew.class));
		hostActivity.finish();
		hostActivity.overridePendingTransition(R.layout.main_in,
				R.layout.main_out);
	}

	public static void startActivityFrom(
			TabAcctountOrLoginFragmentNew loginFragmentNew, Intent intent) {
		loginFragmentNew.startWithTransition(intent);
	}

	/**
	 * 
	 * startWithTransition:(启动动画过渡). <br/>
	 * 
	 * @param intent
	 * @return void
	 */
	private void startWithTransition(Intent intent) {
		// Every start uses the main_in and main_out animation pair, applied right after
		// startActivity.
		startActivity(intent);
		hostActivity.overridePendingTransition(R.layout.main_in,
				R.layout.main_out);
	}

	/**
	 * 登录的监听器(接口) .
	 */
	public class QQLoginListener implements IUiListener {
		/**
		 * Empty hook called after each completed QQ login with the response cast to JSONObject.
		 */
		protected void handleResult(JSONObject jsonObject) {

		}

		@Override
		public void onCancel() {

		}

		@Override
		public void onComplete(final Object response) {
			// The response is posted to handler with what set to 0, so QqUserInfoHandler processes
			// it on the thread that created the handler.
			Message msg = new Message();
			msg.obj = response;
			msg.what = 0;
			handler.sendMessage(msg);
			handleResult((JSONObject) response);
		}

		@Override
		public void onError(UiError e) {
		}
	}

	/**
	 * QQ登录调用
	 */
	private void qqLogin() {
		// With no valid session it starts a login with scope all and AuthorSwitchLogger as the
		// listener. With a valid session the same tap logs out instead.
		if (!tencent.isSessionValid()) {
			IUiListener listener = new AuthorSwitchLogger(TabAcctountOrLoginFragmentNew.this);
			tencent.login(this, "all", listener);
			Log.d("SDKQQAgentPref", "FirstLaunch_SDK:"
					+ SystemClock.elapsedRealtime());
		} else {// 取消授权
			tencent.logout(hostActivity);
		}

	}

	// 新浪微博登录调用
	private void weiboLogin() {
		// 微博API调用
		weiboApi = WeiboShareSDK.createWeiboAPI(hostActivity, "");
		// Weibo login is offered only through the installed Weibo app; otherwise a toast is shown.
		if (weiboApi.isWeiboAppInstalled()) {
			weiboToken = WeiboTokenStore.readAccessToken(hostActivity);
			// ssoHandler is held in a field because onActivityResult must pass the SSO result back
			// to it.
			ssoHandler = new SsoHandler(hostActivity, new WeiboAuth(hostActivity, "", "", ""));
			ssoHandler.authorize(new WeiboLoginListener());
		} else {
			new ExclamationToast(hostActivity, Gravity.BOTTOM, false, "").showShort();
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Without this hand-off, the Weibo SSO flow cannot deliver its result to
		// WeiboLoginListener.
		super.onActivityResult(requestCode, resultCode, data);
		// SSO 授权回调
		if (ssoHandler != null) {

			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	/**
	 * 新浪微博的接口（登录时候用）
	 */
	class WeiboLoginListener implements WeiboAuthListener {
		@Override
		public void onComplete(Bundle values) {

			// A valid token is saved and used to link the Weibo uid to an account; an invalid
			// token stops the flow here.
			weiboToken = Oauth2AccessToken.parseAccessToken(values);
			if (weiboToken.isSessionValid()) {
				WeiboTokenStore.writeAccessToken(hostActivity, weiboToken);
				// 连接新浪微博成功，使用返回的uid连接到系统账户
				connectSinaAccount();
			} else {
				String code = values.getString("code");
				if (!TextUtils.isEmpty(code)) {
					String message = "";
					message += "\nObtained the code: " + code;
				}
			}
		}

		@Override
		public void onWeiboException(WeiboException e) {
		}

		@Override
		public void onCancel() {
		}
	}

	/**
	 * 使用新浪微博的uid连接系统账户
	 */
	private void connectSinaAccount() {
		// The spinner dialog is handed to LoginResultHandler along with this fragment, and no
		// error callback is given.
		ProgressDialog progressDialog = new ProgressDialog(hostActivity);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage("");
		progressDialog.show();

		RequestParams params = new RequestParams();
		// The request carries the Weibo uid and a code that Md5Algorithm signs from that uid.
		params.put("cmd", "sinalogin");
		params.put("uid", weiboToken.getUid());
		String code = Md5Algorithm.getInstance()
				.sign(weiboToken.getUid() + "");
		params.put("code", code);
		ApiRequest connectRequest = new ApiRequest("https://www.lender.example/pub/mobileconnect.aspx", hostActivity, params);
		connectRequest.send(new LoginResultHandler(
				TabAcctountOrLoginFragmentNew.this, progressDialog), null);
	}

	public UsersData parseUserInfo(String xml) throws Exception {
		// A userinfo start tag creates a new UsersData, and known tags before it are ignored. Each
		// matched tag's text is read with nextText. A later userinfo tag starts a fresh object, so
		// the last one wins, and null is returned when no userinfo tag appears.
		UsersData usersData = null;
		XmlPullParser pullParser = Xml.newPullParser();
		try {
			pullParser.setInput(new StringReader(xml));
			int eventType = pullParser.getEventType();
			// The loop ends at END_DOCUMENT; START_DOCUMENT and END_TAG events are skipped.
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:

					String nodename = pullParser.getName();
					if ("userinfo".equals(nodename)) {
						usersData = new UsersData();
					} else if (usersData != null) {
						if ("username".equals(nodename)) {// 用户名
							usersData.setUsername(pullParser.nextText());
						} else if ("uservip".equals(nodename)) {// 会员等级
							usersData.setUservip(pullParser.nextText());
						} else if ("uservipend".equals(nodename)) {// vip到期时间
							usersData.setUservipend(pullParser.nextText());
						} else if ("realname".equals(nodename)) {// 真实姓名
							usersData.setRealname(pullParser.nextText());
						} else if ("bankaccount".equals(nodename)) {// 银行账户
							usersData.setBankaccount(pullParser.nextText());
						}else if ("telphone".equals(nodename)) {// 手机号
							usersData.setTelphone(pullParser.nextText());
						}else if ("total".equals(nodename)) {// 资金总额
							usersData.setTotal(pullParser.nextText());
						} else if ("UserAvailable".equals(nodename)) {// 可用余额
							usersData.setUserAvailable(pullParser.nextText());
						} else if ("RecevingMoney".equals(nodename)) {
							usersData.setRecevingMoney(pullParser.nextText());
						} else if ("UserTendingAmount".equals(nodename)) {
							usersData
									.setUserTendingAmount(pullParser.nextText());
						} else if ("DrawWait".equals(nodename)) {
							usersData.setDrawWait(pullParser.nextText());
						} else if ("DrawHandling".equals(nodename)) {
							usersData.setDrawHandling(pullParser.nextText());
						} else if ("ReciveInfo".equals(nodename)) {
							usersData.setReciveInfo(pullParser.nextText());
						} else if ("photo".equals(nodename)) {// 头像
							usersData.setPhoto(pullParser.nextText());
						} else if ("returncount".equals(nodename)) {
							usersData.setReturncount(pullParser.nextText());
						} else if ("idcard".equals(nodename)) {// 身份证
							usersData.setIdcard(pullParser.nextText());
						} else if ("announcementcounts".equals(nodename)) {// 未读消息条数
							usersData.setAnnouncementcounts(pullParser
									.nextText());
						} else if ("TotalBouns".equals(nodename)) {// 总奖金
							usersData.setTotalBouns(pullParser.nextText());
						} else if ("BounsBlance".equals(nodename)) {// 奖金余额
							usersData.setBounsBlance(pullParser.nextText());
						} else if ("chongzhi".equals(nodename)) {// 充值
							usersData.setChongzhi(pullParser.nextText());
						} else if ("zhaiquan".equals(nodename)) {// 债权
							usersData.setZhaiquan(pullParser.nextText());
						} else if ("totalProfit".equals(nodename)) {// 收益
							// totalProfit fills the profit value that bindUserData formats.
							usersData.setShouyi(pullParser.nextText());
						} else if ("".equals(nodename)) {
							usersData.setShuhuiyue(pullParser.nextText());
						} else if ("zhuanrangyue".equals(nodename)) {
							usersData.setZhuanrangyue(pullParser.nextText());
						} else if ("".equals(nodename)) {
							usersData.setKeshuhui(pullParser.nextText());
						}
						else if ("interestRiseOpened".equals(nodename)) {
							usersData.setInterestRiseOpened(pullParser
									.nextText());
						}
					}
					break;
				case XmlPullParser.END_TAG:

					break;
				}
				eventType = pullParser.next();
			}
		} catch (Exception e) {

			e.printStackTrace();
			// On a parse error the request is sent again through fetchUserInfo, and whatever was
			// parsed so far, possibly null, is still returned.
			fetchUserInfo();
		}
		return usersData;
	}

	/**
	 * 
	 * parseQQUserInfo:解析从QQ登陆成功返回的userdata. <br/>
	 * 
	 * @return QQUserData
	 * @throws Exception
	 */
	public QQUserData parseQQUserInfo(String xml) throws Exception {
		// Walks the QQ login reply the same way as parseUserInfo, keeping the user id, name,
		// password field and level. Errors are only logged, and null comes back when no userinfo
		// tag is found.
		QQUserData userData = null;
		XmlPullParser pullParser = Xml.newPullParser();
		try {
			pullParser.setInput(new StringReader(xml));
			int eventType = pullParser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					String nodename = pullParser.getName();
					if ("userinfo".equals(nodename)) {
						userData = new QQUserData();
					} else if (userData != null) {
						// 用户唯一标识
						if ("userid".equals(nodename)) {
							userData.setUserid(pullParser.nextText());// 用户唯一标识
						} else if ("username".equals(nodename)) {// 用户名
							userData.setUsername(pullParser.nextText());
						} else if ("".equals(nodename)) {// 密码
							userData.setPwd(pullParser.nextText());
						} else if ("passlevel".equals(nodename)) {// 密码等级
							userData.setPasslevel(pullParser.nextText());
						}
					}
					break;
				case XmlPullParser.END_TAG:

					break;
				}
				eventType = pullParser.next();
			}
		} catch (Exception e) {

			e.printStackTrace();
		}
		return userData;
	}

	/**
	 * 延时后显示进度条并刷新用户信息.
	 */
	private class RefreshDelayTask extends AsyncTask<Void, Void, String[]> {
		@Override
		protected String[] doInBackground(Void... params) {
			try {
				// Waits half a second off the UI thread; an interrupt only ends the wait early.
				Thread.sleep(500);
			} catch (InterruptedException e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(String[] result) {
			super.onPostExecute(result);
			// Back on the UI thread, the loading dialog is shown and the user data request is
			// sent.
			showLoading();
			fetchUserInfo();
		}
	}

}
