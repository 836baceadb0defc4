/*
 * Shows the charity home screen: a pull-to-refresh list of categories under a header that holds an
 * image carousel, the total donated and the number of participants. initHeader builds the header
 * and sends two requests to the "CommonWeal" service. Both responses come back through
 * SetDataForBack, which parses the JSON with Gson according to the method name and fills either
 * the list or the header. Any failure lands in SetErrorBack, which hides the list and shows a
 * hint; tapping the hint rebuilds the header and retries. The carousel auto-scrolls on a Timer
 * that starts with the first banner response and is cancelled in onDestroy.
 */
package com.daldevan.anxindainew.ui.gongyi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.adapter.gongyi.GongYiTopViewAdapter;
import com.daldevan.anxindainew.entity.ClassListEntity;
import com.daldevan.anxindainew.entity.MoneyAndPeopleEntity;
import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.ui.BaseActivity;
import com.daldevan.anxindainew.widget.InvestViewPager;
import com.daldevan.anxindainew.widget.CirclePageIndicator;
import com.daldevan.anxindainew.widget.LoadingView;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.ClassListAdapter;
import unnamed.RefreshHeader;
import unnamed.LoginChecker;
import unnamed.CarouselHandler;
import unnamed.GongYiRefreshListener;
import unnamed.GongYiItemClickListener;
import unnamed.GongYiPageChangeListener;
import unnamed.CarouselTimerTask;
import unnamed.CustomAlertDialog;

/**
 * 公益首页
 */
public class GongYiActivity extends BaseActivity implements View.OnClickListener {

	private RelativeLayout homeLayout;    // 首页布局
	private RelativeLayout rightLayout;   // 右上角控件布局
	private LoadingView loadingView;      // 进度条ProgressBar
	private TextView noDataHint;          // 没有数据时显示的提示文字
	private ZrcListView listView;         // 列表数据展示

	private LinearLayout headerLayout;    // listView的顶部头布局
	private TextView totalMoneyText;      // 累计捐款
	private TextView peopleCountText;     // 爱心人士
	private InvestViewPager bannerPager;   // viewPager
	private CirclePageIndicator pageIndicator; // ViewPager指示器

	/**
	 * Replaced by each successful class-list response and exposed to outside code through
	 * getClassList.
	 */
	private List<ClassListEntity.DataEntity.ListEntity> classList;
	private GongYiTopViewAdapter topViewAdapter;
	private ClassListAdapter listAdapter;


	/**
	 * Written only by pauseAutoScroll and startAutoScroll, and read from outside through
	 * isAutoScrollPaused.
	 */
	private boolean autoScrollPaused;     // 是否暂停自动滚动

	/**
	 * Null whenever no auto scroll is running, because pauseAutoScroll clears it after cancelling.
	 */
	private Timer scrollTimer;
	private TimerTask scrollTask;

	/**
	 * Being final with constant initializers makes these three strings compile-time constants. The
	 * switch in SetDataForBack needs that to use them as case labels, so dropping final would stop
	 * it compiling.
	 */
	private final String moneyAndPeopleMethod = "GetMoneyAndPeople"; // 获取总金额和参与人数
	private final String classListMethod = "GetClassList";  // 获取分类信息
	private final String serviceName = "CommonWeal";      // 服务名称

	/**
	 * Built during field initialization with this activity as its argument.
	 */
	public Handler handler = new CarouselHandler(this);

	public static void launchActivity(GongYiActivity context, Class clazz, Bundle bundle) {
		context.openActivityWithExtras(clazz, bundle);
	}

	public static InvestViewPager getBannerPager(GongYiActivity activity) {
		return activity.bannerPager;
	}

	public static List getClassList(GongYiActivity activity) {
		return activity.classList;
	}


	public static boolean isAutoScrollPaused(GongYiActivity activity) {
		return activity.autoScrollPaused;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        /* 加载布局 */
		setContentView(R.layout.layout_activity_gongyi);

        /* 设置标题栏 */
		showBackButton();
		setTitleText("安心公益");
		setRightText("我的捐款");

        /* 初始化视图 */
		initViews();
	}

