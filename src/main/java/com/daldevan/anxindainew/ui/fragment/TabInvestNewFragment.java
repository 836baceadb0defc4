/*
 * Shows the investment tab: a list view whose header holds a slide banner, a featured first loan
 * with a round progress bar, shortcut rows and three loan-kind tabs, mirrored by a sticky copy
 * outside the list. Data comes from four request flags sent through sendRequest and returned to
 * onRequestSuccess or onRequestError, which switch on the flag, parse the JSON with Gson and bind
 * it. The first-loan and slide responses are also cached in AppPreferences and replayed at startup
 * before fresh requests go out. tabKind, orderType, sortType and pageIndex form the shared query
 * state that requestList sends, and helper listener classes change it through the static accessors
 * before calling requestList. A local broadcast receiver re-themes the views, or reloads the first
 * loan after login.
 */
package com.daldevan.anxindainew.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.daldevan.anxindainew.HuoDongActivity;
import com.daldevan.anxindainew.InvesDetialNewActivity5;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.convenientbanner.ConvenientBanner;
import com.daldevan.anxindainew.entity.InvestFirstBorrow;
import com.daldevan.anxindainew.entity.InvestTopEntity;
import com.daldevan.anxindainew.ui.PublicNoticeActivityNew;
import com.daldevan.anxindainew.widget.CustomSwipeToRefresh;
import com.daldevan.anxindainew.widget.DragImageView;
import com.daldevan.anxindainew.widget.LoadingView;
import com.daldevan.anxindainew.widget.RoundProgressBar;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import unnamed.InvestDetailAdapter;
import unnamed.DataCallback;
import unnamed.LoginChecker;
import unnamed.SkinSettings;
import unnamed.CollateralListClickListener;
import unnamed.OrderSelectClickListener;
import unnamed.OrderPopupDismissListener;
import unnamed.OrderDefaultClickListener;
import unnamed.OrderDeadlineClickListener;
import unnamed.OrderProfitClickListener;
import unnamed.StickyHeaderScrollListener;
import unnamed.InvestListModelFactory;
import unnamed.CollateralModelFactory;
import unnamed.CollateralListButtonListener;
import unnamed.TurnoverListClickListener;
import unnamed.TurnoverListTapListener;
import unnamed.ClaimsListClickListener;
import unnamed.ClaimsListTapListener;
import unnamed.FragmentLayoutSizer;
import unnamed.NewUserGiftClickListener;
import unnamed.OrderSelectTapListener;
import com.daldevan.anxindainew.utils.MyNetworkBroadcastReceiver;
import unnamed.AppPreferences;
import unnamed.ExclamationToast;
import unnamed.EventTracker;

/**
 * Acts as its own swipe refresh listener and click listener for the header rows, is passed as the
 * banner item listener, and is the DataCallback whose onRequestSuccess and onRequestError receive
 * every response keyed by the flag given to sendRequest.
 */
