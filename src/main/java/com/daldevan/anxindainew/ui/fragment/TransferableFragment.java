/*
 * Lists items from the Transferable2016 module in a refreshable list with paging, asking for
 * fifteen per page through sendRequest. initViews wires the footer, the refresh and load-more
 * listeners and the empty-state views, then sends the first normal request. Each response comes
 * back in onRequestSuccess or onRequestError with its request type. That type decides whether the
 * adapter is created, replaced or appended to, and which of the list, loading view, empty image
 * and empty text are shown. pageIndex holds the paging state: a successful refresh resets it to 1
 * and loadMore advances it before requesting.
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
import com.daldevan.anxindainew.newentity.ZhaiQuanKZR_Entity;
import com.daldevan.anxindainew.widget.LoadingView;
import com.loopj.android.http.RequestParams;

import unnamed.LoadingDots;
import unnamed.TransferableAdapter;
import unnamed.TransferableLoadMoreListener;
import unnamed.TransferableRefreshListener;
import unnamed.TransferableSwitchAltClickListener;
import unnamed.TransferableSwitchClickListener;

@SuppressLint("InflateParams")
public class TransferableFragment extends BaseFragment {
	private View rootView;
	
	private TransferableAdapter adapter;
	private ZrcListView listView;
	private LoadingView loadingView;
	private ImageView emptyImage;
	private TextView emptyText;
	
	private ZhaiQuanKZR_Entity data;
	
	private int investType;
	
	/**
	 * These are compile-time constants, which lets the switch statements below use them as case
	 * labels. The same strings tag each request and come back with its response.
	 */
	private final String refreshType = "type_refresh";
	private final String normalType = "type_normal";
	private final String loadMoreType = "type_loadmore";
	
	/**
	 * The page number last asked for by loadMore. Normal and refresh requests always ask for page
	 * 1, and a refresh that returns items sets this back to 1.
	 */
	int pageIndex = 1;
	private String requestModule = "Transferable2016";
	
	public TransferableFragment() {
	}
	
	/**
	 * Static accessors to the private views, plus requestWithType for requestPage, let code
	 * outside the class reach them through a fragment reference.
	 */
	public static ZrcListView getListView(TransferableFragment f) { return f.listView; }
	public static LoadingView getLoadingView(TransferableFragment f) { return f.loadingView; }
	public static ImageView getEmptyImage(TransferableFragment f) { return f.emptyImage; }
	public static TextView getEmptyText(TransferableFragment f) { return f.emptyText; }
	
	public static TransferableFragment newInstance(int type) {
		TransferableFragment fragment = new TransferableFragment();
		fragment.investType = type;
		
		return fragment;
	}

	@SuppressWarnings({ "static-access", "deprecation" })
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.layout_activity_transfer, null);
		initViews();
		
		return rootView;
	}
	
	private void initViews() {
		emptyText = (TextView) rootView.findViewById(R.id.textview_nodata_hint);
		listView = (ZrcListView) rootView.findViewById(R.id.list_view);
		emptyImage = (ImageView) rootView.findViewById(R.id.invest_nonum);
		loadingView = (LoadingView) rootView.findViewById(R.id.loading_view);
		
		 // 设置加载更多样式
        LoadingDots footer = new LoadingDots(getActivity());
        listView.setFootable(footer);
		listView.startLoadMore();
		listView.setOnRefreshStartListener(new TransferableRefreshListener(this));
		listView.setOnLoadMoreStartListener(new TransferableLoadMoreListener(this));
		
		emptyImage.setOnClickListener(new TransferableSwitchClickListener(this));
		emptyText.setOnClickListener(new TransferableSwitchAltClickListener(this));
		
		// The first load uses the normal type, which creates the adapter.
		requestPage(normalType);
	}
	
	public static void requestWithType(TransferableFragment f, String type) {
		f.requestPage(type);
	}
	
	private void requestPage(String type) {
		RequestParams params = new RequestParams();
		// Only load-more uses the running pageIndex; refresh and normal always fetch page 1. For
		// example, after a refresh, loadMore raises pageIndex to 2 and this sends pageIndex=2 with
		// pageSize 15.
		if (type.equals(loadMoreType)) {
			params.put("pageIndex", pageIndex);
		} else{
			params.put("pageIndex", 1);
		}
		params.put("pageSize", "15");
		sendRequest(params, type, "UserCenter2016", requestModule, true);
	}
	
	// 解析返回的数据，并按请求类型更新列表
	@Override
	public void onRequestSuccess(String result, String type) {
		super.onRequestSuccess(result, type);
		
		// data keeps the most recently parsed response, and loadMore later reads its total row
		// count.
		try {
			Gson gson = new Gson();
			data = gson.fromJson(result, ZhaiQuanKZR_Entity.class);
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		switch(type) {
		// Appends the new page's items to the adapter's list, while a missing list only stops the
		// footer. The adapter must already exist, which is the case after a normal or refresh load
		// has returned items.
		case loadMoreType:
			if(data == null || data.getData() == null || data.getData().getList() == null) {
				listView.stopLoadMore();
				break;
			}
			for(int i = 0; i < data.getData().getList().size(); i++) {
				ZhaiQuanKZR_Entity.list item = data.getData().getList().get(i);
				adapter.items.add(item);
			}
			adapter.notifyDataSetChanged();
			listView.setLoadMoreSuccess();
			break;
		case refreshType:
			// A missing or empty list switches to the empty image and leaves the adapter and
			// pageIndex as they were.
			if(data == null || data.getData() == null || data.getData().getList() == null || data.getData().getList().size() == 0) {
				loadingView.setVisibility(View.GONE);
				listView.setVisibility(View.GONE);
				emptyImage.setVisibility(View.VISIBLE);
				emptyText.setVisibility(View.GONE);
			}
			else {
				// The first refresh that returns items builds the adapter. Later ones replace its
				// items with this first page, which drops any pages appended by load-more.
				if(adapter == null) {
					adapter = new TransferableAdapter(getActivity(), data.getData(), investType);
					listView.setAdapter(adapter);
				} else {
					adapter.items = data.getData().getList();
				}
				adapter.notifyDataSetChanged();
				listView.setVisibility(View.VISIBLE);
				emptyImage.setVisibility(View.GONE);
				emptyText.setVisibility(View.GONE);
				listView.setRefreshSuccess("加载成功");
				listView.startLoadMore(); // 启用加载更多
				// Reset so that the next loadMore asks for page 2.
				pageIndex = 1;
			}
			break;	
		case normalType:
			if(data == null || data.getData() == null || data.getData().getList() == null || data.getData().getList().size() == 0) {
				loadingView.setVisibility(View.GONE);
				listView.setVisibility(View.GONE);
				emptyImage.setVisibility(View.VISIBLE);
				emptyText.setVisibility(View.GONE);
			}
			else {
				// The adapter is created here on a non-empty normal load, or on the first non-empty refresh.
				adapter = new TransferableAdapter(getActivity(), data.getData(), investType);
				listView.setAdapter(adapter);
				loadingView.setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}
	}

    // 请求失败时，按请求类型显示提示
    @Override
    public void onRequestError(String type) {
        super.onRequestError(type);

        // Each request type fails in its own way: a refresh ends with a failure message, load-more
        // just stops the footer, and the first load shows the no-network hint.
        switch (type) {
            case refreshType:
                listView.setRefreshSuccess("加载失败，暂无网络数据");
                break;
            case loadMoreType:
                listView.stopLoadMore();
                break;
            case normalType:
            	// A failed first load hides the list and loading view and shows the hint text
            	// instead of the empty image.
            	loadingView.setVisibility(View.GONE);
            	listView.setVisibility(View.GONE);
            	emptyText.setVisibility(View.VISIBLE);
                emptyText.setText(getResources().getString(R.string.not_net_hint));
                break;
            default:
                break;
        }
    }
    
	/**
	 * Requests another page only while the adapter holds fewer items than the response's rowCount.
	 * For example, with rowCount 40 and 30 items loaded, pageIndex goes from 2 to 3 and page 3 is
	 * requested; with 40 items the footer stops. Before any response has been parsed, nothing is
	 * done.
	 */
	public void loadMore() {
		if(data != null && data.getData() != null) {
			int rowCount = data.getData().getRowCount();
			
			if(adapter.items.size() < rowCount) {
				pageIndex += 1;
				requestPage(loadMoreType);
			} else {
				listView.stopLoadMore();
			}
		}
	}
	
	/**
	 * Always restarts from page 1; pageIndex is reset only when the refresh returns items.
	 */
	public void refresh() {
		requestPage(refreshType);
	}
}
