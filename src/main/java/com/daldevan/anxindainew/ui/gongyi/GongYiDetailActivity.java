/*
 * Shows the projects of one charity category, chosen by the "ID" and "NAME" extras of the starting
 * intent, as a paged list with pull-to-refresh and load-more. Above the list sits a header with a
 * banner and the category's totals. Both requests to the "CommonWeal" service carry typeId, and
 * the list request also carries pageSize and pageIndex. Responses return through SetDataForBack,
 * which picks a Gson entity by method name. pageIndex is the shared paging state: loadMore raises
 * it, reload resets it, and showWealList reads it to decide between replacing the adapter and
 * appending to it. The banner indicator is hidden, and nothing scrolls the banner automatically.
 */
package com.daldevan.anxindainew.ui.gongyi;

import android.content.Context;
import android.os.Bundle;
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
import com.daldevan.anxindainew.entity.GetWealListEntity;
import com.daldevan.anxindainew.entity.MoneyAndPeopleEntity;
import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.ui.BaseActivity;
import com.daldevan.anxindainew.widget.InvestViewPager;
import com.daldevan.anxindainew.widget.CirclePageIndicator;
import com.daldevan.anxindainew.widget.LoadingView;
import com.loopj.android.http.RequestParams;

import java.util.List;

import unnamed.WealListAdapter;
import unnamed.LoadingDots;
import unnamed.RefreshHeader;
import unnamed.LoginChecker;
import unnamed.GongYiDetailLoadMoreListener;
import unnamed.GongYiDetailRefreshListener;
import unnamed.GongYiDetailItemClickListener;
import unnamed.CustomAlertDialog;

/**
 * 二级分类展示页面，各个具体公益项目显示
 */
