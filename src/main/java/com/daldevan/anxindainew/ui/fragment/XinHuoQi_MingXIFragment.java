/*
 * Shows a paged plan list from the PayPlan module's GetPayPlanList action, filtered by the typeId
 * given to newInstance, in a pull-to-refresh ZrcListView. initViews labels the date column from
 * typeId, wires the list and sends the first request. onRequestSuccess builds the adapter,
 * replaces its items on refresh, or appends a page on load more, keeping the last good response in
 * entity. onLoadMore uses that response's total count to decide whether to request the next page.
 * Any request error only shows a toast.
 */
package com.daldevan.anxindainew.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.entity.PayPlanListEntity;
import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.widget.LoadingView;
import com.loopj.android.http.RequestParams;

import unnamed.AppPreferences;
import unnamed.ExclamationToast;
import unnamed.LoadingDots;
import unnamed.PayPlanAdapter;
import unnamed.RefreshHeader;
import unnamed.XinHuoQiLoadMoreListener;
import unnamed.XinHuoQiRefreshListener;
import unnamed.XinHuoQiSwitchAltClickListener;
import unnamed.XinHuoQiSwitchClickListener;

public class XinHuoQi_MingXIFragment extends BaseFragment {

	/**
	 * Saved in onAttach, which runs before onCreateView, and used as the Context for the
	 * preferences, header, footer, adapter and toast.
	 */
	protected Activity activity;
	private View contentView;
	private TextView dateText;
	private ImageView noNumImage;
	private TextView noDataHint;
	private LoadingView loadingView;
	private ZrcListView listView;
	private PayPlanAdapter adapter;
	private AppPreferences helper;

	private PayPlanListEntity entity;
	/** 刷新类型 */
	private String refreshType = "type_refresh";
	/** 加载类型 */
	private String normalType = "type_normal";
	/** 加载类型 */
	private String loadMoreType = "type_loadmore";
	// 分页 属性
	int pageIndex = 1;
	/**
	 * Sent as typeId with every request, and picks the date column label for 0, 1 or 2; other
	 * values keep the layout's own text.
	 */
	private int typeId;
	private String module = "PayPlan";
	private String action = "GetPayPlanList";

	public static String getNormalType(XinHuoQi_MingXIFragment instance){
		return instance.normalType;
	}
	public static ImageView getNoNumImage(XinHuoQi_MingXIFragment instance) {
		return instance.noNumImage;
	}

	public static TextView getNoDataHint(XinHuoQi_MingXIFragment instance) {
		return instance.noDataHint;
	}

	public static LoadingView getLoadingView(XinHuoQi_MingXIFragment instance) {
		return instance.loadingView;
	}

	public static ZrcListView getListView(XinHuoQi_MingXIFragment instance) {
		return instance.listView;
	}

	/**
	 * The type is stored only in the field, not in the fragment's arguments.
	 */
	public static XinHuoQi_MingXIFragment newInstance(int type) {
		XinHuoQi_MingXIFragment fragment = new XinHuoQi_MingXIFragment();
		fragment.typeId = type;
		return fragment;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Unlike the other list screens, this inflates against the container without attaching, so
		// the root gets layout parameters from the parent.
		contentView = inflater.inflate(R.layout.fragment_xinhuoqimingxi,
				container, false);
		initViews();
		return contentView;
	}

	/**
	 * Relies on activity from onAttach for the preferences, header and footer.
	 */
	private void initViews() {
		helper = new AppPreferences(activity);
		dateText = (TextView) contentView.findViewById(R.id.date_text);
		switch (typeId) {
		case 0:// 盈利
			dateText.setText("收益日期");
			break;
		case 1:// 买入
			dateText.setText("转入日期");
			break;
		case 2:// 卖出
			dateText.setText("转出日期");
			break;
		default:
			break;
		}
		// 设置无交易记录字眼
		noDataHint = (TextView) contentView
				.findViewById(R.id.textview_nodata_hint);
		noDataHint.setVisibility(View.GONE);
		// 设置无交易记录图片
		noNumImage = (ImageView) contentView
				.findViewById(R.id.imageview_nonum);
		noNumImage.setVisibility(View.GONE);
		// 加载loading
		loadingView = (LoadingView) contentView.findViewById(R.id.loading_view);
		// 列表
		listView = (ZrcListView) contentView.findViewById(R.id.list_view);

		RefreshHeader header = new RefreshHeader(activity);
		listView.setHeadable(header);
		LoadingDots footable = new LoadingDots(activity);
		listView.setFootable(footable);
		listView.startLoadMore();
		// 刷新
		listView.setOnRefreshStartListener(new XinHuoQiLoadMoreListener(this));
		// 加载更多
		listView.setOnLoadMoreStartListener(new XinHuoQiRefreshListener(this));
		noNumImage.setOnClickListener(new XinHuoQiSwitchClickListener(this));
		noDataHint
				.setOnClickListener(new XinHuoQiSwitchAltClickListener(this));

		requestData(normalType);
	}

