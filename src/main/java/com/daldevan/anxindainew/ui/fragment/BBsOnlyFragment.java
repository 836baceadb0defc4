/*
 * Shows a forum topic list with pull-to-refresh and load-more. onCreateView starts OnlyListTask,
 * which reads and parses this forum's cached XML on a worker thread. Its onPostExecute calls
 * initViews, which wires the list, shows any cached items and then requests page 1 from the list
 * endpoint. Responses go to callback objects built with this fragment and the load type. Static
 * accessors open the private fields and methods, including showList, replaceList and appendList,
 * to code outside the class. A receiver registered in onAttach repaints the background and adapter
 * on skin or refresh broadcasts.
 */
package com.daldevan.anxindainew.ui.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.domain.BbsHomeData;
import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.widget.LoadingView;
import com.loopj.android.http.RequestParams;

import java.util.List;

import unnamed.BbsOnlyFailureCallback;
import unnamed.BbsOnlyItemClickListener;
import unnamed.BbsOnlyLoadCallback;
import unnamed.BbsOnlyLoadMoreListener;
import unnamed.BbsOnlyNoDataClickListener;
import unnamed.BbsOnlyRefreshListener;
import unnamed.BbsOnlyTopClickListener;
import unnamed.BbsTopicAdapter;
import unnamed.SkinSettings;
import unnamed.EmptyLog;
import unnamed.CacheManager;
import unnamed.ApiRequest;
import unnamed.BbsXmlParser;
import unnamed.LoadingDots;
import unnamed.RefreshHeader;
import unnamed.AppPreferences;

