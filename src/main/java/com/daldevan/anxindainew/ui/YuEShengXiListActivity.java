/*
 * Lists the user's interest returns in a paged pull-to-refresh list. Three request tags share one
 * reply handler. The normal tag is the first load, the refresh tag reloads page 1 and the
 * load-more tag appends the page at pageIndex. The entity field keeps the last reply that parsed.
 * loadMore compares the adapter's row count with that reply's total count to decide whether to ask
 * for another page. The listeners and empty-state click handlers receive this activity and call
 * back into refresh, loadMore or requestList.
 */
package com.daldevan.anxindainew.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.entity.YuEMXEntity;
import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.widget.LoadingView;
import com.loopj.android.http.RequestParams;

import unnamed.RechargeRecordAdapter2;
import unnamed.LoadingDots;
import unnamed.RefreshHeader;
import unnamed.RefreshStartListener;
import unnamed.LoadMoreStartListener;
import unnamed.EmptyImageClickListener;
import unnamed.AppPreferences;

public class YuEShengXiListActivity extends BaseOnClickFragmentActivity {
	// 提示
	private TextView emptyTextView;
	// 空白页图片
	private ImageView emptyImageView;
	// 载入页
	private LoadingView loadingView;
	// 历史收益List
	private ZrcListView listView;
	// 历史收益Adapter
	private RechargeRecordAdapter2 adapter;
	// 历史收益Entity
	private YuEMXEntity entity;
	// 缓存
	private AppPreferences prefs;

	// 请求类型
	private String typeRefresh = "type_refresh";
	private String typeNormal = "type_normal";
	private String typeLoadMore = "type_loadmore";

	// 请求参数
	private String userCenterCmd = "UserCenter";
	private String returnListCmd = "GetInterestRiseReturnList";

