/*
 * onCreate sets up the list and sends GetToken, whose answer goes to GoldMarketResultCallback or
 * GoldMarketEmptyCallback. The static accessors below are how those helper classes and the list
 * listeners read and change this screen's private state. Every list request goes through loadData,
 * which adds pageIndex and pageSize to shopParams. It also passes the load type to
 * GoldMarketDataCallback and GoldMarketErrorCallback, so an answer can be handled as a first load,
 * a refresh or a further page. token, pageIndex, listEntity and adapter are shared between this
 * class and those callbacks; the broadcast receiver is registered in onCreate and removed in
 * onDestroy.
 */
package com.daldevan.anxindainew.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.entity.GoldMoneyListEntity;
import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.widget.LoadingView;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiRequest;
import unnamed.ApiUrls;
import unnamed.AppPreferences;
import unnamed.GoldMarketDataCallback;
import unnamed.GoldMarketEmptyCallback;
import unnamed.GoldMarketErrorCallback;
import unnamed.GoldMarketItemClick;
import unnamed.GoldMarketLoadMoreListener;
import unnamed.GoldMarketRefreshListener;
import unnamed.GoldMarketResultCallback;
import unnamed.GoldMarketTabClick;
import unnamed.GoldMarketTabClickTwo;
import unnamed.GoldMoneyListAdapter;
import unnamed.LoadingDots;
import unnamed.RefreshHeader;

/**
 * 金币商城 (the older shop, through ApiUrls.SHOP_API_URL): the user's gold and the goods, a page at a time; the
 * screen first gets a token (GetToken, answered in "message") that the list requests carry. A good opens its
 * detail. An exchange made on the order screen (its refresh broadcast) reloads the list.
 */
public class GoldMoneyMarketActivity extends BaseActivity {

	/**
	 * Goods per page: with a total of 25, pages 1 and 2 hold 10 each and page 3 holds 5.
	 */
	private static final int PAGE_SIZE = 10;

	/**
	 * These tags travel with each load so the callbacks can tell how to show the answer; loadData
	 * compares the type with loadMoreType by value.
	 */
	private String normalType = "type_normal";
	private String refreshType = "type_refresh";
	private String loadMoreType = "type_loadmore";
	private ZrcListView listView;
	private LoadingView loadingView;
	private ImageView emptyImage;
	private TextView emptyHint;
	private View contentLayout;
	private TextView moneyCountText;
	private GoldMoneyListAdapter adapter;
	private GoldMoneyListEntity listEntity;
	private AppPreferences session;
	private LocalBroadcastManager broadcastManager;
	private BroadcastReceiver refreshReceiver;
	/**
	 * Stays empty until setToken is called; a request made before then carries the empty string.
	 */
	private String token = "";
	/**
	 * Starts at 1; every load except load more resets it to 1.
	 */
	private int pageIndex = 1;

	/**
	 * These static accessors take the screen as an argument so the separate listener and callback
	 * classes can reach its private fields.
	 */
	public static String getNormalType(GoldMoneyMarketActivity activity) {
		return activity.normalType;
	}

	public static String getRefreshType(GoldMoneyMarketActivity activity) {
		return activity.refreshType;
	}

	public static String getLoadMoreType(GoldMoneyMarketActivity activity) {
		return activity.loadMoreType;
	}

	public static void setListEntity(GoldMoneyMarketActivity activity, GoldMoneyListEntity listEntity) {
		activity.listEntity = listEntity;
	}

	public static GoldMoneyListEntity getListEntity(GoldMoneyMarketActivity activity) {
		return activity.listEntity;
	}

	public static void setAdapter(GoldMoneyMarketActivity activity, GoldMoneyListAdapter adapter) {
		activity.adapter = adapter;
	}

	public static GoldMoneyListAdapter getAdapter(GoldMoneyMarketActivity activity) {
		return activity.adapter;
	}

	public static LoadingView getLoadingView(GoldMoneyMarketActivity activity) {
		return activity.loadingView;
	}

	public static ZrcListView getListView(GoldMoneyMarketActivity activity) {
		return activity.listView;
	}

	public static ImageView getEmptyImage(GoldMoneyMarketActivity activity) {
		return activity.emptyImage;
	}

	public static TextView getEmptyHint(GoldMoneyMarketActivity activity) {
		return activity.emptyHint;
	}

	public static View getContentLayout(GoldMoneyMarketActivity activity) {
		return activity.contentLayout;
	}

	public static TextView getMoneyCountText(GoldMoneyMarketActivity activity) {
		return activity.moneyCountText;
	}

	public static void setPageIndex(GoldMoneyMarketActivity activity, int pageIndex) {
		activity.pageIndex = pageIndex;
	}

