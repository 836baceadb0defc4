/*
 * Shows a pull-to-refresh list of bids fetched with the "GetExperienceBidList" command, sending
 * the stored user id and password with every request. Each request carries a tag: "type_normal"
 * for the first load and retries, "type_refresh" for load-more and broadcast-driven reloads.
 * SetDataForBack branches on that tag to either build a new adapter or swap the list inside the
 * existing one. A local broadcast receiver, registered in onCreate and unregistered in onDestroy,
 * lets other screens ask for a reload. An empty or unparseable result hides the list and shows the
 * no-data image, which reloads when tapped.
 */
package com.daldevan.anxindainew.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.entity.GetExperienceBidListEntity;
import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.widget.LoadingView;
import com.loopj.android.http.RequestParams;

import unnamed.AppPreferences;
import unnamed.EmptyLog;
import unnamed.EventTracker;
import unnamed.InvestActivity;

public class TiYanJinTouBiaoActivity extends BaseZrcListViewActivity implements View.OnClickListener {
	private AppPreferences userPrefs;
	private LoadingView loadingView;// 加载数据提示
	private ImageView noNumImage;
	private TextView noDataHint;
	private GetExperienceBidListEntity bidListEntity;
	private RefreshReceiver refreshReceiver;
	private LocalBroadcastManager broadcastManager;
	/**
	 * Both tags must match the case labels in SetDataForBack exactly, since any other value falls
	 * through the switch and the response is dropped.
	 */
	private String refreshType = "type_refresh";
	private String normalType = "type_normal";
	private InvestActivity adapter;
	// 上拉加载的控件
	private ZrcListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_tiyanjin_list);
		setRightText("投标记录");
		setTitleText("体验金投资");
		showBackButton();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.daldevan.anxindainew.tiyanbiaolist.refresh");
		refreshReceiver = new RefreshReceiver();
		broadcastManager = LocalBroadcastManager.getInstance(this);
		// A broadcast carrying this action reloads the list with the refresh tag. The registration
		// is paired with the unregister in onDestroy.
		broadcastManager.registerReceiver(refreshReceiver, filter);
		initViews();
		// The first load uses the normal tag, so a successful response always builds a fresh
		// adapter.
		requestData(normalType);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			// Any exception from unregistering is printed and swallowed so that teardown still
			// finishes.
			broadcastManager.unregisterReceiver(refreshReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initViews() {
		((RelativeLayout) findViewById(R.id.right_text)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 体验金投标记录
				EventTracker.trackEvent(TiYanJinTouBiaoActivity.this, "tyjLoanInBidHist");
				startActivity(new Intent(TiYanJinTouBiaoActivity.this, TiYanJinTouBiaoJiLuActivity.class));
			}
		});
		// userPrefs must exist before the requestData call in onCreate, because requestData reads
		// the user id and password from it.
		userPrefs = new AppPreferences(this);
		// 提示文本
		noDataHint = (TextView) this.findViewById(R.id.textview_nodata_hint);
		noDataHint.setVisibility(View.GONE);
		// 无数据图片
		noNumImage = (ImageView) this.findViewById(R.id.imageview_nonum);
		noNumImage.setVisibility(View.GONE);
		loadingView = (LoadingView) this.findViewById(R.id.loading_view);
		listView = (ZrcListView) findViewById(R.id.list_view);
		setupRefreshListView(listView);
		noNumImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 刷新体验金投标列表
				EventTracker.trackEvent(TiYanJinTouBiaoActivity.this, "tyjLoanBidRefreshNoNumImage");
				// Undoes the empty-state layout that SetDataForBack set, by showing the loading
				// view and list again before reloading.
				loadingView.setVisibility(View.VISIBLE);
				listView.setVisibility(View.VISIBLE);
				requestData(normalType);

			}
		});
		noDataHint.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 刷新体验金投标列表
				EventTracker.trackEvent(TiYanJinTouBiaoActivity.this, "tyjLoanBidRefreshData");
				loadingView.setVisibility(View.VISIBLE);
				listView.setVisibility(View.VISIBLE);
				requestData(normalType);
			}
		});
	}

	@Override
	public void onLoadMore() {
		super.onLoadMore();
		// No page or offset parameter is sent, so load-more fetches the same full list and the
		// refresh branch replaces the adapter contents instead of appending.
		requestData(refreshType);
	}

	@Override
	public void SetDataForBack(String string, String type) {
		super.SetDataForBack(string, type);
		EmptyLog.logMessage("String===" + string + ",type===" + type);
		bidListEntity = new Gson().fromJson(string, GetExperienceBidListEntity.class);// 解析数据
		switch (type) {
		case "type_refresh":
			// A null entity, null data, null list or zero-size list all count as no data. Each one
			// hides the loading view and the list and shows only the no-data image.
			if (bidListEntity == null || bidListEntity.getData() == null || bidListEntity.getData().getList() == null || bidListEntity.getData().getList().size() == 0) {
				loadingView.setVisibility(View.GONE);
				listView.setVisibility(View.GONE);
				noNumImage.setVisibility(View.VISIBLE);
				noDataHint.setVisibility(View.GONE);
			} else {
				// The adapter may not exist yet, for example when the first normal load came back
				// empty. In that case it is created here; otherwise its products list is replaced
				// and the view is notified.
				if (adapter == null) {
					adapter = new InvestActivity(this, bidListEntity.getData().getList());
					listView.setAdapter(adapter);
				} else {
					adapter.products = bidListEntity.getData().getList();
					adapter.notifyDataSetChanged();
				}
				// Ends the refresh indicator and re-arms load-more so the next pull can fire
				// onLoadMore again.
				listView.setRefreshSuccess("加载成功");
				listView.startLoadMore();
			}
			break;
		case "type_normal":
			if (bidListEntity == null || bidListEntity.getData() == null || bidListEntity.getData().getList() == null || bidListEntity.getData().getList().size() == 0) {
				loadingView.setVisibility(View.GONE);
				listView.setVisibility(View.GONE);
				noNumImage.setVisibility(View.VISIBLE);
				noDataHint.setVisibility(View.GONE);
			} else {
				// The normal branch always builds a new adapter, dropping any previous one, and
				// hides the loading view, but leaves the refresh indicator untouched.
				adapter = new InvestActivity(this, bidListEntity.getData().getList());
				listView.setAdapter(adapter);
				loadingView.setVisibility(View.GONE);
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * Static entry point that lets the inner receiver and other code reach the private
	 * requestData.
	 */
	public static void requestDataFrom(TiYanJinTouBiaoActivity t, String type) {
		t.requestData(type);
	}

	/**
	 * uid and pwd fall back to empty strings when nothing is stored. The type tag is passed
	 * through unchanged so the response handler can pick its branch.
	 */
	private void requestData(String type) {
		RequestParams params = new RequestParams();
		params.put("cmd", "GetExperienceBidList");
		params.put("pl", "2");
		params.put("uid", userPrefs.getString("userid", ""));
		params.put("pwd", userPrefs.getString("userpwd", ""));
		sendRequest("https://www.p2p-platform.example/ajax/mobile/UserCenterApi.ashx", params, type);
	}

	class RefreshReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Clears both empty-state views and reloads with the refresh tag, so a non-empty
			// result updates the existing adapter in place.
			if (intent.getAction().equals("com.daldevan.anxindainew.tiyanbiaolist.refresh")) {
				getNoDataHint(TiYanJinTouBiaoActivity.this).setVisibility(View.GONE);
				getNoNumImage(TiYanJinTouBiaoActivity.this).setVisibility(View.GONE);
				requestDataFrom(TiYanJinTouBiaoActivity.this, refreshType);
			}
		}

	}

	/**
	 * These static accessors expose private views and the normal tag to code holding an instance.
	 */
	public static LoadingView getLoadingView(TiYanJinTouBiaoActivity t) {
		return t.loadingView;
	}

	public static TextView getNoDataHint(TiYanJinTouBiaoActivity t) {
		return t.noDataHint;
	}

	public static ImageView getNoNumImage(TiYanJinTouBiaoActivity t) {
		return t.noNumImage;
	}

	public static ZrcListView getListView(TiYanJinTouBiaoActivity t) {
		return t.listView;
	}

	public static String getNormalType(TiYanJinTouBiaoActivity t) {
		return t.normalType;
	}

}