	/**
	 * Asks for 12 rows per page; only load more sends pageIndex, while normal and refresh requests
	 * ask for page 1.
	 */
	public void requestData(String tag) {
		RequestParams params = new RequestParams();
		params.put("typeId", typeId);
		params.put("pageSize", "12");
		if (tag.equals(loadMoreType)) {
			params.put("pageIndex", pageIndex);
		} else {
			params.put("pageIndex", 1);
		}
		sendRequest(params, tag, module, action, true);
	}

	@Override
	public void onRequestSuccess(String content, String tag) {
		super.onRequestSuccess(content, tag);
		// The previous response is kept so a failed load-more page can restore it. entity is
		// cleared first, so a parse failure leaves null instead of the old response.
		PayPlanListEntity previous = entity;
		entity = null;
		try {
			entity = parseEntity(content);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// These tag fields are not final and so are not constants, which is why they are compared
		// with equals rather than in a switch.
		if (tag.equals(normalType)) {
			if (entity == null || entity.getData() == null
					|| entity.getData().getList() == null
					|| entity.getData().getList().size() == 0) {
				loadingView.setVisibility(View.GONE);
				listView.setVisibility(View.GONE);
				noNumImage.setVisibility(View.VISIBLE);
				noDataHint.setVisibility(View.GONE);
			} else {
				adapter = new PayPlanAdapter(activity,
						entity.getData().getList());
				listView.setAdapter(adapter);
				loadingView.setVisibility(View.GONE);
			}
		} else if (tag.equals(refreshType)) {
			if (entity == null || entity.getData() == null
					|| entity.getData().getList() == null
					|| entity.getData().getList().size() == 0) {
				loadingView.setVisibility(View.GONE);
				listView.setVisibility(View.GONE);
				noNumImage.setVisibility(View.VISIBLE);
				noDataHint.setVisibility(View.GONE);
			} else {
				// Refresh swaps the item list, restarts load more and resets paging before the
				// adapter is notified. A list whose first load failed gets its adapter here.
				if (adapter == null) {
					adapter = new PayPlanAdapter(activity, entity.getData().getList());
					listView.setAdapter(adapter);
					loadingView.setVisibility(View.GONE);
				}
				// Assigns the new list object, so later pages are appended to it.
				adapter.items = entity.getData().getList();
				listView.setRefreshSuccess("加载成功");
				listView.startLoadMore();
				pageIndex = 1;
				adapter.notifyDataSetChanged();
			}
		} else if (tag.equals(loadMoreType)) {
			if (entity == null || entity.getData() == null
					|| entity.getData().getList() == null) {
				// On a failed page the last good response is restored and pageIndex steps back, so
				// the next load more asks for the same page; for example, a failure fetching page
				// 3 leaves pageIndex at 2, and the next call requests page 3 again.
				entity = previous;
				pageIndex--;
			} else {
				// Rows are appended in server order; the footer is told the load finished either
				// way.
				for (int i = 0; i < entity.getData().getList().size(); i++) {
					PayPlanListEntity.list list = entity.getData().getList().get(i);
					adapter.items.add(list);
				}
			}
			adapter.notifyDataSetChanged();
			listView.setLoadMoreSuccess();
		}
	}

	/**
	 * The single parsing point, protected so a subclass can supply another parser; anything it
	 * throws is caught and printed by onRequestSuccess.
	 */
	protected PayPlanListEntity parseEntity(String content) {
		return new Gson().fromJson(content, PayPlanListEntity.class);
	}

	/**
	 * This screen uses totalCount, not rowCount. Example: totalCount 30 with page size 12 loads at
	 * 12 and 24, then stops at 30. Before any page has been parsed, load more stops.
	 */
	public void onLoadMore() {
		// 检查当前的条目数是否超过总的条目数，如果超过则显示全部加载完毕
		int size = entity != null && entity.getData() != null ? entity.getData().getTotalCount() : 0;
		// An empty first load leaves adapter null, which also stops load more whatever the total
		// count says.
		if (adapter != null && adapter.items.size() < size) {
			pageIndex++;
			requestData(loadMoreType);
		} else {
			listView.stopLoadMore();
		}
	}

	public void onRefresh() {
		requestData(refreshType);
	}

	public void onVisible() {
	}

	/**
	 * Every failure shows the same bottom toast whatever its tag; this method itself does not
	 * change the header, footer or loading view.
	 */
	@Override
	public void onRequestError(String tag) {
		super.onRequestError(tag);
		new ExclamationToast(activity, Gravity.BOTTOM, false, "网络不给力")
				.showShort();
	}

	/**
	 * Callback taking a response body and its request tag, the same pair onRequestSuccess
	 * receives.
	 */
	public interface ResultListener {
		public void onResult(String content, String tag);
	}

}
