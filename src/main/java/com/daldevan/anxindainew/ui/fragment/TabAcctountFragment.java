/*
 * Drives the account tab, which shows either a login form or a summary of the signed-in account,
 * picked from the stored boolean "isdenglu" each time refreshLoginState runs. A password login
 * goes doLogin → LoginTask (background fetch) → onLoginResult, which stores the user in
 * AppPreferences and on success sets "isdenglu" and calls refreshLoginState again. The signed-in
 * path runs RefreshTask, waits half a second, then posts requestUserInfo, whose results go to
 * LoginCallback or NetworkErrorCallback3. QQ and Sina Weibo sign-in run through their SDKs, and
 * the Weibo SSO result must be fed back through onActivityResult. Public static accessors let
 * listener and callback classes outside this file read and change the fragment's private state.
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

import com.daldevan.anxindainew.AssignMentActivity;
import com.daldevan.anxindainew.ChongZhiActivity;
import com.daldevan.anxindainew.DrawMoneyActivity;
import com.daldevan.anxindainew.FrozenCapitalActivity;
import com.daldevan.anxindainew.JiangJinXiangQingActivity;
import com.daldevan.anxindainew.LockPatternActivity;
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
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import unnamed.ApiRequest;
import unnamed.SkinSettings;
import unnamed.WeiboTokenStore;
import unnamed.AccountListItemClickListener;
import unnamed.QQLoginHandler;
import unnamed.LoginCallback;
import unnamed.NetworkErrorCallback3;
import unnamed.IdCardBindAction;
import unnamed.NoopIdCardCancel;
import unnamed.SinaLoginCallback;
import unnamed.CacheManager;
import com.daldevan.anxindainew.utils.MyNetworkBroadcastReceiver;
import unnamed.Md5Hasher;
import unnamed.AppPreferences;
import unnamed.XmlDataFetcher2;
import unnamed.LoadingDialog;
import unnamed.LoginListPopup;
import unnamed.CustomAlertDialog;
import unnamed.ExclamationToast;

/**
 * 账户页面
 */
public class TabAcctountFragment extends Fragment implements View.OnClickListener{
	/**
	 * Host activity, stored in onAttach and used as the Context for preferences, dialogs, toasts,
	 * resources and system services throughout, so none of those calls can run before attachment.
	 */
	private Activity activity;
	private View rootView;
	private RelativeLayout titleLayout,loggedOutLayout,loggedInLayout;
	private TextView titleText;
	private RelativeLayout menuLayout,dropdownArrow,clearPwdButton,clearUserButton;
	
	private TextView vipText;
	private ImageView userPhoto;
	private TextView userNameText;
	private TextView userHuiyuanText,userQixianText;
	private TextView userTelText;
	private RelativeLayout accountLayout;
	private TextView userMoneyText;
	private TextView userAvailableText;
	private TextView zhuanrangText;
	private TextView chongzhiText;
	private TextView userDaishouText;
	private TextView jiangjinText;
	private TextView shouyiText;
	private TextView userBenxiText;
	private TextView dongjieText;
	
	private View dividerView1,dividerView2,dividerView3,dividerView4,dividerView5,dividerView6,dividerView7,dividerView8,dividerView9,dividerView10,dividerView11,dividerView12,dividerView13,dividerView14,dividerView15,dividerView16;
	private TextView accountValue1,accountValue2,accountValue3,accountValue4,accountValue5,accountValue6,accountValue7,accountValue8,accountValue9;
	private RelativeLayout rowLayout1,rowLayout2,rowLayout3,rowLayout4,rowLayout5,rowLayout6,rowLayout7,rowLayout8,rowLayout9,accountRow;

	// 分隔线、数值文本和条目控件，在initViews中按id填充
	int[] lineIds = {};
	/**
	 * Sized from lineIds when the object is built, so the loops over it in initViews and
	 * applyTheme run once per entry in lineIds; with the empty array shown, no divider is looked
	 * up or recoloured.
	 */
	View[] lineViews = new View[lineIds.length];
	/**
	 * The initializer copies the current values of the named fields, which are still null at
	 * construction; initViews then replaces each slot with the view it finds, so only the array
	 * entries hold views, not the fields accountValue1 to accountValue9.
	 */
	TextView[] accountValueViews = {accountValue1,accountValue2,accountValue3,accountValue4,accountValue5,accountValue6,accountValue7,accountValue8,accountValue9};
	/**
	 * Index-aligned with accountValueViews: entry i of this id array fills slot i of that array,
	 * and both have nine entries, so adding a value view means adding to both arrays in the same
	 * position.
	 */
	int[] accountValueIds = {R.id.textview_account_1,R.id.textview_account_2,
			R.id.textview_account_3,R.id.textview_account_4,
			R.id.textview_account_5,R.id.textview_account_6,
			R.id.textview_account_7,R.id.textview_account_8,
			R.id.textview_account_9};
	/**
	 * Ten slots aligned with rowLayoutIds; each found row gets this fragment as its click
	 * listener, and onClick switches on these same ids, so a new row needs an id here, a layout
	 * entry in the same position and a case in onClick.
	 */
	RelativeLayout[] rowLayouts = {rowLayout1,rowLayout2,rowLayout3,rowLayout4,rowLayout5,rowLayout6,rowLayout7,rowLayout8,rowLayout9,accountRow};
	int[] rowLayoutIds = {R.id.huikuanjihua,R.id.huiyuanzhanqi,
			R.id.lijitixian,R.id.woyaoshuhui,
			R.id.dongjiejine,R.id.zhuanrang,
			R.id.chongzhi,R.id.shouyi,
			R.id.jiangjinxiangq,R.id.acciunt};

	private LinearLayout linearTop;
	private LinearLayout linearOne;
	private LinearLayout linearTwo;
	private LinearLayout linearThree;

	
	private RelativeLayout nameEditLayout;
	private RelativeLayout pwdEditLayout;
	private ImageView qqIcon,weiboIcon;

	
	private EditText nameEdit;
	private EditText pwdEdit;
	private CacheManager networkHelper;
	private Oauth2AccessToken weiboAccessToken;
	private Button loginButton;
	private RelativeLayout loginLayout;
	private TextView registerText;
	private LoadingDialog loadingDialog=null;
	private AppPreferences preferences;

	/**
	 * Static, so it is shared by every instance of this fragment; it is created anew in
	 * onCreateView and set to null in onDestroyView, so loginQq depends on the view being alive.
	 */
	public static Tencent tencent;
	
	private UsersData userInfo;
	/**
	 * Snapshot of the three remembered-account slots "username1" to "username3", read in
	 * saveUserInfo before the slots are rotated.
	 */
	private String savedUser1,savedUser2,savedUser3;

	private DisplayImageOptions imageOptions;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Remembered accounts for the dropdown; rebuilt each time setupLoginView runs and left null
	 * until then, which is why the dropdown click checks for null.
	 */
	private List<LoginListData> loginUsers;
	
