/*
 * Shows a paged notice list for one channel, with a two-item carousel header above it. InitTask
 * builds the views after a 500 ms background delay. initHeader then tries cached head and list
 * JSON and requests the carousel, in refresh mode on a cache hit and normal mode otherwise.
 * Network results go to callback objects built with this activity, and the public static methods
 * at the end expose or forward to private members for code outside the class. Carousel ids, kept
 * in currentIds, are filtered out of the list and counted when deciding whether paging is
 * complete. A local broadcast re-applies the skin colours.
 */
package com.daldevan.anxindainew.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

import unnamed.AppPreferences;
import unnamed.CacheManager;
import unnamed.EmptyLog;
import unnamed.HttpClient2;
import unnamed.LoadingDots;
import unnamed.NoticeAdapter;
import unnamed.NoticeDetailClickListener;
import unnamed.NoticeItemClickListener;
import unnamed.NoticeJsonParser;
import unnamed.NoticeLoadMoreListener;
import unnamed.NoticeRefreshListener;
import unnamed.PublicNoticeLoadCallback;
import unnamed.PublicNoticeLoadFailCallback;
import unnamed.PublicNoticeNoNetErrorCallback;
import unnamed.PublicNoticePageChangeListener;
import unnamed.PublicNoticeResponseCallback;
import unnamed.PublicNoticeRetryClickListener;
import unnamed.PublicNoticeStopRefreshCallback;
import unnamed.RefreshHeader;
import unnamed.SkinSettings;

public class PublicNoticeActivity extends BaseActivity {

	private CirclePageIndicator  pageIndicator;

	private LoadingView loadingView;
	private ZrcListView listView;
	private FrameLayout headerView;
	private InvestViewPager topPager;
	private TextView noDataHint;

	private TextView topTitle;
	private RelativeLayout investLayout;

	private ImageView backButton;
	private LayoutInflater inflater;
	/**
	 * Set to this in onCreate and passed to HttpClient2 and SkinSettings.
	 */
	public Activity hostActivity;

	private CacheManager dataCache;
	private String requestUrl;
	/**
	 * Sent as the "t" parameter and appended to the cache keys; onCreate sets it before any
	 * request or cache read.
	 */
	public String channelId;
	private TopView topAdapter;
	private NoticeAdapter adapter;
	private List<InfoData> infoList;
	private List<InfoData> topInfoList;
	
	private NoticeReceiver noticeReceiver;
	private LocalBroadcastManager broadcastManager;

	/**
	 * Used only by load-more requests and incremented in checkMoreData before each one; refresh
	 * and normal requests always ask for page 1.
	 */
	private int pageNumber = 1;

	/**
	 * Ids of the carousel items, written by collectIds; they are removed from the list and added
	 * to the completion count.
	 */
	private String[] currentIds;

	private Context appContext;

	/**
	 * These mode strings are passed to HttpClient2.send and compared with equals to choose the
	 * parameters and the error callback.
	 */
	private String loadMoreMode = "loadmore";
	private String refreshMode = "refresh";
	private String normalMode = "normal";

	private TextView newNumHint;
	private AppPreferences preferences;

	/**
	 * Load-more failures, refresh-mode carousel failures, and all other list or carousel failures
	 * each get their own callback.
	 */
	HttpClient2.ErrorCallback loadMoreErrorListener = new PublicNoticeStopRefreshCallback(
			this);
	HttpClient2.ErrorCallback carouselErrorListener = new PublicNoticeLoadFailCallback(
			this);
	HttpClient2.ErrorCallback listErrorListener = new PublicNoticeNoNetErrorCallback(
			this);
	@SuppressLint("NewApi")
	HttpClient2.SuccessCallback listSuccessListener = new PublicNoticeResponseCallback(
			this);
	HttpClient2.SuccessCallback carouselSuccessListener = new PublicNoticeLoadCallback(
			this);