	private void initViews() {
		// find views and set listeners
		homeLayout = (RelativeLayout) findViewById(R.id.gongyi_home_layout);
		rightLayout = (RelativeLayout) findViewById(R.id.right_text);
		rightLayout.setOnClickListener(this);

		listView = (ZrcListView) findViewById(R.id.gy_list_view);
		loadingView = (LoadingView) findViewById(R.id.gy_loading_view);
		noDataHint = (TextView) findViewById(R.id.gy_textview_nodata_hint);
		noDataHint.setOnClickListener(this);

		// set listView header
		RefreshHeader header = new RefreshHeader(this);
		listView.setHeadable(header);
		listView.setOnRefreshStartListener(new GongYiRefreshListener(this));
		listView.setOnItemClickListener(new GongYiItemClickListener(this));

		// set listView header
		initHeader();
	}

	/**
	 * Re-sends both requests, then marks the refresh as successful right after issuing them rather
	 * than from a response callback.
	 */
	public void refreshData() {
        /* 请求总额、参与人数信息和分类信息 */
		requestMoneyAndPeople();
		requestClassList();

		listView.setRefreshSuccess("刷新成功");
	}

	/**
	 * 初始化列表头布局
	 */
	@SuppressLint("InflateParams")
	private void initHeader() {
		headerLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_head_gongyi, null);
		RelativeLayout layout = (RelativeLayout) headerLayout.findViewById(R.id.gy_rl_viewpager);  // ViewPager容器
		totalMoneyText = (TextView) headerLayout.findViewById(R.id.gy_tv_leijijuanchu);
		peopleCountText = (TextView) headerLayout.findViewById(R.id.gy_tv_aixinrenshi);