@SuppressLint({ "NewApi", "ResourceAsColor" })
public class TabInvestNewFragment extends BaseFragment implements 
	SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, DataCallback {
	// Set in onAttach. Every view lookup, resource read and preference instance uses it, so the
	// fragment must be attached before onCreateView runs.
	public Activity hostActivity;
	// Flag for appending the next page; requestList and onRequestSuccess treat it apart from the
	// other flags, keeping the existing rows instead of clearing them.
	public static final String LOAD_MORE = "loadmore";
	private View rootView;
	// Module used only for the slides request; the first-loan and list requests pass a fixed
	// module name of their own.
	private String moduleName = "Invest";
	// These flag keys double as case labels in onRequestSuccess, which is allowed because a final
	// String with a constant initializer is a compile-time constant. The slides response is cached
	// under "viewPager", not under this key.
	private final String topViewKey = "topView";
	private final String listDataKey = "ListData";
	// Used both as the response flag and as the cache suffix for the first-loan JSON.
	private final String firstDataKey = "FirstData";

	// Last parsed slides response; onItemClick reads links and titles from it by banner position.
	private InvestTopEntity topEntity = null;
	// Latest list or load-more response; loadMore reads its total count to decide whether another
	// page exists.
	private InvestFirstBorrow listEntity;
	// Featured-loan response. bindFirstBorrow shows its first list item, and the invest button
	// reads the same item to fill the detail screen's extras.
	private InvestFirstBorrow firstBorrow;

	// First item of the featured-loan list, as last bound to the header.
	private InvestFirstBorrow.DataBean.ListData listData;
	private List<String> imageUrls;
	private ConvenientBanner banner;
	private InvestDetailAdapter adapter;

	// Page number, starting at 1. Every non-append list request and onRefresh reset it to 1; only
	// loadMore raises it.
	private int pageIndex = 1;
	private DragImageView floatImage;
	private ListView listView;
	private AppPreferences prefs;

	// Copy of the isdenglu preference, re-read on refresh and on the login broadcast, so
	// requestFirstData sends credentials only when it is set.
	private boolean loggedIn;

	private LinearLayout windowLayout;
	private LinearLayout headerTopLayout;
	private LinearLayout oldUserTopLayout;
	private LinearLayout stickyTopLayout;
	private LinearLayout newLoanLinearLayout;
	private RelativeLayout newLoanLayout;
	private CustomSwipeToRefresh swipeRefresh;

	private TextView titleText;
	private TextView amountText;
	private TextView periodText;
	private TextView interestRateText;
	private TextView interestNameText;
	private TextView firstRewardText;
	private TextView noticeText;
	private TextView giftText;
	private TextView safeText;
	private TextView noticeOldText;
	private TextView giftOldText;
	private TextView safeOldText;

	private RelativeLayout announcementLayout;
	private RelativeLayout giftLayout;
	private RelativeLayout safeLayout;

	private RelativeLayout announcementOldLayout;
	private RelativeLayout giftOldLayout;
	private RelativeLayout safeOldLayout;

	private Button investButton;
	private View lineOne;
	private View lineTwo;
	private View lineThree;
	private View lineFour;
	private View lineFive;
	private View lineOneOld;
	private View lineTwoOld;
	private View headerLineTopOne;
	private View headerLineTopTwo;
	private View headerLineTopThree;
	private View headerLineTopFour;
	// Rows backing the adapter. bindListEntity replaces this reference with the response list, so
	// the clear in requestList acts on whichever list was bound last.
	private List<InvestFirstBorrow.DataBean.ListData> listItems;

	private LinearLayout listHeaderLayout;
	private LinearLayout topLayout2;
	private LinearLayout topLayout;

	private FrameLayout tipFrame;

	private TextView headerDiyaTab;
	private TextView headerZhouzhuanTab;
	private TextView headerZhaiquanTab;
	// Selected loan kind, sent as the kind parameter: 0 for the Diya tabs, 1 for Zhaiquan, 2 for
	// Zhouzhuan, matching the indices of selectTab.
	private int tabKind;
	// Sent as the s parameter; it changes only from outside, through setSortType.
	private int sortType;

	// Half the screen width, computed in initHeaderView. It also sizes the progress ring and is
	// exposed to the helper listeners.
	private int bannerHeight;

	// The sticky tab copies live in rootView outside the list, while the header copies scroll with
	// it. Every selection, label and theme change is applied to both.
	private TextView stickyDiyaTab;
	private TextView stickyZhouzhuanTab;
	private TextView stickyZhaiquanTab;

	private View stickyLineTopOne;
	private View stickyLineTopTwo;
	private View stickyLineTopThree;
	private View stickyLineTopFour;

	// 排序
	private LinearLayout stickyOrderLayout;
	private LinearLayout headerOrderLayout;
	private ImageView stickyOrderImage;
	private ImageView headerOrderImage;
	// Rebuilt and replaced on every showOrderPopup call.
	private PopupWindow orderPopup;
	private ImageView defaultOrderImage;
	private ImageView timeOrderImage;
	private ImageView profitOrderImage;
	private TextView defaultOrderText;
	private TextView timeOrderText;
	private TextView profitOrderText;
	private TextView periodNameText;
	private TextView amountNameText;

	// 默认情况下筛选按钮是没点击的0为默认值 orderType 排序
	private int orderType = 0;
	private LoadingView loadingView;
	// Ring that shows the featured loan's jindu value as progress.
	private RoundProgressBar progressBar;
	private TextView noDataText;
	private TextView noNetText;
	// 新手标的
	private ImageView newLoanImage;
	// Created and registered in onAttach, unregistered in onDestroyView.
	private AppStateReceiver receiver;
	private LocalBroadcastManager localBroadcastManager;
	// Skin type from SkinSettings: 0 selects the light palette in applyTheme, and any other value
	// selects the night palette.
	public int themeMode;
	public int headerOffset = 0;
	public final int[] location = new int[2];
	public int counter;

	// Empty public constructor, which the framework needs to recreate the fragment; newInstance
	// only calls it.
	public TabInvestNewFragment() {
	}

	public static TabInvestNewFragment newInstance() {
		return new TabInvestNewFragment();
	}

	// These static accessors let the listener classes of another package read and change private
	// state. A listener sets the sort or order type, then calls requestListFor, so the new values
	// go into the request.
	public static void setSortType(TabInvestNewFragment fragment, int sortType) {
		fragment.sortType = sortType;
	}

	public static void setOrderType(TabInvestNewFragment fragment, int orderType) {
		fragment.orderType = orderType;
	}

	public static void requestListFor(TabInvestNewFragment fragment, String module) {
		fragment.requestList(module);
	}

	// Opens an activity with the same transition animation that the fragment's own clicks use.
	public static void startIntentFor(TabInvestNewFragment fragment, Intent intent) {
		fragment.openActivity(intent);
	}

	public static LinearLayout getTopLayout(TabInvestNewFragment fragment) {
		return fragment.topLayout;
	}

	public static LinearLayout getTopLayout2(TabInvestNewFragment fragment) {
		return fragment.topLayout2;
	}

	public static LinearLayout getStickyTopLayout(TabInvestNewFragment fragment) {
		return fragment.stickyTopLayout;
	}

	public static LinearLayout getWindowLayout(TabInvestNewFragment fragment) {
		return fragment.windowLayout;
	}

	public static View getLineFour(TabInvestNewFragment fragment) {
		return fragment.lineFour;
	}

	public static int getBannerHeight(TabInvestNewFragment fragment) {
		return fragment.bannerHeight;
	}

	
	// Handles the two actions registered in onAttach. The skin type is re-read on every broadcast,
	// so themeMode is refreshed even for the login action.
	class AppStateReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			String action = intent.getAction();
			
			themeMode = new SkinSettings(hostActivity).getSkinType();

			// Theme change: pushes the new mode into the adapter and redraws its rows before
			// recoloring the fragment's own views.
			if (action.equals("com.daldevan.anxindainew.background.model")) {
				if (adapter != null) {
					adapter.nightMode = themeMode;
					adapter.notifyDataSetChanged();
				}
				applyTheme();

			}
			// 登录成功后的广播
			if (action.equals("com.junanxin.anxindainew.login_success")) {
				// Login broadcast: refreshes the login flag first, so requestFirstData includes
				// uid and pwd.
				loggedIn = prefs.getBoolean("isdenglu", false);
				requestFirstData();
			}
		}
	}

	@Override
	public void onDestroyView() {
		// Any exception from unregistering is printed and swallowed, so the view is still torn
		// down.
		try {
			localBroadcastManager.unregisterReceiver(receiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroyView();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		hostActivity = activity;

		/* 注册容器 */
		IntentFilter filter = new IntentFilter();
		// Both actions arrive through LocalBroadcastManager, so only broadcasts sent in-process
		// through the same manager reach this receiver.
		filter.addAction("com.daldevan.anxindainew.background.model");
		filter.addAction("com.junanxin.anxindainew.login_success");
		receiver = new AppStateReceiver();
		/* 注册本地广播接收器 */
		localBroadcastManager = LocalBroadcastManager.getInstance(activity);

		localBroadcastManager.registerReceiver(receiver, filter);

	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent, so the root layout's own layout params are not applied here;
		// the fragment manager adds the view to the container.
		rootView = inflater.inflate(R.layout.layout_activity_invest_new, null);
		// prefs must exist before loadLocalData reads the cache and before requestFirstData reads
		// credentials.
		prefs = new AppPreferences(hostActivity);
		loggedIn = prefs.getBoolean("isdenglu", false);

		// The order matters: initHeaderView finds every view and creates the adapter, which the
		// tab binding, scroll listener, cached-data binding and theming all use.
		initHeaderView();
		bindTabListeners();
		initScrollListener();
		loadLocalData();
		applyTheme();

		return rootView;
	}

	private void bindTabListeners() {
		// Starts on the Diya tab, index 0, without sending a request; loadLocalData sends the
		// first list request.
		selectTab(0);
		tabKind = 0;
		stickyDiyaTab.setOnClickListener(new CollateralListClickListener(this));
		// Each tab has one listener class for its sticky copy and another for its header copy.
		headerDiyaTab.setOnClickListener(new CollateralListButtonListener(this));
		stickyZhouzhuanTab.setOnClickListener(new TurnoverListClickListener(this));
		headerZhouzhuanTab.setOnClickListener(new TurnoverListTapListener(this));
		stickyZhaiquanTab.setOnClickListener(new ClaimsListClickListener(this));
		headerZhaiquanTab.setOnClickListener(new ClaimsListTapListener(this));
	}

	// Sets clickability on both copies of all three tabs; both success and error of the list
	// request turn it back on.
	public void setTabsClickable(boolean clickable) {
		stickyDiyaTab.setClickable(clickable);
		headerDiyaTab.setClickable(clickable);
		stickyZhaiquanTab.setClickable(clickable);
		headerZhaiquanTab.setClickable(clickable);
		stickyZhouzhuanTab.setClickable(clickable);
		headerZhouzhuanTab.setClickable(clickable);
	}

	// Clears all six selection states first, so only the pair for the given index stays selected;
	// an index outside 0 to 2 leaves none selected.
	private void selectTab(int tabIndex) {
		stickyDiyaTab.setSelected(false);
		headerDiyaTab.setSelected(false);
		headerZhaiquanTab.setSelected(false);
		stickyZhaiquanTab.setSelected(false);
		stickyZhouzhuanTab.setSelected(false);
		headerZhouzhuanTab.setSelected(false);
		switch (tabIndex) {
			case 0:
				stickyDiyaTab.setSelected(true);
				headerDiyaTab.setSelected(true);
				break;
			case 1:
				headerZhaiquanTab.setSelected(true);
				stickyZhaiquanTab.setSelected(true);
				break;
			case 2:
				stickyZhouzhuanTab.setSelected(true);
				headerZhouzhuanTab.setSelected(true);
				break;
		}
	}

	// Tab switches reset the ordering to default, set the kind and reload page 1 through
	// requestList, which also clears the current rows.
	public void selectZhaiquanTab() {
		selectTab(1);
		orderType = 0;
		tabKind = 1;
		requestList(listDataKey);
	}


	public void selectDiyaTab() {
		selectTab(0);
		orderType = 0;
		tabKind = 0;
		requestList(listDataKey);
	}

	@SuppressLint("ResourceAsColor")
	public void selectZhouzhuanTab() {
		selectTab(2);
		orderType = 0;
		tabKind = 2;
		requestList(listDataKey);
	}

	@SuppressLint("ResourceAsColor")
	public void applyTheme() {
		
		themeMode = new SkinSettings(hostActivity).getSkinType();

		// Light palette: white panels, grey list background, back_bg separators and dark text.
		if (themeMode == 0) {
			newLoanLayout.setBackgroundColor(hostActivity.getResources().getColor(R.color.white));
			newLoanLinearLayout.setBackgroundColor(hostActivity.getResources().getColor(R.color.white));
			listHeaderLayout.setBackgroundColor(hostActivity.getResources().getColor(R.color.back_bg_grey));
			listView.setBackgroundColor(hostActivity.getResources().getColor(R.color.back_bg_grey));
			topLayout2.setBackgroundColor(hostActivity.getResources().getColor(R.color.white));
			topLayout.setBackgroundColor(hostActivity.getResources().getColor(R.color.white));
			stickyDiyaTab.setBackgroundResource(R.drawable.invest_tv_state);
			headerDiyaTab.setBackgroundResource(R.drawable.invest_tv_state);
			stickyZhaiquanTab.setBackgroundResource(R.drawable.invest_tv_state);
			headerZhaiquanTab.setBackgroundResource(R.drawable.invest_tv_state);
			stickyZhouzhuanTab.setBackgroundResource(R.drawable.invest_tv_state);
			headerZhouzhuanTab.setBackgroundResource(R.drawable.invest_tv_state);
			lineOne.setBackgroundColor(hostActivity.getResources().getColor(R.color.back_bg));
			lineTwo.setBackgroundColor(hostActivity.getResources().getColor(R.color.back_bg));
			lineThree.setBackgroundColor(hostActivity.getResources().getColor(R.color.back_bg_grey));
			lineFive.setBackgroundColor(hostActivity.getResources().getColor(R.color.back_bg_grey));
			lineOneOld.setBackgroundColor(hostActivity.getResources().getColor(R.color.back_bg));
			lineTwoOld.setBackgroundColor(hostActivity.getResources().getColor(R.color.back_bg));
			stickyLineTopOne.setBackgroundColor(hostActivity.getResources().getColor(R.color.back_bg));
			stickyLineTopTwo.setBackgroundColor(hostActivity.getResources().getColor(R.color.back_bg));
			stickyLineTopThree.setBackgroundColor(hostActivity.getResources().getColor(R.color.back_bg));
			stickyLineTopFour.setBackgroundColor(hostActivity.getResources().getColor(R.color.back_bg));
			headerLineTopOne.setBackgroundColor(hostActivity.getResources().getColor(R.color.back_bg));
			headerLineTopTwo.setBackgroundColor(hostActivity.getResources().getColor(R.color.back_bg));
			headerLineTopThree.setBackgroundColor(hostActivity.getResources().getColor(R.color.back_bg));
			headerLineTopFour.setBackgroundColor(hostActivity.getResources().getColor(R.color.back_bg));
			giftText.setTextColor(hostActivity.getResources().getColor(R.color.black));
			noticeText.setTextColor(hostActivity.getResources().getColor(R.color.black));
			safeText.setTextColor(hostActivity.getResources().getColor(R.color.black));
			giftOldText.setTextColor(hostActivity.getResources().getColor(R.color.text_invest_huitxt));
			noticeOldText.setTextColor(hostActivity.getResources().getColor(R.color.text_invest_huitxt));
			safeOldText.setTextColor(hostActivity.getResources().getColor(R.color.text_invest_huitxt));
			titleText.setTextColor(hostActivity.getResources().getColor(R.color.text_invest_black));
			amountText.setTextColor(hostActivity.getResources().getColor(R.color.text_invest_black));
			amountNameText.setTextColor(hostActivity.getResources().getColor(R.color.text_invest_black));
			periodText.setTextColor(hostActivity.getResources().getColor(R.color.text_invest_black));
			periodNameText.setTextColor(hostActivity.getResources().getColor(R.color.text_invest_black));
		
			oldUserTopLayout.setBackgroundColor(hostActivity.getResources().getColor(R.color.white));

		} else {

			// Night palette: dark panels and separators with invest_text colored text. The fourth
			// sticky top line uses the night title background instead of black_second.
			newLoanLinearLayout.setBackgroundColor(hostActivity.getResources().getColor(R.color.grey_bg));
			newLoanLayout.setBackgroundColor(hostActivity.getResources().getColor(R.color.grey_bg));

			listView.setBackgroundColor(hostActivity.getResources().getColor(R.color.black_invest));
			listHeaderLayout.setBackgroundColor(hostActivity.getResources().getColor(R.color.black_invest));
			oldUserTopLayout.setBackgroundColor(hostActivity.getResources().getColor(R.color.black_invest));
			topLayout2.setBackgroundColor(hostActivity.getResources().getColor(R.color.black_invest));
			topLayout.setBackgroundColor(hostActivity.getResources().getColor(R.color.black_invest));
			stickyDiyaTab.setBackgroundResource(R.drawable.invest_tv_black_state);
			headerDiyaTab.setBackgroundResource(R.drawable.invest_tv_black_state);
			stickyZhaiquanTab.setBackgroundResource(R.drawable.invest_tv_black_state);
			headerZhaiquanTab.setBackgroundResource(R.drawable.invest_tv_black_state);
			stickyZhouzhuanTab.setBackgroundResource(R.drawable.invest_tv_black_state);
			headerZhouzhuanTab.setBackgroundResource(R.drawable.invest_tv_black_state);
			lineOne.setBackgroundColor(hostActivity.getResources().getColor(R.color.black_second));
			lineTwo.setBackgroundColor(hostActivity.getResources().getColor(R.color.black_second));
			lineThree.setBackgroundColor(hostActivity.getResources().getColor(R.color.black_invest));
			lineFive.setBackgroundColor(hostActivity.getResources().getColor(R.color.black_invest));
			lineOneOld.setBackgroundColor(hostActivity.getResources().getColor(R.color.black_second));
			lineTwoOld.setBackgroundColor(hostActivity.getResources().getColor(R.color.black_second));
			stickyLineTopOne.setBackgroundColor(hostActivity.getResources().getColor(R.color.black_second));
			stickyLineTopTwo.setBackgroundColor(hostActivity.getResources().getColor(R.color.black_second));
			stickyLineTopThree.setBackgroundColor(hostActivity.getResources().getColor(R.color.black_second));
			stickyLineTopFour.setBackgroundColor(hostActivity.getResources().getColor(R.color.night_title_background));
			headerLineTopOne.setBackgroundColor(hostActivity.getResources().getColor(R.color.black_second));
			headerLineTopTwo.setBackgroundColor(hostActivity.getResources().getColor(R.color.black_second));
			headerLineTopThree.setBackgroundColor(hostActivity.getResources().getColor(R.color.black_second));
			headerLineTopFour.setBackgroundColor(hostActivity.getResources().getColor(R.color.black_second));
			giftText.setTextColor(hostActivity.getResources().getColor(R.color.invest_text));
			noticeText.setTextColor(hostActivity.getResources().getColor(R.color.invest_text));
			safeText.setTextColor(hostActivity.getResources().getColor(R.color.invest_text));
			giftOldText.setTextColor(hostActivity.getResources().getColor(R.color.invest_text));
			noticeOldText.setTextColor(hostActivity.getResources().getColor(R.color.invest_text));
			safeOldText.setTextColor(hostActivity.getResources().getColor(R.color.invest_text));
			titleText.setTextColor(hostActivity.getResources().getColor(R.color.invest_text));
			amountText.setTextColor(hostActivity.getResources().getColor(R.color.invest_text));
			amountNameText.setTextColor(hostActivity.getResources().getColor(R.color.invest_text));
			periodText.setTextColor(hostActivity.getResources().getColor(R.color.invest_text));
			periodNameText.setTextColor(hostActivity.getResources().getColor(R.color.invest_text));
		}
	}

	// Shows progress and binds any cached first-loan and slide JSON, so the screen fills at once.
	// It then always sends the three network requests, whose answers rebind the views and
	// overwrite the cache.
	private void loadLocalData() {
		showProgress();
		// loadCache returns null for a missing or empty entry, which skips the parse entirely.
		String firstData = loadCache(firstDataKey);
		if (firstData != null) {
			try {
				firstBorrow = parseFirstBorrow(firstData);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (firstBorrow.getErrorNo() == 0) {
				if (firstBorrow.getData() != null) {
					if (firstBorrow.getData().getList() != null) {
						bindFirstBorrow(firstBorrow);
					}
				}
			}
		}

		// Slides are cached under "viewPager" by onRequestSuccess, so this key is read here rather
		// than topViewKey.
		String topView = loadCache("viewPager");
		if (topView != null) {
			try {
				topEntity = parseTopEntity(topView);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (topEntity != null) {
				if (topEntity.getData() != null) {
					if (topEntity.getData().getSlides() != null) {
						bindTopEntity(topEntity);
					}
				}
			}
		}

		// Requests go out even when cache binding succeeded; fresh results rebind the same views.
		requestFirstData();
		requestList(listDataKey);
		requestTopSlides();
	}

	// Anonymous requests send no parameters; logged-in requests add the stored uid and pwd, each
	// defaulting to an empty string. Both use the flag firstDataKey.
	private void requestFirstData() {
		if (!loggedIn) {
			sendRequest(null, firstDataKey, "Invest2016", "GetFirstBorrow2016", true);
		} else {
			RequestParams params = new RequestParams();
			String userid = prefs.getString("userid", "");
			String userpwd = prefs.getString("userpwd", "");
			params.put("uid", userid);
			params.put("pwd", userpwd);
			sendRequest(params, firstDataKey, "Invest2016", "GetFirstBorrow2016", true);
		}
	}

	@SuppressLint("InflateParams")
	private void initHeaderView() {
		// Header views come from a separate layout that is added as the list header. The sticky
		// tabs, order bar, float image, list and refresh layout come from rootView.
		View headerView = LayoutInflater.from(hostActivity).inflate(R.layout.invest_listview_header, null);

		banner = (ConvenientBanner) headerView.findViewById(R.id.invest_convenientBanner);
		// The banner is sized to the full screen width and half that height; a screen 1080 pixels
		// wide gives 1080 by 540.
		WindowManager wm = (WindowManager) hostActivity.getSystemService(Context.WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth();
		bannerHeight = width / 2;
		ViewGroup.LayoutParams layoutParams = banner.getViewPager().getLayoutParams();
		layoutParams.height = bannerHeight;
		layoutParams.width = width;
		banner.getViewPager().setLayoutParams(layoutParams);

		newLoanLayout = (RelativeLayout) headerView.findViewById(R.id.rl_newloan);
		newLoanLinearLayout = (LinearLayout) headerView.findViewById(R.id.ll_newloan);
		windowLayout = (LinearLayout) headerView.findViewById(R.id.ll_window);
		oldUserTopLayout = (LinearLayout) headerView.findViewById(R.id.ll_invest_olduser_top);
		headerView.getViewTreeObserver().addOnGlobalLayoutListener(new FragmentLayoutSizer(this, headerView));
		progressBar = (RoundProgressBar) headerView.findViewById(R.id.roundProgressBar);
		ViewGroup.LayoutParams prtoParams = progressBar.getLayoutParams();
		// The progress ring is seven eighths of the banner height: 540 / 8.0 * 7 = 472.5, cast to
		// 472.
		prtoParams.height = (int) (bannerHeight / 8.0 * 7);
		prtoParams.width = (int) (bannerHeight / 8.0 * 7);
		progressBar.setLayoutParams(prtoParams);
		announcementLayout = (RelativeLayout) headerView.findViewById(R.id.rl_invest_announcement);
		giftLayout = (RelativeLayout) headerView.findViewById(R.id.rl_invest_gift);
		safeLayout = (RelativeLayout) headerView.findViewById(R.id.rl_invest_safe);
		announcementOldLayout = (RelativeLayout) headerView.findViewById(R.id.rl_invest_announcement_old);
		giftOldLayout = (RelativeLayout) headerView.findViewById(R.id.rl_invest_gift_old);
		safeOldLayout = (RelativeLayout) headerView.findViewById(R.id.rl_invest_safe_old);

		titleText = (TextView) headerView.findViewById(R.id.tv_invest_title);
		amountText = (TextView) headerView.findViewById(R.id.tv_invest_amount);
		amountNameText = (TextView) headerView.findViewById(R.id.tv_invest_amountName);
		periodText = (TextView) headerView.findViewById(R.id.tv_invest_period);
		periodNameText = (TextView) headerView.findViewById(R.id.tv_invest_periodName);
		interestRateText = (TextView) headerView.findViewById(R.id.tv_invest_interestrates);
		interestNameText = (TextView) headerView.findViewById(R.id.tv_invest_interestName);
		listHeaderLayout = (LinearLayout) headerView.findViewById(R.id.invest_listview_header);
		newLoanImage = (ImageView) headerView.findViewById(R.id.image_new_biao);
		firstRewardText = (TextView) headerView.findViewById(R.id.tv_first_reward);

		headerDiyaTab = (TextView) headerView.findViewById(R.id.tv_diyadai);
		headerZhouzhuanTab = (TextView) headerView.findViewById(R.id.tv_zhouzhuandai);
		headerZhaiquanTab = (TextView) headerView.findViewById(R.id.tv_zhaiquan);

		loadingView = (LoadingView) headerView.findViewById(R.id.loading_view);
		noDataText = (TextView) headerView.findViewById(R.id.tv_no_data);
		noNetText = (TextView) headerView.findViewById(R.id.tv_no_net);

		stickyDiyaTab = (TextView) rootView.findViewById(R.id.tv_diyadai2);
		stickyZhouzhuanTab = (TextView) rootView.findViewById(R.id.tv_zhouzhuandai2);
		stickyZhaiquanTab = (TextView) rootView.findViewById(R.id.tv_zhaiquan2);

		floatImage = (DragImageView) rootView.findViewById(R.id.image_new_float);

		listView = (ListView) rootView.findViewById(R.id.lv_invest_list);
		// The header is added before setAdapter, because on older platform versions ListView
		// rejects addHeaderView once an adapter is set.
		listView.addHeaderView(headerView);

		listView.setDividerHeight(0);
		// The adapter starts with an empty list, which requestList clears and bindListEntity later
		// replaces.
		listItems = new ArrayList<InvestFirstBorrow.DataBean.ListData>();
		adapter = new InvestDetailAdapter(hostActivity, listItems);
		listView.setAdapter(adapter);
		//去掉 iphone 那种效果
		listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		
		investButton = (Button) headerView.findViewById(R.id.btn_invest_touzi);
		stickyTopLayout = (LinearLayout) rootView.findViewById(R.id.top);
		headerTopLayout = (LinearLayout) headerView.findViewById(R.id.invest_header_top);
		swipeRefresh = (CustomSwipeToRefresh) rootView.findViewById(R.id.id_swipe_ly);
		swipeRefresh.setColorSchemeResources(R.color.red_invest_dialog);

		// One onClick handles the invest button and both sets of shortcut rows, the new-user set
		// and the old-user set.
		investButton.setOnClickListener(this);
		swipeRefresh.setOnRefreshListener(this);
		announcementLayout.setOnClickListener(this);
		giftLayout.setOnClickListener(this);
		safeLayout.setOnClickListener(this);
		announcementOldLayout.setOnClickListener(this);
		giftOldLayout.setOnClickListener(this);
		safeOldLayout.setOnClickListener(this);
		// 新手福利
		floatImage.setOnClickListener(new NewUserGiftClickListener(this));

		lineOne = headerView.findViewById(R.id.invest_line_one);
		lineTwo = headerView.findViewById(R.id.invest_line_two);
		lineThree = headerView.findViewById(R.id.invest_line_three);
		lineFour = headerView.findViewById(R.id.invest_line_four);
		lineFive = headerView.findViewById(R.id.invest_line_five);
		lineOneOld = headerView.findViewById(R.id.invest_line_one_old);
		lineTwoOld = headerView.findViewById(R.id.invest_line_two_old);

		noticeText = (TextView) headerView.findViewById(R.id.tv_invest_gonggao);
		giftText = (TextView) headerView.findViewById(R.id.tv_invest_songli);
		safeText = (TextView) headerView.findViewById(R.id.tv_invest_safe);
		noticeOldText = (TextView) headerView.findViewById(R.id.tv_invest_gonggao_old);
		giftOldText = (TextView) headerView.findViewById(R.id.tv_invest_songli_old);
		safeOldText = (TextView) headerView.findViewById(R.id.tv_invest_safe_old);

		stickyLineTopOne = rootView.findViewById(R.id.invest_line_top_one2);
		stickyLineTopTwo = rootView.findViewById(R.id.invest_line_top_two2);
		stickyLineTopThree = rootView.findViewById(R.id.invest_line_top_three2);
		stickyLineTopFour = rootView.findViewById(R.id.invest_line_top_four2);

		headerLineTopOne = headerView.findViewById(R.id.invest_line_top_one);
		headerLineTopTwo = headerView.findViewById(R.id.invest_line_top_two);
		headerLineTopThree = headerView.findViewById(R.id.invest_line_top_three);
		headerLineTopFour = headerView.findViewById(R.id.invest_line_top_four);

		topLayout2 = (LinearLayout) rootView.findViewById(R.id.ll_invest_top2);
		topLayout = (LinearLayout) headerView.findViewById(R.id.ll_invest_top);

		tipFrame = (FrameLayout) headerView.findViewById(R.id.fl_invest_tishi);

		stickyOrderImage = (ImageView) rootView.findViewById(R.id.image_invest_order2);
		headerOrderImage = (ImageView) headerView.findViewById(R.id.image_invest_order);
		// Both order arrows start unselected; showOrderPopup and dismissOrderPopup toggle them
		// together.
		headerOrderImage.setSelected(false);
		stickyOrderImage.setSelected(false);
		stickyOrderLayout = (LinearLayout) rootView.findViewById(R.id.ll_invest_order2);
		headerOrderLayout = (LinearLayout) headerView.findViewById(R.id.ll_invest_order);

		// Both order bars open the same popup, each through its own listener class.
		stickyOrderLayout.setOnClickListener(new OrderSelectTapListener(this));
		headerOrderLayout.setOnClickListener(new OrderSelectClickListener(this));

	}


	// Builds a new full-screen popup below parent on every call and stores it in orderPopup. It
	// then highlights the row for the current orderType: 0 default, 1 time, 2 profit. Any other
	// value leaves the rows as the layout defines them.
	public void showOrderPopup(View parent) {
		headerOrderImage.setSelected(true);
		stickyOrderImage.setSelected(true);
		orderPopup = new PopupWindow(hostActivity);
		orderPopup.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		orderPopup.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
		View popupOrderView = LayoutInflater.from(hostActivity).inflate(R.layout.layout_invest_order_pop, null);
		orderPopup.setContentView(popupOrderView);
		// A background drawable together with outside-touchable and focusable lets a tap outside
		// or the back key dismiss the popup, which then runs the dismiss listener.
		orderPopup.setBackgroundDrawable(new BitmapDrawable());
		orderPopup.setOutsideTouchable(true);
		orderPopup.setFocusable(true);

		// The row views are looked up after showing; they belong to the content view, so the
		// lookups work either way.
		orderPopup.showAsDropDown(parent);
		orderPopup.setOnDismissListener(new OrderPopupDismissListener(this));

		defaultOrderImage = (ImageView) popupOrderView.findViewById(R.id.image_order_default);
		timeOrderImage = (ImageView) popupOrderView.findViewById(R.id.image_order_time);
		profitOrderImage = (ImageView) popupOrderView.findViewById(R.id.image_order_profit);
		defaultOrderText = (TextView) popupOrderView.findViewById(R.id.tv_order_default);
		timeOrderText = (TextView) popupOrderView.findViewById(R.id.tv_order_time);
		profitOrderText = (TextView) popupOrderView.findViewById(R.id.tv_order_profit);
	
		if (orderType == 0) {
			defaultOrderImage.setVisibility(View.VISIBLE);
			timeOrderImage.setVisibility(View.INVISIBLE);
			profitOrderImage.setVisibility(View.INVISIBLE);
			defaultOrderText.setTextColor(getResources().getColor(R.color.title_background));
			timeOrderText.setTextColor(getResources().getColor(R.color.text_huinew));
			profitOrderText.setTextColor(getResources().getColor(R.color.text_huinew));

		} else if (orderType == 1) {
			defaultOrderImage.setVisibility(View.INVISIBLE);
			timeOrderImage.setVisibility(View.VISIBLE);
			profitOrderImage.setVisibility(View.INVISIBLE);
			defaultOrderText.setTextColor(getResources().getColor(R.color.text_huinew));
			timeOrderText.setTextColor(getResources().getColor(R.color.title_background));
			profitOrderText.setTextColor(getResources().getColor(R.color.text_huinew));
		} else if (orderType == 2) {
			defaultOrderImage.setVisibility(View.INVISIBLE);
			timeOrderImage.setVisibility(View.INVISIBLE);
			profitOrderImage.setVisibility(View.VISIBLE);
			defaultOrderText.setTextColor(getResources().getColor(R.color.text_huinew));
			timeOrderText.setTextColor(getResources().getColor(R.color.text_huinew));
			profitOrderText.setTextColor(getResources().getColor(R.color.title_background));
		}

		LinearLayout llDefaultOrder = (LinearLayout) popupOrderView.findViewById(R.id.ll_invest_order_default);
		LinearLayout llTimeOrder = (LinearLayout) popupOrderView.findViewById(R.id.ll_invest_order_time);
		LinearLayout llProfitOrder = (LinearLayout) popupOrderView.findViewById(R.id.ll_invest_order_profit);

		// Each row's selection is handled by a separate listener class that receives this
		// fragment.
		llDefaultOrder.setOnClickListener(new OrderDefaultClickListener(this));
		llTimeOrder.setOnClickListener(new OrderDeadlineClickListener(this));
		llProfitOrder.setOnClickListener(new OrderProfitClickListener(this));

	}

	// Unselects both arrows, then dismisses the popup. orderPopup must already have been created
	// by showOrderPopup.
	public void dismissOrderPopup() {
		headerOrderImage.setSelected(false);
		stickyOrderImage.setSelected(false);
		orderPopup.dismiss();
	}

	// Requests the next page only while the adapter holds fewer rows than the server total. With
	// 10 rows and a total of 23, pageIndex goes from 1 to 2; at 23 of 23 nothing is sent. Without
	// a previous list response it does nothing.
	protected void loadMore() {
		if (listEntity != null) {
			if (listEntity.getData() != null) {
				int totalCount = listEntity.getData().getTotalCount();
				if (adapter.getCount() < totalCount) {
					pageIndex++;
					requestList(LOAD_MORE);
				}
			}
		}
	}

	private void initScrollListener() {
		listView.setOnScrollListener(new StickyHeaderScrollListener(this));
	}

	// Shows the loading view and hides both empty-state texts before any request. A non-append
	// request clears the rows and restarts at page 1; LOAD_MORE keeps the rows and sends the
	// current pageIndex. Page size is fixed at 10, and kind, order and s carry tabKind, orderType
	// and sortType.
	private void requestList(String module) {
		loadingView.setVisibility(View.VISIBLE);
		noDataText.setVisibility(View.GONE);
		noNetText.setVisibility(View.GONE);
		if (!module.equals(LOAD_MORE)) {
			listItems.clear();
			adapter.notifyDataSetChanged();
		}
		RequestParams params = new RequestParams();
		if (module.equals(LOAD_MORE)) {
			params.put("pageIndex", pageIndex);
		} else {
			pageIndex = 1;
			params.put("pageIndex", 1);
		}
		params.put("pageSize", 10);
		params.put("kind", tabKind);
		params.put("order", orderType);
		params.put("s", sortType);
		// The module string is passed on as the flag, so the response arrives in onRequestSuccess
		// under listDataKey or LOAD_MORE.
		sendRequest(params, module, "Invest2016", "GetList2016", true);
	}

	private void requestTopSlides() {
		sendRequest(null, topViewKey, moduleName, "GetInvestSlides", true);
	}

	// Plain Gson parse. Malformed JSON throws, and both callers catch the exception and print it.
	protected InvestTopEntity parseTopEntity(String json) {
		Gson gson = new Gson();
		return gson.fromJson(json, InvestTopEntity.class);
	}

	// Every success first ends the refresh spinner and the progress, whatever the flag. Slides and
	// first-loan responses are cached only after they parse with the expected parts present, so a
	// response without them does not overwrite the cache.
	@Override
	public void onRequestSuccess(String jsonString, String moduleFlag) {
		super.onRequestSuccess(jsonString, moduleFlag);
		// 停止加载
		swipeRefresh.setRefreshing(false);
		hideProgress();
		switch (moduleFlag) {
			case topViewKey:
				try {
					topEntity = parseTopEntity(jsonString);
					if (topEntity != null) {
						if (topEntity.getData() != null) {
							if (topEntity.getData().getSlides() != null) {
								if (!TextUtils.isEmpty(jsonString)) {
									cacheData("viewPager", jsonString);
								}
								bindTopEntity(topEntity);
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case listDataKey:
				try {
					// Tabs are re-enabled before parsing, so a parse failure does not leave them
					// locked.
					setTabsClickable(true);
					listEntity = parseListEntity(jsonString);
					if (listEntity.getErrorNo() == 0) {
						if (listEntity.getData().getList() != null) {
							// Tab count and rows are bound for any non-null list; an empty list
							// then shows the no-data text in place of the loading view.
							bindListEntity(listEntity);
							if (listEntity.getData().getList().size() != 0) {
								loadingView.setVisibility(View.GONE);
								noDataText.setVisibility(View.GONE);
								noNetText.setVisibility(View.GONE);

							} else {
								loadingView.setVisibility(View.GONE);
								noDataText.setVisibility(View.VISIBLE);
								noNetText.setVisibility(View.GONE);
							}
						}

					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;

			case LOAD_MORE:
				try {
					listEntity = parseListEntity(jsonString);
					if (listEntity.getErrorNo() == 0) {
						if (listEntity.getData().getList() != null) {
							// Later pages are appended through adapter.addData rather than
							// replacing the rows.
							adapter.addData(listEntity.getData().getList());
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case firstDataKey:
				try {
					firstBorrow = parseFirstBorrow(jsonString);
					if (firstBorrow.getErrorNo() == 0) {
						if (firstBorrow.getData().getList().size() != 0) {
							if (firstBorrow.getData().getList() != null) {
								if (!TextUtils.isEmpty(jsonString)) {
									cacheData(firstDataKey, jsonString);
								}
								bindFirstBorrow(firstBorrow);
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
		}
	}

	// Fills the header from a first-loan response: counts on all six tab labels, the new-user or
	// old-user block, the float image and the invest button state, then the first list item's
	// details. Callers check errorNo 0 and a non-null list; get(0) also needs the list to be
	// non-empty.
	@SuppressLint("NewApi")
	private void bindFirstBorrow(InvestFirstBorrow firstBorrow2) {
		stickyDiyaTab.setText("抵押贷 (" + firstBorrow2.getData().getDiyaCount() + ")");
		headerDiyaTab.setText("抵押贷 (" + firstBorrow2.getData().getDiyaCount() + ")");
		stickyZhaiquanTab.setText("债权转让 (" + firstBorrow2.getData().getZhaiQuanCount() + ")");
		headerZhaiquanTab.setText("债权转让 (" + firstBorrow2.getData().getZhaiQuanCount() + ")");
		stickyZhouzhuanTab.setText("周转贷 (" + firstBorrow2.getData().getZhouZhuanCount() + ")");
		headerZhouzhuanTab.setText("周转贷 (" + firstBorrow2.getData().getZhouZhuanCount() + ")");

		// isInvested 0 shows the window block and hides the old-user block; any other value swaps
		// them.
		if (firstBorrow2.getData().getIsInvested() == 0) {
			windowLayout.setVisibility(View.VISIBLE);
			oldUserTopLayout.setVisibility(View.GONE);
		} else {
			windowLayout.setVisibility(View.GONE);
			oldUserTopLayout.setVisibility(View.VISIBLE);
		}
		// isPayed 0 shows the draggable float image; any other value hides it.
		if (firstBorrow2.getData().getIsPayed() == 0) {
			floatImage.setVisibility(View.VISIBLE);
		} else {
			floatImage.setVisibility(View.GONE);
		}

		// Only canLoan 1 makes the button active; otherwise it is grey and unclickable, and
		// onClick checks canLoan again before opening details.
		if (1 == firstBorrow2.getData().getCanLoan()) {
			investButton.setBackgroundResource(R.drawable.btndenglubg);
			investButton.setClickable(true);
		} else {
			investButton.setBackgroundResource(R.drawable.btninvestgray);
			investButton.setClickable(false);

		}

		listData = firstBorrow2.getData().getList().get(0);
		if (listData != null) {

			// The new-loan badge shows only when the kind id is the string "14".
			if ("14".equals(listData.getBorrowkindId())) {
				newLoanImage.setVisibility(View.VISIBLE);
			} else {
				newLoanImage.setVisibility(View.GONE);
			}

			if (TextUtils.isEmpty(listData.getInterestIncrease())) {
				firstRewardText.setVisibility(View.GONE);
			} else {
				firstRewardText.setVisibility(View.VISIBLE);
				firstRewardText.setText("奖(" + listData.getInterestIncrease() + ")");
			}
			titleText.setText(listData.getDescription());
			// 融资 7天 预期
			amountNameText.setText("融资金额");
			periodNameText.setText(listData.getPeriodName());
			interestNameText.setText(listData.getInterestName());

			// The rate digits are drawn at 36sp and the appended percent sign at 12sp: for "12.5"
			// the large span covers indices 0 to 4 and the small span covers 4 to 5.
			String interestRate = listData.getInterestrates() + "%";
			SpannableString spanInterestRate = new SpannableString(interestRate);
			//获取相对添加 px像素
			int dpSize=spToPx(hostActivity,36);
			spanInterestRate.setSpan(new AbsoluteSizeSpan(dpSize), 0, listData.getInterestrates().length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			spanInterestRate.setSpan(new AbsoluteSizeSpan(spToPx(hostActivity, 12)), listData.getInterestrates().length(),
					interestRate.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			interestRateText.setText(spanInterestRate);
			// 500.00元
			String amount = listData.getAmount();
			if (!TextUtils.isEmpty(amount)) {
				// Every character but the last uses the 18 style and the last one uses the 12
				// style, so a trailing unit character shows small. A one-character amount gets an
				// empty large span.
				SpannableString spanAmount = new SpannableString(amount);
				spanAmount.setSpan(new TextAppearanceSpan(hostActivity, R.style.invest_text_18), 0, amount.length() - 1,
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				spanAmount.setSpan(new TextAppearanceSpan(hostActivity, R.style.invest_text_12), amount.length() - 1,
						amount.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				amountText.setText(spanAmount);
			}

			// 364天
			String periodTV = "";
			// With a second period part the text is period, type, period2, type2 joined in that
			// order. Only the first period digits get the large style; everything after them,
			// including period2, is small.
			if (listData.getPeriod2() != null && listData.getPeriodType2() != null) {
				periodTV = listData.getPeriod() + listData.getPeriodType() + listData.getPeriod2()
						+ listData.getPeriodType2();
			} else {
				periodTV = listData.getPeriod() + listData.getPeriodType();
			}
			// spann [364天]
			SpannableString spanPeriod = new SpannableString(periodTV);
			spanPeriod.setSpan(new TextAppearanceSpan(hostActivity, R.style.invest_text_18), 0,
					listData.getPeriod().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			spanPeriod.setSpan(new TextAppearanceSpan(hostActivity, R.style.invest_text_12),
					listData.getPeriod().length(), periodTV.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			periodText.setText(spanPeriod);

			// jindu就是字符串转换
			int mProgressCount = Integer.parseInt(listData.getJindu());
			progressBar.setProgress(mProgressCount);
		}
	}

	// Multiplies by scaledDensity, which includes the user's font scale, and rounds by adding 0.5
	// before the cast: 36sp at 3.0 gives 108.5, which becomes 108.
	public static int spToPx(Context context,int sp){
		return (int) (context.getResources().getDisplayMetrics().scaledDensity * sp + 0.5f);
	}
	private InvestFirstBorrow parseFirstBorrow(String json) {
		Gson gson = new Gson();
		return gson.fromJson(json, InvestFirstBorrow.class);
	}

	// Builds the image URL list by counting up to totalCount, parsed from a string, so the slides
	// must hold at least that many entries. A single image disables looping and the page indicator
	// and uses a different holder factory. More images loop with centered indicators. Both cases
	// register this fragment for item clicks.
	private void bindTopEntity(final InvestTopEntity topEntity) {
		imageUrls = new ArrayList<String>();
		for (int i = 0; i < Integer.parseInt(topEntity.getData().getTotalCount()); i++) {
			imageUrls.add((topEntity.getData().getSlides()).get(i).getImgUrl());
		}
		if (imageUrls.size() == 1) {
			banner.setCanLoop(false);
			banner.setPages(new InvestListModelFactory(this), imageUrls).setOnItemClickListener(this);
		} else {
			banner.setCanLoop(true);
			banner.setPages(new CollateralModelFactory(this), imageUrls)
					.setPageIndicator(new int[] { R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused })
					.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL).setOnItemClickListener(this);
		}
	}

	// Opens the tapped slide's link and title in HuoDongActivity and logs a slideshow event. The
	// position indexes topEntity's slides, the same list the banner was built from.
	@Override
	public void onItemClick(int position) {
		if (MyNetworkBroadcastReceiver.isNetworkAvailable(hostActivity)) {
			Intent webIntent = new Intent(hostActivity, HuoDongActivity.class);
			webIntent.putExtra("image_url", topEntity.getData().getSlides().get(position).getLinkUrl());
			webIntent.putExtra("title_name", topEntity.getData().getSlides().get(position).getTitle());
			openActivity(webIntent);
			EventTracker.onEvent(hostActivity, "slideshow");
		} else {
			new ExclamationToast(hostActivity, Gravity.BOTTOM, true, "无网络连接，请稍后再试").showShort();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// 开始自动翻页
		if (banner != null) {
			// Turns the banner automatically every 5000 ms while resumed; onPause stops it, so it
			// does not turn in the background.
			banner.startTurning(5000L);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// 停止翻页
		if (banner != null) {
			banner.stopTurning();
		}
	}

	// Updates only the active tab's label with totalCount, so the other tabs keep the counts set
	// by bindFirstBorrow. It then hands the response list to the adapter.
	private void bindListEntity(InvestFirstBorrow entity) {
		if (tabKind == 0) {
			stickyDiyaTab.setText("抵押贷 (" + entity.getData().getTotalCount() + ")");
			headerDiyaTab.setText("抵押贷 (" + entity.getData().getTotalCount() + ")");
		} else if (tabKind == 1) {
			stickyZhaiquanTab.setText("债权转让 (" + entity.getData().getTotalCount() + ")");
			headerZhaiquanTab.setText("债权转让 (" + entity.getData().getTotalCount() + ")");
		} else if (tabKind == 2) {
			stickyZhouzhuanTab.setText("周转贷 (" + entity.getData().getTotalCount() + ")");
			headerZhouzhuanTab.setText("周转贷 (" + entity.getData().getTotalCount() + ")");
		}

		listItems = entity.getData().getList();
		adapter.setData(listItems);
	}

	// Any failure re-enables the tabs and stops both spinners. A toast appears only for the
	// first-loan request, worded by connectivity. A failed list request shows the no-net text.
	// Failed slide and load-more requests give no message.
	@Override
	public void onRequestError(String moduleFlag) {
		super.onRequestError(moduleFlag);

		setTabsClickable(true);
		swipeRefresh.setRefreshing(false);
		hideProgress();
		if (!MyNetworkBroadcastReceiver.isNetworkAvailable(hostActivity)) {
			if (moduleFlag.equals(firstDataKey)) {
				new ExclamationToast(hostActivity, Gravity.BOTTOM, true, "无网络连接，请稍后再试").showShort();
			}
		} else {
			if (moduleFlag.equals(firstDataKey)) {
				new ExclamationToast(hostActivity, Gravity.BOTTOM, false, "网络不给力，请稍后刷新").showShort();
			}
		}

		if (moduleFlag.equals(listDataKey)) {
			loadingView.setVisibility(View.GONE);
			noDataText.setVisibility(View.GONE);
			noNetText.setVisibility(View.VISIBLE);
		}
	}

	private InvestFirstBorrow parseListEntity(String json) {
		Gson gson = new Gson();
		return gson.fromJson(json, InvestFirstBorrow.class);
	}

	@Override
	public void onClick(View mView) {
		// Without a network connection no row opens anything, and a toast is shown instead.
		if (MyNetworkBroadcastReceiver.isNetworkAvailable(hostActivity)) {
			switch (mView.getId()) {
				case R.id.rl_invest_announcement:
					Intent announcementIntent = new Intent(hostActivity, PublicNoticeActivityNew.class);
					openActivity(announcementIntent);
					EventTracker.onEvent(hostActivity, "investment_website_notice");
					break;
				case R.id.rl_invest_gift:
					Intent invtieFriendIntent = new Intent(hostActivity, HuoDongActivity.class);
					// The gift and safety rows open fixed pages in HuoDongActivity. The old-user
					// rows repeat the new-user actions with the same event names.
					invtieFriendIntent.putExtra("image_url", "http://m.lending.example/activity/Invite/Default.html");
					invtieFriendIntent.putExtra("title_name", "推荐送礼");
					openActivity(invtieFriendIntent);
					EventTracker.onEvent(hostActivity, "recommend");
					break;
				case R.id.rl_invest_safe:
					Intent safeIntent = new Intent(hostActivity, HuoDongActivity.class);
					safeIntent.putExtra("image_url", "http://m.lending.example/platform/ensure");
					safeIntent.putExtra("title_name", "安全保障");
					openActivity(safeIntent);
					EventTracker.onEvent(hostActivity, "investment_anxin_security");
					break;
				case R.id.btn_invest_touzi:
					LoginChecker loginChecker = new LoginChecker();
					// Nothing more happens here when checkLogin returns false.
					if (loginChecker.checkLogin(hostActivity, "0")) {
						// 跳转
						if (firstBorrow != null && firstBorrow.getData() != null) {
							if (firstBorrow.getData().getCanLoan() == 1) {
								Intent investNewIntetn = new Intent(hostActivity, InvesDetialNewActivity5.class);
								// The borrow kind text is matched by a character it contains and
								// mapped to 0, 2 or 1, the same indices the tabs use; no match
								// leaves invest_kchoose unset. All detail extras come from the
								// first list item.
								String investType = firstBorrow.getData().getList().get(0).getBorrowkind();
								if (investType.contains("抵")) {
									investNewIntetn.putExtra("invest_kchoose", 0);

								} else if (investType.contains("周")) {
									investNewIntetn.putExtra("invest_kchoose", 2);
								} else if (investType.contains("债")) {
									investNewIntetn.putExtra("invest_kchoose", 1);
								}
								investNewIntetn.putExtra("id", firstBorrow.getData().getList().get(0).getId());
								investNewIntetn.putExtra("invest_content_percent",
										firstBorrow.getData().getList().get(0).getInterestrates());
								investNewIntetn.putExtra("periodName",
										firstBorrow.getData().getList().get(0).getPeriodName());
							
								investNewIntetn.putExtra("is_show_tisi",
										firstBorrow.getData().getList().get(0).getBorrowkindId());
								openActivity(investNewIntetn);
							} else {
								Toast.makeText(hostActivity, "不可以投标", Toast.LENGTH_SHORT).show();
							}
						}

					}
					break;
				case R.id.rl_invest_announcement_old:
					Intent announcementOldIntent = new Intent(hostActivity, PublicNoticeActivityNew.class);
					openActivity(announcementOldIntent);
					EventTracker.onEvent(hostActivity, "investment_website_notice");
					break;
				case R.id.rl_invest_gift_old:
					Intent invtieFriendIntentOld = new Intent(hostActivity, HuoDongActivity.class);
					invtieFriendIntentOld.putExtra("image_url", "http://m.lending.example/activity/Invite/Default.html");
					invtieFriendIntentOld.putExtra("title_name", "推荐送礼");
					openActivity(invtieFriendIntentOld);
					EventTracker.onEvent(hostActivity, "recommend");
					break;
				case R.id.rl_invest_safe_old:
					Intent safeOldIntent = new Intent(hostActivity, HuoDongActivity.class);
					safeOldIntent.putExtra("image_url", "http://m.lending.example/platform/ensure");
					safeOldIntent.putExtra("title_name", "安全保障");
					openActivity(safeOldIntent);
					EventTracker.onEvent(hostActivity, "investment_anxin_security");
					break;
			}
		} else {
			new ExclamationToast(hostActivity, Gravity.BOTTOM, true, "无网络连接，请稍后再试").showShort();
		}
	}

	@Override
	public void onRefresh() {
		pageIndex = 1;
		loggedIn = prefs.getBoolean("isdenglu", false);
		swipeRefresh.setRefreshing(true);

		requestFirstData();
		requestList(listDataKey);
	}

	// Every navigation from this fragment runs the same enter and exit animations.
	private void openActivity(Intent intent) {
		startActivity(intent);
		hostActivity.overridePendingTransition(R.layout.main_in, R.layout.main_out);
	}

	// Cache entries use a fixed prefix, then "invest_data", then the flag, so each flag gets its
	// own preference key.
	private void cacheData(String flag, String data) {
		String storeKey = "http://www.anxin.com/pub/mobilelist.aspx" + "invest_data" + flag;
		prefs.saveString(storeKey, data);
	}

	private String loadCache(String flag) {
		String storeKey = "http://www.anxin.com/pub/mobilelist.aspx" + "invest_data" + flag;
		String cache = prefs.getString(storeKey, "");
		// An empty stored string is reported as null, the same as a missing entry, so callers need
		// only one check.
		return TextUtils.isEmpty(cache) ? null : cache;
	}
}
