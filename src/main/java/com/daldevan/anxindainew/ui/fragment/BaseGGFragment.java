/*
 * Shows a paged news list for the category in typeId, with the first two entries of each response
 * shown in a swipeable banner above the rest. On creation it shows any cached JSON for that
 * category at once, then asks the server for page 1 through the inherited sendRequest. Replies
 * come back through onRequestSuccess or onRequestError, tagged with one of three request-type
 * strings that decide how the list, loading view and no-data hint change. pageNumber and
 * infoEntity are shared between loadMore and the response handlers. After a normal load or
 * refresh, the id of the previous first entry is used to count new entries, and that count is
 * shown in a hint that two chained delayed tasks reveal and then hide.
 */
package com.daldevan.anxindainew.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.gson.Gson;
import com.daldevan.anxindainew.InfoDetailActivity;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.convenientbanner.ConvenientBanner;
import com.daldevan.anxindainew.entity.InfoEntity;
import com.daldevan.anxindainew.entity.InfoEntity.InfoData.ListInfoBean;
import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.widget.LoadingView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.NoticeInfoAdapter;
import unnamed.DataCallback;
import unnamed.LoadingDots;
import unnamed.RefreshHeader;
import unnamed.GGRefreshListener;
import unnamed.GGLoadMoreListener;
import unnamed.GGTypeClickListener;
import unnamed.GGDataFactory;
import unnamed.GGItemClickListener;
import unnamed.GGPageChangeListener;
import unnamed.EmptyLog;
import unnamed.AppPreferences;
import unnamed.ExclamationToast;
import unnamed.EventTracker;

/**
 * Implements DataCallback so the banner's data factory and item clicks can call back into this
 * fragment.
 */
@SuppressLint("InflateParams")
public class BaseGGFragment extends BaseFragment implements DataCallback {

	/**
	 * One-based page index; reload resets it, loadMore raises it, and a failed load-more lowers it
	 * again so a retry asks for the same page.
	 */
	private int pageNumber = 1;
	private ZrcListView listView;
	private LoadingView loadingView;
	private TextView noDataHintView;
	private TextView newNumHintView;
	private ConvenientBanner bannerView;
	private TextView titleView;
	/**
	 * These three strings tag each request, and onRequestSuccess and onRequestError switch on the
	 * tag.
	 */
	private final String normalType = "type_normal";
	private final String loadMoreType = "type_loadmore";
	private final String refreshType = "type_refresh";
	/**
	 * Holds the whole last response list, so onItemClick can look up a banner position in it.
	 */
	private List<ListInfoBean> bannerItems = new ArrayList<ListInfoBean>();
	private List<String> bannerUrls = new ArrayList<String>();
	private List<ListInfoBean> listItems = new ArrayList<ListInfoBean>();
	/**
	 * Every entry after the first two; this is what the adapter shows under the banner.
	 */
	private List<ListInfoBean> listItemsTail= new ArrayList<ListInfoBean>();
	private List<ListInfoBean> headerItems = new ArrayList<ListInfoBean>();
	/**
	 * Id of the top entry from the previous successful load, compared with the next response to
	 * count new entries.
	 */
	private String firstItemId;
	public View rootView;
	private InfoEntity infoEntity;
	private NoticeInfoAdapter adapter;
	private AppPreferences newsRequester;
	/**
	 * Not read or written in this class except through the static setRequesting and isRequesting.
	 */
	private boolean requesting;
	public String typeId = "1";

	public BaseGGFragment() {

	}
	/**
	 * These static accessors give private state to any code that holds a fragment reference, such
	 * as the helper listeners built with this.
	 */
	public static TextView getTitleView(BaseGGFragment gg) {
		return gg.titleView;
	}
	
	public static AppPreferences getRequester(BaseGGFragment gg) {
		return gg.newsRequester;
	}
	
	public static void setRequesting(BaseGGFragment gg, boolean requesting) {
		gg.requesting = requesting;
	}
	
	public static boolean isRequesting(BaseGGFragment gg) {
		return gg.requesting;
	}
	
