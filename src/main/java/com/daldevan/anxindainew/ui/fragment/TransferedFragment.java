/*
 * Shows one of three paged lists of transfer records in a pull-to-refresh ZrcListView, chosen by
 * the type given to newInstance. initViews wires the list's header, footer and listeners and sends
 * the first request. requestData sends each request to the UserCenter2016 module with a tag, and
 * onRequestSuccess and onRequestError branch on that tag to build, replace or extend the adapter's
 * items. entity and pageIndex carry state between calls: onLoadMore compares the adapter's item
 * count with the last response's row count, and a successful refresh sets pageIndex back to 1. An
 * image marks an empty list, and a text hint marks a failed first load.
 */
package com.daldevan.anxindainew.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.newentity.ZhaiQuanRG_Entity;
import com.daldevan.anxindainew.widget.LoadingView;
import com.loopj.android.http.RequestParams;

import java.util.List;

import unnamed.LoadingDots;
import unnamed.RefreshHeader;
import unnamed.TransferedAdapter;
import unnamed.TransferedItemClickListener;
import unnamed.TransferedLoadMoreListener;
import unnamed.TransferedRefreshListener;
import unnamed.TransferedSwitchAltClickListener;
import unnamed.TransferedSwitchClickListener;

/**
 * Silences Android lint's warning about inflating a layout with a null parent, which onCreateView
 * does.
 */
@SuppressLint("InflateParams")
public class TransferedFragment extends BaseFragment {

	private TransferedAdapter adapter;
	private View contentView;
	private LoadingView loadingView;
	private ZrcListView listView;
	private ImageView noNumImage;
	private TextView noDataHint;
	private String pageSize = "15";
	/**
	 * Page last requested by load more, counted from 1; onLoadMore increments it before
	 * requesting, and a non-empty refresh resets it to 1.
	 */
	int pageIndex = 1;
	/**
	 * The three tags are compile-time constants because they are final and set from literals,
	 * which lets both result handlers use them as switch labels; removing final would stop those
	 * switches compiling.
	 */
	private final String refreshType = "type_refresh";
	// 加载类型
	private final String normalType = "type_normal";
	// 加载类型
	private final String loadMoreType = "type_loadmore";
	/**
	 * Last parsed response, read by onLoadMore for the row count; if parsing throws, the
	 * assignment never happens and the previous response stays here.
	 */
	private ZhaiQuanRG_Entity entity;
	/**
	 * Chooses the server action in requestData (2, 3 or 4) and is also passed to the adapter.
	 */
	private int type;

	/**
	 * These static accessors expose private fields to code outside the class, such as the listener
	 * objects that initViews constructs with this fragment.
	 */
	public static int getType(TransferedFragment instance) {
		return instance.type;
	}

	public static TransferedAdapter getAdapter(TransferedFragment instance) {
		return instance.adapter;
	}

	public static ZrcListView getListView(TransferedFragment instance) {
		return instance.listView;
	}

	public static LoadingView getLoadingView(TransferedFragment instance) {
		return instance.loadingView;
	}

	public static ImageView getNoNumImage(TransferedFragment instance) {
		return instance.noNumImage;
	}

	public static TextView getNoDataHint(TransferedFragment instance) {
		return instance.noDataHint;
	}

