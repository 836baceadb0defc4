/*
 * Shows one channel of news items as a pull-to-refresh list topped by an image carousel. On attach
 * it registers a local receiver for skin changes and opens a cache. When the view is created, a
 * short delayed task finds the views and builds the carousel header, then either redraws from
 * cached JSON or asks the server. Carousel and list requests go through HttpClient2 with callback
 * objects built around this fragment, which reach its private state through the public static
 * accessors. Carousel ids are kept in ids and filtered out of the list so no item shows twice, and
 * paging goes on until the reported topic count is reached.
 */
package com.daldevan.anxindainew.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.adapter.TopView;
import com.daldevan.anxindainew.domain.InfoData;
import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.widget.InvestViewPager;
import com.daldevan.anxindainew.widget.CirclePageIndicator;
import com.daldevan.anxindainew.widget.LoadingView;
import com.loopj.android.http.RequestParams;

import java.util.List;

import unnamed.NoticeAdapter;
import unnamed.LoadingDots;
import unnamed.RefreshHeader;
import unnamed.HttpClient2;
import unnamed.NoticeJsonParser;
import unnamed.SkinSettings;
import unnamed.InfoDataSuccessCallback;
import unnamed.InfoClickListener;
import unnamed.InfoPageChangeListener;
import unnamed.InfoRefreshSuccessCallback;
import unnamed.InfoNetErrorCallback;
import unnamed.InfoStopRefreshCallback;
import unnamed.InfoEmptyCallback;
import unnamed.InfoItemClickListener;
import unnamed.InfoBannerClickListener;
import unnamed.InfoRefreshListener;
import unnamed.InfoLoadMoreListener;
import unnamed.CacheManager;
import unnamed.EmptyLog;
import unnamed.AppPreferences;

/**
 * 资讯列表父类
 */
@SuppressLint("InflateParams")
public class BaseInfoFragment extends Fragment {
	/**
	 * Waits 500 ms off the UI thread, then builds the views on the UI thread in onPostExecute;
	 * rootView must already be inflated, which onCreateView does before starting it.
	 */
	class InitTask extends AsyncTask<Void, Void, String[]> {
		private InitTask() {
		}

		@Override
		protected String[] doInBackground(Void... params) {
			return pauseInBackground(params);
		}
		@Override
		protected void onPostExecute(String[] result) {
			finishInit(result);
		}
		protected String[] pauseInBackground(Void... params) {
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
			}
			return null;
		}