	// 加载页数
	int pageIndex = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_yueshegnxilist);
		// 设置标题名
		setTitleText("收益明细");
		showBackButton();
		hideMenu();
		
		// 初始化
		initViews();
	}
	

	private void initViews() {
		prefs = new AppPreferences(this);
		// 默认提示内容
		emptyTextView = (TextView) findViewById(R.id.textview_nodata_hint);
		emptyTextView.setVisibility(View.GONE);
		// 默认提示图片
		emptyImageView = (ImageView) findViewById(R.id.imageview_nonum);
		emptyImageView.setVisibility(View.GONE);
		// 载入页对象
		loadingView = (LoadingView) findViewById(R.id.loading_view);
		// 收益列表
		listView = (ZrcListView) findViewById(R.id.list_view);

		// 设置下拉刷新样式
		RefreshHeader header = new RefreshHeader(this);
		listView.setHeadable(header);
		
		// 设置加载更多样式
		LoadingDots footer = new LoadingDots(this);
		listView.setFootable(footer);

		// 开启加载更多
		listView.startLoadMore();

		// 设置下拉刷新响应事件
		listView.setOnRefreshStartListener(new RefreshStartListener(this));

		// 设置加载更多响应事件
		listView.setOnLoadMoreStartListener(new LoadMoreStartListener(this));
		
		// 默认空白页图片点击
		emptyImageView.setOnClickListener(new EmptyImageClickListener(this));
		// 默认提示内容点击
		emptyTextView.setOnClickListener(new EmptyImageClickListener(this));
		// 请求收益列表
		requestList(typeNormal);
	}
	
	/**
	 * 请求收益列表
	 */
	public void requestList(String requestTag) {

		RequestParams params = new RequestParams();

		params.put("cmd", returnListCmd);
		params.put("pl", "2");
		// Credentials come from stored preferences; a missing key sends an empty string.
		params.put("uid", prefs.getString("userid", ""));
		params.put("pwd", prefs.getString("userpwd", ""));
		// Pages are fixed at 12 rows, the unit that loadMore's page counting assumes.
		params.put("pageSize", "12");

		if (requestTag.equals(typeLoadMore)) {
			// loadMore has already incremented pageIndex, so after the first page this sends 2.
			// Normal and refresh requests always ask for page 1.
			params.put("pageIndex", pageIndex);
		} else {
			params.put("pageIndex", 1);
		}

		getDataFromWeb(params, requestTag, userCenterCmd, returnListCmd, true);
	}

	@Override
	public void SetDataForBack(String back,String requestTag) {
		super.SetDataForBack(back, requestTag);

		// 解析数据
		YuEMXEntity parsed = null;
		try {
			parsed = parseEntity(back);
			// If parsing throws, entity keeps the previous reply, so the normal and refresh
			// branches below check that older data.
			entity = parsed;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// 根据请求的tag执行逻辑，并更新数据
		if (requestTag.equals(typeNormal)) {// 首次请求

			// 获取数据为null判断
			if (entity == null
					|| entity.getData() == null
					||entity.getData().getReturns() == null
					|| entity.getData().getReturns().size() == 0) {
				loadingView.setVisibility(View.GONE);
				listView.setVisibility(View.GONE);
				emptyImageView.setVisibility(View.VISIBLE);
				emptyTextView.setVisibility(View.GONE);
				return;
			}

			// 更新adapter数据，更新数据显示
			adapter = new RechargeRecordAdapter2(YuEShengXiListActivity.this, entity.getData().getReturns());
			listView.setAdapter(adapter);
			loadingView.setVisibility(View.GONE);
		} else if (requestTag.equals(typeRefresh)) {// 下拉刷新
			// 获取数据为null判断
			if (entity == null
					|| entity.getData() == null
					|| entity.getData().getReturns() == null
					|| entity.getData().getReturns().size() == 0) {
				loadingView.setVisibility(View.GONE);
				listView.setVisibility(View.GONE);
				emptyImageView.setVisibility(View.VISIBLE);
				emptyTextView.setVisibility(View.GONE);
				return;
			}

			// A refresh replaces the rows rather than appending to them. pageIndex returns to 1 so
			// the next load-more asks for page 2 again.
			adapter.records = entity.getData().getReturns();
			// 下拉刷新成功
			listView.setRefreshSuccess("加载成功");
			// 开启加载更多
			listView.startLoadMore();
			pageIndex = 1;
			adapter.notifyDataSetChanged();
		} else if (requestTag.equals(typeLoadMore)) {// 加载更多
			// 获取数据为null判断
			if (parsed == null
					|| parsed.getData() == null
					|| parsed.getData().getReturns() == null
					|| parsed.getData().getReturns().size() == 0) {
				listView.stopLoadMore();
				return;
			}
			// entity equals parsed here because the check above passed. Each returned row is
			// appended to the adapter's existing list.
			for (int i = 0; i < entity.getData().getReturns().size(); i++) {
				YuEMXEntity.returns returns = entity.getData().getReturns().get(i);
				adapter.records.add(returns);
			}

			adapter.notifyDataSetChanged();
			listView.setLoadMoreSuccess();
			return;
		}
	}

	// 获取网络失败回调方法
	@Override
	public void SetErrorBack(String back) {
		super.SetErrorBack(back);
		// 根据请求类型进行逻辑
		if (back.equals(typeNormal)) {
			loadingView.setVisibility(View.GONE);
			listView.setVisibility(View.GONE);
			emptyTextView.setVisibility(View.VISIBLE);
			emptyTextView.setText(this.getResources().getString(R.string.not_net_hint));
		} else if (back.equals(typeRefresh)) {// 下拉刷新时无网络做操作
			listView.setRefreshSuccess("加载失败，暂无网络数据");
		} else if (back.equals(typeLoadMore)) {// 上拉加载更多无网络做操作
			listView.stopLoadMore();
		}
	}
	
	protected YuEMXEntity parseEntity(String back) {
		return new Gson().fromJson(back, YuEMXEntity.class);
	}
	
	public static ImageView getEmptyImageView(
			YuEShengXiListActivity instance) {
		return instance.emptyImageView;
	}

	public static TextView getEmptyTextView(
			YuEShengXiListActivity instance) {
		return instance.emptyTextView;
	}

	public static LoadingView getLoadingView(
			YuEShengXiListActivity instance) {
		return instance.loadingView;
	}

	public static ZrcListView getListView(
			YuEShengXiListActivity instance) {
		return instance.listView;
	}

	public static String getTypeNormal(YuEShengXiListActivity instance) {
		return instance.typeNormal;
	}

	/**
	 * This needs a previously parsed entity with a numeric total count, or parseInt throws. With
	 * 12 rows shown and a total of 30, it asks for page 2, then page 3 at 24 rows, and stops at
	 * 30.
	 */
	public void loadMore() {
		int totalCount = Integer.parseInt(entity.getData().getTotalCount());
		if (adapter.records.size() < totalCount) {
			pageIndex++;
			requestList(typeLoadMore);
		} else {
			listView.stopLoadMore();
		}
	}

	// 下拉刷新

	public void refresh() {
		requestList(typeRefresh);
	}
}
