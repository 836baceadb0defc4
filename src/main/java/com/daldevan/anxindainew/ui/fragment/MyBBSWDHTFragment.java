/*
 * Shows the signed-in user's posts from "/Users/SelectUsersPosts" in a pull-to-refresh list that
 * pages ten items at a time. onAttach stores the activity and preferences and registers a local
 * receiver for the list-refresh action. onCreateView inflates the layout, and initViews sets up
 * header, footer and listeners and starts the first request. All requests run through loadData,
 * which sends a type tag to BbsHomeLoadCallback and BbsHomeFailureCallback; those classes use the
 * static accessors to read and replace the private fields. Only a load-more keeps the page
 * counter; every other request sets it back to 1.
 */
package com.daldevan.anxindainew.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.retrofit.PostBody;
import com.daldevan.anxindainew.retrofit.RetrofitUtils;
import com.daldevan.anxindainew.widget.LoadingView;

import unnamed.SkinSettings;
import unnamed.BbsHomeAdapter;
import unnamed.BbsHomeFailureCallback;
import unnamed.BbsHomeLoadCallback;
import unnamed.LoadingDots;
import unnamed.RefreshHeader;
import unnamed.AppPreferences;
import unnamed.WdhtFragmentItemClickListener;
import unnamed.WdhtFragmentLoadMoreListener;
import unnamed.WdhtFragmentPullDownListener;
import unnamed.WdhtFragmentRetryClickListener;

@SuppressLint("InflateParams")
public class MyBBSWDHTFragment extends BaseShareFragment {

	/**
	 * Read only by loadMore and never assigned in this class; while it is 0, loadMore stops the
	 * footer without requesting anything.
	 */
	public int pageCount;
	private View rootView;
	private Activity activity;
	private ZrcListView listView;
	private TextView noDataHint;
	private AppPreferences prefs;
	private LoadingView loadingView;
	private RefreshReceiver refreshReceiver;
	private ImageView emptyImage;
	private LocalBroadcastManager broadcastManager;
	private BbsHomeAdapter adapter;
	private RelativeLayout rootLayout;

	/**
	 * Tags passed to both callbacks to distinguish refresh, first load and load-more; loadData
	 * keeps the page only for loadMoreType.
	 */
	private String refreshType = "type_refresh";
	private String normalType = "type_normal";
	private String loadMoreType = "type_loadmore";
	/**
	 * One-based page index sent in the request body.
	 */
	private int page = 1;

	// Accessors used by the listener and callback classes
	public static ZrcListView getListView(MyBBSWDHTFragment fragment) {
		return fragment.listView;
	}

	public static TextView getNoDataHint(MyBBSWDHTFragment fragment) {
		return fragment.noDataHint;
	}

	public static LoadingView getLoadingView(MyBBSWDHTFragment fragment) {
		return fragment.loadingView;
	}

	public static String getRefreshType(MyBBSWDHTFragment fragment) {
		return fragment.refreshType;
	}

	public static String getNormalType(MyBBSWDHTFragment fragment) {
		return fragment.normalType;
	}

	public static String getLoadMoreType(MyBBSWDHTFragment fragment) {
		return fragment.loadMoreType;
	}

	public static Activity getFragmentActivity(MyBBSWDHTFragment fragment) {
		return fragment.activity;
	}

	public static AppPreferences getPrefs(MyBBSWDHTFragment fragment) {
		return fragment.prefs;
	}

	public static BbsHomeAdapter getAdapter(MyBBSWDHTFragment fragment) {
		return fragment.adapter;
	}

	public static void setAdapter(MyBBSWDHTFragment fragment, BbsHomeAdapter adapter) {
		fragment.adapter = adapter;
	}

	public static void setPage(MyBBSWDHTFragment fragment, int page) {
		fragment.page = page;
	}

	public static ImageView getEmptyImage(MyBBSWDHTFragment fragment) {
		return fragment.emptyImage;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		prefs = new AppPreferences(activity);

		IntentFilter filter = new IntentFilter();
		filter.addAction("com.daldevan.anxindainew.bbslistview.refresh");
		refreshReceiver = new RefreshReceiver();
		broadcastManager = LocalBroadcastManager.getInstance(activity);
		broadcastManager.registerReceiver(refreshReceiver, filter);

		this.activity = activity;
	}

	public static MyBBSWDHTFragment newInstance() {
		MyBBSWDHTFragment newFragment = new MyBBSWDHTFragment();
		return newFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_layout, null);

		// Order matters: applyTheme uses rootLayout and setupItemClick uses listView, both
		// assigned in initViews, which also sends the first request.
		initViews();
		applyTheme();
		setupItemClick();

