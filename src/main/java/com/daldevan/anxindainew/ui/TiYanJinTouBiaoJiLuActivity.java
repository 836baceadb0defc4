/*
 * Lists the bid history fetched with the "GetExperenceLoanHistory" command; this screen is opened
 * from the right-hand title text of the bid list screen. Requests carry the same normal/refresh
 * tags as that screen. SetDataForBack builds a LoanHistoryAdapter on a successful normal load and
 * swaps its list on a refresh. Empty or unparseable responses hide the list and show the no-data
 * image, and tapping that image reloads.
 */
package com.daldevan.anxindainew.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.entity.GetExperenceLoanHistoryEntity;
import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.widget.LoadingView;
import com.loopj.android.http.RequestParams;

import unnamed.AppPreferences;
import unnamed.EmptyLog;
import unnamed.LoanHistoryAdapter;

/**
 * 体验金投标记录
 */
public class TiYanJinTouBiaoJiLuActivity extends BaseZrcListViewActivity implements View.OnClickListener {

	private AppPreferences userPrefs;
	private LoadingView loadingView;// 加载数据提示
	private ImageView noNumImage;
	private TextView noDataHint;
	private GetExperenceLoanHistoryEntity historyEntity;
	private String refreshType = "type_refresh";
	private String normalType = "type_normal";
	private LoanHistoryAdapter adapter;
	// 上拉加载的控件
	private ZrcListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_tiyanjin_list);
		// The right-hand title text is cleared because this screen offers no further link.
		setRightText("");
		setTitleText("投标记录");
		showBackButton();
		initViews();
		// The initial normal load is the only place the adapter is created, so later refreshes
		// depend on it having succeeded.
		requestData(normalType);
	}

	private void initViews() {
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
				loadingView.setVisibility(View.VISIBLE);
				// Restores the loading view and list that the empty-state branch hid, then retries
				// with the normal tag.
				listView.setVisibility(View.VISIBLE);
				requestData(normalType);

			}
		});
		noDataHint.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 刷新体验金投标列表
				loadingView.setVisibility(View.VISIBLE);
				listView.setVisibility(View.VISIBLE);
				requestData(normalType);
			}
		});
	};

	@Override
	public void onLoadMore() {
		super.onLoadMore();
		// Load-more sends the same request without paging, so the refresh branch replaces the
		// whole list.
		requestData(refreshType);
	}

	@Override
	public void SetDataForBack(String string, String type) {
		super.SetDataForBack(string, type);
		EmptyLog.logMessage("String===" + string + ",type===" + type);
		historyEntity = new Gson().fromJson(string, GetExperenceLoanHistoryEntity.class);// 解析数据
		switch (type) {
		case "type_refresh":
			// Null entity, data or list, or an empty list, is treated as no data and switches to
			// the no-data image.
			if (historyEntity == null || historyEntity.getData() == null || historyEntity.getData().getList() == null || historyEntity.getData().getList().size() == 0) {
				loadingView.setVisibility(View.GONE);
				listView.setVisibility(View.GONE);
				noNumImage.setVisibility(View.VISIBLE);
				noDataHint.setVisibility(View.GONE);
			} else {
				// This branch updates the existing adapter's list in place. It assumes an earlier
				// normal load with data already created that adapter.
				adapter.list = historyEntity.getData().getList();
				adapter.notifyDataSetChanged();
				listView.setRefreshSuccess("加载成功");
				listView.startLoadMore();
			}
			break;

		case "type_normal":
			if (historyEntity == null || historyEntity.getData() == null || historyEntity.getData().getList() == null || historyEntity.getData().getList().size() == 0) {
				loadingView.setVisibility(View.GONE);
				listView.setVisibility(View.GONE);
				noNumImage.setVisibility(View.VISIBLE);
				noDataHint.setVisibility(View.GONE);
			} else {
				// Each normal load replaces the adapter, so list state from a previous adapter is
				// not kept.
				adapter = new LoanHistoryAdapter(this, historyEntity.getData().getList());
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
	 * Static helper that lets outside code trigger the private requestData with a chosen tag.
	 */
	public static void requestDataFrom(TiYanJinTouBiaoJiLuActivity t, String type) {
		t.requestData(type);
	}

	/**
	 * Identical to the bid list request apart from the command. The stored uid and pwd default to
	 * empty strings, and the tag is forwarded for SetDataForBack.
	 */
	private void requestData(String type) {
		RequestParams params = new RequestParams();
		params.put("cmd", "GetExperenceLoanHistory");
		params.put("pl", "2");
		params.put("uid", userPrefs.getString("userid", ""));
		params.put("pwd", userPrefs.getString("userpwd", ""));
		sendRequest("https://www.p2p-platform.example/ajax/mobile/UserCenterApi.ashx", params, type);
	}

	public static LoadingView getLoadingView(TiYanJinTouBiaoJiLuActivity t) {
		return t.loadingView;
	}

	public static TextView getNoDataHint(TiYanJinTouBiaoJiLuActivity t) {
		return t.noDataHint;
	}

	public static ImageView getNoNumImage(TiYanJinTouBiaoJiLuActivity t) {
		return t.noNumImage;
	}

	public static ZrcListView getListView(TiYanJinTouBiaoJiLuActivity t) {
		return t.listView;
	}

	public static String getNormalType(TiYanJinTouBiaoJiLuActivity t) {
		return t.normalType;
	}

}
