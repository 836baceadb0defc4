/*
 * Shows the user's transferred debt claims as a paged list fetched from a fixed server method.
 * Each request carries one of three type strings, and both SetDataForBack and SetErrorBack switch
 * on the same string: the normal load creates the adapter, load-more appends the next page to its
 * items, and refresh replaces the items and resets paging. entity keeps the last reply, or null
 * after a parse failure, and loadMore compares the shown item count with that reply's row count to
 * decide whether to ask for another page.
 */
package com.daldevan.anxindainew;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.newentity.ZhaiQuanYZR_Entity;
import com.daldevan.anxindainew.ui.BaseOnClickFragmentActivity;
import com.daldevan.anxindainew.widget.LoadingView;
import com.loopj.android.http.RequestParams;

import unnamed.LoadingDots;
import unnamed.RefreshHeader;
import unnamed.AppPreferences;
import unnamed.TransferredBorrowAdapter;
import unnamed.ZhaiQuanYZRLoadMoreListener;
import unnamed.ZhaiQuanYZRRefreshListener;
import unnamed.ZhaiQuanYZRShowNormalAltListener;
import unnamed.ZhaiQuanYZRShowNormalListener;

/**
 * 已转让债权
 *
 */
public class ZhaiQuanYZRActivity extends BaseOnClickFragmentActivity implements
		View.OnClickListener {

	// 返回按钮
	private RelativeLayout backLayout;

	// 数据
	private TransferredBorrowAdapter adapter;
	/**
	 * Fixed server method name passed to getDataFromWeb on every request of this screen.
	 */
	private String transferredType = "Transfered";

	/**
	 * Tags matched in both SetDataForBack and SetErrorBack, so each request kind must keep a case
	 * in both.
	 */
	private final String refreshType = "type_refresh";
	private final String normalType = "type_normal";
	private final String loadMoreType = "type_loadmore";

	private AppPreferences sharedPrefs;
	private LoadingView loadingView;
	private ZrcListView listView;
	private TextView noDataText;
	private ImageView noDataImage;
	private ZhaiQuanYZR_Entity entity;
	private String pageSize = "15";
	/**
	 * Page last requested by load-more; the normal and refresh requests always send page 1.
	 */
	int pageIndex = 1;

	public static ZrcListView getListView(ZhaiQuanYZRActivity activity) {
		return activity.listView;
	}

	public static LoadingView getLoadingView(ZhaiQuanYZRActivity activity) {
		return activity.loadingView;
	}

	public static ImageView getNoDataImage(ZhaiQuanYZRActivity activity) {
		return activity.noDataImage;
	}

	public static TextView getNoDataHint(ZhaiQuanYZRActivity activity) {
		return activity.noDataText;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_zhaiquanzhuanrang_kzr);
		setTitleText("已转让债权");
		hideMenu();
		initViews();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	private void initViews() {
		sharedPrefs = new AppPreferences(this);

		// 返回按钮
		backLayout = (RelativeLayout) findViewById(R.id.rela_back);
		backLayout.setOnClickListener(this);

		// 加载
		loadingView = (LoadingView) findViewById(R.id.loading_view);
		noDataText = (TextView) findViewById(R.id.textview_nodata_hint);
		noDataText.setVisibility(View.GONE);
		noDataImage = (ImageView) findViewById(R.id.invest_nonum);
		noDataImage.setVisibility(View.GONE);

		listView = (ZrcListView) findViewById(R.id.list_view);
		RefreshHeader header = new RefreshHeader(this);
		listView.setHeadable(header);
		LoadingDots loadingDots = new LoadingDots(this);
		listView.setFootable(loadingDots);
		// Load-more is enabled before any data arrives; loadMore ignores the call until a reply
		// has set entity.
		listView.startLoadMore();
		listView.setOnRefreshStartListener(new ZhaiQuanYZRRefreshListener(this));
		listView.setOnLoadMoreStartListener(new ZhaiQuanYZRLoadMoreListener(this));
		noDataImage.setOnClickListener(new ZhaiQuanYZRShowNormalListener(this));
		noDataText.setOnClickListener(new ZhaiQuanYZRShowNormalAltListener(this));
		requestData(normalType);
	}

	public void loadMore() {
		// With pageSize 15, rowCount 20 and 15 items shown, pageIndex moves from 1 to 2 and page 2
		// is requested; with 20 shown, load-more stops. adapter is only created by a successful
		// normal load.
		if (entity != null && entity.getData() != null) {
			int count = entity.getData().getRowCount();
			if (adapter.items.size() < count) {
				pageIndex = pageIndex + 1;
				requestData(loadMoreType);
			} else {
				listView.stopLoadMore();
			}
		}
	}

	public void refresh() {
		requestData(refreshType);
	}

	@Override
	public void SetDataForBack(String Json, String type) {
		super.SetDataForBack(Json, type);
		try {
			// A parse failure is only logged, and leaves entity null.
			entity = new Gson().fromJson(Json, ZhaiQuanYZR_Entity.class);
		} catch (Exception ex) {
			ex.printStackTrace();
			entity = null;
		}

		switch (type) {
		// The first load builds the adapter that the load-more and refresh branches then use. An
		// empty or unparsed reply shows the no-data image instead of the list.
		case normalType:
			if ((entity == null) || (entity.getData() == null)
					|| (entity.getData().getList() == null)
					|| (entity.getData().getList().size() == 0)) {
				loadingView.setVisibility(View.GONE);
				listView.setVisibility(View.GONE);
				noDataImage.setVisibility(View.VISIBLE);
				noDataText.setVisibility(View.GONE);
				return;
			}

			adapter = new TransferredBorrowAdapter(this, entity.getData()
					.getList());
			listView.setAdapter(adapter);
			loadingView.setVisibility(View.GONE);
			break;
		// A null list ends load-more, while an empty list appends nothing and is still reported as
		// a success.
		case loadMoreType:
			if ((entity == null) || (entity.getData() == null)
					|| (entity.getData().getList() == null)) {
				listView.stopLoadMore();
				break;
			}
			for (int i = 0; i < entity.getData().getList().size(); i++) {
				ZhaiQuanYZR_Entity.list transferredBorrowEntity = entity
						.getData().getList().get(i);
				adapter.items.add(transferredBorrowEntity);
			}
			adapter.notifyDataSetChanged();
			listView.setLoadMoreSuccess();
			break;
		// Replaces the items with page 1 and sets pageIndex back to 1, so the next load-more
		// requests page 2.
		case refreshType:
			if ((entity == null) || (entity.getData() == null)
					|| (entity.getData().getList() == null)
					|| (entity.getData().getList().size() == 0)) {
				loadingView.setVisibility(View.GONE);
				listView.setVisibility(View.GONE);
				noDataImage.setVisibility(View.VISIBLE);
				noDataText.setVisibility(View.GONE);
				return;
			}

			adapter.items = entity.getData().getList();
			adapter.notifyDataSetChanged();
			listView.setRefreshSuccess("加载成功");
			listView.startLoadMore();
			pageIndex = 1;
			break;
		}
	}

	@Override
	public void SetErrorBack(String type) {
		super.SetErrorBack(type);
		// Failures keep the current items. Only a failed first load hides the list and shows the
		// no-network text.
		switch (type) {
		case loadMoreType:
			listView.stopLoadMore();
			break;
		case refreshType:
			listView.setRefreshSuccess(
					"加载失败，暂无网络数据");
			break;
		case normalType:
			loadingView.setVisibility(View.GONE);
			listView.setVisibility(View.GONE);
			noDataText.setVisibility(View.VISIBLE);
			noDataText.setText(getResources().getString(R.string.not_net_hint));
			break;
		}
	}

	/**
	 * Static entry point that lets code holding only the activity start a request of any of the
	 * three kinds.
	 */
	public static void loadDataFor(ZhaiQuanYZRActivity activity, String requestType) {
		activity.requestData(requestType);
	}

	private void requestData(String requestType) {
		RequestParams params = new RequestParams();
		// pageIndex is sent only for load-more; the other kinds ask for page 1 of 15 rows.
		if (requestType.equals(loadMoreType)) {
			params.put("pageIndex", pageIndex);
		} else {
			params.put("pageIndex", 1);
		}
		params.put("pageSize", pageSize);
		getDataFromWeb(params, requestType,
				"UserCenter2016", transferredType, true);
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