public class GongYiDetailActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout headerLayout;    // listView的头布局
	private RelativeLayout rightLayout;   // 右上角控件布局
	private LoadingView loadingView;      // 进度条ProgressBar
	private TextView noDataHint;          // 没有数据时显示的提示文字、请求网络重新加载
	private ZrcListView listView;         // 列表数据展示

	private TextView totalMoneyText;      // 累计捐款
	private TextView peopleCountText;     // 爱心人士
	private InvestViewPager bannerPager;   // viewPager
	private CirclePageIndicator pageIndicator; // 指示器

	/**
	 * Holds only the most recently received page. Earlier pages reach the list view through
	 * appendItems on the adapter.
	 */
	private List<GetWealListEntity.DataEntity.ListEntity> wealList;
	private GongYiTopViewAdapter topViewAdapter;
	private WealListAdapter listAdapter;

	private int typeId;

	/**
	 * pageSize is both the number of rows requested per page and the threshold that decides
	 * whether more pages may exist.
	 */
	private int pageSize = 5;
	/**
	 * One-based page number; 1 always means the adapter is rebuilt from scratch.
	 */
	private int pageIndex = 1;

	private final String moneyAndPeopleMethod = "GetMoneyAndPeople"; // 获取总金额和参与人数
	private final String wealListMethod = "GetWealList";  // 获取具体分类的公益列表
	private final String serviceName = "CommonWeal";      // 服务名称

	public static List getWealList(GongYiDetailActivity activity) {
		return activity.wealList;
	}

	public static WealListAdapter getListAdapter(GongYiDetailActivity activity) {
		return activity.listAdapter;
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		/* 加载布局 */
		setContentView(R.layout.layout_activity_gongyi);

		/* 设置标题栏 */
		showBackButton();
		// getExtras() returns null when the intent carries no extras, which would throw here. A
		// missing "ID" gives 0 from getInt.
		typeId = getIntent().getExtras().getInt("ID");
		setTitleText(getIntent().getExtras().getString("NAME"));
		setRightText("我的捐款");

		/* 初始化视图 */
		initListView();
	}

	private void initListView() {
		// find views and set listeners
		rightLayout = (RelativeLayout) findViewById(R.id.right_text);
		rightLayout.setOnClickListener(this);

		listView = (ZrcListView) findViewById(R.id.gy_list_view);
		loadingView = (LoadingView) findViewById(R.id.gy_loading_view);
		noDataHint = (TextView) findViewById(R.id.gy_textview_nodata_hint);
		noDataHint.setOnClickListener(this);

		// set listView header
		RefreshHeader header = new RefreshHeader(this);
		listView.setHeadable(header);
		listView.setOnRefreshStartListener(new GongYiDetailLoadMoreListener(this));
		LoadingDots footer = new LoadingDots(this);
		listView.setFootable(footer);
		// Load-more starts enabled; showWealList turns it on or off after each page, depending on
		// how full that page was.
		listView.enableLoadMore();
		listView.setOnLoadMoreStartListener(new GongYiDetailRefreshListener(this));
		listView.setOnItemClickListener(new GongYiDetailItemClickListener(this));

		// set listView header
		initHeader();
	}

	private void initHeader() {
		headerLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_head_gongyi, null);
		RelativeLayout layout = (RelativeLayout) headerLayout.findViewById(R.id.gy_rl_viewpager);
		totalMoneyText = (TextView) headerLayout.findViewById(R.id.gy_tv_leijijuanchu);
		peopleCountText = (TextView) headerLayout.findViewById(R.id.gy_tv_aixinrenshi);

		// ViewPager布局参数，宽度与屏幕一致
		bannerPager = new InvestViewPager(this);
		int width = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
		// Same banner ratio as the width-to-height rule: a 720-pixel screen gives 720 * 15 / 26 =
		// 415 in integer division, plus 1 = 416.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, width * 15 / 26 + 1);
		bannerPager.setLayoutParams(params);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		layout.addView(bannerPager);

		// indicator just like dots
		pageIndicator = (CirclePageIndicator) headerLayout.findViewById(R.id.gy_indicator);

		// 设置指示器不可见
		pageIndicator.setVisibility(View.GONE);

		// 逻辑处理
        /* 请求总额和参与人数信息 */
		requestMoneyAndPeople();
        /* 请求具体分类的公益列表 */
		requestWealList();
	}

	// 加载更多
	public void loadMore() {
		// Incremented before the request, so the first load-more asks for page 2 and showWealList
		// then takes the append path.
		pageIndex++;
		requestWealList();
	}

	// 刷新更新
	public void reload() {
		// Resetting to 1 makes the next list response build a new adapter instead of appending.
		pageIndex = 1;
		requestMoneyAndPeople();
		requestWealList();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.gy_textview_nodata_hint:
				loadingView.setVisibility(View.VISIBLE);
				noDataHint.setVisibility(View.GONE);
				initHeader();
				break;
			case R.id.right_text:
				if (new LoginChecker().checkLogin(this, "0")) {
					openActivity(GongYiUserWealActivity.class);
				}
				break;
		}
	}

	/**
	 * 请求总额和参与人数信息
	 */
	private void requestMoneyAndPeople() {
		RequestParams params = new RequestParams();
		// typeId comes from the intent extras and scopes both the totals and the list to the
		// chosen category.
		params.put("typeId", typeId);
		this.getDataFromWeb(params, moneyAndPeopleMethod, serviceName, moneyAndPeopleMethod, false);
	}

	/**
	 * 请求具体分类的公益列表
	 */
	private void requestWealList() {
		RequestParams params = new RequestParams();
		params.put("typeId", typeId);
		params.put("pageSize", pageSize);
		params.put("pageIndex", pageIndex);
		this.getDataFromWeb(params, wealListMethod, serviceName, wealListMethod, false);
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
			case wealListMethod:
				// 分类列表展示数据
				GetWealListEntity detailListResult = gson.fromJson(result, GetWealListEntity.class);
				showWealList(detailListResult);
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
		listView.setRefreshFail();
		listView.setVisibility(View.GONE);
		loadingView.setVisibility(View.GONE);
		noDataHint.setVisibility(View.VISIBLE);
		noDataHint.setText(getResources().getString(R.string.not_net_hint));
	}

	/**
	 * 在列表中显示返回数据
	 */
	private void showWealList(GetWealListEntity result) {
		// 加载列表
		if (result != null) {
			if (result.getErrorNo() == 0) {
				listView.setVisibility(View.VISIBLE);
				loadingView.setVisibility(View.GONE);
				wealList = result.getData().getList();
				if (wealList != null && wealList.size() > 0) {
					// Appends only when paging past the first page and an adapter already exists.
					// Page 1, or a reload, replaces the adapter and ends the pull-to-refresh
					// state.
					if (pageIndex > 1 && listAdapter != null) {
						listAdapter.appendItems(wealList);
						listView.stopLoadMore();
					} else {
						listAdapter = new WealListAdapter(this, wealList);
						listView.setAdapter(listAdapter);
						listView.setRefreshSuccess("刷新成功");
					}

					noDataHint.setVisibility(View.GONE);
				} else {
					// An empty page ends the footer's loading state, and the earlier rows stay on
					// screen.
					listView.stopLoadMore();
				}

				// A page shorter than pageSize is treated as the last one. For example, 3 of 5
				// rows turns load-more off, while exactly 5 keeps it on, so the next request may
				// come back empty and stop there.
				if (wealList == null || wealList.size() < pageSize) {
					listView.stopLoadMore();
				} else {
					listView.enableLoadMore();
				}


			} else {
				// In this branch the loading view and the footer are stopped.
				loadingView.setVisibility(View.GONE);
				listView.stopLoadMore();
				new CustomAlertDialog(this, "确定", result.getMessage()).show();
			}
		} else {
			Toast.makeText(this, "网络连接异常", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 在列表中显示总额和参与人数信息
	 */
	private void showMoneyAndPeople(MoneyAndPeopleEntity result) {
		// 展示数据
		if (result != null) {
			if (result.getErrorNo() == 0) {
				List<MoneyAndPeopleEntity.DataEntity.ImgListEntity> imgList = result.getData().getImgList();
				// The header values change only when the response includes at least one banner
				// image.
				if (imgList != null && imgList.size() > 0) {
					showTopBanner(imgList);
					totalMoneyText.setText(result.getData().getMoney());
					peopleCountText.setText(result.getData().getPeopleCount());
				}
			} else {
				new CustomAlertDialog(this, "确定", result.getMessage()).show();
			}
		} else {
			Toast.makeText(this, "网络连接异常", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 在ViewPager中显示列表数据
	 */
	private void showTopBanner(List<MoneyAndPeopleEntity.DataEntity.ImgListEntity> imgList) {
		// The header is attached to the list only on the first banner response. Later responses
		// reuse the adapter and reset the pager to its first page.
		if (topViewAdapter == null) {
			topViewAdapter = new GongYiTopViewAdapter(this, imgList);
			listView.addHeaderView(headerLayout);
		} else {
			topViewAdapter.setImgList(imgList);
			topViewAdapter.notifyDataSetChanged();
		}
		bannerPager.setAdapter(topViewAdapter);
		bannerPager.setCurrentItem(0);
		bannerPager.setOffscreenPageLimit(2);
		pageIndicator.setViewPager(bannerPager);
	}

}
