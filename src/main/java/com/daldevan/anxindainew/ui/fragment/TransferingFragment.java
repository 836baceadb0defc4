/*
 * Shows the transfers still in progress in a pull-to-refresh ZrcListView, paging through the
 * UserCenter2016 module's Transfering action 15 rows at a time. initViews wires the list and sends
 * the first request. requestData tags each request, and onRequestSuccess and onRequestError branch
 * on that tag to create, replace or extend the adapter's items. entity and pageIndex carry state
 * between calls: onLoadMore compares the adapter's item count with the last response's row count,
 * and a successful refresh sets pageIndex back to 1. An image marks an empty list, and a text hint
 * marks a failed first load.
 */
package com.daldevan.anxindainew.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.newentity.ZhaiQuanZRZ_Entity;
import com.daldevan.anxindainew.widget.LoadingView;
import com.loopj.android.http.RequestParams;

import java.util.List;

import unnamed.LoadingDots;
import unnamed.RefreshHeader;
import unnamed.TransferingItemClickListener;
import unnamed.TransferingListAdapter;
import unnamed.TransferingLoadMoreListener;
import unnamed.TransferingRefreshListener;
import unnamed.TransferingSwitchAltClickListener;
import unnamed.TransferingSwitchClickListener;

public class TransferingFragment extends BaseFragment {

	private View contentView;
	private TransferingListAdapter adapter;
	private LoadingView loadingView;
	private ZrcListView listView;
	private ImageView noNumImage;
	private TextView noDataHint;
	private String pageSize = "15";
	/**
	 * Page last requested by load more, counted from 1; onLoadMore increments it and a non-empty
	 * refresh resets it to 1.
	 */
	int pageIndex = 1;
	/** 刷新类型 */
	private final String refreshType = "type_refresh";
	/** 加载类型 */
	private final String normalType = "type_normal";
	/** 加载类型 */
	private final String loadMoreType = "type_loadmore";
	private ZhaiQuanZRZ_Entity entity;
	/**
	 * Set by newInstance and exposed through getType; the requests and adapter in this class do
	 * not read it.
	 */
	private int type;

	/**
	 * These static accessors expose private fields to code outside the class, such as the listener
	 * objects built in initViews with this fragment.
	 */
	public static ZrcListView getListView(TransferingFragment instance) {
		return instance.listView;
	}

	public static LoadingView getLoadingView(TransferingFragment instance) {
		return instance.loadingView;
	}

	public static ImageView getNoNumImage(TransferingFragment instance) {
		return instance.noNumImage;
	}

	public static TextView getNoDataHint(TransferingFragment instance) {
		return instance.noDataHint;
	}

	/**
	 * May be null before the first success, or after a body that Gson parsed to null.
	 */
	public static ZhaiQuanZRZ_Entity getEntity(TransferingFragment instance) {
		return instance.entity;
	}

	public static int getType(TransferingFragment instance) {
		return instance.type;
	}

	public static TransferingFragment newInstance(int type) {
		TransferingFragment fragment = new TransferingFragment();
		fragment.type = type;
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		contentView = inflater.inflate(R.layout.layout_activity_transfer, null);
		initViews();
		return contentView;
	}

	/**
	 * Requires contentView to be inflated; it hides both empty-state views, installs header and
	 * footer, registers listeners and sends the first normal request.
	 */
	private void initViews() {
		loadingView = (LoadingView) contentView.findViewById(R.id.loading_view);
		noDataHint = (TextView) contentView
				.findViewById(R.id.textview_nodata_hint);
		noDataHint.setVisibility(View.GONE);
		noNumImage = (ImageView) contentView.findViewById(R.id.invest_nonum);
		noNumImage.setVisibility(View.GONE);
		listView = (ZrcListView) contentView.findViewById(R.id.list_view);
		RefreshHeader header = new RefreshHeader(getActivity());
		listView.setHeadable(header);
		LoadingDots footable = new LoadingDots(getActivity());
		listView.setFootable(footable);
		listView.startLoadMore();
		// 刷新
		listView.setOnRefreshStartListener(new TransferingLoadMoreListener(
				this));
		// 加载更多
		listView.setOnLoadMoreStartListener(new TransferingRefreshListener(
				this));
		noNumImage.setOnClickListener(new TransferingSwitchClickListener(this));
		noDataHint
				.setOnClickListener(new TransferingSwitchAltClickListener(this));
		requestData(normalType);
		listView.setOnItemClickListener(itemClickListener);
	}

