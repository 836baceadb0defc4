/*
 * Shows the transferable-bond list in a pull-to-refresh ZrcListView with paged loading. initViews
 * wires the header, footer and listener objects, then requests page 1 as normalType. refresh and
 * onRestart request page 1 as refreshType, and loadMore requests the next page as loadMoreType.
 * Each request's invokeName comes back to SetDataForBack or SetErrorBack, which dispatch on it to
 * build or replace the adapter, append a page, or show the empty or no-network views. pageIndex,
 * the last parsed entity and the adapter are shared by these paths, and the static methods let the
 * outside listener classes reach the private views and start loads.
 */
package com.daldevan.anxindainew;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.newentity.ZhaiQuanKZR_Entity;
import com.daldevan.anxindainew.ui.BaseOnClickFragmentActivity;
import com.daldevan.anxindainew.widget.LoadingView;
import com.loopj.android.http.RequestParams;

import unnamed.ZhaiQuanKZRRefreshListener;
import unnamed.ZhaiQuanKZRLoadMoreListener;
import unnamed.ZhaiQuanKZRShowNormalListener;
import unnamed.ZhaiQuanKZRShowNormalAltListener;
import unnamed.ZhaiQuanKeZhuanRangAdapter;
import unnamed.LoadingDots;
import unnamed.RefreshHeader;
import unnamed.EmptyLog;

/**
 * 可转让债权
 *
 */
