/*
 * Shows a paged, pull-to-refresh list of the user's loans, filtered by the type extra and fetched
 * from the server's GetBorrowList method. onCreate reads the type and picks the title, and
 * initViews wires the list and issues the first request. Each request sends the same type as
 * parameter s. SetDataForBack and SetErrorBack switch on the request flag to create, replace or
 * extend the adapter's items, sharing pageIndex and the last parsed entity with loadMore.
 */
package com.daldevan.anxindainew;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.daldevan.anxindainew.entity.GetZiJinListEntity;
import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.ui.BaseOnClickFragmentActivity;
import com.daldevan.anxindainew.widget.LoadingView;
import com.loopj.android.http.RequestParams;

import unnamed.ZiJinRefreshListener;
import unnamed.ZiJinLoadMoreListener;
import unnamed.ZiJinNoDataImageClickListener;
import unnamed.CapitalTransferAdapter;
import unnamed.LoadingDots;
import unnamed.RefreshHeader;

public class ZiJInZhouZhuanDetailsActivity extends BaseOnClickFragmentActivity{
	private String pageSize = "15";
	int pageIndex = 1;
	private ZrcListView listView;// 下拉控件
	private LoadingView loadingView;// 动画父控件
	private CapitalTransferAdapter adapter;// 自定义的适配器
	private TextView noDataHint;// 无数据提示
	private ImageView noDataImage;
	private GetZiJinListEntity entity;// 接收实体类的对象
	/**
	 * Loan status filter from the launching intent. It picks the title, is sent as s with every
	 * request and is passed to the adapter.
	 */
	private String type;
	private final String refreshType = "type_refresh";//刷新
	private final String normalType = "type_normal";//初次进入页面获取数据
	private final String loadMoreType = "type_loadmore";//加载跟多
	