	/**
	 * Example with a row count of 20: with 15 items page 2 is requested, which adds 5 rows; with
	 * 20 items the footer stops. Nothing happens while entity or its data is null.
	 */
	public void onLoadMore() {
		if (entity != null && entity.getData() != null) {
			int size = entity.getData().getRowCount();
			if (adapter.items.size() < size) {
				pageIndex++;
				requestData(loadMoreType);
			} else {
				listView.stopLoadMore();
			}
		}
	}

	public void onRefresh() {
		requestData(refreshType);
	}

	public static void loadData(TransferingFragment instance, String type) {
		instance.requestData(type);
	}

	/**
	 * Load more sends the current pageIndex, while normal and refresh requests ask for page 1. The
	 * tag goes to sendRequest so the result handlers can tell the three cases apart.
	 */
	private void requestData(String tag) {
		RequestParams params = new RequestParams();
		if (tag.equals(loadMoreType)) {
			params.put("pageIndex", pageIndex);
		} else {
			params.put("pageIndex", 1);
		}
		params.put("pageSize", pageSize);
		sendRequest(params, tag, "UserCenter2016", "Transfering", true);
	}

	/**
	 * A parse failure is printed, and entity keeps the previous response because the assignment is
	 * skipped.
	 */
	@Override
	public void onRequestSuccess(String content, String tag) {
		super.onRequestSuccess(content, tag);
		try {
			entity = new Gson().fromJson(content, ZhaiQuanZRZ_Entity.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Switching on these String fields compiles only because they are final and set from
		// literals, which makes them constants.
		switch (tag) {
		case normalType:// 初次加载
			if (entity == null || entity.getData() == null
					|| entity.getData().getList() == null
					|| entity.getData().getList().size() == 0) {
				loadingView.setVisibility(View.GONE);
				listView.setVisibility(View.GONE);
				noNumImage.setVisibility(View.VISIBLE);
				noDataHint.setVisibility(View.GONE);
			} else {
				// The adapter is created here on a non-empty first load, or on the first non-empty refresh.
				adapter = new TransferingListAdapter(getActivity(), entity
						.getData().getList());
				listView.setAdapter(adapter);
				loadingView.setVisibility(View.GONE);
			}
			break;

		case refreshType:// 刷新
			if (entity == null || entity.getData() == null
					|| entity.getData().getList() == null
					|| entity.getData().getList().size() == 0) {
				loadingView.setVisibility(View.GONE);
				listView.setVisibility(View.GONE);
				noNumImage.setVisibility(View.VISIBLE);
				noDataHint.setVisibility(View.GONE);
			} else {
				if (adapter == null) {
					adapter = new TransferingListAdapter(getActivity(), entity
							.getData().getList());
					listView.setAdapter(adapter);
				} else {
					// The adapter takes over the new list object, so later pages are appended to
					// it rather than to the old one.
					adapter.items = entity.getData().getList();
				}
				adapter.notifyDataSetChanged();
				listView.setVisibility(View.VISIBLE);
				noNumImage.setVisibility(View.GONE);
				noDataHint.setVisibility(View.GONE);
				listView.setRefreshSuccess("加载成功");
				listView.startLoadMore();
				// Paging restarts, so the next load more requests page 2.
				pageIndex = 1;
			}
			break;

		case loadMoreType:// 加载更多
			// A missing page stops the footer and leaves the items untouched, without calling
			// notifyDataSetChanged.
			if (entity == null || entity.getData() == null
					|| entity.getData().getList() == null) {
				listView.stopLoadMore();
				break;
			}
			List<ZhaiQuanZRZ_Entity.list> adapterData = entity.getData()
					.getList();
			// Each row of the page is appended in server order.
			for (int i = 0; i < adapterData.size(); i++) {
				ZhaiQuanZRZ_Entity.list list = entity.getData().getList()
						.get(i);
				adapter.items.add(list);
			}
			adapter.notifyDataSetChanged();
			listView.setLoadMoreSuccess();
			break;
		}
	}

	/**
	 * A failed first load shows the network hint text instead of the list; refresh and load-more
	 * failures only end the header or footer state.
	 */
	@Override
	public void onRequestError(String tag) {
		super.onRequestError(tag);
		switch (tag) {
		case normalType:// 初次加载
			loadingView.setVisibility(View.GONE);
			listView.setVisibility(View.GONE);
			noDataHint.setVisibility(View.VISIBLE);
			noDataHint.setText(getResources().getString(R.string.not_net_hint));
			break;

		case refreshType:// 刷新
			listView.setRefreshSuccess("加载失败，暂无网络数据");
			break;
		case loadMoreType:// 加载更多
			listView.stopLoadMore();
			break;
		}
	}

	private ZrcListView.ItemClickCallback itemClickListener = new TransferingItemClickListener(
			this);

}
