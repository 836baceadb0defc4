/*
 * Lists the user's exchange orders. onCreate finds the views, gives their click listeners the
 * activity, and sends GetToken with a RecordQueryCallback. requestRecords builds GetOrderList with
 * whatever token is set at that moment, so setToken has to run first. The parsed list and its
 * adapter are kept in fields that the static setters and getters expose, and parseField and
 * parseRecord turn replies into values.
 */
package com.daldevan.anxindainew.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.entity.GoldOrderListEntity;
import com.daldevan.anxindainew.widget.LoadingView;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiRequest;
import unnamed.ApiUrls;
import unnamed.AppPreferences;
import unnamed.GoldMoneyMarketRecordAdapter;
import unnamed.GoldMoneyMarketRecordErrorCallback;
import unnamed.GoldMoneyMarketRecordLoadCallback;
import unnamed.RecordNoopCallback;
import unnamed.RecordQueryCallback;
import unnamed.RecordRefreshClickListener;
import unnamed.RecordTabOneClickListener;
import unnamed.RecordTabTwoClickListener;

/**
 * 兑换记录 of the older gold shop (opened after an order): the screen gets a token (GetToken), then the user's
 * orders (GetOrderList), newest first.
 */
public class GoldMoneyMarketRecordActivity extends BaseActivity {

	private LoadingView loadingView;
	private ListView listView;
	private View titleLayout;
	private ImageView noNumImage;
	private TextView noDataHint;
	/**
	 * The last parsed order list; it is changed only through setRecord.
	 */
	private GoldOrderListEntity record;
	/**
	 * The list's adapter; it is changed only through setRecordData.
	 */
	private GoldMoneyMarketRecordAdapter recordData;
	private AppPreferences session;
	/**
	 * Empty until setToken; the GetToken request below is sent with this empty value.
	 */
	private String token = "";

	public static LoadingView getLoadingView(GoldMoneyMarketRecordActivity activity) {
		return activity.loadingView;
	}

	public static ListView getListView(GoldMoneyMarketRecordActivity activity) {
		return activity.listView;
	}

	public static View getTitleLayout(GoldMoneyMarketRecordActivity activity) {
		return activity.titleLayout;
	}

	public static ImageView getNoNumImage(GoldMoneyMarketRecordActivity activity) {
		return activity.noNumImage;
	}

	public static TextView getNoDataHint(GoldMoneyMarketRecordActivity activity) {
		return activity.noDataHint;
	}

	public static void setRecord(GoldMoneyMarketRecordActivity activity, GoldOrderListEntity record) {
		activity.record = record;
	}

	public static GoldOrderListEntity getRecord(GoldMoneyMarketRecordActivity activity) {
		return activity.record;
	}

	public static void setRecordData(GoldMoneyMarketRecordActivity activity, GoldMoneyMarketRecordAdapter adapter) {
		activity.recordData = adapter;
	}

	public static GoldMoneyMarketRecordAdapter getRecordData(GoldMoneyMarketRecordActivity activity) {
		return activity.recordData;
	}

	/**
	 * The activity argument is unused; getString throws JSONException when the JSON is malformed
	 * or the key is missing.
	 */
	public static String parseField(GoldMoneyMarketRecordActivity activity, String json, String key)
			throws JSONException {
		return new JSONObject(json).getString(key);
	}

	public static void setToken(GoldMoneyMarketRecordActivity activity, String token) {
		activity.token = token;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_goldmarket_record);
		session = new AppPreferences(this);
		showBackButton();
		setTitleText("兑换记录");
		loadingView = (LoadingView) findViewById(R.id.loading_view);
		listView = (ListView) findViewById(R.id.list_view);
		titleLayout = findViewById(R.id.layout_title);
		noNumImage = (ImageView) findViewById(R.id.imageview_nonum);
		noDataHint = (TextView) findViewById(R.id.textview_nodata_hint);
		// The empty-state image, the hint and the menu area each get a listener built on this
		// activity.
		noNumImage.setOnClickListener(new RecordTabOneClickListener(this));
		noDataHint.setOnClickListener(new RecordTabTwoClickListener(this));
		findViewById(R.id.rela_menu).setOnClickListener(new RecordRefreshClickListener(this));
		new ApiRequest(ApiUrls.SHOP_API_URL, this, GoldMoneyMarketActivity.shopParams(session, "GetToken", token)).execute(
				new RecordQueryCallback(this), new RecordNoopCallback(this));
	}

	/**
	 * Public so it can be called once the token has arrived; the load and error callbacks both get
	 * the activity.
	 */
	public void requestRecords() {
		new ApiRequest(ApiUrls.SHOP_API_URL, this, GoldMoneyMarketActivity.shopParams(session, "GetOrderList", token)).execute(
				new GoldMoneyMarketRecordLoadCallback(this), new GoldMoneyMarketRecordErrorCallback(this));
	}

	/**
	 * Parses the whole GetOrderList answer with Gson into GoldOrderListEntity.
	 */
	public GoldOrderListEntity parseRecord(String response) {
		return new Gson().fromJson(response, GoldOrderListEntity.class);
	}
}
