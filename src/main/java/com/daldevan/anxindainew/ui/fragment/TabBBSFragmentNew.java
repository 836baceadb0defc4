/*
 * Builds the forum tab: a title bar, a pull-to-refresh topic list, and a list header holding the
 * user's info, post counts, client shortcuts and a grid of eight boards. onCreateView inflates the
 * root layout and a separate header layout and looks up every view. onActivityCreated then posts a
 * DelayedLoadRunnable half a second later. The public static accessors such as getListView,
 * loadCache, showTopics and saveCache let the separate listener and callback classes reach private
 * fields and methods. A local broadcast receiver registered in onAttach reapplies day or night
 * colours, and pageIndex is shared paging state: refreshTopics resets it and loadNextPage advances
 * it.
 */
package com.daldevan.anxindainew.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.daldevan.anxindainew.BBSListActivity;
import com.daldevan.anxindainew.BbsSearchActivity;
import com.daldevan.anxindainew.BbsSignInActivity;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.domain.BbsHomeData;
import com.daldevan.anxindainew.entity.GridViewItemEntity;
import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.retrofit.ParserData;
import com.daldevan.anxindainew.retrofit.PostBody;
import com.daldevan.anxindainew.retrofit.RetrofitUtils;
import com.daldevan.anxindainew.ui.GoldMoneyMarketNewActivity;
import com.daldevan.anxindainew.widget.LoadingView;
import com.daldevan.anxindainew.widget.MyGridView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

import unnamed.DiscoverGridAdapter;
import unnamed.BbsListAdapter;
import unnamed.LoadingDots;
import unnamed.RefreshHeader;
import unnamed.LoginChecker;
import unnamed.SkinSettings;
import unnamed.PlateItemClickListener;
import unnamed.PlateListSuccessCallback;
import unnamed.PlateListFailureCallback;
import unnamed.UserInfoSuccessCallback;
import unnamed.UserInfoFailureCallback;
import unnamed.DelayedLoadRunnable;
import unnamed.MenuClickListener;
import unnamed.MyThemeClickListener;
import unnamed.MyCommentClickListener;
import unnamed.SignClickListener;
import unnamed.MySignClickListener;
import unnamed.MyGoldClickListener;
import unnamed.NoDataClickListener;
import unnamed.RefreshStartListener;
import unnamed.LoadMoreStartListener;
import unnamed.BbsHomeItemClickListener;
import unnamed.SignInSuccessCallback;
import unnamed.SignInFailureCallback;
import unnamed.BbsSearchClickListener;
import unnamed.CacheManager;
import unnamed.EmptyLog;
import unnamed.AppPreferences;
import unnamed.LoadingDialog;

/**
 * Both layouts are inflated with a null parent in onCreateView, which is the lint warning this
 * suppresses.
 */
@SuppressLint("InflateParams")
public class TabBBSFragmentNew extends BaseFragment implements View.OnClickListener {

