/*
 * Shows one forum's topic list with a header of pinned topics, and it is the host for a set of
 * outside listener and callback classes. When the view is created it shows any cached list and
 * pinned rows, then asks the server for page 1 and for recommended topics. Pull-to-refresh,
 * load-more and local broadcasts send later requests through requestList, with a mode string that
 * marks the kind of request. The outside classes reach private members only through the static
 * helpers and getters at the end, always passing the fragment as the first argument. A registered
 * broadcast receiver also re-applies the theme.
 */
package com.daldevan.anxindainew.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.domain.BbsHomeData;
import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.retrofit.ParserData;
import com.daldevan.anxindainew.retrofit.PostBody;
import com.daldevan.anxindainew.retrofit.RetrofitUtils;
import com.daldevan.anxindainew.widget.LoadingView;

import java.util.List;

import unnamed.AppPreferences;
import unnamed.BaseBbsListDoubleClickListener;
import unnamed.BaseBbsListFailureCallback;
import unnamed.BaseBbsListLoadMoreListener;
import unnamed.BaseBbsListRefreshListener;
import unnamed.BaseBbsListShowClickListener;
import unnamed.BaseBbsListSuccessCallback;
import unnamed.BbsDataSuccessCallback;
import unnamed.BbsItemClickListener;
import unnamed.BbsListAdapter;
import unnamed.BbsListItemClickListener;
import unnamed.CacheManager;
import unnamed.CommonUtils;
import unnamed.LoadingDots;
import unnamed.LogUtils;
import unnamed.RefreshHeader;
import unnamed.SkinSettings;

@SuppressLint("InflateParams")
public class BaseBbsListFragment extends  BaseFragment {
	/**
	 * Callback pair with a success value and an error text.
	 */
	public static interface ResultCallback {
		public void onSuccess(String url);
		public void onFailure(String error);
	}


	private ZrcListView listView;
	
	private BbsListAdapter adapter;
	private AppPreferences sessionStore;

	/**
	 * Sent as the forum id in both server requests and appended to both cache keys.
	 */
	protected int forumId = 0;

	private LoadingView loadingView;
	
	/**
	 * These three strings and isLoadingMore are protected, so subclasses may read or change them.
	 */
	protected String topicFilter = "0";
	protected String listType = "1";
	protected String listStyle = "1";
	protected boolean isLoadingMore = false;
	private boolean isRefreshing = false;
	
	private TextView noDataHint;
	protected TextView titleView;
	protected RelativeLayout headerLayout;
	
	/**
	 * Mode values compared by equals in requestList; outside callbacks get them through the static
	 * getters.
	 */
	private String notifyMode = "notify";
	private String normalMode = "normal";
	private String loadMoreMode = "loadmore";
	
    private CacheManager cacheManager;
    private long lastRefreshTime = 0;
    private LinearLayout topContainer, headView;
    private RelativeLayout rootContainer;
    private List<BbsHomeData> topList;
    /**
     * Page number sent with each list request; loadMore raises it and reload sets it back to 1.
     */
    private int pageIndex = 1;
    protected View rootView;

    private LocalBroadcastManager broadcastManager;
    private TopicActionReceiver receiver;
    private Activity activity2;
	
	/**
	 * The index argument is not used; only forumId is stored on the new fragment.
	 */
	public static BaseBbsListFragment newInstance(int index, int forumId) {

		BaseBbsListFragment fra = new BaseBbsListFragment();
		fra.forumId=forumId;
		return fra;
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		
		sessionStore = new AppPreferences(activity);
		activity2 = activity;
		
		// The receiver is created here. It is registered in onCreateView and unregistered in
		// onDestroyView, so it follows the life of the views.
        receiver = new TopicActionReceiver();
        broadcastManager = LocalBroadcastManager.getInstance(activity);
		
		cacheManager = new CacheManager(activity);
	}
	