		protected void finishInit(String[] result) {
			super.onPostExecute(result);
			initViews();
			bindItemClick();
		}
	}

	/**
	 * Hides the new-items hint 1200 ms after it starts; only LoadingShowTask starts it.
	 */
	class LoadingHideTask extends AsyncTask<Void, Void, String[]> {
		private LoadingHideTask() {
		}

		@Override
		protected String[] doInBackground(Void... params) {
			return pauseInBackground(params);
		}

		@Override
		protected void onPostExecute(String[] result) {
			finishHideLoading(result);
		}

		protected String[] pauseInBackground(Void... params) {
			try {
				Thread.sleep(1200);
			} catch (InterruptedException e) {
			}
			return null;
		}

		protected void finishHideLoading(String[] result) {
			super.onPostExecute(result);
			getNewNumHint(BaseInfoFragment.this).setVisibility(View.GONE);
		}
	}

	/**
	 * Waits 1200 ms, shows the new-items hint, then chains a LoadingHideTask so the hint stays
	 * visible for about another 1200 ms.
	 */
	public class LoadingShowTask extends AsyncTask<Void, Void, String[]> {
		@Override
		protected String[] doInBackground(Void... params) {
			return pauseInBackground(params);
		}

		@Override
		protected void onPostExecute(String[] result) {
			finishShowLoading(result);
		}

		protected String[] pauseInBackground(Void... params) {
			try {
				Thread.sleep(1200);
			} catch (InterruptedException e) {
			}
			return null;
		}

		@SuppressLint("NewApi")
		protected void finishShowLoading(String[] result) {
			super.onPostExecute(result);
			getNewNumHint(BaseInfoFragment.this).setVisibility(View.VISIBLE);
			// From Honeycomb on, execute() runs tasks one at a time on a shared serial queue, so
			// the hide task goes on the thread pool and does not wait behind other queued tasks.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				new LoadingHideTask().executeOnExecutor(
						AsyncTask.THREAD_POOL_EXECUTOR);
			} else {
				new LoadingHideTask().execute();
			}
		}
	}

	/**
	 * Waits 500 ms, then decides on the UI thread whether to fetch the next page or stop the
	 * footer.
	 */
	public class LoadMoreTask extends AsyncTask<Void, Void, String[]> {
		@Override
		protected String[] doInBackground(Void... params) {
			return pauseInBackground(params);
		}

		@Override
		protected void onPostExecute(String[] result) {
			finishLoadMore(result);
		}

		protected String[] pauseInBackground(Void... params) {
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
			}
			return null;
		}

		protected void finishLoadMore(String[] result) {
			super.onPostExecute(result);
			checkLoadMore();
		};
	}

	/**页面接受到的那些更新消息*/
	class BackgroundReceiver extends BroadcastReceiver {
		private BackgroundReceiver() {
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			// Only the skin-change action is handled: the layout background is recoloured, and the
			// adapter gets the new skin type and redraws. Before the list is first shown the
			// adapter is null and investLayout is null, so neither step changes anything.
			if (intent.getAction().equals("com.daldevan.anxindainew.background.model")) {
				int type = new SkinSettings(activity).getSkinType();
				applyTheme();
				if (getAdapter(BaseInfoFragment.this) != null) {
					getAdapter(BaseInfoFragment.this).nightMode = type;
					getAdapter(BaseInfoFragment.this).notifyDataSetChanged();
				}
			}
		}
	}

	

	/**
	 * Carousel items, parsed from the server or the head cache; populateTop reads its first
	 * element, so it must be non-empty there.
	 */
	private List<InfoData> topData;// top list data
	private List<InfoData> listData;// bottom list data
	/**
	 *资讯类型
	 */
	public String channelType;

	/**
	 * Created anew by each applyListData call; BackgroundReceiver sets its nightMode from the skin
	 * type.
	 */
	private NoticeAdapter adapter; // list view's adapter
	private LoadingView loadingView; // progress view
	private ZrcListView listView;// list view
	private RelativeLayout investLayout;
	public Activity activity;
	/** 加载更多的页码 */
	private int page = 1;

	/**
	 * Modes are compared with equals, so callers must pass these exact strings from the getters
	 * below; only loadMoreMode sends the running page counter, the others ask for page 1.
	 */
	private String loadMoreMode = "loadmore";
	private String refreshMode = "refresh";
	private String normalMode = "normal";
	/**
	 * 通过id数组来过滤重复
	 */
	private String[] ids;
	private TopView topAdapter;
	private FrameLayout headerView;
	private TextView topTitle;
	private InvestViewPager viewPager;

	private CirclePageIndicator pageIndicator;

	private TextView noDataHint;

	private TextView newNumHint;

	/**
	 * Created in onAttach, so the cache helpers only work after the fragment has attached.
	 */
	private CacheManager cache;

	private LocalBroadcastManager broadcastManager;

	private BackgroundReceiver receiver;

	protected View rootView;

	private LayoutInflater layoutInflater;

	/**
	 * Read and written only through the static accessors; nothing in this class reads it.
	 */
	private boolean isRefreshing;

	private AppPreferences settingsHelper;

	/**
	 * These static accessors and wrappers let the listener and callback classes, which are given
	 * the fragment, reach its private fields and methods.
	 */
	public static ZrcListView getListView(BaseInfoFragment fragment) {
		return fragment.listView;
	}

	public static LoadingView getLoadingView(BaseInfoFragment fragment) {
		return fragment.loadingView;
	}

	public static void setPage(BaseInfoFragment fragment, int page) {
		fragment.page = page;
	}

	public static NoticeAdapter getAdapter(BaseInfoFragment fragment) {
		return fragment.adapter;
	}

	public static void setRefreshing(BaseInfoFragment fragment, boolean isRefreshing) {
		fragment.isRefreshing = isRefreshing;
	}

	public static boolean isRefreshing(BaseInfoFragment fragment) {
		return fragment.isRefreshing;
	}

	public static TopView getTopAdapter(BaseInfoFragment fragment) {
		return fragment.topAdapter;
	}

	public static void setListData(BaseInfoFragment fragment, List listData) {
		fragment.listData = listData;
	}

	public static List<InfoData> getListData(BaseInfoFragment fragment) {
		return fragment.listData;
	}

	public static void setTopData(BaseInfoFragment fragment, List topData) {
		fragment.topData = topData;
	}

	public static List<InfoData> getTopData(BaseInfoFragment fragment) {
		return fragment.topData;
	}

	public static TextView getTopTitle(BaseInfoFragment fragment) {
		return fragment.topTitle;
	}

	public static String getLoadMoreMode(BaseInfoFragment fragment) {
		return fragment.loadMoreMode;
	}

	public static String getRefreshMode(BaseInfoFragment fragment) {
		return fragment.refreshMode;
	}

	public static String getNormalMode(BaseInfoFragment fragment) {
		return fragment.normalMode;
	}

	public static void setIds(BaseInfoFragment fragment, String[] ids) {
		fragment.ids = ids;
	}

	public static String[] getIds(BaseInfoFragment fragment) {
		return fragment.ids;
	}

	public static TextView getNoDataHint(BaseInfoFragment fragment) {
		return fragment.noDataHint;
	}

	public static AppPreferences getSettingsHelper(BaseInfoFragment fragment) {
		return fragment.settingsHelper;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		settingsHelper = new AppPreferences(activity);
		this.activity = activity;
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.daldevan.anxindainew.background.model");
		receiver = new BackgroundReceiver();
		broadcastManager = LocalBroadcastManager.getInstance(activity);
		// The receiver is registered from attach on, so skin changes can arrive before the view
		// exists; the null checks in applyTheme and the receiver cover that window.
		broadcastManager.registerReceiver(receiver, filter);
		cache = new CacheManager(activity);
	}

	/**
	 * Returns a fragment with channelType unset; that public field must be assigned before the
	 * requests and cache keys use it.
	 */
	public static BaseInfoFragment newInstance(){
		return new BaseInfoFragment();
	}

	private void applyTheme() {
		int skinType = new SkinSettings(activity).getSkinType();
		if (investLayout != null) {
			// Skin type 0 gets the grey background, any other value gets black.
			if (skinType == 0) {
				investLayout.setBackgroundColor(activity.getResources()
						.getColor(R.color.back_bg_grey));
			} else {
				investLayout.setBackgroundColor(activity.getResources()
						.getColor(R.color.black));
			}
		}
	}

	@Override
	public void onDestroyView() {
		// A failure to unregister is only logged, so super.onDestroyView always runs.
		try {
			broadcastManager.unregisterReceiver(receiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroyView();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		layoutInflater = inflater;
		// Inflated without a parent; the rest of the view setup waits for InitTask, so the list,
		// header and hints stay null for the first 500 ms.
		rootView = inflater.inflate(R.layout.fragment_layout_info, null);
		new InitTask().execute();
		return rootView;
	}

	private void bindItemClick() {
		listView.setOnItemClickListener(new InfoItemClickListener(this));

	}

	public static String trimIdString(BaseInfoFragment fragment, String listIds) {
		return fragment.trimIds(listIds);
	}

	/**
	 * id串过长时只保留最后的部分
	 */
	private String trimIds(String listIds) {
		// Only strings over 2000 characters are cut. The loop keeps the indices above length minus
		// 100, which is the last 99 ids, each with a leading comma, then a trailing comma is
		// added: for 300 ids it keeps ids 201 to 299. Shorter strings come back unchanged.
		if (listIds.length() > 2000) {
			String[] idArray = listIds.split(",");
			listIds = "";
			for (int i = 0; i < idArray.length; i++) {
				if (i > idArray.length - 100) {
					listIds = listIds + "," + idArray[i];
				}
			}
			listIds = listIds + ",";
		}
		return listIds;
	}

	public static void bindBannerTouch(BaseInfoFragment fragment, List data, int currentPosition) {
		fragment.bindTopTouch(data, currentPosition);
	}

	private void bindTopTouch(List<InfoData> data, int currentPosition) {
		viewPager.setOnSingleTouchListener(new InfoBannerClickListener(this,data,currentPosition));
	}

	
	/**
	 * 列表视图初始化
	 */
	private void initViews() {
		loadingView = (LoadingView) rootView.findViewById(R.id.loading_view);
		listView = (ZrcListView) rootView.findViewById(R.id.list_view);
		investLayout = (RelativeLayout) rootView.findViewById(R.id.invest);
		applyTheme();
		noDataHint = (TextView) rootView.findViewById(R.id.textview_nodata_hint);
		newNumHint = (TextView) rootView.findViewById(R.id.textview_newNum_hint);
		// 下拉刷新头部
		RefreshHeader mHeader = new RefreshHeader(activity);
		listView.setHeadable(mHeader);
		// 设置加载更多的样式（可选）
		LoadingDots mFooter = new LoadingDots(activity);
		listView.setFootable(mFooter);
		// 在开始刷新的时候，把底部视图进行显示
		listView.startLoadMore();
		listView.setOnRefreshStartListener(new InfoRefreshListener(this));
		listView.setOnLoadMoreStartListener(new InfoLoadMoreListener(this));
		noDataHint.setOnClickListener(new InfoClickListener(this));
		// initHeader must come after listView and noDataHint are found, since it may fill the list
		// from cache and loadCarousel touches both.
		initHeader();
	}

	public static void requestList(BaseInfoFragment fragment, String mode) {
		fragment.loadList(mode);
	}

	/**
	 * 请求资讯列表
	 * @param mode
	 */
	private void loadList(String mode) {
		RequestParams params = new RequestParams();
		params.put("t", channelType);
		// Refresh and normal modes always ask for the first page; every request asks for 40 items.
		if (mode.equals(loadMoreMode)) {
			params.put("page", page);
		} else {
			params.put("page", "1");
		}
		params.put("len", 40);
		HttpClient2 client = new HttpClient2("http://www.lending.example/pub/mobileInformationList.aspx",activity,params);
		EmptyLog.logMessage("资讯接口：http://www.lending.example/pub/mobileInformationList.aspx?"+params);
		// A failed load-more goes to the stop-refresh callback, a failure in any other mode to the
		// network-error callback; both share listSuccessListener.
		if(mode.equals(loadMoreMode)){
			client.request(mode, listSuccessListener, loadMoreErrorListener);
		}else{
			client.request(mode, listSuccessListener, listErrorListener);
		}
		
	}

	/**
	 * Built while the fragment is constructed, each holding this fragment; they reach back through
	 * the static accessors when responses arrive.
	 */
	HttpClient2.SuccessCallback carouselSuccessListener = new InfoDataSuccessCallback(this);
	@SuppressLint("NewApi")
	HttpClient2.SuccessCallback listSuccessListener = new InfoRefreshSuccessCallback(this);

	HttpClient2.ErrorCallback listErrorListener = new InfoNetErrorCallback(this);

	HttpClient2.ErrorCallback loadMoreErrorListener = new InfoStopRefreshCallback(this);
	HttpClient2.ErrorCallback carouselErrorListener = new InfoEmptyCallback(this);

	public static void rebuildHeader(BaseInfoFragment fragment) {
		fragment.initHeader();
	}

	/**
	 * 初始化顶部视图
	 */
	private void initHeader() {
		LayoutInflater mInflater = LayoutInflater.from(activity);
		EmptyLog.logMessage("mInflater--"+mInflater);
		headerView = (FrameLayout) mInflater.inflate(R.layout.imagetop, null);
		RelativeLayout viewPagerLayout = (RelativeLayout) headerView
				.findViewById(R.id.viewpager_relativelayout);
		topTitle = (TextView) headerView.findViewById(R.id.top_title);
		viewPager = new InvestViewPager(activity);
		// The pager fills the screen width and is width*15/26+1 tall; for a 1080-pixel display
		// that is 16200/26 = 623 by integer division, plus 1, so 624.
		int width = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getWidth();
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				width, width * 15 / 26 + 1);
		viewPager.setLayoutParams(params);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		viewPagerLayout.addView(viewPager);
		pageIndicator = (CirclePageIndicator) headerView
				.findViewById(R.id.indicator);
		// A full cache restore shows content at once and requests in refresh mode, whose errors go
		// to the carousel empty callback; otherwise normal mode is used, whose errors go to the
		// network-error callback.
		if (restoreFromCache()) {
			loadCarousel(refreshMode);
		} else {
			loadCarousel(normalMode);
		}
	}

	/**顶部轮播图显示
	 * @param mode 请求模式
	 */
	private void loadCarousel(String mode) {
		// Each carousel request first shows the list and hides the no-data hint.
		listView.setVisibility(View.VISIBLE);
		noDataHint.setVisibility(View.GONE);
		RequestParams params = new RequestParams();
		params.put("t", channelType);
		params.put("page", "1");
		// The carousel request differs from the list request by the carousel flag and by a size of
		// 2 in both pageSize and len.
		params.put("carousel", "1");
		params.put("pageSize", "2");
		params.put("len", "2");
		HttpClient2 client = new HttpClient2("http://www.lending.example/pub/mobileInformationList.aspx",activity,params);
		if(mode.equals(refreshMode)){
			client.request(mode, carouselSuccessListener, carouselErrorListener);
		}else{
			client.request(mode, carouselSuccessListener, listErrorListener);
		}
	}

	public static void refreshCarousel(BaseInfoFragment fragment) {
		fragment.reloadCarousel();
	}

	private void reloadCarousel() {
		loadCarousel(refreshMode);
	}

	public static String[] extractIds(BaseInfoFragment fragment, List list) {
		return fragment.collectIds(list);
	}

	private String[] collectIds(List<InfoData> list) {
		// Replaces the field ids as a side effect, so calling it on any list changes which ids
		// later filtering and load-more counting use.
		ids = new String[list.size()];
		for (int i = 0; i < list.size(); i++) {
			ids[i] = list.get(i).getId();
		}
		return ids;
	}

	public static void showTop(BaseInfoFragment fragment) {
		fragment.populateTop();
	}

	private void populateTop() {
		// Assumes topData has at least one item. An offscreen limit of 2 keeps two pages on each
		// side of the current one alive.
		topTitle.setText(topData.get(0).getTitle());
		topAdapter = new TopView(activity,
				topData);
		viewPager.setAdapter(topAdapter);
		viewPager.setCurrentItem(0);
		viewPager.setOffscreenPageLimit(2);
		pageIndicator.setViewPager(viewPager);
		pageIndicator.setOnPageChangeListener(new InfoPageChangeListener(this));
	}

	public static int findIdIndex(BaseInfoFragment fragment, String firstId, List list) {
		return fragment.indexOfId(firstId, list);
	}

	private int indexOfId(String firstId, List<InfoData> list) {
		// Returns the index of the last item whose id equals firstId, or 10000 when none match,
		// including for an empty list.
		int firstIndex = 10000;
		for (int i = 0; i < list.size(); i++) {
			if (firstId.equals(list.get(i).getId())) {
				firstIndex = i;
			}
		}
		return firstIndex;
	}

	public static void filterByIds(BaseInfoFragment fragment, String[] ids, List list) {
		fragment.removeDuplicates(ids, list);
	}

	private void removeDuplicates(String[] ids, List<InfoData> list) {
		if (ids != null) {
			// Removes in place every item whose id is in ids; after a removal i steps back so the
			// item that slid into slot i is checked too. For ids {a} and list [a, b, a] the result
			// is [b]. Null ids leaves the list untouched.
			for (int i = 0; i < list.size(); i++) {
				for (int j = 0; j < ids.length; j++) {
					if (list.get(i).getId().equals(ids[j])) {
						list.remove(i);
						i--;
						break;
					}
				}
			}
		}
	}

	public static void showList(BaseInfoFragment fragment, String[] ids, List list) {
		fragment.applyListData(ids, list);
	}

	private void applyListData(String id[], List<InfoData> list) {
		// The list is filtered in place, so the caller's list loses the carousel items as well.
		removeDuplicates(id, list);
		adapter = new NoticeAdapter(activity, list);
		listView.addHeaderView(headerView);
		// 会自动给ListView的adpter添加上顶部的轮播
		listView.setAdapter(adapter);
		loadingView.setVisibility(View.GONE);
	}

	public static void storeHeadCache(BaseInfoFragment fragment, String data) {
		fragment.saveHeadCache(data);
	}

	private void saveHeadCache(String data) {
		// The key is the fixed prefix plus "head" plus channelType, matching loadHeadCache; put
		// takes the data first and the key second. Null or empty data is not stored, so any
		// earlier entry survives.
		String head = "http://www.anxin.com/pub/mobileInformationList.aspxhead" + channelType;
		if (data != null && !data.equals("")) {
			cache.put(data, head);
		}
	}

	public static void storeListCache(BaseInfoFragment fragment, String data) {
		fragment.saveListCache(data);
	}

	private void saveListCache(String data) {
		// Same key scheme with "list"; it must stay in step with loadListCache.
		String list = "http://www.anxin.com/pub/mobileInformationList.aspxlist" + channelType;
		if (data != null && !data.equals("")) {
			cache.put(data, list);
		}
	}

	private String loadHeadCache() {
		String cacheKey = "http://www.anxin.com/pub/mobileInformationList.aspxhead" + channelType;
		String content = null;
		try {
			// A failed read is logged and handled as no cache.
			content = cache.get(cacheKey);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return content;
	}

	private String loadListCache() {
		String cacheKey = "http://www.anxin.com/pub/mobileInformationList.aspxlist" + channelType;
		String content = null;
		try {
			content = cache.get(cacheKey);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return content;
	}

	private boolean restoreFromCache() {
		// Returns true only when the head and list caches were both read and parsed and the head
		// held at least one item, in which case the carousel and list are already drawn. A
		// missing, empty or unparsable head returns false before the list cache is read.
		boolean loadFromNet = false;
		String carouselCache = loadHeadCache();
		if (carouselCache != null) {
			try {
				topData = new NoticeJsonParser().parse(carouselCache);
				if (topData.size() == 0) {
					return loadFromNet;
				}
				ids = collectIds(topData);
				populateTop();
			} catch (Exception e) {
				e.printStackTrace();
				return loadFromNet;
			}
			String listCache = loadListCache();
			if (listCache != null) {
				try {
					listData = new NoticeJsonParser().parse(listCache);
					// topData is non-empty here, so ids is non-empty and the cached list is drawn.
					if (ids.length != 0) {
						applyListData(ids, listData);
					}
					// Reached only when parsing and drawing succeed; any exception in this block
					// leaves the result false.
					loadFromNet = true;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return loadFromNet;
	}

	public static TextView getNewNumHint(BaseInfoFragment fragment) {
		return fragment.newNumHint;
	}

	private void checkLoadMore() {
		int topCount = 0;
		try {
			// The first list item carries the total topic count; any failure, such as a null
			// adapter, an empty list or a non-numeric value, leaves topCount at 0.
			topCount = Integer.parseInt(adapter.infoList.get(0).getTopiccount());
		} catch (Exception e) {
		}
		if (ids != null && adapter != null) {
			// Stops when the total equals list items plus carousel ids: a count of 82 with 80 list
			// items and 2 carousel ids stops the footer. Otherwise the page advances and the next
			// page is requested.
			if (topCount == adapter.infoList.size() + ids.length) {
				listView.stopLoadMore();
			} else {
				page = page + 1;
				loadList(loadMoreMode);
			}
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Adds nothing to the default behaviour; setup happens in onAttach, onCreateView and
		// InitTask.
		super.onActivityCreated(savedInstanceState);
	}
}