	/**
	 * The type is kept only in the field and not in the fragment's arguments.
	 */
	public static TransferedFragment newInstance(int type) {
		TransferedFragment fragment = new TransferedFragment();
		fragment.type = type;
		return fragment;
	}

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		contentView = inflater.inflate(R.layout.layout_activity_transfer, null);
		initViews();
		return contentView;
	}

	/**
	 * Requires contentView to be inflated; it hides both empty-state views, installs the header
	 * and footer, registers listeners, then starts the first load with the normal tag.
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
		// Load more is enabled before the first page arrives, and a successful refresh enables it
		// again.
		listView.startLoadMore();
		// 刷新
		listView.setOnRefreshStartListener(new TransferedLoadMoreListener(this));
		// 加载更多
		listView.setOnLoadMoreStartListener(new TransferedRefreshListener(this));
		// One empty-state view is shown for an empty list and the other after a failed first load;
		// both get click listeners built with this fragment.
		noNumImage.setOnClickListener(new TransferedSwitchClickListener(this));
		noDataHint.setOnClickListener(new TransferedSwitchAltClickListener(this));
		listView.setOnItemClickListener(itemClickListener);
		requestData(normalType);
	}

	/**
	 * Example with a row count of 40 at 15 per page: with 15 items pageIndex becomes 2 and page 2
	 * is requested, with 30 items it becomes 3, and with 40 the footer stops. Nothing happens
	 * while entity or its data is null.
	 */
	public void onLoadMore() {
		// 检查当前的条目数是否超过总的条目数，如果超过则显示全部加载完毕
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
	

	/**
	 * The body is parsed into entity. A normal tag builds the adapter or shows the empty image, a
	 * refresh tag replaces the items and resets paging, and a load-more tag appends the new page.
	 */
	@Override
	public void onRequestSuccess(String content, String tag) {
		super.onRequestSuccess(content, tag);
		try {
			entity = new Gson().fromJson(content, ZhaiQuanRG_Entity.class);
		} catch (Exception e) {

		}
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
				adapter = new TransferedAdapter(getActivity(), type, entity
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
					adapter = new TransferedAdapter(getActivity(), type, entity
							.getData().getList());
					listView.setAdapter(adapter);
				} else {
					// The adapter is given the new list object instead of having rows copied into
					// its old one, so later pages are appended to this list.
					adapter.items = entity.getData().getList();
				}
				adapter.notifyDataSetChanged();
				listView.setVisibility(View.VISIBLE);
				noNumImage.setVisibility(View.GONE);
				noDataHint.setVisibility(View.GONE);
				listView.setRefreshSuccess("加载成功");
				// Load more is enabled again, since it may have stopped once all rows were loaded,
				// and paging restarts from page 1.
				listView.startLoadMore();
				pageIndex = 1;
			}
			break;

		case loadMoreType:// 加载更多
			if (entity != null && entity.getData() != null
					&& entity.getData().getList() != null) {
				// Each row of the new page is appended in order; an empty page adds nothing but
				// still ends the footer's loading state below.
				List<ZhaiQuanRG_Entity.list> adapterData = entity.getData()
						.getList();
				for (int i = 0; i < adapterData.size(); i++) {
					ZhaiQuanRG_Entity.list list = entity.getData().getList()
							.get(i);
					adapter.items.add(list);
				}
			}
			adapter.notifyDataSetChanged();
			listView.setLoadMoreSuccess();
			break;
		}
	}

	/**
	 * A failed first load shows the network hint text in place of the list; refresh and load-more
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

	private ZrcListView.ItemClickCallback itemClickListener = new TransferedItemClickListener(
			this);

	public static void loadData(TransferedFragment instance, String tag) {
		instance.requestData(tag);
	}

	/**
	 * Load more sends the current pageIndex, while normal and refresh requests always ask for page
	 * 1. Any type other than 2, 3 or 4 leaves action null. The tag goes to sendRequest with the
	 * parameters, and the result handlers branch on it.
	 */
	private void requestData(String tag) {
		RequestParams params = new RequestParams();
		if (tag.equals(loadMoreType)) {
			params.put("pageIndex", pageIndex);
		} else {
			params.put("pageIndex", 1);
		}
		params.put("pageSize", pageSize);
		String action = null;
		if (type == 2) {
			action = "Transfered";// 已转让
		} else if (type == 3) {
			action = "BorrowingTransfer";
		} else if (type == 4) {
			action = "BoughtTransfer";// 已受让
		}
		sendRequest(params, tag, "UserCenter2016", action, true);
	}
}