	/**
	 * Passed to activity.startActivityForResult, so the sign-in result reaches the hosting
	 * activity's onActivityResult, not this fragment's.
	 */
	private static final int REQUEST_CODE_SIGN_IN = 2015;// 签到
	private View rootView;
	private AppPreferences preferences;
	private LinearLayout headerView;
	private View line1View;
	private View line2View;
	private View line3View;
	private View line4View;
	private ImageView userPhoto;
	private ZrcListView listView;
	private LoadingView loadingView;
	private EditText searchEdit;
	/**
	 * 1-based page number sent with every topic request; refreshTopics sets it back to 1 and
	 * loadNextPage adds 1 before requesting.
	 */
	private int pageIndex = 1;
	public boolean refreshing;
	private TextView postTodayText;
	private TextView postYesterdayText;
	private TextView postTotalText;
	private MyGridView gridView;
	private RelativeLayout shopCarLayout;
	private RelativeLayout androidLayout;
	private RelativeLayout iosLayout;
	private RelativeLayout bbsLayout;
	private LinearLayout postClientLayout;
	private LinearLayout hotPostLayout;
	private RelativeLayout topLayout;
	private LinearLayout postNumLayout;
	/**
	 * Cached by applyTheme from SkinSettings; 0 selects the day palette and any other value the
	 * night palette.
	 */
	private int themeMode;
	private ImageView headerUserPhoto;
	private TextView headerUserName;
	private ImageView headerIcon;
	private TextView headerUserLevel;
	private TextView noDataHint;
	private TextView invitationNum;
	private Button btnMyTheme;
	private Button btnMyComment;
	private Button btnMySign;
	private Button btnMyGold;
	private LoadingDialog loadingDialog;
	private RelativeLayout menuLayout;
	private View tipView;
	protected String tabTitle;
	protected String tabSubtitle;
	private TextView txtHot;
	private TextView txtToday;
	private TextView txtTotal;
	private TextView txtYesterday;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private RelativeLayout userPhotoLayout;
	private ImageButton btnSign;
	private TextView signAndGoldInfo;
	/**
	 * Created in onCreateView; saveCache and readCache use it under one fixed key, so it must
	 * exist before either runs.
	 */
	private CacheManager cacheManager;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.daldevan.anxindainew.background.model");
		intentFilter.addAction("com.daldevan.anxindainew.zhanghu.login");
		receiver = new ThemeReceiver();
		broadcastManager = LocalBroadcastManager.getInstance(activity);
		broadcastManager.registerReceiver(receiver, intentFilter);
	}

	/**
	 * Creates the fragment with no arguments bundle; all setup happens in the lifecycle methods.
	 */
	public static TabBBSFragmentNew newInstance() {
		TabBBSFragmentNew fragmentTabBBS = new TabBBSFragmentNew();
		return fragmentTabBBS;
	}

	/**
	 * 主题模式切换处理
	 */
	class ThemeReceiver extends BroadcastReceiver {
		/**
		 * Private, so only the enclosing fragment creates it (in onAttach).
		 */
		private ThemeReceiver() {
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			int themeModel = new SkinSettings(activity).getSkinType();
			if (action.equals("com.daldevan.anxindainew.background.model")) {
				if(listAdapter != null){
					listAdapter.themeMode = themeModel;
					listAdapter.notifyDataSetChanged();
				}
				if(gridAdapter != null){
					gridAdapter.themeMode = themeModel;
					gridAdapter.notifyDataSetChanged();
				}
				applyTheme();
			} 
		}
	}

	private ThemeReceiver receiver;
	private LocalBroadcastManager broadcastManager;
	private TimerTask timerTask;
	private Handler handler = new Handler();
	private DiscoverGridAdapter gridAdapter;
	/**
	 * levelNames and levelIcons are parallel ten-entry arrays, so index i of one matches index i
	 * of the other; callers pick both by the same level index.
	 */
	public static String[] getLevelNames(TabBBSFragmentNew tabBBSFragmentNew) {
		return tabBBSFragmentNew.levelNames;
	}

	public static int[] getLevelIcons(TabBBSFragmentNew tabBBSFragmentNew) {
		return tabBBSFragmentNew.levelIcons;
	}

	private ArrayList<GridViewItemEntity> gridItems;
	/**
	 * Parallel to menuTitles: initGridView loops over menuTitles.length and reads menuIcons[i].
	 * Adding a title without an icon would throw ArrayIndexOutOfBoundsException.
	 */
	private int[] menuIcons = { 
			R.drawable.bbs_yonghudatang,
			R.drawable.bbs_anxindaodu, 
			R.drawable.bbs_anxinhuodong,
			R.drawable.bbs_anxintouzi, 
			R.drawable.bbs_pengyouquan,
			R.drawable.bbs_wangdaijiaoliu, 
			R.drawable.bbs_gushijiaoliu,
			R.drawable.bbs_anxingongyi};
	private String[] menuTitles = {
			"用户大堂", 
			"安心导读", 
			"安心活动",
			"安心投资", 
			"安心朋友圈", 
			"网贷交流",
			"股市交流", 
			"安心公益" };

	/**
	 * Same length and order as levelIcons; keep the two arrays in step when adding a level.
	 */
	private String[] levelNames = {
        "安心百姓", "安心小资", "安心小康", "安心中产",
        "安心富人", "安心富豪", "安心大富豪", "超级大富豪",
        "明星大富豪", "安心首富"};

	private int[] levelIcons = { R.drawable.bbs_userlevle,
			R.drawable.bbs_userlevle2, R.drawable.bbs_userlevle3,
			R.drawable.bbs_userlevle4, R.drawable.bbs_userlevle5,
			R.drawable.bbs_userlevle6, R.drawable.bbs_userlevle7,
			R.drawable.bbs_userlevle8, R.drawable.bbs_userlevle9,
			R.drawable.bbs_userlevle10 };

	/**
	 * Accessors like this one return the field as it stands at call time, so before onCreateView
	 * the view fields come back null.
	 */
	public static ZrcListView getListView(TabBBSFragmentNew tabBBSFragmentNew) {
		return tabBBSFragmentNew.listView;
	}

	public static BbsListAdapter getListAdapter(TabBBSFragmentNew tabBBSFragmentNew) {
		return tabBBSFragmentNew.listAdapter;
	}

	public static LocalBroadcastManager getBroadcastManager(TabBBSFragmentNew tabBBSFragmentNew) {
		return tabBBSFragmentNew.broadcastManager;
	}

	public static LoadingView getLoadingView(TabBBSFragmentNew tabBBSFragmentNew) {
		return tabBBSFragmentNew.loadingView;
	}

	public static ImageView getHeaderUserPhoto(TabBBSFragmentNew tabBBSFragmentNew) {
		return tabBBSFragmentNew.headerUserPhoto;
	}

	public static TextView getHeaderUserName(TabBBSFragmentNew tabBBSFragmentNew) {
		return tabBBSFragmentNew.headerUserName;
	}

	public static TextView getHeaderUserLevel(TabBBSFragmentNew tabBBSFragmentNew) {
		return tabBBSFragmentNew.headerUserLevel;
	}

	public static ImageButton getSignButton(TabBBSFragmentNew tabBBSFragmentNew) {
		return tabBBSFragmentNew.btnSign;
	}

	public static TextView getSignAndGoldInfo(TabBBSFragmentNew tabBBSFragmentNew) {
		return tabBBSFragmentNew.signAndGoldInfo;
	}

	public static View getTipView(TabBBSFragmentNew tabBBSFragmentNew) {
		return tabBBSFragmentNew.tipView;
	}

	public static AppPreferences getPreferences(TabBBSFragmentNew tabBBSFragmentNew) {
		return tabBBSFragmentNew.preferences;
	}

	/**
	 * Built at field initialisation with a reference to this fragment; initGridView attaches it to
	 * the board grid.
	 */
	AdapterView.OnItemClickListener gridItemClickListener = new PlateItemClickListener(this);

	/**
	 * Order matters here. rootView and headerView must be inflated first because initTitleBar,
	 * initViews and initHeader all look views up in them, and preferences must exist before
	 * initViews reads the stored photo path. headerView is not yet part of the list; initGridView
	 * attaches it later.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.layout_fragment_tab_bbs, null);
		preferences = new AppPreferences(activity);
		cacheManager = new CacheManager(activity);
		headerView = (LinearLayout) LayoutInflater.from(activity).inflate(
				R.layout.layout_bbstab_header, null);		
		initTitleBar();		
		initViews();
		initHeader();
		return rootView;
	}
	
	/**
	 * Returns false for a null context or empty name; otherwise it asks for one running task and
	 * compares only the simple class name of its top activity.
	 */
	public static boolean isTopActivity(Context context, String clsName) {  
        if(context == null || TextUtils.isEmpty(clsName))  
            return false;  
        boolean result = false;  
        ActivityManager am = (ActivityManager) context  
                .getSystemService(Context.ACTIVITY_SERVICE);  
  
        // 获取最近启动的app, 参数 1 表示maxNum, 表示最多返回的数量, 一般情况下, 要获取top activity,  
        // 1 个 就够用, 因为 top activity 只有1个  
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(1);  
        if(runningTaskInfos != null && runningTaskInfos.size() > 0) {  
              
            ComponentName componentName = runningTaskInfos.get(0).topActivity;  
  
            // 只比较不带包名的类名
            EmptyLog.logMessage("--->"+componentName.getClassName().substring(componentName.getClassName().lastIndexOf(".")+1));
            // lastIndexOf(".") + 1 strips the package: "a.b.MainActivity" becomes "MainActivity".
            // A name with no dot gives -1 + 1 = 0, so the whole name is compared.
            if(clsName.equals(componentName.getClassName().substring(componentName.getClassName().lastIndexOf(".")+1)))  
                result = true;  
        }  
  
        return result;  
    }  

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Delays DelayedLoadRunnable by 500 ms. The handler was created with the fragment, so the
		// runnable runs on that thread's looper.
		handler.postDelayed(new DelayedLoadRunnable(this), 500);
	}

	public static void loadCache(TabBBSFragmentNew tabBBSFragmentNew) {
		tabBBSFragmentNew.loadCache();
	}

	/**
	 * 加载缓存
	 */
	private void loadCache() {
		// A null or empty cache does nothing. Cached JSON is parsed as ParserData and its rows are
		// shown through showTopics, which also hides the loading view. Any exception, such as
		// malformed JSON or a missing body, is printed and the loading view stays visible.
		String cache = readCache();
		Log.i("cache", "getCache---->" + cache);
		if (!TextUtils.isEmpty(cache)) {
			try {
				Gson gson = new Gson();
				ParserData parserData = gson.fromJson(cache, ParserData.class);
				showTopics(parserData.getBody().getRows());
				loadingView.setVisibility(View.GONE);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 初始化列表头部
	 */
	private void initHeader() {
		// Lookups mix two trees: most views come from headerView, but tipView and menuLayout
		// belong to rootView.
		headerUserPhoto = (ImageView) headerView
				.findViewById(R.id.userPhotoNew_new);
		tipView = rootView.findViewById(R.id.view_tip);
		menuLayout = (RelativeLayout) rootView.findViewById(R.id.rela_menu);
		menuLayout.setOnClickListener(new MenuClickListener(this));
		headerUserLevel = (TextView) headerView
				.findViewById(R.id.userLevel_txt);
		// Shows the first level icon as a default until user info arrives and a callback can
		// replace it via setLevelDrawable.
		setDrawableLeft(headerUserLevel, R.drawable.bbs_userlevle);

		headerUserName = (TextView) headerView.findViewById(R.id.userName_new);
		signAndGoldInfo = (TextView) headerView
				.findViewById(R.id.signAndGoldInfo);
		btnSign = (ImageButton) headerView.findViewById(R.id.btn_sign);
		btnMyTheme = (Button) headerView.findViewById(R.id.btn_myTheme);
		btnMyComment = (Button) headerView.findViewById(R.id.btn_myComment);
		btnMySign = (Button) headerView.findViewById(R.id.btn_mySign);
		
		btnMyGold = (Button) headerView.findViewById(R.id.btn_myGlod);

		btnMyTheme.setOnClickListener(new MyThemeClickListener(this));
		btnMyComment.setOnClickListener(new MyCommentClickListener(this));
		btnSign.setOnClickListener(new SignClickListener(this));
		btnMySign.setOnClickListener(new MySignClickListener(this));
		btnMyGold.setOnClickListener(new MyGoldClickListener(this));
		
	}

	/**
	 * 设置标题栏
	 */
	private void initTitleBar() {
		// Requires rootView to be inflated, since all three setters look up title-bar views in it.
		setBackIcon(R.drawable.bbs_top_left,new BbsSearchClickListener(this));
		setRightIcon(R.drawable.bbs_top_right);
		setTitle("社区");
	}

	public void setTitle(String title) {
		TextView tv = (TextView) rootView.findViewById(R.id.text_view_title);
		tv.setText(title);
	}

	public void setRightIcon(int resID) {
		ImageView iv = (ImageView) rootView.findViewById(R.id.menu);
		iv.setImageResource(resID);
	}

	public void setBackIcon(int resID, View.OnClickListener listener) {
		ImageView iv = (ImageView) rootView.findViewById(R.id.gotoBack);
		iv.setImageResource(resID);
		RelativeLayout layout = (RelativeLayout) rootView
				.findViewById(R.id.rela_back);
		// A null listener leaves whatever click handler the back area already had.
		if (listener != null) {
			layout.setOnClickListener(listener);
		}
	}

	public static void loadTopics(TabBBSFragmentNew tabBBSFragmentNew, boolean refresh) {
		tabBBSFragmentNew.loadTopics(refresh);
	}

	/**
	 * 加载帖子
	 * @param refresh
	 */
	private void loadTopics(boolean refresh) {
		// Starts two independent requests, user info and a topic page. Their callbacks can arrive
		// in either order.
		loadUserInfo();
		requestTopics(false, refresh);
	}
	/**
	 * 请求加载帖子
	 * @param showProgress
	 * @param refresh
	 */
	private void requestTopics(boolean showProgress, boolean refresh) {
		// Page size is fixed at 5 and pageIndex is read at call time; for example, after a refresh
		// and two loadNextPage calls it asks for page 3. The user id comes from a fresh
		// AppPreferences and is empty when none is stored. Both flags are only forwarded to the
		// callbacks, which decide how to display the result.
		PostBody body = new PostBody();
		body.setPageIndex(pageIndex);
		body.setPageSize(5);
		RetrofitUtils.postJson(null, "/Topics/SelectTopicsForIndex",
				new AppPreferences(activity).getString("userid", ""),
				body, new PlateListSuccessCallback(this, showProgress, refresh),
				new PlateListFailureCallback(this, showProgress, refresh));
	}

	public static TextView getInvitationNum(TabBBSFragmentNew tabBBSFragmentNew) {
		return tabBBSFragmentNew.invitationNum;
	}

	public static TextView getNoDataHint(TabBBSFragmentNew tabBBSFragmentNew) {
		return tabBBSFragmentNew.noDataHint;
	}

	/**
	 * Sends the stored user id and password as record id and password, both empty strings when
	 * nothing is stored.
	 */
	private void loadUserInfo() {		
		PostBody body = new PostBody();
		body.setRecordId(preferences.getString("userid", ""));
		body.setPassword(preferences.getString("userpwd", ""));
		RetrofitUtils.postJson(null, "/Users/SelectUsersDetail",
				new AppPreferences(activity).getString("userid", ""),
				body, new UserInfoSuccessCallback(this), new UserInfoFailureCallback(this));	
	}

	/**
	 * Needs initViews to have run, because every view touched here is dereferenced without a null
	 * check. It is called after each showTopics and on each theme broadcast.
	 */
	private void applyTheme() {
		themeMode = new SkinSettings(activity).getSkinType();
		if(themeMode == 0){
			bbsLayout.setBackgroundColor(activity.getResources().getColor(
					R.color.back_bg_grey));
			postNumLayout.setBackgroundColor(activity.getResources().getColor(
					R.color.white));
			line1View.setBackgroundColor(activity.getResources().getColor(
					R.color.invest_item_gray_bg));
			line2View.setBackgroundColor(activity.getResources().getColor(
					R.color.invest_item_gray_bg));
			line3View.setBackgroundColor(activity.getResources().getColor(
					R.color.invest_item_gray_bg));
			line4View.setBackgroundColor(activity.getResources().getColor(
					R.color.line_color));
			gridView.setBackgroundResource(R.color.line_color);
			postClientLayout.setBackgroundColor(activity.getResources().getColor(
					R.color.white));
			hotPostLayout.setBackgroundColor(activity.getResources().getColor(
					R.color.white));
			topLayout.setBackgroundColor(activity.getResources().getColor(
					R.color.title_background));
			searchEdit.setBackgroundResource(R.drawable.shape_bbs_search);
			postTodayText.setTextColor(activity.getResources().getColor(
					R.color.text_invest_black));
			postTotalText.setTextColor(activity.getResources().getColor(
					R.color.text_invest_black));
			postYesterdayText.setTextColor(activity.getResources().getColor(
					R.color.text_invest_black));
			txtHot.setTextColor(activity.getResources().getColor(
					R.color.text_invest_black));
			txtToday.setTextColor(activity.getResources().getColor(
					R.color.text_invest_black));
			txtTotal.setTextColor(activity.getResources().getColor(
					R.color.text_invest_black));
			txtYesterday.setTextColor(activity.getResources().getColor(
					R.color.text_invest_black));
		}else{
			bbsLayout.setBackgroundColor(activity.getResources().getColor(
					R.color.black_invest));
			postNumLayout.setBackgroundColor(activity.getResources().getColor(
					R.color.grey_bg));
			line1View.setBackgroundColor(activity.getResources().getColor(
					R.color.black_second));
			line2View.setBackgroundColor(activity.getResources().getColor(
					R.color.black_second));
			line3View.setBackgroundColor(activity.getResources().getColor(
					R.color.black_second));
			line4View.setBackgroundColor(activity.getResources().getColor(
					R.color.black_second));
			gridView.setBackgroundColor(activity.getResources().getColor(
					R.color.black_second));
			postClientLayout.setBackgroundColor(activity.getResources().getColor(
					R.color.grey_bg));
			hotPostLayout.setBackgroundColor(activity.getResources().getColor(
					R.color.grey_bg));
			topLayout.setBackgroundColor(activity.getResources().getColor(
					R.color.night_title_background));
			searchEdit.setBackgroundResource(R.drawable.shape_bbs_search_night);
			postTodayText.setTextColor(activity.getResources().getColor(
					R.color.bbs_home));
			postTotalText.setTextColor(activity.getResources().getColor(
					R.color.bbs_home));
			postYesterdayText.setTextColor(activity.getResources().getColor(
					R.color.bbs_home));
			txtHot.setTextColor(activity.getResources().getColor(
					R.color.bbs_home));
			txtToday.setTextColor(activity.getResources().getColor(
					R.color.bbs_home));
			txtTotal.setTextColor(activity.getResources().getColor(
					R.color.bbs_home));
			txtYesterday.setTextColor(activity.getResources().getColor(
					R.color.bbs_home));
		}
	}

	/**
	 * Many of these views sit in headerView, which is detached until initGridView adds it to the
	 * list. findViewById still finds them because it searches the detached hierarchy. The five
	 * click registrations below are the cases handled in onClick.
	 */
	private void initViews() {
		loadingView = (LoadingView) rootView.findViewById(R.id.loading_view);
		noDataHint = (TextView) rootView
				.findViewById(R.id.textview_nodata_hint);
		noDataHint.setOnClickListener(new NoDataClickListener(this));

		line1View = headerView.findViewById(R.id.line1);
		line2View = headerView.findViewById(R.id.line2);
		line3View = headerView.findViewById(R.id.line3);
		line4View = headerView.findViewById(R.id.line4);
		postTotalText = (TextView) headerView.findViewById(R.id.post_total);
		postTodayText = (TextView) headerView.findViewById(R.id.post_today);
		postYesterdayText = (TextView) headerView
				.findViewById(R.id.post_yesterday);
		txtHot = (TextView) headerView.findViewById(R.id.txt_hot);
		invitationNum = (TextView) headerView.findViewById(R.id.invitationNum);
		txtToday = (TextView) headerView.findViewById(R.id.txt_today);
		txtTotal = (TextView) headerView.findViewById(R.id.txt_total);
		txtYesterday = (TextView) headerView.findViewById(R.id.txt_yesterday);
		
		bbsLayout = (RelativeLayout) rootView.findViewById(R.id.bbs);
		topLayout = (RelativeLayout) rootView.findViewById(R.id.appTop);
		userPhotoLayout = (RelativeLayout) rootView
				.findViewById(R.id.rlUserPhotoNew);
		shopCarLayout = (RelativeLayout) rootView.findViewById(R.id.bbs_shopcar);
		iosLayout = (RelativeLayout) headerView.findViewById(R.id.bbs_ios);
		androidLayout = (RelativeLayout) headerView
				.findViewById(R.id.bbs_android);
		postNumLayout = (LinearLayout) headerView.findViewById(R.id.bbs_post_num);
		postClientLayout = (LinearLayout) headerView
				.findViewById(R.id.bbs_post_client);
		hotPostLayout = (LinearLayout) headerView.findViewById(R.id.hot_post);
		userPhoto = (ImageView) rootView.findViewById(R.id.userPhotoNew);
		searchEdit = (EditText) rootView.findViewById(R.id.edit_search);
		listView = (ZrcListView) rootView.findViewById(R.id.bbslistview);
		gridView = (MyGridView) headerView.findViewById(R.id.gridView);
		userPhotoLayout.setOnClickListener(this);
		searchEdit.setOnClickListener(this);
		shopCarLayout.setOnClickListener(this);
		iosLayout.setOnClickListener(this);
		androidLayout.setOnClickListener(this);

		listView.setVisibility(View.VISIBLE);
		RefreshHeader header = new RefreshHeader(getActivity());
		listView.setHeadable(header);

		LoadingDots footer = new LoadingDots(getActivity());
		listView.setFootable(footer);

		listView.refresh();
		listView.setOnRefreshStartListener(new RefreshStartListener(this));

		listView.setOnLoadMoreStartListener(new LoadMoreStartListener(this));

		bindItemClick();

		 // Loads the saved avatar only when a non-empty path was stored; otherwise the layout's
		 // default image stays.
		 if (!preferences.getString("user_img_path", "").equals("") && userPhoto != null) {		 
		 displayImage(userPhoto,
				 preferences.getString("user_img_path", ""));
		 }
		
	}

	/**
	 * Rebuilds the eight grid entries and a new adapter on every showTopics call. Removing the
	 * header before adding it keeps a single copy after repeated refreshes instead of stacking
	 * duplicates.
	 */
	private void initGridView() {
		gridItems = new ArrayList<GridViewItemEntity>();
		for (int i = 0; i < menuTitles.length; i++) {
			GridViewItemEntity entity = new GridViewItemEntity();
			entity.setDrawable(menuIcons[i]);
			entity.setTitle(menuTitles[i]);
			gridItems.add(entity);
		}

		gridAdapter = new DiscoverGridAdapter(activity, gridItems);
		gridView.setAdapter(gridAdapter);
		gridView.setOnItemClickListener(gridItemClickListener);

		listView.removeHeaderView(headerView);
		listView.addHeaderView(headerView);
	}
	public static void loadUserPhoto(TabBBSFragmentNew tabBBSFragmentNew, ImageView iv, String basepic) {
		tabBBSFragmentNew.displayImage(iv, basepic);
	}
	
	private DisplayImageOptions displayOptions;

	/**
	 * Options are rebuilt on each call: transparent placeholders for loading, empty URI and
	 * failure, memory and disk caching, and a 200-px corner radius, which renders small avatars as
	 * circles.
	 */
	private void displayImage(ImageView iv, String url) {

        displayOptions = new DisplayImageOptions.Builder()
    			.showImageOnLoading(R.color.nocolor)
    			.bitmapConfig(Bitmap.Config.ARGB_8888)
    			.showImageForEmptyUri(R.color.nocolor)
    			.showImageOnFail(R.color.nocolor)
    			.cacheInMemory(true)
    			.cacheOnDisc(true)
    			.displayer(new RoundedBitmapDisplayer(200))
    			.build();

		imageLoader.displayImage(url, iv, displayOptions,
				null);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rlUserPhotoNew:
			LoginChecker loginCheck = new LoginChecker();
			if (loginCheck.checkLogin(activity, "0")) {
				Intent intent = new Intent(activity, BbsSignInActivity.class);
				activity.startActivityForResult(intent, REQUEST_CODE_SIGN_IN);
				activity.overridePendingTransition(R.layout.main_in,
						R.layout.main_out);
			}
			break;
		case R.id.edit_search:
			Intent intentSearch = new Intent(activity,BbsSearchActivity.class);
			startActivity(intentSearch);
			
			break;
		case R.id.bbs_shopcar:
			Intent shopcar = new Intent(activity,GoldMoneyMarketNewActivity.class);
			startActivity(shopcar);
			break;
		case R.id.bbs_ios:
			Intent iosListIntent = new Intent(activity, BBSListActivity.class);
			iosListIntent.putExtra("activity_type", 15);
			startActivity(iosListIntent);
			break;
		case R.id.bbs_android:
			Intent androidListIntent = new Intent(activity, BBSListActivity.class);
			androidListIntent.putExtra("activity_type", 14);
			startActivity(androidListIntent);
			break;

		default:
			break;
		}

	}
	public static void setLevelDrawable(TabBBSFragmentNew tabBBSFragmentNew, TextView tv, int resource) {
		tabBBSFragmentNew.setDrawableLeft(tv, resource);
	}

	/**
	 * setCompoundDrawables draws nothing unless bounds are set, so bounds are set first, at half
	 * the drawable's minimum size; for example, 60×40 becomes 30×20. A 12-px gap separates the
	 * icon from the text.
	 */
	private void setDrawableLeft(TextView tv, int resource) {
		Drawable drawable = ContextCompat.getDrawable(activity,resource);
		drawable.setBounds(0, 0, (drawable.getMinimumWidth()) / 2,
				(drawable.getMinimumHeight()) / 2);
		tv.setCompoundDrawables(drawable, null, null, null);// 只放左边
		tv.setCompoundDrawablePadding(12);
	}

	/**
	 * 缓存帖子
	 */
	public static void saveCache(TabBBSFragmentNew tabBBSFragmentNew, String cache) {
		tabBBSFragmentNew.saveCache(cache);
	}
	/**
	 * Null or empty responses are skipped, so a blank result never replaces the previously cached
	 * page.
	 */
	private void saveCache(String cache) {
		if (cache != null && !cache.equals("")) {
			cacheManager.put(cache, "http://bbs.forum.example/pub2/TopicInfo.aspx");
		}
	}
	/**
	 * 读取缓存
	 * @return
	 */
	private String readCache() {
		String cache = null;
		try {
			cache = cacheManager.get("http://bbs.forum.example/pub2/TopicInfo.aspx");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cache;
	}

	/**
	 * 显示帖子
	 * @param data
	 */
	public static void showTopics(TabBBSFragmentNew tabBBSFragmentNew, List data) {
		tabBBSFragmentNew.showTopics(data);
	}
	private BbsListAdapter listAdapter;
	
	/**
	 * Each call builds a new list adapter over exactly the list passed in, so whether pages
	 * accumulate is up to the caller. It rebuilds the grid and header, then applies the current
	 * skin colours.
	 */
	private void showTopics(List<BbsHomeData> data) {
		initGridView();
		listAdapter = new BbsListAdapter(activity,data);
		listView.setAdapter(listAdapter);
		applyTheme();
	}

	/**
	 * 加载下一页
	 */
	public void loadNextPage() {
		pageIndex += 1;
		requestTopics(true, false);
	}

	/**
	 * 绑定点击事件
	 */
	private void bindItemClick() {
		// Row clicks go to BbsHomeItemClickListener, which holds this fragment.
		listView.setOnItemClickListener(new BbsHomeItemClickListener(this));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// 取消注册广播
		broadcastManager.unregisterReceiver(receiver);
	}

	public static String filterReadIds(TabBBSFragmentNew tabBBSFragmentNew, String readIds) {
		return tabBBSFragmentNew.filterReadIds(readIds);
	}

	/**
	 * 已读ID过长时只保留最后的部分
	 * @param readIds
	 * @return
	 */
	private String filterReadIds(String readIds){
		if (readIds.length() > 5000) {
			String[] ids = readIds.split(",");
			String kept = "";
			for (int i = 0; i < ids.length; i++) {
				if (i > ids.length - 1000) {
					kept += "," + ids[i];
				}
			}
			readIds = kept + ",";
		}
		EmptyLog.logMessage("new_read---" + readIds);
		return readIds;
	}

	/**
	 * 刷新帖子
	 */
	public void refreshTopics() {
		pageIndex = 1;
		loadTopics(true);
	}

	@Override
	protected void showProgress() {
		super.showProgress();
	}

	@Override
	public void onPause() {
		// On every pause, copies the current user id into isReadUid; this stores null when no user
		// id was saved.
		super.onPause();
		preferences.saveString("isReadUid", preferences.getString("userid", null));
	}
	
	/**
	 * Creates the dialog lazily. hideProgress dismisses it and clears the field, so the next call
	 * makes a new one.
	 */
	private void showLoading() {	
		if (loadingDialog == null)
			loadingDialog = LoadingDialog.createDialog(activity);
		loadingDialog.show();
	}

	@Override
	public void hideProgress() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}
	/**
	 * 签到
	 */
	public static void doSignIn(TabBBSFragmentNew tabBBSFragmentNew) {
		tabBBSFragmentNew.signIn();
	}

	/**
	 * The loading dialog shows before the request and stays up until hideProgress runs. The stored
	 * credentials are sent as in loadUserInfo.
	 */
	private void signIn() {
		showLoading();
		PostBody body = new PostBody();
		body.setRecordId(preferences.getString("userid", ""));
		body.setPassword(preferences.getString("userpwd", ""));
		RetrofitUtils.postJson(null, "/Users/SignIn",
				new AppPreferences(activity).getString("userid", ""),
				body, new SignInSuccessCallback(this),
				new SignInFailureCallback(this));

	}
}