public class BBsOnlyFragment extends BaseShareFragment {
	/**
	 * Sent as the forumid parameter and appended to the cache key; newInstance writes its argument
	 * to type, so this keeps "-1" unless set elsewhere.
	 */
	private String forumId = "-1";
	protected View rootView;
	private BbsTopicAdapter adapter;
	private String hotTopic = "0";
	private String order = "1";
	private String search = "1";
	private String type = "faq";
	private LoadingView loadingView;
	private ZrcListView listView;
	private Activity activity;
	/**
	 * 1-based page number: loadNextPage raises it, replaceList resets it to 1, and only load-more
	 * requests send it.
	 */
	private int page = 1;
	private TextView noDataHint;
	/**
	 * Load-type tags compared with equals in loadPage: loadMoreMode sends the current page, any
	 * other tag sends page 1.
	 */
	private String notifyMode = "notify";
	private String normalMode = "normal";
	private String loadMoreMode = "loadmore";
	private RelativeLayout backgroundLayout;
	private OnlyRefreshReceiver refreshReceiver;
	private LocalBroadcastManager broadcastManager;
	private AppPreferences pageHelper;
	private CacheManager textCache;
	/**
	 * Read and written only through the static accessors; no other code in this class uses it.
	 */
	private long lastUpdateTime = 0;
	private RelativeLayout containerLayout;
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		pageHelper = new AppPreferences(activity);
		this.activity = activity;
		// 注册一个广播用于刷新列表界面
		IntentFilter ittFilter = new IntentFilter();
		ittFilter.addAction("com.daldevan.anxindainew.background.model");
		ittFilter.addAction("com.daldevan.anxindainew.bbslistview.refresh");
		refreshReceiver = new OnlyRefreshReceiver();
		broadcastManager = LocalBroadcastManager.getInstance(activity);
		broadcastManager.registerReceiver(refreshReceiver, ittFilter);
		textCache = new CacheManager(activity);
	}

	/**
	 * Skin type 0 gives the grey background and any other value black; before initViews sets
	 * backgroundLayout this does nothing.
	 */
	private void updateBackground() {
		SkinSettings accountStateManager = new SkinSettings(activity);
		int nightMode =accountStateManager.getSkinType();
		// 后台更新背景
		if (backgroundLayout != null) {
			if (nightMode == 0) {
				backgroundLayout.setBackgroundColor(activity.getResources()
						.getColor(R.color.back_bg_grey));
			} else {
				backgroundLayout.setBackgroundColor(activity.getResources()
						.getColor(R.color.black));
			}

		}
	}

	@Override
	public void onDestroyView() {
		// Exceptions while unregistering are only printed, so super.onDestroyView still runs.
		try {
			broadcastManager.unregisterReceiver(refreshReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}

		super.onDestroyView();
	}

	/**
	 * The int argument becomes the type request parameter, e.g. 12 gives "12"; a non-null
	 * containerLayout gets a click listener in initViews.
	 */
	public static BBsOnlyFragment newInstance(int forumId, RelativeLayout containerLayout) {
		BBsOnlyFragment bBsBaseFragment = new BBsOnlyFragment();
		bBsBaseFragment.type = "" + forumId;
		bBsBaseFragment.containerLayout = containerLayout;
		return bBsBaseFragment;
	}

	/**
	 * Each static accessor below forwards to the given instance's private field or method.
	 */
	public static Activity getActivity(BBsOnlyFragment fragment) {
		return fragment.activity;
	}

	public static BbsTopicAdapter getAdapter(BBsOnlyFragment fragment) {
		return fragment.adapter;
	}

	public static AppPreferences getPageHelper(BBsOnlyFragment fragment) {
		return fragment.pageHelper;
	}

	public static ZrcListView getListView(BBsOnlyFragment fragment) {
		return fragment.listView;
	}

	public static LoadingView getLoadingView(BBsOnlyFragment fragment) {
		return fragment.loadingView;
	}

	public static TextView getNoDataHint(BBsOnlyFragment fragment) {
		return fragment.noDataHint;
	}

	public static String getNormalMode(BBsOnlyFragment fragment) {
		return fragment.normalMode;
	}

	public static String getNotifyMode(BBsOnlyFragment fragment) {
		return fragment.notifyMode;
	}

	public static String getLoadMoreMode(BBsOnlyFragment fragment) {
		return fragment.loadMoreMode;
	}

	public static long getLastUpdateTime(BBsOnlyFragment fragment) {
		return fragment.lastUpdateTime;
	}

	public static void setLastUpdateTime(BBsOnlyFragment fragment, long time) {
		fragment.lastUpdateTime = time;
	}

	public static void saveCacheOf(BBsOnlyFragment fragment, String content) {
		fragment.saveCache(content);
	}

	public static void showListOf(BBsOnlyFragment fragment, List<BbsHomeData> items) {
		fragment.showList(items);
	}

	public static void replaceListOf(BBsOnlyFragment fragment, List<BbsHomeData> items) {
		fragment.replaceList(items);
	}

	public static void appendListOf(BBsOnlyFragment fragment, List<BbsHomeData> items) {
		fragment.appendList(items);
	}

	public static String trimIdsOf(BBsOnlyFragment fragment, String ids) {
		return fragment.trimIds(ids);
	}

	public static void requestPage(BBsOnlyFragment fragment, String loadtype) {
		fragment.loadPage(loadtype);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Views are looked up only in OnlyListTask.onPostExecute, so until then listView,
		// loadingView and noDataHint are null and loadPage or refresh would fail.
		rootView = inflater.inflate(R.layout.fragment_layout, null);
		new OnlyListTask().execute();
		return rootView;
	}

	/**
	 * Runs on the UI thread after rootView is inflated; cached items are shown at once, then page
	 * 1 is always requested in normalMode, whether or not the cache had data.
	 */
	private void initViews(List<BbsHomeData> items) {
		backgroundLayout = (RelativeLayout) rootView.findViewById(R.id.invest);
		loadingView = (LoadingView) rootView.findViewById(R.id.loading_view);
		listView = (ZrcListView) rootView.findViewById(R.id.list_view);
		noDataHint = (TextView) rootView.findViewById(R.id.textview_nodata_hint);
		final RefreshHeader header = new RefreshHeader(activity);
		listView.setHeadable(header);
		final LoadingDots footable = new LoadingDots(activity);
		listView.setFootable(footable);
		listView.startLoadMore();
		listView.setOnRefreshStartListener(new BbsOnlyRefreshListener(this));

		listView.setOnLoadMoreStartListener(new BbsOnlyLoadMoreListener(this));

		noDataHint.setOnClickListener(new BbsOnlyNoDataClickListener(this));
		
		tryShowList(items);
		
		loadPage(normalMode);
		
		if(containerLayout != null){
			containerLayout.setOnClickListener(new BbsOnlyTopClickListener(this));
		}
		
	}

	protected void loadNextPage() {
		int pageCount = 0;// 最大页面数量
		// The page count comes from the first shown item; a null adapter, empty list or
		// non-numeric value is caught and leaves 0, which stops load-more. E.g. pageCount 3 with
		// page 2 requests page 3; at page 3 load-more stops.
		try {
			pageCount = Integer.parseInt(adapter.items.get(0).getPagecount());
		} catch (Exception e) {
		}
		if (pageCount > page) {
			page++;
			loadPage(loadMoreMode);
		} else {
			listView.stopLoadMore();
		}
	}

	public void refresh() {
		loadPage(notifyMode);
	}

	private void saveCache(String contentString) {
		// One cache entry per key of URL, "bbs_list" and forumId; null or empty content is not
		// stored, so the previous entry is kept.
		String srlName = "http://bbs.forum.example/pub/mobileBBSList.aspx"+"bbs_list" + "" + forumId;
		if (contentString != null && !contentString.equals("")) {
			textCache.put(contentString, srlName);
		}
	}

	private String loadCache() {
		String srlName = "http://bbs.forum.example/pub/mobileBBSList.aspx"+"bbs_list" + "" + forumId;
		String contentString = null;
		// A read failure is printed and yields null, which OnlyListTask treats as no cache.
		try {
			contentString = textCache.get(srlName);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return contentString;
	}
	
	private void loadPage(String loadtype){
		listView.setVisibility(View.VISIBLE);
		noDataHint.setVisibility(View.GONE);
		RequestParams params = new RequestParams();
		params.put("hottopic", hotTopic);
		params.put("order", order);
		params.put("forumid", forumId);
		params.put("type", type);
		// Only load-more asks for the stored page; normal and notify loads always ask for page 1.
		if(loadtype.equals(loadMoreMode)){
			params.put("page", page);
		}else{
			params.put("page", 1 );
		}
		String strLogString = "http://bbs.forum.example/pub/mobileBBSList.aspx?hottopic="+hotTopic+"&order="+order+"&forumid="+forumId+"&type="+type+"&page="+page;
		EmptyLog.logMessage("帖子："+strLogString);
		// Both the success and the failure callback get this fragment and the load type of this
		// request.
		new ApiRequest("http://bbs.forum.example/pub/mobileBBSList.aspx", activity, params).send(new BbsOnlyLoadCallback(this, loadtype), new BbsOnlyFailureCallback(this, loadtype));
	}

	private void bindItemClick() {
		listView.setOnItemClickListener(new BbsOnlyItemClickListener(this));
	}

	// 防止一次list里面tid过多，影响响应速度
	private String trimIds(String ltids) {
		// Only strings over 5000 chars are cut: they are split on commas and only indices above
		// length minus 1000 are kept, i.e. the last 999 entries. E.g. 1500 ids keep indices 501 to
		// 1499, giving ",id501,...,id1499,". Shorter input is returned unchanged.
		if (ltids.length() > 5000) {
			String ids[] = ltids.split(",");
			ltids = "";
			for (int i = 0; i < ids.length; i++) {
				if (i > ids.length - 1000) {// 只保留末尾最新的元素
					ltids += "," + ids[i];
				}
			}
			ltids += ",";
		}
		return ltids;
	}

	/**
	 * 显示列表
	 * 
	 * @param items
	 */
	private boolean tryShowList(List<BbsHomeData> items) {
		// True only when a non-empty list was shown without an exception; an exception from
		// showList is printed and gives false.
		boolean result = false;
		if (items == null || items.size() == 0) {
			result = false;
		} else {
			try {
				showList(items);
				result = true;
			} catch (Exception e) {
				e.printStackTrace();
				result = false;
			}
		}
		return result;
	}

	private void trimList(List<BbsHomeData> items) {
		// Lists over 20 items lose their last 5 in place, e.g. 25 become 20 and 21 become 16;
		// removing from the end keeps lower indices valid. The caller's list is changed.
		int lastIndex = items.size() - 1;
		if (items.size() > 20) {
			for (int i = lastIndex; i > lastIndex - 5; i--) {
				items.remove(i);
			}
		}
	}

	private void showList(List<BbsHomeData> items) {
		loadingView.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
		noDataHint.setVisibility(View.GONE);

		// items must be non-null here, because trimList reads its size before the null check
		// below.
		trimList(items);

		if (items != null && items.size() != 0) {
			// A new adapter is built on every call, replacing any earlier one and its items.
			adapter = new BbsTopicAdapter(activity, items);
			listView.setAdapter(adapter);
		}
	}

	/**
	 * 直接替换列表内容
	 * 
	 * @param items
	 */
	private void replaceList(List<BbsHomeData> items) {
		trimList(items);
		// Needs an adapter with at least one item, or get(0) throws; if that item's tid is null
		// the new items are ignored and page is not reset.
		if (adapter.items.get(0).getTid() != null) {
			// The adapter now holds the caller's list object itself.
			adapter.items = items;
			adapter.notifyDataSetChanged();
			listView.setRefreshSuccess("加载成功");
			listView.startLoadMore();
			page = 1;// 刷新后回到第一页
		}

	}

	/** 追加数据 */
	private void appendList(List<BbsHomeData> items) {
		// The nested loop removes incoming entries whose tid it matches against the shown entries;
		// what remains is appended in order. Shown entries need a non-null tid.
		for (int i = 0; i < adapter.items.size(); i++) {
			for (int j = 0; j < items.size(); j++) {
				if (adapter.items.get(i).getTid().equals(items.get(j).getTid())) {
					items.remove(j);
				}
			}
		}

		for (int i = 0; i < items.size(); i++) {
			BbsHomeData itemData = items.get(i);
			adapter.items.add(itemData);
		}
		adapter.notifyDataSetChanged();
		// Ends the footer's loading state once the new rows are in the adapter.
		listView.setLoadMoreSuccess();
	}

	class OnlyRefreshReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Skin broadcasts re-read the skin type, repaint the background and pass the mode to
			// the adapter; list refresh broadcasts only redraw existing rows. Both skip the
			// adapter while none exists.
			String action = intent.getAction();
			if (action.equals("com.daldevan.anxindainew.background.model")) {
				SkinSettings accountStateManager = new SkinSettings(activity);
				int nightMode = accountStateManager.getSkinType();
				updateBackground();
				if (adapter != null) {
					adapter.nightMode = nightMode;
					adapter.notifyDataSetChanged();
				}
			} else if (action.equals("com.daldevan.anxindainew.bbslistview.refresh")) {
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
			}
		}
	}

	/**
	 * Raw AsyncTask: doInBackground stores the parsed cache in the items field, and onPostExecute
	 * reads that field instead of its argument. A missing cache or a parse failure leaves items
	 * null, so nothing is shown until the network load returns.
	 */
	class OnlyListTask extends AsyncTask {
		private List<BbsHomeData> items;

		@Override
		protected List<BbsHomeData> doInBackground(Object... params) {
			String contentString = loadCache();
			if (contentString != null) {
				try {
					items = new BbsXmlParser().parseChildPosts(contentString);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return items;
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			// initViews must run first, because updateBackground and bindItemClick use the views
			// it looks up.
			initViews(items);
			updateBackground();
			bindItemClick();
		}
	}

	// 上拉加载更多
		public class OnlyLoadMoreTask extends AsyncTask<Void, Void, String[]> {

			@Override
			protected String[] doInBackground(Void... params) {
				// 短暂延时后再加载下一页
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
				}
				return null;
			}

			@Override
			protected void onPostExecute(String[] result) {
				super.onPostExecute(result);
				// After the 500 ms pause on a worker thread, the next page is requested back on
				// the UI thread, where loadNextPage can touch views.
				loadNextPage();
			}
		}
}