	public static ZrcListView getListView(ZiJInZhouZhuanDetailsActivity instance) {
		return instance.listView;
	}
	public static LoadingView getLoadingView(ZiJInZhouZhuanDetailsActivity instance) {
		return instance.loadingView;
	}
	public static ImageView getNoDataImage(ZiJInZhouZhuanDetailsActivity instance) {
		return instance.noDataImage;
	}
	public static TextView getNoDataHint(ZiJInZhouZhuanDetailsActivity instance) {
		return instance.noDataHint;
	}
	@SuppressWarnings("unchecked")
	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_zhaiquanzhuanrang_kzr);
		// The recognised values are 2, 0, 3, 5 and -1, each with its own title; for any other
		// value no title is set here.
		type = getIntent().getStringExtra("type");
		if(type.equals("2")){
			setTitleText("审核中的借款");
		}else if(type.equals("0")){
			setTitleText("发标中的借款");
		}else if(type.equals("3")){
			setTitleText("偿还中的借款");
		}else if(type.equals("5")){
			setTitleText("已结清的借款");
		}else if (type.equals("-1")){
			setTitleText("借款记录");
		}		
		hideMenu();
		showBackButton();
		initViews();
	}
	@Override
	protected void onRestart() {
		// Does nothing beyond the superclass, so returning to this screen keeps the rows already
		// loaded.
		super.onRestart();
	}
	// 实例化控件
	private void initViews() {
		loadingView = (LoadingView) findViewById(R.id.loading_view);
		//无数据时的提示
		noDataHint = (TextView) findViewById(R.id.textview_nodata_hint);
		noDataHint.setVisibility(View.GONE);
		//"抱歉暂无数据"的图片
		noDataImage = (ImageView) findViewById(R.id.invest_nonum);
		noDataImage.setVisibility(View.GONE);
		listView = (ZrcListView) findViewById(R.id.list_view);
		// 头部
		RefreshHeader header = new RefreshHeader(this);
		listView.setHeadable(header);
		// 底部
		LoadingDots loadingDots = new LoadingDots(this);
		listView.setFootable(loadingDots);
		// 开启加载更多
		listView.startLoadMore();
		// 设置刷新监听器
		listView.setOnRefreshStartListener(new ZiJinRefreshListener((this)));
		// 设置加载更多监听器
		listView.setOnLoadMoreStartListener(new ZiJinLoadMoreListener((this)));
		noDataImage.setOnClickListener(new ZiJinNoDataImageClickListener(this));
		noDataHint.setOnClickListener(new ZiJinNoDataImageClickListener(this));
		requestData(normalType);
	}
	/**
	 * @Title: loadMore 
	 * @Description: 加载更多时的操作
	 */
	public void loadMore() {
		// Requires a parsed response; total is totalCount from the most recent response. Example
		// with pageSize 15 and totalCount 20: page 2 is requested. If that brings the count to 20,
		// 20 < 20 fails on the next call and loading stops.
		if (entity != null
				&& entity.getData() != null) {
			int total = entity.getData().getTotalCount();
			//当所显示的条目数小于总条目数时
			if (adapter.items.size() < total) {
				pageIndex++;
				requestData(loadMoreType);
			} else {
				//加载完了，显示没有更多
				listView.stopLoadMore();
			}
		}
	}
	/**
	 * @Title: refresh 
	 * @Description: 刷新时加载的数据
	 */
	public void refresh() {
		requestData(refreshType);
	}
	@Override
	public void SetDataForBack(String data, String flag) {
		super.SetDataForBack(data, flag);
		// A parse exception leaves entity holding the previous response.
		try {
			Gson gson = new Gson();
			entity = gson.fromJson(data, GetZiJinListEntity.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		switch (flag) {
		case loadMoreType:
			// Appends the page's rows to the existing adapter; a missing list stops load-more
			// instead.
			if(entity!=null&&entity.getData()!=null&&entity.getData().getList()!=null){
			for (int i = 0; i < entity.getData().getList().size(); i++) {
				GetZiJinListEntity.list list = entity.getData().getList().get(i);
				adapter.items.add(list);
			}
			adapter.notifyDataSetChanged();
			listView.setLoadMoreSuccess();
			}else {
				listView.stopLoadMore();
			}
			break;
		case refreshType:
			// A non-empty refresh replaces the items and resets paging to page 1; an empty one
			// hides the list and shows the no-data image.
			if(entity!=null&&entity.getData()!=null&&entity.getData().getList()!=null&& entity.getData().getList().size()!=0){
			adapter.items = entity.getData().getList();
			adapter.notifyDataSetChanged();
			listView.setRefreshSuccess("加载成功");
			listView.startLoadMore();
			pageIndex = 1;
			}else {
				this.loadingView.setVisibility(View.GONE);
				listView.setVisibility(View.GONE);
				noDataImage.setVisibility(View.VISIBLE);
				noDataHint.setVisibility(View.GONE);
			}
			break;
		case normalType:
			if(entity!=null&&entity.getData()!=null&&entity.getData().getList()!=null&& entity.getData().getList().size()!=0){
			// The adapter is only built here, when the first load returns rows; it receives type
			// as well as the rows.
			adapter = new CapitalTransferAdapter(this,type,entity.getData().getList());
			listView.setAdapter(adapter);
			loadingView.setVisibility(View.GONE);
			}else {
				loadingView.setVisibility(View.GONE);
				listView.setVisibility(View.GONE);
				noDataImage.setVisibility(View.VISIBLE);
				noDataHint.setVisibility(View.GONE);
			}
			break;
		}

	}

	@Override
	public void SetErrorBack(String flag) {
		super.SetErrorBack(flag);
		// Failures keep the existing items. Load-more and refresh only reset their indicators, and
		// a failed first load replaces the list with the no-network hint.
		switch (flag) {
		case loadMoreType:
			listView.stopLoadMore();
			break;
		case refreshType:
			listView.setRefreshSuccess("加载失败，暂无网络数据");
			break;
		case normalType:
			loadingView.setVisibility(View.GONE);
			listView.setVisibility(View.GONE);
			noDataHint.setVisibility(View.VISIBLE);
			noDataHint.setText(getResources().getString(R.string.not_net_hint));
			break;

		}
	}
	/**
	 * 
	 * @param instance mContext
	 * @param type 操作标识
	 * @Title: loadData 
	 * @Description: 静态的方法，可以在其他Activity中调用
	 */
	public static void loadData(ZiJInZhouZhuanDetailsActivity instance, String type) {

		instance.requestData(type);
	}
	/**
	 * 
	 * @param flag 操作标识：下拉刷新上拉加载更多
	 * @Title: requestData 
	 * @Description: 请求网络的代码的实现
	 */
	private void requestData(String flag) {
		RequestParams params = new RequestParams();
		// Only load-more sends the stored pageIndex; every other flag asks for page 1.
		if (flag.equals(loadMoreType)) {
			params.put("pageIndex", pageIndex);
		} else {
			params.put("pageIndex", 1);
		}
		params.put("pageSize", pageSize);
		// Sends the status filter from the intent as s.
		params.put("s", type);
		getDataFromWeb(params, flag, "UserCenter", "GetBorrowList", true);
	}
}