		return rootView;
	}

	private void applyTheme() {
		int skinType = new SkinSettings(activity).getSkinType();
		// Skin type 0 uses a fixed colour value; every other skin type uses the night drawable.
		if (skinType == 0) {
			rootLayout.setBackgroundColor(-855310);
		} else {
			rootLayout.setBackgroundResource(R.drawable.listview_item_bg_selector_night);
		}
	}

	private void setupItemClick() {
		listView.setOnItemClickListener(new WdhtFragmentItemClickListener(this));
	}

	/**
	 * Static bridge to the private trimIds for outside classes.
	 */
	public static String trimIds(MyBBSWDHTFragment fragment, String rawString) {
		return fragment.trimIds(rawString);
	}

	// Shortens an over-long comma-separated id list to its last entries
	private String trimIds(String rawString) {
		// Input of at most 5000 characters is returned as is; null input throws
		// NullPointerException.
		if (rawString.length() > 5000) {
			String tempString = "";
			String[] sourceIDs = rawString.split(",");
			for (int i = 0; i < sourceIDs.length; i++) {
				// Only indices greater than length minus 1000 are kept, the last 999 ids: 2000 ids
				// keep indices 1001 to 1999. Fewer than 1000 ids keep them all.
				if (i > sourceIDs.length - 1000) {
					tempString += "," + sourceIDs[i];
				}
			}
			// Every kept id was written with a leading comma, and this closing comma makes the
			// form ",x,y,".
			tempString += ",";
			return tempString;
		} else {
			return rawString;
		}
	}

	private void initViews() {
		listView = (ZrcListView) rootView.findViewById(R.id.list_view);
		noDataHint = (TextView) rootView.findViewById(R.id.textview_nodata_hint);
		loadingView = (LoadingView) rootView.findViewById(R.id.loading_view);
		emptyImage = (ImageView) rootView.findViewById(R.id.imageview_zanwu);
		rootLayout = (RelativeLayout) rootView.findViewById(R.id.bbs);
		RefreshHeader header = new RefreshHeader(activity);
		listView.setHeadable(header);
		LoadingDots footer = new LoadingDots(activity);
		listView.setFootable(footer);
		// Starts the footer loading state; loadMore stops it once the last page is reached.
		listView.startLoadMore();

		listView.setOnRefreshStartListener(new WdhtFragmentPullDownListener(this));
		listView.setOnLoadMoreStartListener(new WdhtFragmentLoadMoreListener(this));
		// The hint shown after a failure also works as a retry button.
		noDataHint.setOnClickListener(new WdhtFragmentRetryClickListener(this));

		// The first load uses normalType, which resets page to 1.
		loadData(normalType);
	}

	public void refresh() {
		loadData(refreshType);
	}

	public void loadMore() {
		// If pageCount is 2 and page is 1, page becomes 2 and is requested; a later swipe finds
		// page equal to pageCount and only stops the footer.
		if (page < pageCount) {
			page++;
			loadData(loadMoreType);
		} else {
			listView.stopLoadMore();
		}
	}

	/**
	 * Static bridge so listeners and callbacks can reload with a chosen tag.
	 */
	public static void loadData(MyBBSWDHTFragment fragment, String requestType) {
		fragment.loadData(requestType);
	}

	private void loadData(final String requestType) {
		// Hides the hint and shows the list up front, so a retry from the hint leaves the error
		// view.
		listView.setVisibility(View.VISIBLE);
		noDataHint.setVisibility(View.GONE);

		// Builds a fresh preferences object, so the stored user id and password are read again for
		// each request.
		AppPreferences prefs = new AppPreferences(activity);
		PostBody body = new PostBody();
		// After three load-mores page is 4; a pull-down refresh then sends page index 1 again.
		if (!requestType.equals(loadMoreType)) {
			page = 1;
		}
		body.setPageIndex(page);
		body.setPageSize(10);
		body.setPassword(prefs.getString("userpwd", ""));

		// The callbacks receive this fragment and the same tag and do the view updates; loadData
		// returns right after sending.
		RetrofitUtils.postJson(null, "/Users/SelectUsersPosts",
				prefs.getString("userid", ""), body,
				new BbsHomeLoadCallback(this, requestType),
				new BbsHomeFailureCallback(this, requestType));
	}

	@Override
	public void onDestroyView() {
		try {
			// An exception during unregistering is printed and swallowed so super.onDestroyView
			// still runs.
			broadcastManager.unregisterReceiver(refreshReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroyView();
	}

	/**
	 * Redraws the current adapter on the refresh action without fetching; it is a no-op until
	 * setAdapter has supplied an adapter.
	 */
	class RefreshReceiver extends BroadcastReceiver {

		private RefreshReceiver() {
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(
					"com.daldevan.anxindainew.bbslistview.refresh")) {
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
			}
		}
	}

}