public class ZhaiQuanKZRActivity extends BaseOnClickFragmentActivity implements
		OnClickListener {
	// 顶部返回按钮
	private RelativeLayout backLayout;

	/**
	 * Null until a normal-type or refresh load returns a non-empty list. loadMore dereferences
	 * it.
	 */
	private ZhaiQuanKeZhuanRangAdapter adapter;
	// 加载下拉刷新控件
	private ZrcListView listView;

	/**
	 * Hidden when the first normalType load returns, whether or not it had rows.
	 */
	private LoadingView loadingView;
	// 无数据
	private ImageView noDataImage;
	/**
	 * Shown with the no-network text after a failed normalType load; taps on it go to
	 * ZhaiQuanKZRShowNormalAltListener.
	 */
	private TextView noDataHint;
	// 刷新
	private final String refreshType = "type_refresh";
	// 默认
	private final String normalType = "type_normal";
	// 加载更多
	private final String loadMoreType = "type_loadmore";
	/**
	 * Holds the latest parsed reply; loadMore reads its rowCount to decide whether another page
	 * exists.
	 */
	private ZhaiQuanKZR_Entity entity;
	/**
	 * The page of the last load-more request; loadMore increments it before each request, and a
	 * successful non-empty refresh resets it to 1.
	 */
	int pageIndex = 1;
	/**
	 * Passed to getDataFromWeb in the position where ZhaiQuanActivity passes its summary action
	 * name.
	 */
	private String transferType = "Transferable";

	/**
	 * These static accessors let the listener classes, which live outside this type, reach the
	 * private views.
	 */
	public static ZrcListView getListView(ZhaiQuanKZRActivity activity) {
		return activity.listView;
	}

	public static LoadingView getLoadingView(ZhaiQuanKZRActivity activity) {
		return activity.loadingView;
	}

	public static ImageView getNoDataImage(ZhaiQuanKZRActivity activity) {
		return activity.noDataImage;
	}

	public static TextView getNoDataHint(ZhaiQuanKZRActivity activity) {
		return activity.noDataHint;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_zhaiquanzhuanrang_kzr);
		setTitleText("可转让债权");
		hideMenu();
		initViews();
	}

	@Override
	public void SetDataForBack(String result, String invokeName) {
		super.SetDataForBack(result, invokeName);
		EmptyLog.logMessage("zhaiquanzhuanrangzhong_String==" + result);
		try {
			entity = new Gson().fromJson(result,
					ZhaiQuanKZR_Entity.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// invokeName is the type string handed to loadData, so each reply is routed to the path
		// that made the request.
		switch (invokeName) {
		case loadMoreType:
			if (entity == null || entity.getData() == null
					|| entity.getData().getList() == null) {
				listView.stopLoadMore();
				break;
			}
			// Each item of the new page is appended in order, so 15 loaded rows plus a page of 15
			// gives 30.
			for (int i = 0; i < entity.getData().getList().size(); i++) {
				ZhaiQuanKZR_Entity.list
						list = entity.getData()
								.getList().get(i);
				adapter.zhaiQuanList.add(list);
			}
			adapter.notifyDataSetChanged();
			listView.setLoadMoreSuccess(); // 完成加载
			break;
		case refreshType:
			if (entity != null && entity.getData() != null
					&& entity.getData().getList() != null
					&& entity.getData().getList().size() != 0) {
				// This branch covers the first non-empty refresh after an empty or failed initial
				// load: it builds the adapter and swaps the empty views for the list.
				if (adapter == null) {
					adapter = new ZhaiQuanKeZhuanRangAdapter(this, entity.getData().getList());
					listView.setAdapter(adapter);
					listView.setVisibility(View.VISIBLE);
					noDataImage.setVisibility(View.GONE);
					noDataHint.setVisibility(View.GONE);
				} else {
					adapter.zhaiQuanList = entity.getData().getList();
				}
				adapter.notifyDataSetChanged();
				listView.setRefreshSuccess("加载成功"); // 加载成功
				// Re-enables the footer, which stopLoadMore may have turned off; pageIndex goes
				// back to 1 to match the page the refresh fetched.
				listView.startLoadMore();
				pageIndex = 1;
			} else {
				loadingView.setVisibility(View.GONE);
				listView.setVisibility(View.GONE);
				noDataImage.setVisibility(View.VISIBLE);
				noDataHint.setVisibility(View.GONE);
			}
			break;
		case normalType:
			if (entity != null && entity.getData() != null
					&& entity.getData().getList() != null
					&& entity.getData().getList().size() != 0) {
				// The adapter is created here on the first non-empty initial load, or by a refresh.
				adapter = new ZhaiQuanKeZhuanRangAdapter(this, entity.getData().getList());
				// Each run of this path replaces any earlier adapter with a new one.
				listView.setAdapter(adapter);
				loadingView.setVisibility(View.GONE);
			} else {
				loadingView.setVisibility(View.GONE);
				listView.setVisibility(View.GONE);
				noDataImage.setVisibility(View.VISIBLE);
				noDataHint.setVisibility(View.GONE);
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void SetErrorBack(String invokeName) {
		super.SetErrorBack(invokeName);
		switch (invokeName) {
		case loadMoreType:
			listView.stopLoadMore();
			break;
		case refreshType:
			// Only the header shows the failure text; the list already shown stays in place.
			listView.setRefreshSuccess("加载失败，暂无网络数据");
			break;
		case normalType:
			loadingView.setVisibility(View.GONE);
			listView.setVisibility(View.GONE);
			noDataHint.setVisibility(View.VISIBLE);
			noDataHint.setText(getResources().getString(R.string.not_net_hint));
			break;

		default:
			break;
		}
	}

	public static void loadDataFor(ZhaiQuanKZRActivity activity,
			String invokeName) {
		activity.loadData(invokeName);
	}

	private void loadData(String invokeName) {
		RequestParams params = new RequestParams();
		// Only load-more sends pageIndex; normal and refresh requests always ask for page 1.
		if (invokeName.equals(loadMoreType)) {
			params.put("pageIndex", pageIndex);
		} else {
			params.put("pageIndex", 1);
		}
		// Each page holds 15 rows; the size is sent as a string.
		params.put("pageSize", "15");
		getDataFromWeb(params, invokeName,
				"UserCenter2016", transferType, true);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Returning to this screen reloads page 1 through the refresh path, which replaces the
		// adapter's list when an adapter exists.
		loadData(refreshType);
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		// 返回按钮
		backLayout = (RelativeLayout) findViewById(R.id.rela_back);
		backLayout.setOnClickListener(this);
		// loadingView
		loadingView = (LoadingView) findViewById(R.id.loading_view);
		// 无数据提醒
		noDataHint = (TextView) findViewById(R.id.textview_nodata_hint);
		noDataHint.setVisibility(View.GONE);
		noDataImage = (ImageView) findViewById(R.id.invest_nonum);
		noDataImage.setVisibility(View.GONE);
		// listView
		listView = (ZrcListView) findViewById(R.id.list_view);
		RefreshHeader refreshHeader = new RefreshHeader(this);
		listView.setHeadable(refreshHeader);
		LoadingDots footable = new LoadingDots(this);
		listView.setFootable(footable);
		// Footer loading is turned on from the start; later, loadMore's row-count check stops it.
		listView.startLoadMore();
		// 下拉刷新需要
		listView.setOnRefreshStartListener(new ZhaiQuanKZRRefreshListener(this));
		// 加载更多需要
		listView.setOnLoadMoreStartListener(new ZhaiQuanKZRLoadMoreListener(this));
		// 点击重新加载
		noDataImage.setOnClickListener(new ZhaiQuanKZRShowNormalListener(this));
		noDataHint.setOnClickListener(new ZhaiQuanKZRShowNormalAltListener(this));

		// The first request; its reply decides whether the list or the empty views are shown.
		loadData(normalType);
	}

	public void loadMore() {
		if (entity != null && entity.getData() != null) {
			int rowCount = entity.getData().getRowCount();
			// For example, with rowCount 40, 30 rows loaded and pageIndex 2, this requests page 3;
			// once 40 rows are loaded, it stops the footer instead.
			if (adapter.zhaiQuanList.size() < rowCount) {
				pageIndex++;
				loadData(loadMoreType);
			} else {
				listView.stopLoadMore();
			}
		}
	}

	public void refresh() {
		loadData(refreshType);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rela_back:
			finish();
			overridePendingTransition(R.layout.back_in, R.layout.back_out);
			break;
		default:
			break;
		}
	}
}