	/**
	 * Written and read only through setHasMoreData and isMoreDataAvailable.
	 */
	private boolean hasMoreData = false;
	
	
	protected View rootView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.fragment_layout_info);
		
		preferences = new AppPreferences(PublicNoticeActivity.this);

		setTitleText("站内公告");
		hideMenu();
		showBackButton();

		appContext = PublicNoticeActivity.this;
		hostActivity = PublicNoticeActivity.this;

		
		channelId = "1";
		
		// Registered here and unregistered in onDestroy.
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.daldevan.anxindainew.background.model");
		noticeReceiver = new NoticeReceiver();
		broadcastManager = LocalBroadcastManager.getInstance(this);
		broadcastManager.registerReceiver(noticeReceiver, filter);

		dataCache = new CacheManager(PublicNoticeActivity.this);
		// Views are found only in InitTask.onPostExecute, so until then listView, adapter and the
		// other views are null; the receiver copes through its null checks.
		new InitTask().execute();
	}
	
	
	
	class InitTask extends AsyncTask<Void, Void, String[]> {

		@Override
		protected String[] doInBackground(Void... params) {
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(String[] params) {
			super.onPostExecute(params);

			initViews();
			setItemClickListener();
		}
	}

	/**
	 * The try keeps a failed unregister from skipping super.onDestroy.
	 */
	public void onDestroy() {
		try {
			broadcastManager.unregisterReceiver(noticeReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	private void setItemClickListener() {
		listView.setOnItemClickListener(new NoticeItemClickListener(this));
	}


	/**
	 * Strings over 2000 characters keep only the last 99 ids, because i must exceed length minus
	 * 100. Example: 150 ids keep indices 51 to 149, each with a leading comma plus one trailing
	 * comma. Shorter strings come back unchanged.
	 */
	private String trimIdString(String idString) {
		if (idString.length() > 2000) {
			String[] ids = idString.split(",");
			String newIds = "";

			for (int i = 0; i < ids.length; i++) {
				if (i > ids.length - 100)
					newIds += "," + ids[i];
			}
			newIds += ",";
			idString = newIds;
		}

		return idString;
	}

	/**
	 * After a 500 ms background delay, checkMoreData runs on the main thread.
	 */
	public class LoadMoreTask extends AsyncTask<Void, Void, String[]> {

		@Override
		protected String[] doInBackground(Void... params) {
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(String[] params) {
			super.onPostExecute(params);

			checkMoreData();
		}
	}

	private void setPagerTouchListener(final List<InfoData> infoList,
			final int poss) {
		topPager.setOnSingleTouchListener(new NoticeDetailClickListener(this, infoList, poss));
	}

	/**
	 * investLayout must be found before updateBackground can colour it, and initHeader runs last
	 * because requestCarousel uses listView and noDataHint.
	 */
	private void initViews() {
		loadingView = (LoadingView) findViewById(R.id.loading_view);
		listView = (ZrcListView) findViewById(R.id.list_view);
		investLayout = (RelativeLayout) findViewById(R.id.invest);


		updateBackground();

		backButton = (ImageView) findViewById(R.id.gotoBack);

		noDataHint = (TextView) findViewById(R.id.textview_nodata_hint);

		newNumHint = (TextView) findViewById(R.id.textview_newNum_hint);

		final RefreshHeader header = new RefreshHeader(this);

		listView.setHeadable(header);

		final LoadingDots footer = new LoadingDots(this);

		listView.setFootable(footer);

		listView.startRefresh();

		listView.setOnRefreshStartListener(new NoticeRefreshListener(this));
		listView.setOnLoadMoreStartListener(new NoticeLoadMoreListener(this));

		noDataHint.setOnClickListener(new PublicNoticeRetryClickListener(this));

		initHeader();
	}

	
	/**
	 * Load-more asks for pageNumber, every other mode asks for page 1, and each page holds 40
	 * items. Load-more failures go to loadMoreErrorListener and the rest to listErrorListener.
	 */
	private void requestList(String mode) {
		RequestParams params = new RequestParams();
		params.put("t", channelId);

		if (mode.equals(loadMoreMode)) {
			params.put("page", pageNumber);
		} else {
			params.put("page", "1");
		}
		params.put("len", 40);

		HttpClient2 http = new HttpClient2("http://www.lender.example/pub/mobileInformationList.aspx", hostActivity, params);
		
		if (mode.equals(loadMoreMode)) {
			http.send(mode, listSuccessListener,
					loadMoreErrorListener);
		} else {
			http.send(mode, listSuccessListener,
					listErrorListener);
		}
	}

	
	/**
	 * The pager height is width*15/26+1 in integer arithmetic, so a 1080-pixel width gives
	 * 16200/26 = 623, plus 1 = 624.
	 */
	private void initHeader() {
		
		headerView = (FrameLayout) LayoutInflater.from(PublicNoticeActivity.this).inflate(R.layout.imagetop, null);
		
		RelativeLayout pagerLayout = (RelativeLayout) headerView
				.findViewById(R.id.viewpager_relativelayout);
		topTitle = (TextView) headerView.findViewById(R.id.top_title);
		topPager = new InvestViewPager(PublicNoticeActivity.this);
		
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        
		int screenWidth = wm.getDefaultDisplay().getWidth();
	        
		int screenHeight=screenWidth*15/26 + 1;
		
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth, screenHeight);
		topPager.setLayoutParams(params);
		// The rule is added to the same params object already set on topPager, so it still applies
		// when the layout is measured.
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		pagerLayout.addView(topPager);
		
		pageIndicator = (CirclePageIndicator) headerView
				.findViewById(R.id.indicator);



		// On a cache hit, cached content is already shown, so refresh mode sends failures to
		// carouselErrorListener instead of listErrorListener.
		if (loadFromCache()) {
			requestCarousel(refreshMode);
		} else {
			requestCarousel(normalMode);
		}
	}

	/**
	 * Shows the list and hides the no-data hint before sending. It asks for page 1 with the
	 * carousel flag and two items.
	 */
	private void requestCarousel(String mode) {
		listView.setVisibility(View.VISIBLE);
		noDataHint.setVisibility(View.GONE);
		RequestParams params = new RequestParams();
		params.put("t", channelId);
		params.put("page", "1");
		params.put("carousel", "1");
		params.put("pageSize", "2");
		params.put("len", "2");

		HttpClient2 http = new HttpClient2("http://www.lender.example/pub/mobileInformationList.aspx", hostActivity, params);
		
		EmptyLog.logMessage("站内公告接口：---http://www.lender.example/pub/mobileInformationList.aspx" + params);
		if (mode.equals(refreshMode)) {
			http.send(mode, carouselSuccessListener,
					carouselErrorListener);
		} else {
			http.send(mode, carouselSuccessListener,
					listErrorListener);
		}
	}

	private void refreshCarousel() {
		requestCarousel(refreshMode);
	}

	/**
	 * Also overwrites currentIds as a side effect, so callers get the same array the field holds.
	 */
	private String[] collectIds(List<InfoData> infoList) {
		currentIds = new String[infoList.size()];
		for (int i = 0; i < infoList.size(); i++) {
			currentIds[i] = infoList.get(i).getId();
		}
		return currentIds;
	}

	/**
	 * Needs a non-empty topInfoList, since get(0) throws on empty, and needs initHeader to have
	 * created topPager and pageIndicator.
	 */
	private void showTopView() {

		topTitle.setText(topInfoList.get(0).getTitle());
		topAdapter = new TopView(this, topInfoList);

		topPager.setAdapter(topAdapter);
		topPager.setCurrentItem(0);
		// A limit of 2 keeps both carousel pages in memory.
		topPager.setOffscreenPageLimit(2);


		pageIndicator.setViewPager(topPager);
		pageIndicator.setOnPageChangeListener(new PublicNoticePageChangeListener(this));

	}

	
	/**
	 * Returns the last matching index, or 10000 when the id is absent.
	 */
	private int indexOfId(String id, List<InfoData> infoList) {
		int index = 10000;
		for (int i = 0; i < infoList.size(); i++) {
			if (id.equals(infoList.get(i).getId())) {
				index = i;
			}
		}
		return index;
	}

	
	/**
	 * Removes in place every item whose id is in ids; the i-- rechecks the item that shifts into
	 * slot i. Example: [a,b,c] with ids [b] becomes [a,c]. Null ids leaves the list untouched.
	 */
	private void removeExistingItems(String[] ids, List<InfoData> infoList) {
		if (ids != null) {
			for (int i = 0; i < infoList.size(); i++) {
				for (int j = 0; j < ids.length; j++) {
					if (infoList.get(i).getId().equals(ids[j])) {
						infoList.remove(i);
						i--;
						break;
					}
				}
			}
		}
	}

	
	/**
	 * Changes the caller's list, so infoList no longer holds the carousel items once the adapter
	 * is built over it.
	 */
	private void bindListView(String[] ids, List<InfoData> infoList) {
		removeExistingItems(ids, infoList);
		adapter = new NoticeAdapter(this, infoList);
		listView.addHeaderView(headerView);
		listView.setAdapter(adapter);
		
		loadingView.setVisibility(View.GONE);
		
	}

	
	/**
	 * The key is the request URL plus "head" or "list" plus channelId, so each channel has its own
	 * entries. Null or empty JSON is not stored, which keeps the earlier cache.
	 */
	private void cacheHeadData(String json) {
		String url = "http://www.lender.example/pub/mobileInformationList.aspx" + "head" + channelId;
		if (json != null && !json.equals("")) {
			dataCache.put(json, url);
		}
	}

	private void cacheListData(String json) {
		String url = "http://www.lender.example/pub/mobileInformationList.aspx" + "list" + channelId;
		if (json != null && !json.equals("")) {
			dataCache.put(json, url);
		}
	}

	/**
	 * Returns null on a miss and also on any exception from the cache.
	 */
	private String readHeadCache() {
		String url = "http://www.lender.example/pub/mobileInformationList.aspx" + "head" + channelId;
		String cache = null;
		try {
			cache = dataCache.get(url);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cache;
	}

	private String readListCache() {
		String url ="http://www.lender.example/pub/mobileInformationList.aspx" + "list" + channelId;
		String cache = null;
		try {
			cache = dataCache.get(url);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cache;
	}

	
	/**
	 * Returns true only when the head parses non-empty and the list also parses. A head-only hit
	 * still shows the carousel but returns false.
	 */
	private boolean loadFromCache() {
		boolean success = false;

		String headjson = readHeadCache();

		if (headjson != null) {
			try {
				topInfoList = new NoticeJsonParser().parse(headjson);
				if (topInfoList.size() == 0) {
					return success;
				}

				currentIds = collectIds(topInfoList);

				showTopView();
			} catch (Exception e) {
				e.printStackTrace();
				return success;
			}

			String listjson = readListCache();

			if (listjson != null) {
				try {
					infoList = new NoticeJsonParser().parse(listjson);

					if (currentIds.length != 0) {
						bindListView(currentIds, infoList);
					}

					success = true;

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}

		return success;
	}


	
	/**
	 * The total comes from the first list item's topic count and falls back to 0 if that fails.
	 * Carousel items were removed from the list, so they are added back for the completion check.
	 * Example: 45 total, 2 carousel ids and 43 listed stops loading; 40 listed requests the next
	 * page. Null currentIds or adapter does nothing.
	 */
	private void checkMoreData() {
		int count = 0;
		try {
			count = Integer.parseInt(adapter.infoList.get(0).getTopiccount());
		} catch (Exception e) {
		}

		// Stop loading once every item has been fetched, otherwise request the next page
		if (currentIds != null && adapter != null) {
			if (count == (adapter.infoList.size() + currentIds.length)) {
				listView.stopLoadMore();
				return;
			} else {
				pageNumber++;
				requestList(loadMoreMode);
			}
		}
	}
	
	
	/**
	 * Shows newNumHint after 1200 ms, then ProgressHideTask hides it after another 1200 ms.
	 */
	public class CarouselProgressTask extends AsyncTask<Void, Void, String[]> {

		@Override
		protected String[] doInBackground(Void... params) {
			try {
				Thread.sleep(1200);
			} catch (InterruptedException e) {
			}
			return null;
		}

		@SuppressLint("NewApi")
		@Override
		protected void onPostExecute(String[] params) {
			super.onPostExecute(params);

			getNewNumHint(PublicNoticeActivity.this).setVisibility(View.VISIBLE);

			// On Honeycomb and later, plain execute is serial, so the thread pool keeps this delay
			// from waiting behind other AsyncTasks.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				new ProgressHideTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			} else {
				new ProgressHideTask().execute();
			}
		}
	}

	class ProgressHideTask extends AsyncTask<Void, Void, String[]> {

		@Override
		protected String[] doInBackground(Void... params) {
			try {
				Thread.sleep(1200);
			} catch (InterruptedException e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(String[] params) {
			super.onPostExecute(params);
			getNewNumHint(PublicNoticeActivity.this).setVisibility(View.GONE);
		}
	}

	
	/**
	 * On a skin-change broadcast, re-colours the background and passes the skin type into the
	 * adapter's nightMode before redrawing. The adapter is null until the list is bound.
	 */
	class NoticeReceiver extends BroadcastReceiver {

		public void onReceive(Context mcontext, Intent mintent) {
			if (mintent.getAction().equals("com.daldevan.anxindainew.background.model")) {
				int model = new SkinSettings(hostActivity).getSkinType();
				updateBackground();
				if (getAdapter(PublicNoticeActivity.this) != null) {
					getAdapter(PublicNoticeActivity.this).nightMode = model;
					getAdapter(PublicNoticeActivity.this).notifyDataSetChanged();
				}
			}
		}
	}

	/**
	 * Skin type 0 gives grey and any other value gives black; nothing happens until initViews has
	 * found investLayout.
	 */
	private void updateBackground() {
		int model = new SkinSettings(PublicNoticeActivity.this).getSkinType();

		if (investLayout != null) {

			if (model == 0) {

				investLayout.setBackgroundColor(getResources().getColor(R.color.back_bg_grey));

			} else {

				investLayout.setBackgroundColor(getResources().getColor(R.color.black));

			}

		}
	}

	/**
	 * Same as the static refreshCarousel: it requests the carousel again in refresh mode.
	 */
	public static void refresh(PublicNoticeActivity currentActivity) {
		currentActivity.refreshCarousel();
	}

	public static Context getAppContext(PublicNoticeActivity    currentActivity) {
		return currentActivity.appContext;
	}

	
	public static AppPreferences getPrefs(PublicNoticeActivity    currentActivity) {
		return currentActivity.preferences;
	}

	public static ZrcListView getListView(PublicNoticeActivity    currentActivity) {
		return currentActivity.listView;
	}

	public static LoadingView getLoadingView(PublicNoticeActivity    currentActivity) {
		return currentActivity.loadingView;
	}

	public static void setPageNumber(PublicNoticeActivity    currentActivity, int pageNumber) {
		currentActivity.pageNumber = pageNumber;
	}

	public static NoticeAdapter getAdapter(PublicNoticeActivity    currentActivity) {
		return currentActivity.adapter;
	}

	public static TextView getNoDataHint(PublicNoticeActivity    currentActivity) {
		return currentActivity.noDataHint;
	}

	public static void setHasMoreData(PublicNoticeActivity    currentActivity, boolean state) {
		currentActivity.hasMoreData = state;
	}

	public static boolean isMoreDataAvailable(PublicNoticeActivity    currentActivity) {
		return currentActivity.hasMoreData;
	}

	public static void requestList(PublicNoticeActivity    currentActivity, String mode) {
		currentActivity.requestList(mode);
	}

	public static void initHeader(PublicNoticeActivity    currentActivity) {
		currentActivity.initHeader();
	}

	public static String trimIdString(PublicNoticeActivity    currentActivity,
			String idString) {
		return currentActivity.trimIdString(idString);
	}

	public static int indexOfId(PublicNoticeActivity    currentActivity,
			String id, List<InfoData> infoList) {
		return currentActivity.indexOfId(id, infoList);
	}

	public static void removeExistingItems(PublicNoticeActivity    currentActivity,
			String[] ids, List<InfoData> infoList) {
		currentActivity.removeExistingItems(ids, infoList);
	}

	public static void bindListView(PublicNoticeActivity    currentActivity, String[] ids,
			List<InfoData> infoList) {
		currentActivity.bindListView(ids, infoList);
	}

	public static void cacheHeadData(PublicNoticeActivity    currentActivity, String json) {
		currentActivity.cacheHeadData(json);
	}

	public static void cacheListData(PublicNoticeActivity    currentActivity, String json) {
		currentActivity.cacheListData(json);
	}

	public static TopView getTopAdapter(PublicNoticeActivity    currentActivity) {
		return currentActivity.topAdapter;
	}

	public static void setInfoList(PublicNoticeActivity    currentActivity, List<InfoData> infoList) {
		currentActivity.infoList = infoList;
	}

	public static List<InfoData> getInfoList(PublicNoticeActivity    currentActivity) {
		return currentActivity.infoList;
	}

	public static void setTopInfoList(PublicNoticeActivity    currentActivity,
			List<InfoData> infoList) {
		currentActivity.topInfoList = infoList;
	}

	public static List<InfoData> getTopInfoList(PublicNoticeActivity    currentActivity) {
		return currentActivity.topInfoList;
	}

	public static TextView getNewNumHint(PublicNoticeActivity    currentActivity) {
		return currentActivity.newNumHint;
	}

	public static TextView getTopTitle(PublicNoticeActivity    currentActivity) {
		return currentActivity.topTitle;
	}

	public static String getLoadMoreMode(PublicNoticeActivity    currentActivity) {
		return currentActivity.loadMoreMode;
	}

	public static String getRefreshMode(PublicNoticeActivity    currentActivity) {
		return currentActivity.refreshMode;
	}

	public static String getNormalMode(PublicNoticeActivity    currentActivity) {
		return currentActivity.normalMode;
	}

	public static String[] getIds(PublicNoticeActivity    currentActivity) {
		return currentActivity.currentIds;
	}

	public static void setIds(PublicNoticeActivity    currentActivity, String[] ids) {
		currentActivity.currentIds = ids;
	}

	public static void setPagerTouchListener(PublicNoticeActivity    currentActivity,
			List<InfoData> infoList, int poss) {
		currentActivity.setPagerTouchListener(infoList, poss);
	}

	public static String[] collectIds(PublicNoticeActivity    currentActivity,
			List<InfoData> infoList) {
		return currentActivity.collectIds(infoList);
	}

	public static void showTopView(PublicNoticeActivity    currentActivity) {
		currentActivity.showTopView();
	}

	public static void refreshCarousel(PublicNoticeActivity    currentActivity) {
		currentActivity.refreshCarousel();
	}

}