	/**
	 * loginName and loginPassword are set by doLogin and then read by onLoginResult when it stores
	 * the user; loginPassword holds the MD5 hex of the typed text, not the text itself.
	 */
	private String loginName,loginPassword,userId;
	private String resultMessage,promptMessage,leftCount;
	private String thirdPartyLoginInfo;
	private LoginStatusReceiver loginReceiver;
	private IntentFilter filter;
	private LocalBroadcastManager localBroadcastManager;
	private LoginListPopup accountPopup;
	private ApiRequest httpRequest;
	private Md5Hasher passwordEncoder;
	private ImageView userAvatar;
	
	/** 新浪微博中相关 */
	private IWeiboShareAPI weiboShareApi;
	private SsoHandler weiboSsoHandler;

	public static TabAcctountFragment newInstance() {
		TabAcctountFragment fragment=new TabAcctountFragment();
		return fragment;
	}
	
	/**
	 * Builds the intent filter and receiver here, but the receiver is registered only in
	 * onCreateView and unregistered in onDestroyView, so it listens only while the view exists;
	 * the saved Weibo token is also loaded here.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity=activity;

		filter = new IntentFilter();
		filter.addAction("com.daldevan.anxindainew.zhanghu.login");
		filter.addAction("com.daldevan.anxindainew.background.model");
		loginReceiver = new LoginStatusReceiver();
		localBroadcastManager = LocalBroadcastManager.getInstance(this.activity);
		
		//初始化微博信息
		weiboAccessToken=WeiboTokenStore.readAccessToken(this.activity);
		
		this.activity.getApplicationContext();
		
		networkHelper=new CacheManager(activity);
	}
	
	/**
	 * Unregistering is wrapped so that any exception is printed, not thrown, and the rest of the
	 * teardown still runs; clearing the static Tencent instance means a later QQ login needs a new
	 * onCreateView first.
	 */
	@Override
	public void onDestroyView() {
		try {
			localBroadcastManager.unregisterReceiver(loginReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		tencent=null;
		super.onDestroyView();
	}

	/**
	 * Inflates without a parent, which is why the lint warning is suppressed; the receiver is
	 * registered again on every view creation, matching the unregister in onDestroyView.
	 */
	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.rootView = inflater.inflate(R.layout.layout_activity_login_tab, null);
		localBroadcastManager.registerReceiver(loginReceiver, filter);
		//初始化QQ
		tencent=Tencent.createInstance("", this.activity);
		preferences = new AppPreferences(activity);
		this.passwordEncoder=new Md5Hasher();
		
		// initViews must run before refreshLoginState, because applyTheme and the visibility
		// changes use the fields it fills; calling them in the other order would throw on null
		// views.
		initViews();
		refreshLoginState();

		return rootView;
	}
	
	/**
	 * Looks up every widget in the inflated root and gives each row in rowLayouts its click
	 * listener whether or not the user is signed in; if any of those ids is missing from the
	 * layout, the setOnClickListener call throws.
	 */
	private void initViews() {
		//标题Layout
		titleLayout=(RelativeLayout) rootView.findViewById(R.id.title_relativelayout);
		//已登录还是未登录
		loggedOutLayout = (RelativeLayout) rootView.findViewById(R.id.mylogin);
       	loggedInLayout = (RelativeLayout) rootView.findViewById(R.id.myaccount);
        
        titleText = (TextView)rootView.findViewById(R.id.text_view_title); 
        menuLayout=(RelativeLayout) rootView.findViewById(R.id.rela_menu);
        
		// Fills the three parallel arrays by index from their id arrays; each loop's bound comes
		// from the view array, so the view array and its id array must have the same length.
		for(int i=0;i<lineViews.length;i++){
			lineViews[i]=rootView.findViewById(lineIds[i]);
		}
		
		for(int i=0;i<accountValueViews.length;i++){
			accountValueViews[i]=(TextView) rootView.findViewById(accountValueIds[i]);
		}
		
		for(int i=0;i<rowLayouts.length;i++){
			rowLayouts[i]=(RelativeLayout) rootView.findViewById(rowLayoutIds[i]);
			rowLayouts[i].setOnClickListener(this);
		}
		
		vipText=(TextView) rootView.findViewById(R.id.huiyuan);
		userNameText=(TextView) rootView.findViewById(R.id.userName);
		userTelText=(TextView) rootView.findViewById(R.id.userTel);
		userMoneyText=(TextView) rootView.findViewById(R.id.userMoney);
		userAvailableText=(TextView) rootView.findViewById(R.id.userKeyong);
		userDaishouText=(TextView) rootView.findViewById(R.id.userDaishou);
		jiangjinText=(TextView) rootView.findViewById(R.id.text_jiangjin);
		shouyiText=(TextView) rootView.findViewById(R.id.text_shouyi);
		userBenxiText=(TextView) rootView.findViewById(R.id.userBenxi);
		dongjieText=(TextView) rootView.findViewById(R.id.text_dongjie);
		userPhoto=(ImageView) rootView.findViewById(R.id.userPhoto);
		userHuiyuanText=(TextView) rootView.findViewById(R.id.userHuiyuanTitle);
		userQixianText=(TextView) rootView.findViewById(R.id.userQixian);
		chongzhiText=(TextView) rootView.findViewById(R.id.chongzhizonge); 
		zhuanrangText=(TextView) rootView.findViewById(R.id.text_zhuanrang);
	
		accountLayout = (RelativeLayout) rootView.findViewById(R.id.account_ralativelayout); 
		
		loginLayout=(RelativeLayout) rootView.findViewById(R.id.relativelayout_login);
		loginButton=(Button) rootView.findViewById(R.id.btnLogin);
		qqIcon=(ImageView) rootView.findViewById(R.id.qq);
		weiboIcon=(ImageView) rootView.findViewById(R.id.xinlangweibo);
		dropdownArrow=(RelativeLayout) rootView.findViewById(R.id.arrow_xiala);
		clearPwdButton=(RelativeLayout) rootView.findViewById(R.id.detel_pwd);
		clearUserButton=(RelativeLayout)rootView.findViewById(R.id.detel_user);
		registerText=(TextView) rootView.findViewById(R.id.btnregister);
		nameEdit=(EditText) rootView.findViewById(R.id.editName);
		pwdEdit=(EditText) rootView.findViewById(R.id.editPwd);
		userAvatar=(ImageView) rootView.findViewById(R.id.user_img);

		nameEditLayout=(RelativeLayout) rootView.findViewById(R.id.relativelayout_name_edittext);
		pwdEditLayout=(RelativeLayout) rootView.findViewById(R.id.relativelayout_pwd_edittext);
		
		linearTop=(LinearLayout) rootView.findViewById(R.id.linearlayout_top);
		linearOne=(LinearLayout) rootView.findViewById(R.id.linearlayout_one);
		linearTwo=(LinearLayout) rootView.findViewById(R.id.linearlayout_two);
		linearThree=(LinearLayout) rootView.findViewById(R.id.linearlayout_three);
		
	}
	
	private void setTitle(String title) {
		this.titleText.setText(title);
	}
	
	/**
	 * Reads "isdenglu" (false if never stored) and re-applies the skin before choosing a layout,
	 * so both layouts are recoloured on every refresh; broadcasts, the menu button, login and
	 * logout all come back through here.
	 */
	private void refreshLoginState() {
		boolean isLoggedIn = preferences.getBoolean("isdenglu", false);
		this.applyTheme();
		if(isLoggedIn) {
			this.loggedOutLayout.setVisibility(View.GONE);
			this.loggedInLayout.setVisibility(View.VISIBLE);
			menuLayout.setVisibility(View.VISIBLE);
			menuLayout.setOnClickListener(this);
			
			this.setTitle("");
			// Signed-in path: RefreshTask waits 500 ms off the main thread, then shows the loading
			// dialog and calls requestUserInfo, so the account values fill in only after that
			// request answers.
			RefreshTask refreshTask = new RefreshTask();
			refreshTask.execute();
		} else {
			this.loggedOutLayout.setVisibility(View.VISIBLE);
			this.loggedInLayout.setVisibility(View.GONE);	
			
			this.setTitle("");
			this.setupLoginView();
		}

	}
	
	/**
	 * 根据日间/夜间皮肤设置各控件的颜色
	 */
	private void applyTheme() {
		// Skin type 0 gets the day colours and drawables, and any other value gets the night set;
		// both branches recolour the same widgets, so a widget added to one branch should be added
		// to the other.
		SkinSettings skinSettings=new SkinSettings(activity);
		int currentTheme = skinSettings.getSkinType();
		if (currentTheme == 0) {
			vipText.setTextColor(activity.getResources().getColor(R.color.black));
        	userAvailableText.setTextColor(activity.getResources().getColor(R.color.black));
        	userMoneyText.setTextColor(activity.getResources().getColor(R.color.black));
        	userMoneyText.setTextColor(activity.getResources().getColor(R.color.black));
        	shouyiText.setTextColor(activity.getResources().getColor(R.color.black));
        	userDaishouText.setTextColor(activity.getResources().getColor(R.color.black));
        	jiangjinText.setTextColor(activity.getResources().getColor(R.color.black));
        	
        	menuLayout.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.imageview_back_selector));

        	nameEdit.setBackgroundColor( activity.getResources().getColor(R.color.nocolor));
        	pwdEdit.setBackgroundColor(activity.getResources().getColor(R.color.nocolor));
        	
        	linearTop.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.imageview_invest_bg_selector));
        	linearOne.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.imageview_invest_bg_selector));
        	linearTwo.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.imageview_invest_bg_selector));
        	linearThree.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.imageview_invest_bg_selector));
        	
        	nameEditLayout.setBackgroundColor(activity.getResources().getColor(R.color.white));
        	pwdEditLayout.setBackgroundColor(activity.getResources().getColor(R.color.white));
        	
        	titleLayout.setBackgroundColor(activity.getResources().getColor(R.color.title_background));
        	titleText.setTextColor(activity.getResources().getColor(R.color.black));
        	userNameText.setTextColor(activity.getResources().getColor(R.color.black));
        	accountLayout.setBackgroundColor(activity.getResources().getColor(R.color.back_bg_grey));
        	// Recolours the parallel arrays filled by initViews; since every loop runs to the full
        	// array length, a null slot here would throw.
        	for(int i=0;i<lineViews.length;i++){
				lineViews[i].setBackgroundColor(activity.getResources().getColor(R.color.line_color));
			}
			
			for(int i=0;i<accountValueViews.length;i++){
				accountValueViews[i].setTextColor(activity.getResources().getColor(R.color.black));
			}
			
			for(int i=0;i<rowLayouts.length;i++){
				rowLayouts[i].setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.my_round_item_bg_middle));
			}
			loginLayout.setBackgroundColor(activity.getResources().getColor(R.color.back_bg_grey));
        } else {
        	vipText.setTextColor(activity.getResources().getColor(R.color.white));
        	userAvailableText.setTextColor(activity.getResources().getColor(R.color.white));
        	userMoneyText.setTextColor(activity.getResources().getColor(R.color.white));
        	shouyiText.setTextColor(activity.getResources().getColor(R.color.white));
        	userDaishouText.setTextColor(activity.getResources().getColor(R.color.white));
        	jiangjinText.setTextColor(activity.getResources().getColor(R.color.white));
        	
        	menuLayout.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.imageview_back_selector_night));
	      	nameEdit.setBackgroundColor( activity.getResources().getColor(R.color.grateblack));
        	pwdEdit.setBackgroundColor(activity.getResources().getColor(R.color.grateblack));	
        
        	linearTop.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.my_round_card_list_bg));
        	linearOne.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.my_round_card_list_bg));
        	linearTwo.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.my_round_card_list_bg));
        	linearThree.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.my_round_card_list_bg));
        	
        	nameEditLayout.setBackgroundColor(activity.getResources().getColor(R.color.grateblack));
        	pwdEditLayout.setBackgroundColor(activity.getResources().getColor(R.color.grateblack));   	
        	
        	titleLayout.setBackgroundColor(activity.getResources().getColor(R.color.night_title_background));
        	titleText.setTextColor(activity.getResources().getColor(R.color.text_hui));
        	userNameText.setTextColor(activity.getResources().getColor(R.color.text_hui));
        	accountLayout.setBackgroundColor(activity.getResources().getColor(R.color.black_invest));
        	for(int i=0;i<lineViews.length;i++){
				lineViews[i].setBackgroundColor(activity.getResources().getColor(R.color.black_second));
			}
			
			for(int i=0;i<accountValueViews.length;i++){
				accountValueViews[i].setTextColor(activity.getResources().getColor(R.color.text_hui));
			}
			
			for(int i=0;i<rowLayouts.length;i++){
				rowLayouts[i].setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bbs_list_bg_selector_night));
			}
			loginLayout.setBackgroundColor(activity.getResources().getColor(R.color.black));
        }
	}
	
	//未登录的情况下
	private void setupLoginView() {
		// Scans the slots "username1" to "username3" (i runs from 1 to 3) and skips empty ones;
		// each entry's picture comes from the key made of the name plus "user_img", so a slot
		// holding "u2" reads its image from "u2user_img".
		menuLayout.setVisibility(View.GONE);
		loginUsers=new ArrayList<LoginListData>();
		for(int i=1;i<4;i++){
			String first=preferences.getString("username"+i, "");
			if(!first.equals("")){
				LoginListData loginListData=new LoginListData();
				String first1=preferences.getString("username"+i, "");
				String first2=preferences.getString(first1+"user_img", "");
				loginListData.setUser_name(first1);
				loginListData.setUser_img(first2);
				loginUsers.add(loginListData);
			}
			
		}
		// Shows the last signed-in user's photo, stored as "user_img_path" by saveUserInfo, in the
		// login form's avatar.
		if(!preferences.getString("user_img_path", "").equals("")){
			String userImgPath=preferences.getString("user_img_path", "");
			loadImage(userAvatar,userImgPath);
		}
		
		clearPwdButton.setOnClickListener(this);
		clearUserButton.setOnClickListener(this);
		dropdownArrow.setOnClickListener(this);
		qqIcon.setOnClickListener(this);
		weiboIcon.setOnClickListener(this);
		
		loginButton.setOnClickListener(this);
		
		//  注册
		String registerString="";
		registerText.setText(Html.fromHtml(registerString));
		registerText.setOnClickListener(this);
		
		// Pre-fills the last stored user name with the cursor at its end, while the password box
		// is always cleared.
		String name=preferences.getString("username", "");
		pwdEdit.setText("");
		if(!name.equals("")) {
			nameEdit.setText(name);
			nameEdit.setSelection(name.length());
		}

	}
	
	/**
	 * Posts the stored "userid" and "userpwd" to the account endpoint; success goes to
	 * LoginCallback and network failure to NetworkErrorCallback3, both given this fragment so they
	 * can use its static accessors.
	 */
	private void requestUserInfo() {
		String userid=preferences.getString("userid", "");
		String userpwd=preferences.getString("userpwd", "");
		
		RequestParams params = new RequestParams();
		params.put("", "2");
		params.put("uid", userid);
		params.put("", userpwd);

		httpRequest = new ApiRequest(
				"https://www.p2plender.example/pub/mobileucenter.aspx", activity, params);

		LoginCallback loginCallback = new LoginCallback(this);
		NetworkErrorCallback3 netWorkErrorCallback = new NetworkErrorCallback3(this);
		httpRequest.execute(loginCallback,
			netWorkErrorCallback);
	}
	
	/**
	 * Static entry point so callback classes can reach the private bindUserInfo.
	 */
	public static void showUserInfo(TabAcctountFragment activity,UsersData result){
		activity.bindUserInfo(result);
	}
	
	/**
	 * Copies the server values into the summary text views; getRealname, getUservip,
	 * getUserTendingAmount, getDrawHandling and getDrawWait are called with equals, so each must
	 * be non-null here or this throws.
	 */
	private void bindUserInfo(UsersData result) {
		chongzhiText.setText(result.getChongzhi()+"");
		zhuanrangText.setText(result.getZhaiquan()+"");
		jiangjinText.setText(result.getBounsBlance()+"");
		if(result.getShouyi()==null){
			shouyiText.setText("");
		}else{
			shouyiText.setText(result.getShouyi()+"");
		}
		
		vipText.setText("("+result.getUservip()+")");
		if(result.getRealname().equals("")){
			userNameText.setText("");
		}else{
			userNameText.setText(result.getRealname());
		}
		
		userTelText.setText(result.getUsername());
		userMoneyText.setText(result.getTotal()+"");
		userAvailableText.setText(result.getUserAvailable()+"");
		userDaishouText.setText(result.getReturncount()+"");
		userBenxiText.setText(result.getKeshuhui()+"");
		// The frozen total is shown only when all three parts are non-empty, and it is their sum
		// as a double turned to text; for "100", "20" and "0" it shows "120.0". Text that is not a
		// number makes parseDouble throw, and nothing here catches that.
		if(!result.getUserTendingAmount().equals("")&&!result.getDrawHandling().equals("")&&!result.getDrawWait().equals("")){
			double totalInvest=Double.parseDouble(result.getUserTendingAmount());
			double totaltiqu=Double.parseDouble(result.getDrawHandling());
			double totaldongjie=Double.parseDouble(result.getDrawWait());
			String totaldengjie1=(totalInvest+totaltiqu+totaldongjie)+"";
			dongjieText.setText(totaldengjie1);
		}
		loadImage(userPhoto,result.getPhoto());
		result.getUservip();
		// An empty VIP level shows the VIP end date in the term field; a non-empty one leaves the
		// term field as it was.
		if(result.getUservip().equals("")){
			userHuiyuanText.setText("");
			userQixianText.setText(result.getUservipend());
		}else{
			userHuiyuanText.setText("");
		}
		
		// Passes the userInfo field, set earlier through setUserInfo, not the result parameter;
		// any exception from saving is printed, so the screen is still filled.
		try {
			saveUserInfo(userInfo);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Stores profile fields taken from the userInfo field, then adds the name to the three-slot
	 * recent-accounts list only when no slot already holds it. With slots "a", "b", "" and new
	 * "c", the result is "c", "a", "b". With all full ("a", "b", "d"), it is also "c", "a", "b",
	 * and "d" is dropped. With only "a", it is "c", "a". A name already listed is not moved.
	 */
	private void saveUserInfo(UsersData result) throws Exception {
		preferences.saveString("username", userInfo.getUsername());
		preferences.saveString("realname", userInfo.getRealname());
		preferences.saveString("idcard", userInfo.getIdcard());
		preferences.saveString("telphone", userInfo.getTelphone()); 
		preferences.saveString("Uservip", userInfo.getUservip());
		
		preferences.saveString("UserAvailable", userInfo.getUserAvailable());
		preferences.saveString("user_img_path", result.getPhoto());
		preferences.saveString(userInfo.getUsername()+"user_img", result.getPhoto());
		
		savedUser1=preferences.getString("username1", "");
		savedUser2=preferences.getString("username2", "");
		savedUser3=preferences.getString("username3", "");
		if(!(userInfo.getUsername().equals(savedUser1))&&!(userInfo.getUsername().equals(savedUser2))&&!(userInfo.getUsername().equals(savedUser3))){
			if(!savedUser3.equals("")){
				preferences.saveString("username1", result.getUsername());
				preferences.saveString("username2", savedUser1);
				preferences.saveString("username3", savedUser2);
			}else if(!savedUser2.equals("")){
				preferences.saveString("username1", result.getUsername());
				preferences.saveString("username2", savedUser1);
				preferences.saveString("username3", savedUser2);
			}else if(!savedUser1.equals("")){
				preferences.saveString("username1", result.getUsername());
				preferences.saveString("username2", savedUser1);
			}else{
				preferences.saveString("username1", result.getUsername());
			}
		}
		
	}
	/**
	 * 加载图片
	 * @param fragment
	 * @param view
	 * @param url
	 */
	public static void loadImageInto(TabAcctountFragment fragment,ImageView view,String url){
		// Static entry point so helper classes can load a picture through this fragment's display
		// options.
		fragment.loadImage(view,url);
	}
	
	/**
	 * Rebuilds the display options on each call: a transparent colour while loading, for an empty
	 * URL and on failure; caching in memory and on disk; and a corner radius of 200 pixels. It
	 * then hands the URL and view to the shared ImageLoader with no progress listener.
	 */
	private void loadImage(ImageView view,String url){
		imageOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(
				R.color.nocolor)
		.bitmapConfig(Bitmap.Config.ARGB_8888)
		.showImageForEmptyUri(R.color.nocolor)
		.showImageOnFail(R.color.nocolor)
		.cacheInMemory(true).cacheOnDisc(true)
		.displayer(new RoundedBitmapDisplayer(200))
		.build();
		
		imageLoader.displayImage(url,
			view, imageOptions, null);
	}

	

	
	//选择多个用户
	private AdapterView.OnItemClickListener itemClickListener = new AccountListItemClickListener(this);
	/**
	 * These static getters and setters are how listener, handler and callback classes outside this
	 * file read or replace the fragment's private fields, such as the popup, the name box, the
	 * remembered users and the loaded user.
	 */
	public static LoginListPopup getAccountPopup(TabAcctountFragment fragment){
		return fragment.accountPopup;
	}
	
	public static EditText getNameEdit(TabAcctountFragment fragment){
		return fragment.nameEdit;
	}
	
	public static List<LoginListData> getLoginUsers(TabAcctountFragment fragment){
		return fragment.loginUsers;
	}
	
	public static ImageView getUserAvatar(TabAcctountFragment fragment){
		return fragment.userAvatar;
	}
	
	/**
	 * @param fragment the userInfo to set
	 */
	public static void setUserInfo(TabAcctountFragment fragment,UsersData userInfo) {
		fragment.userInfo=userInfo;
	}

	public static UsersData getUserInfo(TabAcctountFragment fragment){
		return fragment.userInfo;
	}
	
	
	/**
	 * @param fragment the loginPassword to set
	 */
	public static void setLoginPassword(TabAcctountFragment fragment,String loginPassword) {
		fragment.loginPassword=loginPassword;
	}
	
	public static String getLoginPassword(TabAcctountFragment fragment) {
		return fragment.loginPassword;
	}
	
	public static void setThirdPartyLoginInfo(TabAcctountFragment fragment,String thirdPartyLoginInfo) {
		fragment.thirdPartyLoginInfo=thirdPartyLoginInfo;
	}
	
	public static String getThirdPartyLoginInfo(TabAcctountFragment fragment) {
		return fragment.thirdPartyLoginInfo;
	}
	
	/**
	 * Receives the QQ login response that QQAuthListener.onComplete posts with what set to 0.
	 */
	Handler handler = new QQLoginHandler(this);

	
	public static Activity getHostActivity(TabAcctountFragment fragment){
		return fragment.activity;
	}
	
	/**
	 * Reads connectivity once up front through MyNetworkBroadcastReceiver for the account rows,
	 * while the QQ, Weibo and login buttons each check the active network through
	 * ConnectivityManager themselves before acting.
	 */
	@Override
	public void onClick(View v) {
		boolean isConnected = MyNetworkBroadcastReceiver.isNetworkAvailable(activity);
		ConnectivityManager connManager = null;
		NetworkInfo info = null;
		boolean isConnectedInternet = false;
		
		switch (v.getId()) {
		case R.id.rela_menu:
			// Shows the loading dialog and then re-runs the whole refresh, which for a signed-in
			// user starts another RefreshTask and info request.
			showLoading();
			refreshLoginState();
			break;
		case R.id.xinlangweibo:
			connManager = (ConnectivityManager) activity
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			info = connManager.getActiveNetworkInfo();
			if (info != null && info.isAvailable()) {
				isConnectedInternet = true;
			}
			if (isConnectedInternet) {
				loginWeibo();
			} else {
				
				new ExclamationToast(activity, Gravity.TOP, true, "").showShort();
			}
			break;	
		case R.id.qq:
			connManager = (ConnectivityManager) activity
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			info = connManager.getActiveNetworkInfo();
			if (info != null && info.isAvailable()) {
				isConnectedInternet = true;
			}
			if (isConnectedInternet) {
				loginQq();
			} else {
				new ExclamationToast(activity, Gravity.TOP, true, "").showShort();
			}
			break;
		case R.id.arrow_xiala:
			// Opens the remembered-accounts popup only when at least one account was found,
			// anchored under the view with id line15; the popup gets itemClickListener, which
			// picks an entry back through the static accessors.
			if(loginUsers!=null && loginUsers.size() != 0){
				accountPopup = new LoginListPopup(getActivity(), itemClickListener,loginUsers);
				accountPopup.showAsDropDown(rootView.findViewById(R.id.line15));
			}
			break;
		case R.id.detel_user:
			if(nameEdit!=null){
				nameEdit.setText("");
			}
			break;
		case R.id.detel_pwd:
			if(pwdEdit!=null){
				pwdEdit.setText("");	
			}
			break;
		case R.id.btnLogin:
			connManager = (ConnectivityManager) activity
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			info = connManager.getActiveNetworkInfo();
			if (info != null && info.isAvailable()) {
				isConnectedInternet = true;
			}
			if (isConnectedInternet){
				doLogin();
			} else {
				new ExclamationToast(activity, Gravity.TOP, true, "").showShort();
			}
			break;
		case R.id.btnregister:
			 Intent itreg = new Intent(activity, RegisterNewPhoneActivity.class);
			 // Tells the registration screen which screen opened it, through the "sypeid" extra.
			 itreg.putExtra("sypeid", "loginactivity");
			 startActivityWithAnim(itreg);
			break;	
		// 以下是对已经登录用户的处理
		case R.id.acciunt:
			// The account settings screen is opened only after userInfo has been set, and receives
			// the name, ID card number and phone number from it.
			if (userInfo != null) {
				Intent ita = new Intent();
				ita.setClass(activity, SetAccountActivity.class);
				ita.putExtra("realname", userInfo.getRealname());
				ita.putExtra("idcard", userInfo.getIdcard());
				ita.putExtra("telphone", userInfo.getTelphone());
				startActivityWithAnim(ita);
				}
			break;
		case R.id.huikuanjihua:
			if (isConnected) {
				 Intent it1 = new Intent();
				 it1.setClass(activity, ReturnPlanActivityNew.class);
				 startActivityWithAnim(it1);
			}else {
				new ExclamationToast(activity, Gravity.BOTTOM, true, "无网络连接，请稍后再试").showShort();
			}
			break;
		case R.id.huiyuanzhanqi:
			if (isConnected) {
				 Intent it2 = new Intent();
				 it2.setClass(activity, ToupLevelActivity.class);
				 startActivityWithAnim(it2);
			}else {
				new ExclamationToast(activity, Gravity.BOTTOM, true, "无网络连接，请稍后再试").showShort();
				}
			break;
		case R.id.lijitixian:
			if (isConnected) {
				 Intent it3 = new Intent();
				 it3.setClass(activity, DrawMoneyActivity.class);
				 startActivityWithAnim(it3);
			}else {
				new ExclamationToast(activity, Gravity.BOTTOM, true, "无网络连接，请稍后再试").showShort();
				}
			break;
		case R.id.woyaoshuhui:
			// Passes the withdraw balance from userInfo to the next screen, so this row needs both
			// a connection and a loaded user.
			if (isConnected && userInfo != null) {
				 Intent it4 = new Intent();
				 it4.setClass(activity, AssignMentActivity.class);
				 it4.putExtra("", userInfo.getShuhuiyue());
				 startActivityWithAnim(it4);
			}else {
				new ExclamationToast(activity, Gravity.BOTTOM, true, "无网络连接，请稍后再试").showShort();
				}
			break;
		case R.id.dongjiejine:
			if (isConnected) {
				 Intent it5 = new Intent();
				 it5.setClass(activity, FrozenCapitalActivity.class);
				 startActivityWithAnim(it5);
			}else {
				new ExclamationToast(activity, Gravity.BOTTOM, true, "无网络连接，请稍后再试").showShort();
				}
			break;
		case R.id.zhuanrang:
			if (isConnected && userInfo != null) {
				 Intent it6 = new Intent();
				 it6.setClass(activity, ZhaiQuanActivity.class);
				 it6.putExtra("zhuanrangyue", userInfo.getZhuanrangyue());
				 startActivityWithAnim(it6);
			}else {
				
				new ExclamationToast(activity, Gravity.BOTTOM, true, "无网络连接，请稍后再试").showShort();
				}
			break;
		case R.id.chongzhi:
			if (isConnected) {
				// Top-up needs a stored real name and ID card number, both written by
				// saveUserInfo; if either is empty, a confirm dialog that cannot be cancelled asks
				// for verification, with IdCardBindAction for yes and NoopIdCardCancel for no.
				String realName=preferences.getString("realname", "");
				String idCard=preferences.getString("idcard", "");
				if(realName.equals("")||idCard.equals("")){
					String content="充值前必须进行实名认证，是否认证？";
					CustomAlertDialog alertDialog = new CustomAlertDialog(
							activity,
						new IdCardBindAction(this),
						new NoopIdCardCancel(this),
						"", "", content);
					alertDialog.setCancelable(false);
				}else{
					 Intent it7 = new Intent();
					 it7.setClass(activity, ChongZhiActivity.class);
					 startActivityWithAnim(it7);
				}	 
			}else {
				new ExclamationToast(activity, Gravity.BOTTOM, true, "无网络连接，请稍后再试")
						.showShort();
			}
			break;

		case R.id.jiangjinxiangq:
			if (isConnected && userInfo != null) {
				Intent it9 = new Intent();
				it9.setClass(activity, JiangJinXiangQingActivity.class);
				it9.putExtra("TotalBouns", userInfo.getTotalBouns());
				startActivityWithAnim(it9);
			}else {
				new ExclamationToast(activity, Gravity.BOTTOM, true, "无网络连接，请稍后再试").showShort();
				}
			break;
	
		default:
			break;
		}
	}
	
	/**
	 * 登录任务
	 */
	public class  LoginTask extends AsyncTask<String, Integer, LoginData>{

		/**
		 * Holds the parsed answer; it stays null when the fetch throws, and handleLoginResult
		 * treats that null as a network failure.
		 */
		private LoginData loginResult;
		
		/* (non-Javadoc)
		 * @see android.os.AsyncTask#doInBackground(Params[])
		 */
		@Override
		protected LoginData doInBackground(String... params) {
			// params[0] is the full login URL built by doLogin; the fetch and parsing happen in
			// XmlDataFetcher2 on the background thread.
			String param= params[0];
			try {
			 loginResult=new XmlDataFetcher2(param, getHostActivity(TabAcctountFragment.this))
									.fetchLogin();	
			} catch (Exception e) {
				e.printStackTrace();
			}
			return loginResult;
		}

		/* (non-Javadoc)
		 * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
		 */
		@Override
		protected void onPostExecute(LoginData result) {
			
			// Runs on the main thread and passes straight through to handleLoginResult, which does
			// the UI work.
			this.handleLoginResult(result);
		}

		/* (non-Javadoc)
		 * @see android.os.AsyncTask#onPreExecute()
		 */
		@Override
		protected void onPreExecute() {
		
			// Shows the loading dialog on the main thread before the background fetch starts;
			// every result path below closes it again.
			TabAcctountFragment.this.showLoading();
		}
		
		/* (non-Javadoc)
		 * @see android.os.AsyncTask#onCancelled()
		 */
		@Override
		protected void onCancelled() {
			
			// Closes the loading dialog if the task is cancelled, so it is not left on screen.
			TabAcctountFragment.hideLoading(TabAcctountFragment.this);
			super.onCancelled();
		}
		
		/**
		 * @param result
		 */
		protected void handleLoginResult(LoginData result) {
			// A non-null result is handed to onLoginResult before the dialog closes, while a null
			// one closes the dialog and shows a poor-network toast.
			super.onPostExecute(result);
			
			if(result!=null){
				TabAcctountFragment.this.onLoginResult(result);
				TabAcctountFragment.hideLoading(TabAcctountFragment.this);
			}else{
				TabAcctountFragment.hideLoading(TabAcctountFragment.this);
				new ExclamationToast(getHostActivity(TabAcctountFragment.this), Gravity.BOTTOM, true, "网络不给力，请稍后再试！").showShort();
			}
		}
		
	}
	
	
	
	public static void hideLoading(TabAcctountFragment fragment){
		fragment.closeLoadingDialog();
	}
	
	/**
	 * Reuses the existing dialog if one is open; closeLoadingDialog sets the field to null, so the
	 * next show after a close creates a new dialog.
	 */
	private void showLoading(){
		if(loadingDialog==null){
			loadingDialog=LoadingDialog.create(activity);
		}
		loadingDialog.show();
	}
	
	private void closeLoadingDialog(){
		if(loadingDialog!=null){
			loadingDialog.dismiss();
			loadingDialog=null;
		}
	}
	
	/**
	 * Hides the soft keyboard using the window token of the view that currently has focus in the
	 * host activity.
	 */
	private void hideKeyboard(){
		InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
	    imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}
	
	/**
	 * @param result
	 */
	public void onLoginResult(LoginData result) {
		// A user id of "0" stores blank user data; any other id stores the id, name and hashed
		// password. An empty result message counts as success: it sets the BBS night-mode flag and
		// "isdenglu", hides the keyboard, opens the lock-pattern screen in "setlock" mode and then
		// refreshes this tab.
		resultMessage = result.getResult();
		leftCount=result.getLeftcounts();
		userId = result.getUserid();
		if(!userId.equals("0"))
			preferences.saveUserInfo(userId, loginName, null, loginPassword, true,"");
		else
			preferences.saveUserInfo("", "", "", "", true,null);

		if(resultMessage.equals("")){
			TabBBSFragment.nightMode = true;
			 preferences.saveBoolean("isdenglu",true);
			 hideKeyboard();
			 
			 Intent jumpLockActivity = new Intent(activity,LockPatternActivity.class);
			 jumpLockActivity.putExtra("type_lock", "setlock");
			 startActivityWithAnim(jumpLockActivity);
			 
			 this.refreshLoginState();
		}else if(resultMessage.equals("此用户不存在")){
			
			new ExclamationToast(activity, Gravity.TOP, true, resultMessage).showShort();
			
		}else{
			// On failure the remaining-tries count picks the message: "0" shows the 24-hour lock
			// text, any value other than "10" shows the count (for "3", the prompt reads "
			// 提示：您还有3"), and "10" shows the server's own message.
			if(leftCount.equals("0")){
				resultMessage="您的账户名已被系统锁定，请您24小时之后重新登录！";
			
				new ExclamationToast(activity, Gravity.TOP, true, resultMessage).showShort();

			}else if(!leftCount.equals("10")){
				resultMessage="";
				promptMessage=" 提示：您还有"+leftCount+"";
				
				new ExclamationToast(activity, Gravity.TOP, true, resultMessage, promptMessage).showShort();
			}else{
				
				new ExclamationToast(activity, Gravity.TOP, true, resultMessage).showShort();
			}
		}
		
	}


	/**
	 * Strips spaces from the name and stores the MD5 hex of the password; the emptiness check
	 * reads the raw text boxes, so a hash is computed even for empty input but no request is made.
	 */
	private void doLogin() {
		resultMessage="";
		
		loginName=nameEdit.getText().toString();
		loginName=loginName.replace(" ", "");
		String pwd=pwdEdit.getText().toString();
		loginPassword=this.passwordEncoder.md5Hex(pwd).replace(" ", "");
		
		if(loginName.equals("")||pwd.equals("")){
			resultMessage="用户名或者密码为空!";
			
			new ExclamationToast(activity, Gravity.TOP, true, resultMessage, promptMessage).showShort();
		
		}else {
			// The name is URL-encoded with the one-argument URLEncoder.encode, which uses the
			// platform default charset, and the hash is appended after it; the built URL goes to
			// LoginTask as its only parameter.
			String url="https://www.p2plender.example/pub/mobilelogin.aspx?pl=2&name="+URLEncoder.encode(loginName)+""+loginPassword;
			LoginTask logintask = new LoginTask();
			logintask.execute(new String[] { url});
		}
		
	}
	
	/**
	 * Waits 500 ms on a background thread, returning null and ignoring interruption, then on the
	 * main thread shows the loading dialog and calls requestUserInfo.
	 */
	class RefreshTask extends AsyncTask<Void, Void, String[]>{

		private RefreshTask() {
		}

		@Override
		protected String[] doInBackground(Void... params) {
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
			}

			return null;
		}
		
		@Override
		protected void onPostExecute(String[] result) {
			onRefreshDone(result);
		}
		
		protected void onRefreshDone(String[] result) {
			super.onPostExecute(result);
			TabAcctountFragment.this.showLoading();
			TabAcctountFragment.this.requestUserInfo();
		}
		
	}
	/**
	 * 关于账户的广播
	 */
	class LoginStatusReceiver extends BroadcastReceiver{
		
		/**
		 * Handles the two actions added in onAttach: the login action reruns refreshLoginState and
		 * the skin action reruns applyTheme. Because it is registered through
		 * LocalBroadcastManager, only broadcasts sent inside this process reach it.
		 */
		private LoginStatusReceiver() {
		}
		
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();

			if (action.equals("com.daldevan.anxindainew.zhanghu.login")) {
			
				refreshLoginState();
			
			}else if (action.equals("com.daldevan.anxindainew.background.model")) {
			
				applyTheme();
				
			}
		}
		

	}
	/**
	 * Static entry point that clears the "isdenglu" and "ishandon" flags and then refreshes, which
	 * switches the tab back to the login form.
	 */
	public static void logout(TabAcctountFragment fragment){
		fragment.clearLoginState();
	}
	
	private void clearLoginState(){
		AppPreferences mPreferences = new AppPreferences(activity);
		mPreferences.saveBoolean("isdenglu", false);
		 mPreferences.saveBoolean("ishandon", false);

		this.refreshLoginState();	
	}
	
	public static void startActivityFrom(TabAcctountFragment activity, Intent intent){
		activity.startActivityWithAnim(intent);
	}
	
	/**
	 * Starts the activity and then sets the host activity's enter and exit transition from the
	 * main_in and main_out ids; the transition call must come right after startActivity to apply.
	 */
	private void startActivityWithAnim(Intent intent){
		startActivity(intent);
		activity.overridePendingTransition(R.layout.main_in,  R.layout.main_out);
	}

	private void loginQq() {

		// With no valid QQ session, starts SDK login with the scope "all", using the external
		// unnamed.QQAuthListener rather than the inner class below; with a valid session, the
		// click logs out instead. The elapsed-time log records when login was started.
		if (!tencent.isSessionValid()) {
			IUiListener listener = new unnamed.QQAuthListener(this);
			tencent.login(this, "all", listener);
			Log.d("SDKQQAgentPref", "FirstLaunch_SDK:"
					+ SystemClock.elapsedRealtime());

		} else {
			tencent.logout(activity);
		}
	}

	/**
	 * 自定义监听器实现IUiListener接口后，需要实现的3个方法 
	 * onComplete完成 onError错误 onCancel取消
	 */
	public class QQAuthListener implements IUiListener {
		
		/**
		 * Forwards a completed QQ login to the fragment's handler as message 0 and then to the
		 * onJsonResult hook, which does nothing here; onComplete casts the response to JSONObject,
		 * so any other type throws. Errors and cancellation are ignored.
		 */
		private QQAuthListener() {
		}

		public QQAuthListener(QQAuthListener ignored) {
			this();
		}

		@Override
		public void onComplete(Object response) {
			Message msg = new Message();
			msg.obj = response;
			msg.what = 0;
			handler.sendMessage(msg);
			onJsonResult((JSONObject)response);
		}
	

		protected void onJsonResult(JSONObject json) {

		}

		@Override
		public void onError(UiError error) {

		}

		@Override
		public void onCancel() {

		}
	}

	private void loginWeibo() {

		// Weibo SSO is tried only when the Weibo app is installed, and a toast is shown otherwise;
		// the authorization result comes back through onActivityResult, which forwards it to the
		// handler made here.
		weiboShareApi = WeiboShareSDK.createWeiboAPI(activity, "");
		if (weiboShareApi.isWeiboAppInstalled()) {

			weiboAccessToken=WeiboTokenStore.readAccessToken(activity);
			weiboSsoHandler = new SsoHandler(activity, new WeiboAuth(activity, "", "", ""));
			weiboSsoHandler.authorize(new SinaAuthListener());
		} else {

			new ExclamationToast(activity, Gravity.BOTTOM, false, "").showShort();
		}
	}

	/**
	 * 微博登录Listener
	 */
	class SinaAuthListener implements WeiboAuthListener {

		@Override
		public void onComplete(Bundle values) {

			// 从 Bundle 中解析 Token
			TabAcctountFragment.this.weiboAccessToken = Oauth2AccessToken.parseAccessToken(values);
			
			// A valid parsed token is saved with WeiboTokenStore and then used by
			// requestWeiboLogin to sign in on the server; an invalid one only reads the returned
			// code and builds a local string that nothing shows.
			if ( TabAcctountFragment.getWeiboAccessToken(TabAcctountFragment.this).isSessionValid()) {
				
				WeiboTokenStore.writeAccessToken(TabAcctountFragment.getHostActivity(TabAcctountFragment.this),  TabAcctountFragment.getWeiboAccessToken(TabAcctountFragment.this));
				requestWeiboLogin();

			} else {

				String code = values.getString("code");
				String message = "";
				if (!TextUtils.isEmpty(code)) {
					message = message + "\nObtained the code: " + code;
				}
			}
		}

		@Override
		public void onCancel() {

		}

		@Override
		public void onWeiboException(WeiboException e) {

		}

	}
	public static Oauth2AccessToken getWeiboAccessToken(TabAcctountFragment fragment){
		return fragment.weiboAccessToken;
	}
	
	/**
	 * Forwards activity results to the Weibo SSO handler, but only after loginWeibo has created
	 * one; without this call the SSO authorization never finishes.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {  
        super.onActivityResult(requestCode, resultCode, data);  
         
        // SSO 授权回调  
        if (weiboSsoHandler != null) {  
            weiboSsoHandler.authorizeCallBack(requestCode, resultCode, data);  
        }
    }
 
	private void requestWeiboLogin() {

		// Shows a spinner and posts the "sinalogin" command with the Weibo uid and a signature
		// made by Md5Algorithm from that uid; SinaLoginCallback receives the spinner, and no error
		// callback is given.
		final ProgressDialog progressDialog = new ProgressDialog(activity);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage("");
		progressDialog.show();

		RequestParams params = new RequestParams();

		params.put("cmd", "sinalogin");
		params.put("uid", weiboAccessToken.getUid());

		params.put("code", Md5Algorithm.getInstance().sign(
				weiboAccessToken.getUid() + ""));

		ApiRequest request = new ApiRequest(
				"https://www.p2plender.example/pub/mobileconnect.aspx", activity, params);

		request.execute(new SinaLoginCallback(this, progressDialog), null);
	}
	
	 /**
	  * Parses the text as XML with a pull parser. Each "userinfo" start tag begins a new
	  * UsersData, so tags before the first one are skipped and only the last block is returned.
	  * Each known child tag's text goes into the matching setter. Any exception is printed and
	  * triggers a new requestUserInfo, and whatever was filled so far, possibly null, is still
	  * returned.
	  */
	 public UsersData parseUserInfo(String jsonString) throws Exception{
		 	UsersData user = null;
	        XmlPullParser pullParser = Xml.newPullParser();   
	
	        try {
	               pullParser.setInput(new StringReader(jsonString));
	               
	               int event = pullParser.getEventType();  
	
	               while (event != XmlPullParser.END_DOCUMENT) {  
	                   switch (event) {  
	                       case XmlPullParser.START_DOCUMENT:  
	                           break;  
	                       case XmlPullParser.START_TAG: 
	                           String name = pullParser.getName(); 
	                           if("userinfo".equals(name)){
	                        	   user = new UsersData();
	                           }else if(user != null){  
	                               if("username".equals(name)){  
	                                   user.setUsername(pullParser.nextText());    
	                               } 
	                               else if("uservip".equals(name)){  
	                                   user.setUservip(pullParser.nextText());    
	                               }
	                               else if("uservipend".equals(name)){  
	                                   user.setUservipend(pullParser.nextText());    
	                               } else if("realname".equals(name)){  
	                                   user.setRealname(pullParser.nextText());    
	                               } 
	                               
	                               else if("bankaccount".equals(name)){  
	                                   user.setBankaccount(pullParser.nextText());    
	                               }else if("telphone".equals(name)){  
	                                   user.setTelphone(pullParser.nextText());    
	                               }else if("total".equals(name)){  
	                                   user.setTotal(pullParser.nextText());    
	                               }else if("UserAvailable".equals(name)){  
	                                   user.setUserAvailable(pullParser.nextText());    
	                               }else if("RecevingMoney".equals(name)){  
	                                   user.setRecevingMoney(pullParser.nextText());    
	                               }
	                               else if("UserTendingAmount".equals(name)){  
	                                   user.setUserTendingAmount(pullParser.nextText());     
	                               }else if("DrawWait".equals(name)){  
	                                   user.setDrawWait(pullParser.nextText());     
	                               }else if("DrawHandling".equals(name)){  
	                                   user.setDrawHandling(pullParser.nextText());     
	                               }else if("ReciveInfo".equals(name)){  
	                                   user.setReciveInfo(pullParser.nextText());     
	                               }else if("photo".equals(name)){  
	                                   user.setPhoto(pullParser.nextText());     
	                               }else if("returncount".equals(name)){  
	                                   user.setReturncount(pullParser.nextText());      
	                               }else if("idcard".equals(name)){  
	                                   user.setIdcard(pullParser.nextText());      
	                               }
	                               else if("announcementcounts".equals(name)){  
	                                   user.setAnnouncementcounts(pullParser.nextText());     
	                               }else if("TotalBouns".equals(name)){  
	                                   user.setTotalBouns(pullParser.nextText());     
	                               } else if("BounsBlance".equals(name)){  
	                                   user.setBounsBlance(pullParser.nextText());     
	                               } else if("chongzhi".equals(name)){  
	                                   user.setChongzhi(pullParser.nextText());     
	                               } else if("zhaiquan".equals(name)){  
	                                   user.setZhaiquan(pullParser.nextText());     
	                               }else if("jingshouyi".equals(name)){  
	                                   user.setShouyi(pullParser.nextText());     
	                               }else if("".equals(name)){  
	                                   user.setShuhuiyue(pullParser.nextText());     
	                               }else if("zhuanrangyue".equals(name)){  
	                                   user.setZhuanrangyue(pullParser.nextText());     
	                               }else if("".equals(name)){  
	                                   user.setKeshuhui(pullParser.nextText());     
	                               }
	                           }  
	                           break;  
	                   }  
	
	                   event = pullParser.next();  
	               }  
	
	        } catch (Exception e) {  
	            e.printStackTrace(); 
	            this.requestUserInfo(); 
	        }  
	
	        return user;
	    }
	
	 
	 /**
	  * Uses the same pull-parser loop for QQ sign-in data: a "userinfo" tag starts a new
	  * QQUserData, and the user id, user name and password fields are filled from their child
	  * tags. An exception is printed and the partly filled or null object is returned, with no
	  * retry.
	  */
	 public QQUserData parseQQUserInfo(String jsonString) throws Exception{
		 QQUserData user = null;
	        XmlPullParser pullParser = Xml.newPullParser();   
	
	        try {
	               pullParser.setInput(new StringReader(jsonString));
	               
	               int event = pullParser.getEventType();  
	
	               while (event != XmlPullParser.END_DOCUMENT) {  
	                   switch (event) {  
	                       case XmlPullParser.START_DOCUMENT:  
	                           break;  
	                       case XmlPullParser.START_TAG: 
	                           String name = pullParser.getName(); 
	                           if("userinfo".equals(name)){
	                        	   user = new QQUserData();
	                           }else if(user != null){  
	                               if("userid".equals(name)){  
	                                   user.setUserid(pullParser.nextText());    
	                               } 
	                               else if("username".equals(name)){  
	                                   user.setUsername(pullParser.nextText());    
	                               }
	                              
	                               else if("".equals(name)){  
	                               
	                                   user.setPwd(pullParser.nextText());     
	                               }
	                               
	                           }  
	                           break;  
	                   }  
	
	                   event = pullParser.next();  
	               }  
	
	        } catch (Exception e) {  
	            e.printStackTrace(); 
	        }  
	
	        return user;
	    }
	
}
