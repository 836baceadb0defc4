/*
 * Lists the user's delivery addresses and lets each one be picked, edited or deleted. onCreate
 * wires the back bar, the add button and the retry hint, then calls requestToken. The static
 * accessors let the response handlers and listeners store the token, fill the adapter, switch the
 * loading and empty views, and call loadAddressList. editAddress and the add button open
 * GoldMoneyMarketAddressEditActivity for a result, and onActivityResult starts again from GetToken
 * when an address was saved. Every command carries the token field as it stands at the moment of
 * the call.
 */
package com.daldevan.anxindainew.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.entity.AddressListEntity;
import com.daldevan.anxindainew.widget.LoadingView;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AddressDeleteResponseHandler;
import unnamed.AddressListAdapter;
import unnamed.AddressListBackListener;
import unnamed.AddressListIgnoreErrorHandler;
import unnamed.AddressListItemClickListener;
import unnamed.AddressListNetworkErrorHandler;
import unnamed.AddressListResponseHandler;
import unnamed.ApiRequest;
import unnamed.ApiUrls;
import unnamed.AppPreferences;

/**
 * 收货地址 of the gold shop, through the shop API (ApiUrls.SHOP_API_URL): the screen first gets a
 * token (cmd GetToken, answered in "message"), which each later command carries; a delete answers
 * with the next token, and the list reloads. Tapping an address hands it back to the caller
 * (result 1 with "detailData_item"); back returns result 1 without one.
 */
public class GoldMoneyMarketAddressListActivity extends BaseActivity implements View.OnClickListener {

	private ListView listView;
	private LoadingView loadingView;
	private ImageView emptyImage;
	private TextView emptyHint;
	private AddressListAdapter addressAdapter;
	private AppPreferences session;
	/**
	 * Empty until setToken; GetToken itself is sent with the current value, which is empty on the
	 * first call.
	 */
	private String token = "";

	public static String getJsonField(GoldMoneyMarketAddressListActivity page, String json, String key)
			throws JSONException {
		return new JSONObject(json).getString(key);
	}

	public static void setToken(GoldMoneyMarketAddressListActivity page, String token) {
		page.token = token;
	}

	public static void loadAddressList(GoldMoneyMarketAddressListActivity page) {
		page.loadAddressList();
	}

	public static AppPreferences getSession(GoldMoneyMarketAddressListActivity page) {
		return page.session;
	}

	public static AddressListAdapter getAddressAdapter(GoldMoneyMarketAddressListActivity page) {
		return page.addressAdapter;
	}

	public static void setAddressAdapter(GoldMoneyMarketAddressListActivity page, AddressListAdapter adapter) {
		page.addressAdapter = adapter;
	}

	public static LoadingView getLoadingView(GoldMoneyMarketAddressListActivity page) {
		return page.loadingView;
	}

	public static ListView getListView(GoldMoneyMarketAddressListActivity page) {
		return page.listView;
	}

	public static ImageView getEmptyImage(GoldMoneyMarketAddressListActivity page) {
		return page.emptyImage;
	}

	public static TextView getEmptyHint(GoldMoneyMarketAddressListActivity page) {
		return page.emptyHint;
	}

	public static void hideLoading(GoldMoneyMarketAddressListActivity page) {
		page.dismissLoading();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_goldmarket_addresslist);
		session = new AppPreferences(this);
		RelativeLayout back = (RelativeLayout) findViewById(R.id.rela_back);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(new AddressListBackListener(this));
		hideMenu();
		setTitleText("收货地址");
		listView = (ListView) findViewById(R.id.list_view);
		loadingView = (LoadingView) findViewById(R.id.loading_view);
		emptyImage = (ImageView) findViewById(R.id.imageview_nonum);
		emptyHint = (TextView) findViewById(R.id.textview_nodata_hint);
		emptyHint.setOnClickListener(this);
		findViewById(R.id.btn_add_address).setOnClickListener(this);
		listView.setOnItemClickListener(new AddressListItemClickListener(this));
		requestToken();
	}

	/** Gets a token; AddressDeleteResponseHandler keeps it and loads the list. */
	private void requestToken() {
		// This page-level loading view is separate from the dialog that showLoading opens in
		// loadAddressList.
		loadingView.setVisibility(View.VISIBLE);
		// Uses the same handler pair as deleteAddress, since both answers carry a token to keep.
		new ApiRequest(ApiUrls.SHOP_API_URL, this, GoldMoneyMarketActivity.shopParams(session, "GetToken", token)).execute(
				new AddressDeleteResponseHandler(this), new AddressListIgnoreErrorHandler(this));
	}

	private void loadAddressList() {
		// Opens the base class's loading dialog; hideLoading closes it when a handler calls it.
		showLoading();
		new ApiRequest(ApiUrls.SHOP_API_URL, this, GoldMoneyMarketActivity.shopParams(session, "GetAddressList", token)).execute(
				new AddressListResponseHandler(this), new AddressListNetworkErrorHandler(this));
	}

	public AddressListEntity parseAddressList(String response) {
		return new Gson().fromJson(response, AddressListEntity.class);
	}

	/** 删除 of a row: the answer carries the next token, and the list reloads. */
	public void deleteAddress(String id) {
		RequestParams params = GoldMoneyMarketActivity.shopParams(session, "DeleteAddress", token);
		// The row's id picks the address, and the request carries the token held at the time.
		params.put("id", id);
		new ApiRequest(ApiUrls.SHOP_API_URL, this, params).execute(
				new AddressDeleteResponseHandler(this), new AddressListIgnoreErrorHandler(this));
	}

	/** 编辑 of a row. */
	public void editAddress(AddressListEntity.DetailData item) {
		Bundle bundle = new Bundle();
		bundle.putString("tagInfo", "bianji");
		bundle.putSerializable("addressDetail", item);
		openActivityForResult(GoldMoneyMarketAddressEditActivity.class, bundle);
	}

	@Override
	public void onClick(View v) {
		// The only other view given this listener is the empty hint, so any other id counts as a
		// retry.
		if (v.getId() == R.id.btn_add_address) {
			Bundle bundle = new Bundle();
			bundle.putString("tagInfo", "xinzeng");
			openActivityForResult(GoldMoneyMarketAddressEditActivity.class, bundle);
		} else {
			// The hint is hidden and the whole sequence starts again from GetToken, not only the
			// list request.
			emptyHint.setVisibility(View.GONE);
			requestToken();
		}
	}

	/** An address added (result 1) or changed (result 2) in the edit screen: the list reloads. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other code, such as RESULT_CANCELED (0) from a plain back out of the edit screen,
		// leaves the list as it is; requestCode is not checked.
		if (resultCode == 1 || resultCode == 2) {
			requestToken();
		}
	}
}