	public static List<ListInfoBean> getHeaderItems(BaseGGFragment gg) {
		return gg.headerItems;
	}
	
	public static NoticeInfoAdapter getAdapter(BaseGGFragment gg) {
		return gg.adapter;
	}
	
	/**
	 * 通过一个工厂方法来构造一个BaseGGFragment的实例
	 * 
	 * @return
	 */
	public static BaseGGFragment newInstance() {
		BaseGGFragment fragment = new BaseGGFragment();
		
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// View setup, listeners and the first request all run in this order because requestList
		// touches listView and the hint views found in initViews.
		rootView = inflater.inflate(R.layout.fragment_layout_info, null);
		newsRequester = new AppPreferences(getActivity());
		Collections.synchronizedList(headerItems);
		initViews();
		setListeners();
		requestList(normalType);
		return rootView;
	}

	private void initViews() {
		listView = (ZrcListView) rootView.findViewById(R.id.list_view);
		newNumHintView = (TextView) rootView.findViewById(R.id.textview_newNum_hint);
		noDataHintView = (TextView) rootView.findViewById(R.id.textview_nodata_hint);
		loadingView = (LoadingView) rootView.findViewById(R.id.loading_view);
		// 创建ListView的头部
		View header = LayoutInflater.from(getActivity()).inflate(
				R.layout.layout_info_header, null);
		bannerView = (ConvenientBanner) header.findViewById(R.id.info_banner);
		WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
		int width = windowManager.getDefaultDisplay().getWidth();
		android.view.ViewGroup.LayoutParams params = bannerView.getViewPager().getLayoutParams();
		// Keeps the banner at a 2:1 ratio; for example, a 1080-pixel-wide display gives a
		// 540-pixel-high pager.
		params.height = width / 2;
		params.width = width;
		bannerView.getViewPager().setLayoutParams(params);
		titleView = (TextView) header.findViewById(R.id.top_title);
		adapter = new NoticeInfoAdapter(getActivity(), listItems);
		listView.setAdapter(adapter);
		listView.addHeaderView(header);

		// 开始初始化头布局
		RefreshHeader refreshHeader = new RefreshHeader(activity);
		listView.setHeadable(refreshHeader);

		// 设置加载更多的样式（可选）
		LoadingDots footerView = new LoadingDots(activity);
		listView.setFootable(footerView);

		// Turns on the load-more footer at start; loadMore later calls stopLoadMore once the last
		// page is reached.
		listView.startLoadMore();

		// 下拉刷新的回调
		listView.setOnRefreshStartListener(new GGRefreshListener(this));
		// 加载更多的回调
		listView.setOnLoadMoreStartListener(new GGLoadMoreListener(this));
		
		noDataHintView.setOnClickListener(new GGTypeClickListener(this));
	}

	public void reload() {
		pageNumber = 1;
		requestList(refreshType);
	}

	public void loadMore() {
		// No parsed response yet, or a failed parse, means pageCount is unknown, so nothing is
		// requested.
		if (infoEntity == null || infoEntity.getData() == null) {
			return;
		}
		// With pageCount 3, pages 2 and 3 are requested in turn; on page 3 the footer is stopped
		// instead.
		if (pageNumber < infoEntity.getData().getPageCount()) {
			pageNumber++;
			requestList(loadMoreType);
		} else {
			// 没有数据的时候回调
			listView.stopLoadMore();
		}
	}

