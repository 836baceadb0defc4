/*
 * Lists claim records fetched with the "GetExperienceDrawList" command, using ApiRequest with
 * success and failure callbacks rather than the base class's sendRequest/SetDataForBack pair. The
 * request tag is captured by the callbacks, and it selects between building a new
 * ExperienceRecordAdapter (normal) and refreshing the existing one's items (refresh). An empty
 * result shows the no-data image, while a failed normal load shows the text hint instead; both
 * reload when tapped. Static accessors expose the views, adapter, entity and tags to outside code.
 */
package com.daldevan.anxindainew.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.entity.LingQuJiLuEntity;
import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.widget.LoadingView;
import com.loopj.android.http.RequestParams;

import unnamed.AppPreferences;
import unnamed.ApiRequest;
import unnamed.ExperienceRecordAdapter;

/**
 * 体验金领取记录
 */
public class Tiyanjin_lingqujiluActivity extends BaseZrcListViewActivity {
	private LingQuJiLuEntity entity;
	private ZrcListView listView;
	private ImageView noNumImage;
	private LoadingView loadingView;
	private TextView noDataHint;
	private ExperienceRecordAdapter adapter;
	private String refreshType = "type_refresh";
	private String normalType = "type_normal";

	private AppPreferences userPrefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_lingqujilu);
		setTitleText("领取记录");
		showBackButton();
		hideMenu();
		initViews();
	}

	private void initViews() {
		userPrefs = new AppPreferences(this);
		noDataHint = (TextView) this.findViewById(R.id.textview_nodata_hint);
		noDataHint.setVisibility(View.GONE);
		noNumImage = (ImageView) this.findViewById(R.id.imageview_nonum);
		noNumImage.setVisibility(View.GONE);
		loadingView = (LoadingView) this.findViewById(R.id.loading_view);
		// The loading view is shown up front because the first request is fired at the end of this
		// method.
		loadingView.setVisibility(View.VISIBLE);
		listView = (ZrcListView) findViewById(R.id.list_view);
		setupRefreshListView(listView);
		noNumImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadingView.setVisibility(View.VISIBLE);
				listView.setVisibility(View.VISIBLE);
				// Retry paths always use the normal tag, so a successful retry builds a fresh
				// adapter.
				requestData(normalType);
			}
		});
		noDataHint.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadingView.setVisibility(View.VISIBLE);
				listView.setVisibility(View.VISIBLE);
				requestData(normalType);
			}
		});
		// The first request is made only after every view is bound, since both callbacks write to
		// these fields.
		requestData(normalType);

	}

	// 抽离http请求数据
	public void requestData(final String type) {
		RequestParams params = new RequestParams();
		params.put("cmd", "GetExperienceDrawList");
		params.put("pl", "2");
		params.put("uid", userPrefs.getString("userid", ""));
		params.put("pwd", userPrefs.getString("userpwd", ""));
		// The URL and params are wrapped in ApiRequest, which reports back through the two
		// callbacks passed to execute.
		ApiRequest apiRequest = new ApiRequest("https://www.p2p-platform.example/ajax/mobile/UserCenterApi.ashx", Tiyanjin_lingqujiluActivity.this, params);
		apiRequest.execute(new ApiRequest.SuccessCallback() {
			@Override
			public void onSuccess(String response) {
				// The parsed result is stored in the entity field, where getEntity can read it
				// after the callback.
				entity = parseEntity(response);// 解析数据
				switch (type) {
				case "type_refresh":
					if (entity == null || entity.getData() == null || entity.getData().getList() == null || entity.getData().getList().size() == 0) {
						loadingView.setVisibility(View.GONE);
						listView.setVisibility(View.GONE);
						noNumImage.setVisibility(View.VISIBLE);
						noDataHint.setVisibility(View.GONE);
					} else {
						// The refresh branch requires that an adapter already exists, either from
						// a successful normal load or one supplied through setAdapter.
						adapter.items = entity.getData().getList();
						adapter.notifyDataSetChanged();
						listView.setRefreshSuccess("加载成功");
						listView.startLoadMore();
					}
					break;
				case "type_normal":
					if (entity == null || entity.getData() == null || entity.getData().getList() == null || entity.getData().getList().size() == 0) {
						loadingView.setVisibility(View.GONE);
						listView.setVisibility(View.GONE);
						noNumImage.setVisibility(View.VISIBLE);
						noDataHint.setVisibility(View.GONE);
					} else {
						adapter = new ExperienceRecordAdapter(Tiyanjin_lingqujiluActivity.this, entity.getData().getList());
						listView.setAdapter(adapter);
						loadingView.setVisibility(View.GONE);
					}
					break;
				}
			}
		}, new ApiRequest.FailureCallback() {
			@Override
			public void onFailure() {
				// Only a failed normal load changes the screen: it shows the text hint rather than
				// the image. A failed refresh leaves the current list as it was.
				if (type.equals(normalType)) {
					loadingView.setVisibility(View.GONE);
					listView.setVisibility(View.GONE);
					noNumImage.setVisibility(View.GONE);
					noDataHint.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	// 抽离http json解析
	public LingQuJiLuEntity parseEntity(String response) {
		// Gson returns null for an empty response body, and the null checks in onSuccess treat
		// that as no data.
		LingQuJiLuEntity entity = new Gson().fromJson(response, LingQuJiLuEntity.class);
		return entity;
	}

	@Override
	public void onLoadMore() {
		// Load-more reuses the full-list request with the refresh tag, because no paging parameter
		// exists.
		requestData(refreshType);
	}

	public static ImageView getNoNumImage(Tiyanjin_lingqujiluActivity t) {
		return t.noNumImage;
	}

	public static TextView getNoDataHint(Tiyanjin_lingqujiluActivity t) {
		return t.noDataHint;
	}

	public static LoadingView getLoadingView(Tiyanjin_lingqujiluActivity t) {
		return t.loadingView;
	}

	public static ZrcListView getListView(Tiyanjin_lingqujiluActivity t) {
		return t.listView;
	}

	/**
	 * Replacing the adapter here changes which adapter the refresh branch updates. It does not
	 * attach the adapter to the list view.
	 */
	public static void setAdapter(Tiyanjin_lingqujiluActivity t, ExperienceRecordAdapter adapter) {
		t.adapter = adapter;
	}

	public static ExperienceRecordAdapter getAdapter(Tiyanjin_lingqujiluActivity t) {
		return t.adapter;
	}

	public static void setEntity(Tiyanjin_lingqujiluActivity t, LingQuJiLuEntity entity) {
		t.entity = entity;
	}

	public static LingQuJiLuEntity getEntity(Tiyanjin_lingqujiluActivity t) {
		return t.entity;
	}

	public static String getRefreshType(Tiyanjin_lingqujiluActivity t) {
		return t.refreshType;
	}

	public static String getNormalType(Tiyanjin_lingqujiluActivity t) {
		return t.normalType;
	}
}