	// 主题模式切换，刷新页面
	public void applyTheme() {
		// Skin type 0 gives the light colours; any other value gives the night drawable. All three
		// views must already exist, so this only works after initViews.
		SkinSettings themeMode = new SkinSettings(activity2);
		if (themeMode.getSkinType() == 0) {
			topContainer.setBackgroundColor(Color.WHITE);
			listView.setBackgroundColor(0xfff2f2f2);
			rootContainer.setBackgroundColor(0xfff2f2f2);
		} else {
			topContainer.setBackgroundResource(R.drawable.listview_item_bg_selector_night);
			listView.setBackgroundResource(R.drawable.listview_item_bg_selector_night);
			rootContainer.setBackgroundResource(R.drawable.listview_item_bg_selector_night);
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Inflating with a null parent means the root's own layout params are not applied.
		rootView = inflater.inflate(R.layout.fragment_layout, null);
		// Views must be set up before loadCache, because requestList touches noDataHint and the
		// list view.
		initViews();
		IntentFilter filter = new IntentFilter();
        filter.addAction("com.daldevan.anxindainew.background.model");
        filter.addAction("com.daldevan.anxindainew.bbslistview.refresh");
        filter.addAction("com.daldevan.anxindainew.bbs_listview_public_Refresh");
        broadcastManager.registerReceiver(receiver, filter);
		loadCache();
		return rootView;
	}

	/**
	 * The pinned-topics cache is only read when the plain list cache is non-empty. Any parse
	 * failure is caught and logged, so a bad cache just leaves the loading view in place. The
	 * network request runs in every case.
	 */
	private void loadCache() {
		// 先加载缓存
		String cacheJson = this.readCache(false);
		Log.i("cache","getCache---->"+cacheJson);
        if (!TextUtils.isEmpty(cacheJson)) {
			try {
				ParserData resultData = new Gson().fromJson(cacheJson,ParserData.class);
				List<BbsHomeData> rows = resultData.getBody().getRows();
	       		cacheJson = this.readCache(true);
	       		if (!TextUtils.isEmpty(cacheJson)) {
	       			ParserData dingData = new Gson().fromJson(cacheJson,ParserData.class);
	       			// Clearing the old list first empties it in place before the field points to
	       			// the parsed rows.
	       			if (topList != null) {
	       				topList.clear();
	       			}
	       			topList = dingData.getBody().getRows();
	       			if(topList!=null&&topList.size()>0){
	       				LogUtils.info("loadCache_ding");
	       				showTopList(topList);
	       			}	
	       		}
	       		if(rows!=null&&rows.size()>0){
	       			LogUtils.info("loadCache_listdata");
	       			showList(rows);
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
        
        // 获取其他数据
        requestList(normalMode);
	}
	
	private void initViews() {
		rootContainer = (RelativeLayout)rootView.findViewById(R.id.bbs);
		loadingView = (LoadingView) rootView.findViewById(R.id.loading_view);
		listView = (ZrcListView) rootView.findViewById(R.id.list_view);
		listView.setDividerHeight(CommonUtils.dpToPx(activity2, 9));
		noDataHint = (TextView)rootView.findViewById(R.id.textview_nodata_hint);

		// The header view is only built here; showTopList attaches it to the list once there are
		// pinned rows.
		headView = (LinearLayout) LayoutInflater.from(activity2).inflate(R.layout.headview_listtop_bbs, null);
		topContainer = (LinearLayout) headView.findViewById(R.id.linear_hear);
		RefreshHeader header = new RefreshHeader(activity2);
		listView.setHeadable(header);

		LoadingDots footable = new LoadingDots(activity2);
		listView.setFootable(footable);
        listView.enableLoadMore();
		listView.setOnRefreshStartListener(new BaseBbsListRefreshListener(this));
		listView.setOnLoadMoreStartListener(new BaseBbsListLoadMoreListener(this));

		initItemClick();
		
       	noDataHint.setOnClickListener(new BaseBbsListShowClickListener(this));
       	// headerLayout is never set in this class, so the click listener is only added when a
       	// subclass has set it before onCreateView.
       	if(headerLayout!=null){
       		headerLayout.setOnClickListener(new BaseBbsListDoubleClickListener(this));
       	}
       	
       	// 背景
       	applyTheme();
	}

	public void loadMore() {
		// The page is raised before the request, so the request asks for the next page.
		pageIndex ++;
		requestList(loadMoreMode); 
	}	
	public void reload() {
		pageIndex = 1;
		requestList(notifyMode);
	}
	
	/**
	 * Static forwarders such as this one let the outside callback classes call the private
	 * methods.
	 */
	public static void saveCacheFor(BaseBbsListFragment parent, boolean isTop, String data) {
		parent.saveCache(isTop, data);
	}

	private void saveCache(boolean isTop, String data) {
		// The key is a fixed prefix plus "bbs_list" or "bbs_list_top" plus the forum id, so forum
		// 12 gives prefix + "bbs_list12" and prefix + "bbs_list_top12".
		String url = "http://bbs.forum.example/pub2/TopicInfo.aspx" + "bbs_list" + forumId;
		if (isTop) {
			url = "http://bbs.forum.example/pub2/TopicInfo.aspx" + "bbs_list_top" + forumId;
		}
		// Null or empty data is not written, so the last good cache stays.
		if (data != null && !data.equals("")) {
			cacheManager.put(data, url);
		}
	}

	private String readCache(boolean isTop) {
		String url = "http://bbs.forum.example/pub2/TopicInfo.aspx" + "bbs_list" + forumId;
		if (isTop) {
			url = "http://bbs.forum.example/pub2/TopicInfo.aspx" + "bbs_list_top" + forumId;
		}
		// Returns null when nothing is stored or the cache read throws.
		String cache = null;
		try {
			cache = cacheManager.get(url);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cache;
	}
	
	public static void requestListFor(BaseBbsListFragment parent, String loadMode) {
		parent.requestList(loadMode);
	}

	private void requestList(String loadMode) {
		noDataHint.setVisibility(View.GONE);
		
		// The load-more mode sets isLoadingMore and the notify mode sets isRefreshing. Normal mode
		// clears both flags.
		if(loadMode.equals(loadMoreMode)){
			isLoadingMore = true;
		}else if(loadMode.equals(notifyMode)){
			isRefreshing = true;
		}else{
			isLoadingMore = false;
			isRefreshing = false;
		}
		// Recommended topics are only fetched on a normal-mode request. The flags are cleared here
		// only in normal mode, so after a load-more or notify request they stay set until
		// something else resets them.
		if(!isLoadingMore&&!isRefreshing) {
			requestRecommend();
		}
		
		// 获取帖子列表
		PostBody psb = new PostBody();
		psb.setPageIndex(pageIndex);
		psb.setPageSize(5);
		psb.setForumid(forumId);
		// The user id comes from preferences and defaults to "". Both callbacks get the mode
		// string for this request.
		RetrofitUtils.postJson(null, "/Topics/SelectForumTopics", new AppPreferences(activity2).getString("userid",""), psb, new BaseBbsListSuccessCallback(this, loadMode),new BaseBbsListFailureCallback(this, loadMode));
	}

	private void initItemClick() {

		listView.setOnItemClickListener(new BbsListItemClickListener(this));
	}
	
	public static String trimIdsFor(BaseBbsListFragment parent, String ids) {
		return parent.trimIds(ids);
	}
	
	/**
	 * Text of 5000 characters or less is returned unchanged. Longer text keeps only items whose
	 * index is above length - 1000. For 3000 items that keeps indices 2001 to 2999 (999 items),
	 * and the result has a leading comma and a trailing comma.
	 */
	private String trimIds(String ids){
		if (ids.length() > 5000) {
			StringBuilder builder = new StringBuilder();
			String[] array = ids.split(",");
			for(int i=0;i<array.length;i++){
				if(i>array.length - 1000){
					builder.append(",").append(array[i]);
				}
			}			
			ids = builder.toString() + ",";
		}
		return ids;
	}
	
	public static void showListFor(BaseBbsListFragment parent, List bbsList) {
		parent.showList(bbsList);
	}

	private void showList(List<BbsHomeData> bbsList) {
		noDataHint.setVisibility(View.GONE);
		// A new adapter is built each time, so any older adapter and its list are dropped.
		adapter = new BbsListAdapter(activity2, bbsList);
		listView.setAdapter(adapter);
		
		// 隐藏进度条
		hideLoading();
	}
	
	private void hideLoading() {
		if (this.loadingView.getVisibility() == View.VISIBLE) {
			loadingView.setVisibility(View.GONE);
		}
	}
	
	private void requestRecommend() {
		//获取推荐主题
		PostBody psb = new PostBody();
		psb.setRecordId(forumId+"");
		// No failure callback is passed for this request.
		RetrofitUtils.postJson(null, "/Topics/SelectTopicsForRecommend", new AppPreferences(activity2).getString("userid",""), psb, new BbsDataSuccessCallback(this),null);
	}

	public void showTopList(List<BbsHomeData> list){
    	// Rows are built from the topList field, not from the argument, so callers set topList
    	// first, as loadCache and setTopList do.
    	topContainer.removeAllViews();
    	LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
    			LinearLayout.LayoutParams.WRAP_CONTENT);
    	LinearLayout.LayoutParams paramsView = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 
    			CommonUtils.dpToPx(activity2, 1));
		for (int i = 0; i < topList.size(); i++) {
		    final int pos = i;
		    TextView itemView = new TextView(activity2);
		    itemView.setText(topList.get(i).getTitle());
		    itemView.setLayoutParams(params);
		    itemView.setPadding(CommonUtils.dpToPx(activity2,10), 
		    		CommonUtils.dpToPx(activity2,6), 
		    		CommonUtils.dpToPx(activity2,10), 
		    		CommonUtils.dpToPx(activity2,6));
		    itemView.setTextColor(0xff333333);
		    itemView.setTextSize(16);
		    itemView.setEllipsize(TextUtils.TruncateAt.END);
		    itemView.setSingleLine(true);
		    itemView.setOnClickListener(new BbsItemClickListener(this, pos));
		    // 添加置顶图标
		    setTopIcon(itemView, R.drawable.zhiding);
		    			
		    topContainer.addView(itemView);
		    
		    // A 1dp divider goes between rows but not after the last one.
		    if (i != (topList.size() - 1)) {
		    	View line = new View(activity2);
		    	line.setBackgroundColor(0xfff1f1f1);
		    	paramsView.setMargins(CommonUtils.dpToPx(activity2, 10), 
		    			0, 
		    			CommonUtils.dpToPx(activity2, 10), 
		    			0);
		    	line.setLayoutParams(paramsView);
		    	topContainer.addView(line);
		    }
		}
		LogUtils.info("listDing.size:" + topList.size());
		LogUtils.info("remHead");
		// Removing the header before adding it keeps repeated calls from adding it twice.
		listView.removeHeaderView(headView);
		LogUtils.info("addHead");
		listView.addHeaderView(headView);
    }
    
    private void setTopIcon(TextView itemView, int resId){
    	Drawable drawable = ContextCompat.getDrawable(activity2, resId);
    	// The drawable is drawn at half its minimum width and height, and the padding is 20 raw
    	// pixels, not dp.
    	drawable.setBounds(0, 0, drawable.getMinimumWidth()/2, drawable.getMinimumHeight()/2);
    	itemView.setCompoundDrawables(drawable, null, null, null);
    	itemView.setCompoundDrawablePadding(20);
    }
		
	public static void updateListFor(BaseBbsListFragment parent, List list) {
		parent.updateList(list);
	}

	private void updateList(List<BbsHomeData> list) {
		// The adapter's list is replaced in place; this needs showList to have made an adapter
		// first.
		adapter.bbsList = list;
		adapter.notifyDataSetChanged();
		
		listView.setRefreshSuccess();
        // Load-more is turned back on after each refresh.
        listView.enableLoadMore();
		hideLoading();
	}

	public static void appendListFor(BaseBbsListFragment parent, List list) {
		parent.appendList(list);
	}

	private void appendList(List<BbsHomeData> list) {
		// With no adapter or list, the load-more state is still ended so the footer does not stay
		// in loading.
		if (adapter == null || adapter.bbsList == null) {
			listView.setLoadMoreSuccess();
			return;
		}
		for (int i = 0; i < adapter.bbsList.size(); i++) {
			for (int j = 0; j < list.size(); j++) {
				// Incoming items whose tid is already shown are removed. The j-- keeps the next
				// item from being skipped after a removal. For example, shown tids [a,b] and
				// incoming [b,c] leave [c]. The caller's list is changed in place.
				if (adapter.bbsList.get(i).getTid().equals(list.get(j).getTid())) {
					list.remove(j);
					j--;
				}
			}
		}
		for(int i = 0;i < list.size(); i++){
			// Items whose istop is "1" are also dropped before appending.
			if(list.get(i).getIstop().equals("1")){
				list.remove(i);
				i--;
			}
		}
		
		adapter.bbsList.addAll(list);
		adapter.notifyDataSetChanged();
		
		listView.setLoadMoreSuccess();
	}

	/**
	 * Handles the three actions registered in onCreateView. The constructor is private, so only
	 * the enclosing fragment can create one.
	 */
	class TopicActionReceiver extends BroadcastReceiver {
		private TopicActionReceiver() {
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			
			if (action.equals("com.daldevan.anxindainew.background.model")) {
				SkinSettings themeMode = new SkinSettings(getHostActivity(BaseBbsListFragment.this));
				int modeType = themeMode.getSkinType();
				// A theme change copies the skin type into the adapter if it exists, then
				// re-colours the fragment's own views.
				if (BaseBbsListFragment.getAdapter(BaseBbsListFragment.this) != null) {
					BaseBbsListFragment.getAdapter(BaseBbsListFragment.this).themeMode = modeType;
					BaseBbsListFragment.getAdapter(BaseBbsListFragment.this).notifyDataSetChanged();
				}

				applyTheme();
			} else if (action.equals("com.daldevan.anxindainew.bbslistview.refresh")) {
				if (BaseBbsListFragment.getAdapter(BaseBbsListFragment.this) != null) {
					BaseBbsListFragment.getAdapter(BaseBbsListFragment.this).notifyDataSetChanged();
				}
			} else if (action.equals("com.daldevan.anxindainew.bbs_listview_public_Refresh")) {
				// A public refresh only sends a request once a list has been shown. It uses notify
				// mode and keeps the current pageIndex.
				if (BaseBbsListFragment.getAdapter(BaseBbsListFragment.this) != null) {
					BaseBbsListFragment.requestListFor(BaseBbsListFragment.this, BaseBbsListFragment.getNotifyMode(BaseBbsListFragment.this));
				}
			}
		}	
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onDestroyView() {
		try {
			// Matches the registration in onCreateView. Errors are caught so teardown goes on even
			// if the receiver was never registered.
			broadcastManager.unregisterReceiver(receiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		super.onDestroyView();
	}
	
	static public AppPreferences getSessionStore(BaseBbsListFragment parent) {
		return parent.sessionStore;
	}
	
	static public TextView getNoDataHint(BaseBbsListFragment parent) {
		return parent.noDataHint;
	}

	static public Activity getHostActivity(BaseBbsListFragment parent) {
		return parent.activity2;
	}
	
	static public BbsListAdapter getAdapter(BaseBbsListFragment parent) {
		return parent.adapter;
	}
	
	static public ZrcListView getListView(BaseBbsListFragment parent) {
		return parent.listView;
	}
	
	static public LoadingView getLoadingView(BaseBbsListFragment parent) {
		return parent.loadingView;
	}
	
	static public String getNotifyMode(BaseBbsListFragment parent) {
		return parent.notifyMode;
	}
	
	static public String getNormalMode(BaseBbsListFragment parent) {
		return parent.normalMode;
	}
	
	static public String getLoadMoreMode(BaseBbsListFragment parent) {
		return parent.loadMoreMode;
	}
	
	/**
	 * lastRefreshTime is only stored and read through this pair; nothing else in this class uses
	 * it.
	 */
	static public void setLastRefreshTime(BaseBbsListFragment parent, long value) {
		parent.lastRefreshTime = value;
	}
	
	static public long getLastRefreshTime(BaseBbsListFragment parent) {
		return parent.lastRefreshTime;
	}
	
	static public void setTopList(BaseBbsListFragment parent, List rows) {
		parent.topList = rows;
	}
	
	static public List<BbsHomeData> getTopList(BaseBbsListFragment parent) {
		return parent.topList;
	}
	
}