	/**
	 * Throws JSONException when json is not a JSON object or has no such key.
	 */
	public static String getJsonField(GoldMoneyMarketActivity activity, String json, String key) throws JSONException {
		return new JSONObject(json).getString(key);
	}

	public static void setToken(GoldMoneyMarketActivity activity, String token) {
		activity.token = token;
	}

	public static void loadData(GoldMoneyMarketActivity activity, String type) {
		activity.loadData(type);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_goldmarket);
		session = new AppPreferences(this);
		showBackButton();
		hideMenu();
		setTitleText("金币商城");
		loadingView = (LoadingView) findViewById(R.id.loading_view);
		emptyImage = (ImageView) findViewById(R.id.imageview_nonum);
		emptyHint = (TextView) findViewById(R.id.textview_nodata_hint);
		contentLayout = findViewById(R.id.layout_content);
		moneyCountText = (TextView) findViewById(R.id.textview_gold_number);
		listView = (ZrcListView) findViewById(R.id.list_view);
		listView.setHeadable(new RefreshHeader(this));
		listView.setFootable(new LoadingDots(this));
		// startLoadMore is called once here, before any data exists; loadMore calls stopLoadMore
		// once no pages remain.
		listView.startLoadMore();
		listView.setOnRefreshStartListener(new GoldMarketRefreshListener(this));
		listView.setOnLoadMoreStartListener(new GoldMarketLoadMoreListener(this));
		listView.setOnItemClickListener(new GoldMarketItemClick(this));
		emptyImage.setOnClickListener(new GoldMarketTabClick(this));
		emptyHint.setOnClickListener(new GoldMarketTabClickTwo(this));
		broadcastManager = LocalBroadcastManager.getInstance(this);
		refreshReceiver = new RefreshReceiver();
		// The action string must match the one the order screen sends; LocalBroadcastManager
		// delivers it only within this app's process.
		broadcastManager.registerReceiver(refreshReceiver,
				new IntentFilter("action_goldmoneymarketorderactivity_refresh"));
		new ApiRequest(ApiUrls.SHOP_API_URL, this, shopParams(session, "GetToken", token)).execute(
				new GoldMarketResultCallback(this), new GoldMarketEmptyCallback(this));
	}

	@Override
	protected void onDestroy() {
		// Pairs with the registration in onCreate, so a broadcast sent after the screen closes no
		// longer reaches loadData.
		broadcastManager.unregisterReceiver(refreshReceiver);
		super.onDestroy();
	}

	/** A shop command's params (every gold shop screen's): the stored user, the client and the screen's token. */
	public static RequestParams shopParams(AppPreferences session, String cmd, String token) {
		// uid and pwd fall back to empty strings when nothing is stored, and every shop command
		// gets the same five base fields.
		RequestParams params = new RequestParams();
		params.put("cmd", cmd);
		params.put("uid", session.getString(AppPreferences.KEY_USER_ID, ""));
		params.put("pwd", session.getString(AppPreferences.KEY_USER_PWD, ""));
		params.put("pl", "2");
		params.put("token", token);
		return params;
	}

	/** A load other than "load more" starts again at the first page. */
	private void loadData(String type) {
		// A refresh or normal load goes back to page 1, while loadMore has already incremented
		// pageIndex before calling.
		if (!type.equals(loadMoreType)) {
			pageIndex = 1;
		}
		RequestParams params = shopParams(session, "GetGoodList", token);
		params.put("pageIndex", pageIndex);
		params.put("pageSize", PAGE_SIZE);
		new ApiRequest(ApiUrls.SHOP_API_URL, this, params).execute(
				new GoldMarketDataCallback(this, type), new GoldMarketErrorCallback(this, type));
	}

	public GoldMoneyListEntity parseListEntity(String content) {
		// Gson returns null for null or empty content and throws JsonSyntaxException on malformed
		// JSON.
		return new Gson().fromJson(content, GoldMoneyListEntity.class);
	}

	public void refresh() {
		loadData(refreshType);
	}

	/** The next page while the list holds fewer goods than there are; else load-more stops. */
	public void loadMore() {
		// With 10 goods shown and a total of 25, pageIndex goes from 1 to 2 and page 2 is
		// requested. At 25 of 25, or before the first page has been parsed, the footer is stopped
		// instead.
		if (adapter != null && listEntity != null && listEntity.getData() != null
				&& adapter.items.size() < listEntity.getData().getTotalCount()) {
			pageIndex++;
			loadData(loadMoreType);
		} else {
			listView.stopLoadMore();
		}
	}

	class RefreshReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Reloads the first page as a normal load rather than a refresh.
			loadData(normalType);
		}
	}
}
