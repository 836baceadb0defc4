/*
 * Builds the user center from two requests that run independently. The first fetches the gold
 * count as XML through HttpClient2, which parseUserInfo reads. The second fetches paged order
 * lists through getDataFromWeb, tagged with a type. SetDataForBack replaces the adapter for a
 * first-page load and appends rows for a load-more. pageIndex is shared with code outside through
 * its static getter and setter, and loadData only resets it. onActivityResult runs both loads
 * again when an order screen reports success.
 */
package com.daldevan.anxindainew.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.domain.MybbsData;
import com.daldevan.anxindainew.entity.GoldOrderListEntity;
import com.daldevan.anxindainew.widget.LoadingView;
import com.loopj.android.http.RequestParams;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;

import unnamed.ApiUrls;
import unnamed.AppPreferences;
import unnamed.GoldMoneyMarketRecordAdapter;
import unnamed.HttpClient2;
import unnamed.UserCenterAddressClickListener;
import unnamed.UserCenterErrorCallback;
import unnamed.UserCenterGoldCallback;
import unnamed.UserCenterOrderItemClickListener;
import unnamed.UserCenterScrollListener;

/**
 * 金币商城 个人中心: the user's gold, the way to the delivery addresses, and the exchange record
 * (one order a row below the head; a row opens the order).
 */
public class GoldMoneyMarketUserCenterActivity extends BaseActivity {

	/**
	 * The type travels through getDataFromWeb and comes back in SetDataForBack; any value other
	 * than TYPE_LOADMORE rebuilds the list from page 1.
	 */
	private static final String TYPE_NORMAL = "TYPE_NORMAL";
	private static final String TYPE_LOADMORE = "TYPE_LOADMORE";

	private ListView listView;
	private TextView goldNumberText;
	private TextView noDataHint;
	private LoadingView loadingView;
	private GoldMoneyMarketRecordAdapter adapter;
	/**
	 * Holds the first-page answer only; load-more answers add their rows to the adapter and are
	 * not stored here.
	 */
	private GoldOrderListEntity listEntity;
	/** The page of the order list to load; any load other than TYPE_LOADMORE restarts at 1. */
	private int pageIndex = 1;
	private String apiName = "ShopApi2";
	private String orderListMethod = "GetOrderList";

	public static TextView getGoldNumberText(GoldMoneyMarketUserCenterActivity activity) {
		return activity.goldNumberText;
	}

	public static GoldMoneyMarketRecordAdapter getAdapter(GoldMoneyMarketUserCenterActivity activity) {
		return activity.adapter;
	}

	public static GoldOrderListEntity getListEntity(GoldMoneyMarketUserCenterActivity activity) {
		return activity.listEntity;
	}

	public static void setPageIndex(GoldMoneyMarketUserCenterActivity activity, int pageIndex) {
		activity.pageIndex = pageIndex;
	}

	public static int getPageIndex(GoldMoneyMarketUserCenterActivity activity) {
		return activity.pageIndex;
	}

	public static void loadData(GoldMoneyMarketUserCenterActivity activity, String type) {
		activity.loadData(type);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_goldmarket_usercenter);
		showBackButton();
		hideMenu();
		setTitleText("个人中心");
		listView = (ListView) findViewById(R.id.list_view);
		noDataHint = (TextView) findViewById(R.id.textview_nodata_hint);
		loadingView = (LoadingView) findViewById(R.id.loading_view);
		// Inflated with listView as the parent but not attached, so its layout params fit the
		// list; as a header it takes position 0, which shifts every order row by one.
		View head = LayoutInflater.from(this).inflate(R.layout.layout_head_goldmarket_usercenter, listView, false);
		goldNumberText = (TextView) head.findViewById(R.id.textview_gold_number);
		head.findViewById(R.id.layout_address).setOnClickListener(new UserCenterAddressClickListener(this));
		listView.addHeaderView(head);
		listView.setOnItemClickListener(new UserCenterOrderItemClickListener(this));
		listView.setOnScrollListener(new UserCenterScrollListener(this));
		// The two loads are sent back to back, and their replies arrive in either order.
		loadGold();
		loadData(TYPE_NORMAL);
	}

	/** The gold comes with the user's forum info. */
	private void loadGold() {
		RequestParams params = new RequestParams();
		// The user id comes from preferences, with "" when none is stored.
		params.put("uid", new AppPreferences(this).getString(AppPreferences.KEY_USER_ID, ""));
		new HttpClient2(ApiUrls.BBS_MY_INFO_URL, this, params).request("",
				new UserCenterGoldCallback(this), new UserCenterErrorCallback(this));
	}

	/** The forum info answer (XML): only its gold is read here. */
	public MybbsData parseUserInfo(String response) throws Exception {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(new StringReader(response));
		MybbsData data = null;
		// data is created only at a "result" start tag, so a "gold" tag before it is skipped, and
		// a second "result" starts over; with no "result" tag the method returns null.
		for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			if (event == XmlPullParser.START_TAG) {
				if ("result".equals(parser.getName())) {
					data = new MybbsData();
				} else if (data != null && "gold".equals(parser.getName())) {
					// nextText reads the element's text and moves the parser to its end tag.
					data.setGold(parser.nextText());
				}
			}
		}
		return data;
	}

	private void loadData(String type) {
		// For example, pageIndex 3 with TYPE_NORMAL becomes 1; TYPE_LOADMORE keeps 3, because
		// loadData never increments it and only setPageIndex moves it forward.
		if (!type.equals(TYPE_LOADMORE)) {
			pageIndex = 1;
		}
		RequestParams params = new RequestParams();
		params.put("pageIndex", pageIndex);
		params.put("pageSize", "10");
		// The last argument is true only for TYPE_NORMAL.
		getDataFromWeb(params, type, apiName, orderListMethod, type.equals(TYPE_NORMAL));
	}

	@Override
	public void SetDataForBack(String result, String type) {
		// Hidden before parsing, so it goes away even when the answer is incomplete.
		loadingView.setVisibility(View.GONE);
		GoldOrderListEntity entity = new Gson().fromJson(result, GoldOrderListEntity.class);
		// A missing entity, data or list leaves the current rows untouched.
		if (entity == null || entity.getData() == null || entity.getData().getList() == null) {
			return;
		}
		if (type.equals(TYPE_LOADMORE)) {
			// A TYPE_LOADMORE answer needs the adapter made by an earlier first-page answer.
			adapter.orders.addAll(entity.getData().getList());
			adapter.notifyDataSetChanged();
			return;
		}
		listEntity = entity;
		adapter = new GoldMoneyMarketRecordAdapter(this, entity.getData().getList());
		listView.setAdapter(adapter);
		// The text is set again here because SetErrorBack may have left the network message in the
		// hint.
		noDataHint.setText("暂无兑换记录");
		noDataHint.setVisibility(entity.getData().getList().size() == 0 ? View.VISIBLE : View.GONE);
	}

	@Override
	public void SetErrorBack(String type) {
		loadingView.setVisibility(View.GONE);
		// Any failure, a load-more included, shows the network hint, though the rows already
		// loaded stay in place.
		noDataHint.setVisibility(View.VISIBLE);
		noDataHint.setText("网络不给力，请稍后重试！");
	}

	/** An order that was cancelled (result OK from the order screen) returns its gold: both reload. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 2 with RESULT_OK reloads; TYPE_NORMAL sets pageIndex back to 1.
		if (requestCode == 2 && resultCode == RESULT_OK) {
			loadGold();
			loadData(TYPE_NORMAL);
		}
	}
}