        /* ListView的Header信息 */
		// ViewPager布局参数，宽度与屏幕一致
		bannerPager = new InvestViewPager(this);
		// Display width in pixels. The banner takes the full width and a height of width * 15 / 26
		// + 1; for example, 1080 gives 16200 / 26 = 623 in integer division, plus 1 = 624.
		int width = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, width * 15 / 26 + 1);
		bannerPager.setLayoutParams(params);
		bannerPager.setOnPageChangeListener(new GongYiPageChangeListener(this));
		// Added after setLayoutParams but still effective, since the pager holds this same params
		// object.
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		layout.addView(bannerPager);

		// indicator just like dots
		pageIndicator = (CirclePageIndicator) headerLayout.findViewById(R.id.gy_indicator);

        /* 请求总额和参与人数信息 */
		requestMoneyAndPeople();

        /* 请求分类列表数据 */
		requestClassList();
	}

	/**
	 * 暂停自动滚动
	 */
	public void pauseAutoScroll() {
		// Marks auto scroll as paused even when no timer exists. The timer is cancelled and nulled
		// because a cancelled Timer cannot schedule again, so the next start needs a new one.
		autoScrollPaused = true;
		if (scrollTimer != null) {
			scrollTimer.cancel();
			scrollTimer = null;
		}
	}

	/**
	 * 启动自动滚动
	 */
	public void startAutoScroll() {
		autoScrollPaused = false;
		// A new Timer is created on every call; the first tick comes after 5000 ms and the rest
		// follow every 5000 ms.
		scrollTimer = new Timer();
		scrollTask = new CarouselTimerTask(this);
		// 5秒之后开始，每隔5秒滚动一次
		scrollTimer.schedule(scrollTask, 5000, 5000);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Retry path: shows the loading view, hides the hint and rebuilds the header, which
			// re-sends both requests.
			case R.id.gy_textview_nodata_hint:
				loadingView.setVisibility(View.VISIBLE);
				noDataHint.setVisibility(View.GONE);
				initHeader();
				break;
			case R.id.right_text:
				// The donation page opens only when LoginChecker reports success for this
				// activity.
				if (new LoginChecker().checkLogin(this, "0")) {   // 检验用户是否登录
					openActivity(GongYiUserWealActivity.class);
				}
				break;
		}
	}

	/**
	 * 请求总额和参与人数信息
	 */
	private void requestMoneyAndPeople() {
		this.getDataFromWeb(null, moneyAndPeopleMethod, serviceName, moneyAndPeopleMethod, false);
	}

	/**
	 * 请求分类列表数据
	 */
	private void requestClassList() {
		this.getDataFromWeb(null, classListMethod, serviceName, classListMethod, false);
	}

	/**
	 * 服务器返回数据处理
	 */
	@Override
	public void SetDataForBack(String result, String apiFuncDesc) {
		super.SetDataForBack(result, apiFuncDesc);
		// json对象类
		Gson gson = new Gson();
		// 判断是哪个网络请求
		switch (apiFuncDesc) {
			case classListMethod:
				// 分类列表展示数据
				ClassListEntity classListResult = gson.fromJson(result, ClassListEntity.class);
				showClassList(classListResult);
				break;
			case moneyAndPeopleMethod:
				// 总额和参与人数信息
				MoneyAndPeopleEntity moneyAndPeopleResult = gson.fromJson(result, MoneyAndPeopleEntity.class);
				showMoneyAndPeople(moneyAndPeopleResult);
				break;
			default:
				break;
		}
	}

	/**
	 * 请求数据失败
	 */
	@Override
	public void SetErrorBack(String error) {
		super.SetErrorBack(error);
		// Shared by both requests, so a failure of either one hides the whole list and shows the
		// no-network hint.
		listView.setRefreshFail();
		listView.setVisibility(View.GONE);
		loadingView.setVisibility(View.GONE);
		noDataHint.setVisibility(View.VISIBLE);
		noDataHint.setText(getResources().getString(R.string.not_net_hint));
	}

	/**
	 * 在列表中显示返回数据
	 */
	private void showClassList(ClassListEntity result) {
		// 加载分类
		if (result != null) { // 服务器端无异常
			// An error number of 0 means success. Any other value shows the server message in a
			// dialog, and the loading view is left as it was.
			if (result.getErrorNo() == 0) {   // 无逻辑错误
				listView.setVisibility(View.VISIBLE);
				loadingView.setVisibility(View.GONE);
				classList = result.getData().getList();
				// For a null or empty list the previous adapter stays on the list view and only
				// the no-data hint appears.
				if (classList != null && classList.size() > 0) {
					// A new adapter is created for every non-empty response, so the list is
					// replaced rather than appended to.
					ClassListAdapter adapter = new ClassListAdapter(this, classList);
					listView.setAdapter(adapter);
					noDataHint.setVisibility(View.GONE);
				} else {
					noDataHint.setVisibility(View.VISIBLE);
				}
			} else {  //逻辑错误
				new CustomAlertDialog(this, "确定", result.getMessage()).show();
			}
		} else {  //服务器端异常
			Toast.makeText(this, "网络连接异常", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 在列表中显示总额和参与人数信息
	 */
	private void showMoneyAndPeople(MoneyAndPeopleEntity result) {
		// 展示数据
		if (result != null) { // 服务器端无异常
			if (result.getErrorNo() == 0) {   // 无逻辑错误
				List<MoneyAndPeopleEntity.DataEntity.ImgListEntity> imgList = result.getData().getImgList();
				// The totals are written only when the image list is non-empty. If no images come
				// back, the banner and both totals stay as they were.
				if (imgList != null && imgList.size() > 0) {
					showTopBanner(imgList);
					// 设置总金额和参与人数
					totalMoneyText.setText(result.getData().getMoney());
					peopleCountText.setText(result.getData().getPeopleCount());
				}
			} else {  //逻辑错误
				new CustomAlertDialog(this, "确定", result.getMessage()).show();
			}
		} else {  //服务器端异常
			Toast.makeText(this, "网络连接异常", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 在ViewPager中显示列表数据
	 */
	private void showTopBanner(List<MoneyAndPeopleEntity.DataEntity.ImgListEntity> imgList) {
		// The first non-empty banner response adds the header to the list once and starts auto
		// scroll. Later responses only swap the adapter's image list.
		if (topViewAdapter == null) {
			topViewAdapter = new GongYiTopViewAdapter(this, imgList);
			listView.addHeaderView(headerLayout);
			startAutoScroll();
		} else { // 更新ViewPager的数据、状态
			topViewAdapter.setImgList(imgList);
			topViewAdapter.notifyDataSetChanged();
		}
		bannerPager.setAdapter(topViewAdapter);
		// Every update rebinds the adapter and jumps back to the first image. An offscreen limit
		// of 2 keeps two pages on each side of the current one alive.
		bannerPager.setCurrentItem(0);
		bannerPager.setOffscreenPageLimit(2);
		pageIndicator.setViewPager(bannerPager);
	}

	/* 以下是生命周期相关 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels the timer so the scheduled carousel task stops firing once the activity is
		// destroyed.
		pauseAutoScroll();
	}
}
