/*
 * Shows a forum topic list with pull-to-refresh and load-more, built from the protected forumId,
 * hotTopic, order and search fields. onCreateView starts BaseListTask, which parses this forum's
 * cached XML off the UI thread and then calls initViews. If the cached list could be shown, page 1
 * is requested in notify mode, otherwise in normal mode. Responses go to callback objects built
 * with this fragment and the load type; static accessors open the private members to outside code.
 * While paging, the protected hintView briefly shows a double-tap hint that TitleRestoreTask later
 * resets. A local receiver handles skin changes, redraws and a public refresh request.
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

import unnamed.SkinSettings;
import unnamed.BaseBbsDoubleClickListener;
import unnamed.BaseBbsFailureCallback;
import unnamed.BaseBbsItemClickListener;
import unnamed.BaseBbsLoadCallback;
import unnamed.BaseBbsLoadMoreListener;
import unnamed.BaseBbsRefreshListener;
import unnamed.BaseBbsTabClickListener;
import unnamed.BbsTopicAdapter;
import unnamed.CacheManager;
import unnamed.ApiRequest;
import unnamed.BbsXmlParser;
import unnamed.AnimatedListAdapter;
import unnamed.LoadingDots;
import unnamed.RefreshHeader;
import unnamed.AppPreferences;
import unnamed.ShareData;

public class BaseBBsFragment extends BaseShareFragment {
	/**
	 * No default: while null, the forumid parameter is null and the cache key ends in "null".
	 */
	protected String forumId;
	protected View rootView;
	private BbsTopicAdapter adapter;
	protected String hotTopic = "0";
	protected String order = "1";
	protected String search = "1";
	private LoadingView loadingView;
	private ZrcListView listView;
	private Activity activity;
	private int page = 1;
	private TextView noDataHint;
	private String notifyMode = "notify";
	private String normalMode = "normal";
	private String loadMoreMode = "loadmore";
	private RelativeLayout backgroundLayout;
	private BaseRefreshReceiver refreshReceiver;
	private LocalBroadcastManager broadcastManager;
	private AppPreferences pageHelper;
	private List<CacheManager> textCaches;
	private CacheManager textCache;
	/**
	 * Text of hintView captured in initViews and put back by TitleRestoreTask after the double-tap
	 * hint.
	 */
	private String savedHint;
	/**
	 * Optional views: when null, the hint and top-layout click steps are skipped.
	 */
	protected TextView hintView;
	protected RelativeLayout topLayout;
	private long lastUpdateTime = 0;
	private ShareData shareModel;
	/**
	 * Besides the skin and redraw actions, the receiver also listens for the public refresh
	 * action, which reloads the list.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		pageHelper = new AppPreferences(activity);
		this.activity = activity;
		// 注册一个广播用于刷新列表界面
		IntentFilter ittFilter = new IntentFilter();
		ittFilter.addAction("com.daldevan.anxindainew.background.model");
		ittFilter.addAction("com.daldevan.anxindainew.bbslistview.refresh");
		ittFilter
				.addAction("com.daldevan.anxindainew.bbs_listview_public_Refresh");
		refreshReceiver = new BaseRefreshReceiver();
		broadcastManager = LocalBroadcastManager.getInstance(activity);
		broadcastManager.registerReceiver(refreshReceiver, ittFilter);
		textCache = new CacheManager(activity);
	}

	/**
	 * Skin type 0 gives grey and any other value black; this does nothing until initViews sets
	 * backgroundLayout.
	 */
	private void updateBackground() {
		SkinSettings accountStateManager = new SkinSettings(activity);
		int nightMode = accountStateManager.getSkinType();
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
		// Exceptions here are only printed, so super.onDestroyView still runs.
		try {
			broadcastManager.unregisterReceiver(refreshReceiver);
			shareModel = null;
		} catch (Exception e) {
			e.printStackTrace();
		}

		super.onDestroyView();
	}

	/**
	 * Fields such as forumId keep their defaults; nothing here sets them.
	 */
	public static BaseBBsFragment newInstance() {
		return new BaseBBsFragment();
	}

	public static Activity getActivity(BaseBBsFragment fragment) {
		return fragment.activity;
	}

	public static BbsTopicAdapter getAdapter(BaseBBsFragment fragment) {
		return fragment.adapter;
	}

	public static AppPreferences getPageHelper(BaseBBsFragment fragment) {
		return fragment.pageHelper;
	}

	public static ZrcListView getListView(BaseBBsFragment fragment) {
		return fragment.listView;
	}

	public static LoadingView getLoadingView(BaseBBsFragment fragment) {
		return fragment.loadingView;
	}

	public static TextView getNoDataHint(BaseBBsFragment fragment) {
		return fragment.noDataHint;
	}

	public static String getNormalMode(BaseBBsFragment fragment) {
		return fragment.normalMode;
	}

	public static String getNotifyMode(BaseBBsFragment fragment) {
		return fragment.notifyMode;
	}

	public static String getLoadMoreMode(BaseBBsFragment fragment) {
		return fragment.loadMoreMode;
	}

	public static long getLastUpdateTime(BaseBBsFragment fragment) {
		return fragment.lastUpdateTime;
	}

	public static void setLastUpdateTime(BaseBBsFragment fragment, long time) {
		fragment.lastUpdateTime = time;
	}

	public static void saveCacheOf(BaseBBsFragment fragment, String content) {
		fragment.saveCache(content);
	}

	public static void showListOf(BaseBBsFragment fragment, List<BbsHomeData> items) {
		fragment.showList(items);
	}

	public static void replaceListOf(BaseBBsFragment fragment, List<BbsHomeData> items) {
		fragment.replaceList(items);
	}

	public static void appendListOf(BaseBBsFragment fragment, List<BbsHomeData> items) {
		fragment.appendList(items);
	}

	public static String trimIdsOf(BaseBBsFragment fragment, String ids) {
		return fragment.trimIds(ids);
	}

	public static void requestPage(BaseBBsFragment fragment, String loadtype) {
		fragment.loadPage(loadtype);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_layout, null);
		new BaseListTask().execute();
		return rootView;
	}

	/**
	 * Runs on the UI thread after rootView is inflated and before any request, so every later call
	 * that uses the views depends on it.
	 */
	private void initViews(List<BbsHomeData> items) {
		// The hint text is saved before any paging, so TitleRestoreTask restores the text as it
		// was at this point.
		if (hintView != null)
			savedHint = hintView.getText().toString();
		backgroundLayout = (RelativeLayout) rootView.findViewById(R.id.invest);
		loadingView = (LoadingView) rootView.findViewById(R.id.loading_view);
		listView = (ZrcListView) rootView.findViewById(R.id.list_view);
		noDataHint = (TextView) rootView.findViewById(R.id.textview_nodata_hint);
		final RefreshHeader header = new RefreshHeader(activity);
		listView.setHeadable(header);
		final LoadingDots footable = new LoadingDots(activity);
		listView.setFootable(footable);
		listView.startLoadMore();
		listView.setOnRefreshStartListener(new BaseBbsRefreshListener(this));

		listView.setOnLoadMoreStartListener(new BaseBbsLoadMoreListener(this));

		noDataHint.setOnClickListener(new BaseBbsTabClickListener(this));
		if (tryShowList(items)) {// 有缓存时以刷新方式请求，否则正常加载
			loadPage(notifyMode);
		} else {
			loadPage(normalMode);
		}
		if (topLayout != null) {
			topLayout.setOnClickListener(new BaseBbsDoubleClickListener(this));
		}
	}

	protected void loadNextPage() {
		int pageCount = 0;// 最大页面数量
		// The page count comes from the first shown item; a null adapter, empty list or
		// non-numeric value leaves 0, which stops load-more.
		try {
			pageCount = Integer.parseInt(adapter.items.get(0).getPagecount());
		} catch (Exception e) {
		}
		if (pageCount > page) {
			// Leaving page 2, 6 or 10 briefly shows the double-tap hint, and TitleRestoreTask
			// restores savedHint 1.5 s later; e.g. page 2 with pageCount 5 shows the hint and
			// requests page 3.
			if (page == 2 || page == 6 || page == 10) {
				if (hintView != null)
					hintView.setText("双击回到顶部");
				new TitleRestoreTask().execute();
			}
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
		// One cache entry per forumId; null or empty content is not stored, so the previous entry
		// is kept.
		String srlName = "http://bbs.forum.example/pub/mobileBBSList.aspx" + "bbs_list" + "" + forumId;
		if (contentString != null && !contentString.equals("")) {
			textCache.put(contentString, srlName);
		}
	}

	private String loadCache() {
		String srlName = "http://bbs.forum.example/pub/mobileBBSList.aspx" + "bbs_list" + "" + forumId;
		String contentString = null;
		try {
			// A read failure is printed and yields null, which BaseListTask treats as no cache.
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
		// search is sent here and no type parameter is; only load-more uses the stored page.
		params.put("search", search);
		params.put("forumid", forumId);
		if(loadtype.equals(loadMoreMode)){
			params.put("page", page);
		}else{
			params.put("page", 1 );
		}
		
		new ApiRequest("http://bbs.forum.example/pub/mobileBBSList.aspx", activity, params).send(new BaseBbsLoadCallback(this, loadtype), new BaseBbsFailureCallback(this, loadtype));
	}

	private void bindItemClick() {
		listView.setOnItemClickListener(new BaseBbsItemClickListener(this));
	}

	// 防止一次list里面tid过多，影响响应速度
	private String trimIds(String ltids) {
		// Over 5000 chars, only ids at indices above length minus 1000 are kept, i.e. the last
		// 999, rejoined as ",a,...,z,"; shorter input is returned unchanged.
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
		// True only when a non-empty list was shown without an exception, which makes initViews
		// pick notify mode.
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
		// Over 20 items, the last 5 are removed in place (25 become 20, 21 become 16); the
		// caller's list is changed.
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

		// items must be non-null here, because trimList reads its size first.
		trimList(items);

		if (items != null && items.size() != 0) {
			adapter = new BbsTopicAdapter(activity, items);
			// The wrapper gets the list view before the list view gets the adapter; a new adapter
			// replaces any earlier one.
			new AnimatedListAdapter(adapter).setListView(listView);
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
		// Needs an adapter with at least one item, or get(0) throws; a null first tid leaves the
		// list and page unchanged.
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
		// Incoming entries whose tid the nested loop matches against shown entries are removed;
		// the rest are appended in order.
		for (int i = 0; i < adapter.items.size(); i++) {
			for (int j = 0; j < items.size(); j++) {
				if (adapter.items.get(i).getTid()
						.equals(items.get(j).getTid())) {
					items.remove(j);
				}
			}
		}

		for (int i = 0; i < items.size(); i++) {
			BbsHomeData itemData = items.get(i);
			adapter.items.add(itemData);
		}
		adapter.notifyDataSetChanged();
		listView.setLoadMoreSuccess();
	}

	class BaseRefreshReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Skin broadcasts repaint the background and pass the mode to the adapter, and redraw
			// broadcasts only notify it.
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
			}else if (action.equals("com.daldevan.anxindainew.bbs_listview_public_Refresh")) {
				if (adapter != null) {
					refresh();
				}
			}
		}
	}

	/**
	 * Raw AsyncTask: the parsed cache is kept in the items field, which onPostExecute reads
	 * instead of its argument; a missing or unparsable cache leaves it null.
	 */
	class BaseListTask extends AsyncTask {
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
			// initViews must run before updateBackground and bindItemClick, which use the views it
			// looks up.
			initViews(items);
			updateBackground();
			bindItemClick();
		}
	}

	// 上拉加载更多
		public class BaseLoadMoreTask extends AsyncTask<Void, Void, String[]> {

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
				// After the 500 ms worker-thread pause, the next page is requested on the UI
				// thread.
				loadNextPage();
			}
		}
		
		/**
		 * Waits 1.5 s off the UI thread, then restores savedHint on it; if hintView or savedHint
		 * is null the text is left unchanged.
		 */
		class TitleRestoreTask extends AsyncTask<Void, Void, String[]> {

			@Override
			protected String[] doInBackground(Void... params) {
				// 延时后恢复原标题
				try {
					Thread.sleep(1500);
				} catch (InterruptedException e) {
				}
				return null;
			}

			@Override
			protected void onPostExecute(String[] result) {
				super.onPostExecute(result);
				if (hintView != null && savedHint != null)
					hintView.setText(savedHint);
			}
		}
}