	public void requestList(String requestType) {
		// Only the first load reads the cache, so the screen fills before the network replies; the
		// request below still runs in every case.
		if (requestType.equals(normalType)) {
			// 首先-获取缓存，然后-更新换从
			String readCache = readCache(typeId);
			if (!TextUtils.isEmpty(readCache)) {
				try {
					infoEntity = parseInfo(readCache);
					listView.setVisibility(View.VISIBLE);
					if (infoEntity.getErrorNo() == 0 && infoEntity.getData() != null) {
						// Recording the cached top id lets the network reply that follows show how
						// many entries are new.
						firstItemId = infoEntity.getData().getList().get(0).getId();
						setupBanner(infoEntity);
						fillListItems(infoEntity);
						loadingView.setVisibility(View.GONE);
						noDataHintView.setVisibility(View.GONE);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		RequestParams requestParams = new RequestParams();
		requestParams.put("contentLength", 1);
		requestParams.put("typeId", typeId);
		// Only load-more asks for pageNumber; normal and refresh loads always fetch page 1, ten
		// entries each.
		if (requestType.equals(loadMoreType)) {
			requestParams.put("pageIndex", pageNumber);
		} else {
			requestParams.put("pageIndex", 1);
		}
		requestParams.put("pageSize", 10);
		sendRequest(requestParams, requestType, "NewsApi", "GetNewsList", false);
		EmptyLog.logMessage("log for info:" + requestParams);
	}

	@Override
	public void onRequestSuccess(String responseString, String requestType) {
		super.onRequestSuccess(responseString, requestType);
		// Cleared before parsing so that, if parsing throws, loadMore finds null and requests
		// nothing.
		infoEntity = null;
		switch (requestType) {
		case loadMoreType:
			try {
				infoEntity = parseInfo(responseString);
				// An empty page or an error code stops the footer, so no more pages are asked for.
				if (infoEntity.getErrorNo() == 0 && infoEntity.getData() != null && infoEntity.getData().getList().size() != 0) {
					adapter.addData(infoEntity.getData().getList());
					listView.setLoadMoreSuccess();
				} else {
					listView.stopLoadMore();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case refreshType:
			try {
				infoEntity = parseInfo(responseString);
				if (infoEntity.getErrorNo() == 0 && infoEntity.getData() != null && infoEntity.getData().getList().size() != 0) {
					// A successful refresh turns load-more back on, because an earlier run may
					// have stopped it at the last page.
					listView.startLoadMore();
					listView.setRefreshSuccess("加载成功");
					listView.setVisibility(View.VISIBLE);
					loadingView.setVisibility(View.GONE);
					noDataHintView.setVisibility(View.GONE);
					// The raw JSON is stored under this category's key, and readCache returns it
					// on the next normal load.
					if (!TextUtils.isEmpty(responseString))
						cacheResponse(typeId, responseString);
					setupBanner(infoEntity);
					fillListItems(infoEntity);
					// No comparison on the first load, while firstItemId is still empty; the new
					// top id is stored after the count is taken.
					if (!TextUtils.isEmpty(firstItemId)) {
						int result = findLastIdIndex(infoEntity);
						showNewNumHint(result);
					}
					firstItemId = infoEntity.getData().getList().get(0).getId();
				} else {
					listView.setVisibility(View.GONE);
					loadingView.setVisibility(View.GONE);
					noDataHintView.setVisibility(View.VISIBLE);
					noDataHintView.setText(activity.getResources().getString(R.string.not_net_hint));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case normalType:
			try {
				infoEntity = parseInfo(responseString);
				if (infoEntity.getErrorNo() == 0 && infoEntity.getData() != null) {
					listView.setVisibility(View.VISIBLE);
					loadingView.setVisibility(View.GONE);
					noDataHintView.setVisibility(View.GONE);
					if (!TextUtils.isEmpty(responseString))
						cacheResponse(typeId, responseString);
					setupBanner(infoEntity);
					fillListItems(infoEntity);
					if (!TextUtils.isEmpty(firstItemId)) {
						int result = findLastIdIndex(infoEntity);
						showNewNumHint(result);
					}
					firstItemId = infoEntity.getData().getList().get(0).getId();
				} else {
					noDataHintView.setVisibility(View.VISIBLE);
					noDataHintView.setText(activity.getResources().getString(R.string.not_net_hint));
					loadingView.setVisibility(View.GONE);
					listView.setVisibility(View.GONE);
				}
			} catch (Exception e) {
				e.printStackTrace();
				// When parsing fails, the no-data hint replaces the list only if nothing (from the
				// cache) is shown yet.
				if (listItemsTail.isEmpty()) {
					noDataHintView.setVisibility(View.VISIBLE);
					noDataHintView.setText(activity.getResources().getString(R.string.not_net_hint));
					loadingView.setVisibility(View.GONE);
					listView.setVisibility(View.GONE);
				}
			}
			break;
		default:
			break;
		}
	}
	
	@SuppressLint("NewApi")
	private void showNewNumHint(int result) {
		// 10000 is the value findLastIdIndex returns when the old top id is missing from the new
		// page, and it selects a fixed message.
		if (result == 10000) {
			newNumHintView.setText("有超过12条数据更新");
			if (VERSION.SDK_INT >= VERSION_CODES.HONEYCOMB) {
				// 该方法在3.0以上才有
				new BaseGGFragment.ShowHintTask().executeOnExecutor(
						AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
			} else {
				new BaseGGFragment.ShowHintTask().execute(new Void[0]);
			}
			
		} else {
			newNumHintView.setText("有" + result +"条数据更新");
			if (VERSION.SDK_INT >= VERSION_CODES.HONEYCOMB) {
				// 该方法在3.0以上才有
				new BaseGGFragment.ShowHintTask().executeOnExecutor(
						AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
			} else {
				new BaseGGFragment.ShowHintTask().execute(new Void[0]);
			}
		}
	}
	
	/**
	 * The index of the old top entry equals the number of newer entries above it. With old top "A"
	 * and new list [X, Y, A, ...] the result is 2. The loop does not break, so the last match
	 * wins.
	 */
	private int findLastIdIndex(InfoEntity infoEntity) {
		int resultIndex = 10000;
		List<ListInfoBean> list = infoEntity.getData().getList();
		for (int i=0; i<list.size(); i++){
			if (firstItemId.equals(list.get(i).getId())) {
				resultIndex = i;
			}
		}
		return resultIndex;
	}

	@Override
	public void onRequestError(String requestType) {
		super.onRequestError(requestType);
		listView.stopLoadMore();
		// Undoes the increment made in loadMore for the page that failed.
		if (requestType.equals(loadMoreType))
			pageNumber--;
		// A refresh failure is reported in the pull header; other failures hide the loader and
		// show a toast.
		if (requestType.equals(refreshType)) {
			listView.setRefreshSuccess("加载失败，暂无网络数据");
		} else {
			loadingView.setVisibility(View.GONE);
			new ExclamationToast(activity, Gravity.BOTTOM, false,
					"网络不给力，请稍后再试！");
		}
	}

	private void fillListItems(InfoEntity infoEntity) {
		listItemsTail.clear();
		listItems.clear();
		// listItems now points to the response's own list object; the adapter gets the separate
		// listItemsTail.
		listItems = infoEntity.getData().getList();
		int size = infoEntity.getData().getList().size();
		// Entries from index 2 on go to the list; a response with fewer than two entries makes
		// subList throw, which every caller catches.
		listItemsTail.addAll(listItems.subList(2, size));
		adapter.setData(listItemsTail);
	}

	private void setupBanner(InfoEntity infoEntity) {
		int index = 0;
		bannerUrls.clear();
		headerItems.clear();
		bannerItems.clear();
		// bannerItems points to the full response list, so banner position 0 or 1 maps straight to
		// response entries 0 or 1.
		bannerItems = infoEntity.getData().getList();
		// The first two entries become the banner pages, each paired with its htmlurl in
		// bannerUrls.
		headerItems.addAll(bannerItems.subList(0, 2));
		for (index = 0; index < headerItems.size(); index++)
			bannerUrls.add(headerItems.get(index).getHtmlurl());
		EmptyLog.logMessage("test for arg0:" + "走没");
		bannerView
				.setPages(new GGDataFactory(this), bannerUrls)
				.setPageIndicator(new int[] { R.drawable.ic_page_indicator,
						R.drawable.ic_page_indicator_focused })
				.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
				.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(int position) {
		Intent intent = new Intent(this.activity, InfoDetailActivity.class);
		intent.putExtra("type", typeId);
		// Sends the category, item id and subtitle to the detail screen.
		intent.putExtra("id", bannerItems.get(position).getId());
		intent.putExtra("title", bannerItems.get(position).getSubtitle1());
		startActivity(intent);
		EventTracker.onEvent(activity, " websiteNoticeList");
	}

	@Override
	public void onResume() {
		super.onResume();
		// The banner changes page every 5000 ms while the fragment is visible and stops on pause;
		// the null checks cover a view that was never created.
		if (bannerView != null)
			bannerView.startTurning(5000L);
	}
	

	@Override
	public void onPause() {
		super.onPause();
		if (bannerView != null)
			bannerView.stopTurning();
	}
	
	private void setListeners() {
		listView.setOnItemClickListener(new GGItemClickListener(this));
		bannerView.setOnPageChangeListener(new GGPageChangeListener(this));
	}
	
	public static String trimIdListOf(BaseGGFragment gg, String idList) {
		return gg.trimIdList(idList);
	}

	private String trimIdList(String idList) {
		// Lists of up to 2000 characters pass through unchanged. Longer ones keep only ids whose
		// index is above length - 100; with 150 ids, indexes 51 to 149 are kept. Each id gets a
		// leading comma, plus one comma at the end.
		if (idList.length() > 2000) {
			String[] ids = idList.split(",");
			String result = "";
			for (int i = 0; i < ids.length; i++) {
				if (i > ids.length - 100)
					result += "," + ids[i];
			}
			return result += ",";
		} else {
			return idList;
		}
	}

	public InfoEntity parseInfo(String jsonString) {
		// Maps the JSON text onto InfoEntity; malformed input throws, which the callers catch.
		Gson gson = new Gson();
		return gson.fromJson(jsonString, InfoEntity.class);
	}

	private void cacheResponse(String typeId, String result) {
		// cacheResponse and readCache build the same key from a fixed API prefix and typeId, so
		// each category has its own cache entry.
		String key = ("http://pub.anxin.com/Api.aspx?&action=" + "NewsApi"
				+ "&cmd=" + "GetNewsList") + "info_data" + typeId;
		newsRequester.putString(key, result);
	}

	private String readCache(String typeId) {
		String key = ("http://pub.anxin.com/Api.aspx?&action=" + "NewsApi"
				+ "&cmd=" + "GetNewsList") + "info_data" + typeId;
		String result = newsRequester.getString(key, "");
		// An empty stored string is returned as null, so callers treat both the same through
		// TextUtils.isEmpty.
		if (TextUtils.isEmpty(result))
			return null;
		else
			return result;
	}
	
	//显示外层HintView的线程，自带时间的停留
	@SuppressLint("NewApi")
	class ShowHintTask extends AsyncTask<Void, Void, String[]> {

		@Override
		protected String[] doInBackground(Void... params) {
			try {
				// Waits 1200 ms in the background; onPostExecute then shows the hint on the UI
				// thread.
				Thread.sleep(1200);
			} catch (InterruptedException e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(String[] result) {
			showHintThenStartHide(result);
		}

		/**
		 * 显示完备之后延时隐藏
		 * 
		 * @param result
		 */
		@SuppressLint("NewApi")
		protected void showHintThenStartHide(String[] result) {
			super.onPostExecute(result);
			// Showing the hint starts a second, new task that hides it after another 1200 ms.
			newNumHintView.setVisibility(View.VISIBLE);
			if (VERSION.SDK_INT >= VERSION_CODES.HONEYCOMB) {
				// 该方法在3.0以上才有
				new HideHintTask().executeOnExecutor(
						AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
			} else {
				new HideHintTask().execute(new Void[0]);
			}
		}

	}

	//隐藏外层HintView的线程(线程不可被使用两次)，自带时间的停留
	class HideHintTask extends AsyncTask<Void, Void, String[]> {

		@Override
		protected String[] doInBackground(Void... params) {
			try {
				Thread.sleep(1200);
			} catch (InterruptedException e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(String[] result) {
			hideHint(result);
		}

		protected void hideHint(String[] result) {
			super.onPostExecute(result);
			// Ends the show-then-hide cycle; each update count shows for about 1.2 s.
			newNumHintView.setVisibility(View.GONE);
		}
	}
}
