/*
 * Places an order for one good from the gold shop. onCreate fills the good's views from the intent
 * extras, wires the province and city spinners, and sends GetToken with an OrderResponseListener
 * that carries the order type. The static accessors hand the token, the views and the chosen
 * province and city to code outside the class. Later requests (GetAddressList, OrderSubmit,
 * AddAddress) take the token field when they are built, so setToken must run before them.
 * onDestroy clears the saved address choice that submitOrder reads.
 */
package com.daldevan.anxindainew.ui;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.entity.AddressListEntity;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AddAddressCallback;
import unnamed.AddressFailureCallback;
import unnamed.AddressListCallback;
import unnamed.AddressListNoopCallback;
import unnamed.ApiRequest;
import unnamed.ApiUrls;
import unnamed.AppPreferences;
import unnamed.CitySpinnerListener;
import unnamed.OrderConfirmClickListener;
import unnamed.OrderDismissClickListener;
import unnamed.OrderNoopCallback;
import unnamed.OrderResponseListener;
import unnamed.OrderSubmitCallback;
import unnamed.OrderSubmitFailureCallback;
import unnamed.ProvinceSpinnerListener;

/**
 * The order of a good of the older gold shop (opened from GoldMoneyMarketDetailActivity): the quantity is typed,
 * and a good that is delivered (typeId other than 3) goes to the user's first saved address, or, with none, to the
 * address typed into the form, which is saved too. 提交 asks for confirmation, then sends OrderSubmit with the
 * screen's token (GetToken).
 */
public class GoldMoneyMarketOrderActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Passed to shopParams for every request; it also holds "useState" and "addressID", which
	 * submitOrder reads and onDestroy resets.
	 */
	private AppPreferences preferences;
	private LocalBroadcastManager broadcastManager;
	/**
	 * The latest confirmation dialog; each click replaces it, and getDialog returns it.
	 */
	private AlertDialog dialog;
	private TextView stockView;
	private EditText quantityView;
	private TextView receiverInfoView;
	private View addressLine1;
	private View addressLine2;
	private RelativeLayout addressLayout;
	private LinearLayout addressInfoLayout;
	private TextView addressNameView;
	private TextView addressPhoneView;
	private TextView addressDetailView;
	private LinearLayout formLayout;
	private EditText receiverInput;
	private EditText phoneInput;
	private EditText addressInput;
	private Spinner citySpinner;
	private Button submitButton;
	/**
	 * The province and city start empty and change only through the static setters; submitOrder
	 * sends them as they are, so a form sent without a selection carries empty strings.
	 */
	private String selectedProvince = "";
	private String selectedCity = "";
	/**
	 * Empty until setToken is called; each request copies the value at the moment it is built.
	 */
	private String token = "";
	private String goodsId;
	private String goodsName;
	/**
	 * "3" means a virtual good; the test is "3".equals(typeId), so a null or missing extra counts
	 * as a delivered good.
	 */
	private String typeId;

	/**
	 * The activity argument is unused; org.json's getString throws JSONException for malformed
	 * JSON or a missing key, and the caller must handle it.
	 */
	public static String parseJsonField(GoldMoneyMarketOrderActivity activity, String json, String key)
			throws JSONException {
		return new JSONObject(json).getString(key);
	}

	public static void setToken(GoldMoneyMarketOrderActivity activity, String token) {
		activity.token = token;
	}

	public static void refreshAddressList(GoldMoneyMarketOrderActivity activity) {
		activity.refreshAddressList();
	}

	public static AlertDialog getDialog(GoldMoneyMarketOrderActivity activity) {
		return activity.dialog;
	}

	public static LocalBroadcastManager getBroadcastManager(GoldMoneyMarketOrderActivity activity) {
		return activity.broadcastManager;
	}

	public static AppPreferences getPreferences(GoldMoneyMarketOrderActivity activity) {
		return activity.preferences;
	}

	/**
	 * The current text of the stock view, which onCreate sets from the "stock" extra.
	 */
	public static String getStockText(GoldMoneyMarketOrderActivity activity) {
		return activity.stockView.getText().toString();
	}

	public static TextView getStockView(GoldMoneyMarketOrderActivity activity) {
		return activity.stockView;
	}

	public static EditText getQuantityView(GoldMoneyMarketOrderActivity activity) {
		return activity.quantityView;
	}

	public static void setSelectedProvince(GoldMoneyMarketOrderActivity activity, String province) {
		activity.selectedProvince = province;
	}

	public static String getSelectedProvince(GoldMoneyMarketOrderActivity activity) {
		return activity.selectedProvince;
	}

	public static void setSelectedCity(GoldMoneyMarketOrderActivity activity, String city) {
		activity.selectedCity = city;
	}

	public static Spinner getCitySpinner(GoldMoneyMarketOrderActivity activity) {
		return activity.citySpinner;
	}

	public static LinearLayout getFormLayout(GoldMoneyMarketOrderActivity activity) {
		return activity.formLayout;
	}

	public static LinearLayout getAddressInfoLayout(GoldMoneyMarketOrderActivity activity) {
		return activity.addressInfoLayout;
	}

	public static View getAddressLine1(GoldMoneyMarketOrderActivity activity) {
		return activity.addressLine1;
	}

	public static View getAddressLine2(GoldMoneyMarketOrderActivity activity) {
		return activity.addressLine2;
	}

	public static TextView getReceiverInfoView(GoldMoneyMarketOrderActivity activity) {
		return activity.receiverInfoView;
	}

	public static RelativeLayout getAddressLayout(GoldMoneyMarketOrderActivity activity) {
		return activity.addressLayout;
	}

	public static Button getSubmitButton(GoldMoneyMarketOrderActivity activity) {
		return activity.submitButton;
	}

	public static TextView getAddressNameView(GoldMoneyMarketOrderActivity activity) {
		return activity.addressNameView;
	}

	public static TextView getAddressPhoneView(GoldMoneyMarketOrderActivity activity) {
		return activity.addressPhoneView;
	}

	public static TextView getAddressDetailView(GoldMoneyMarketOrderActivity activity) {
		return activity.addressDetailView;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_goldmarket_order);
		preferences = new AppPreferences(this);
		broadcastManager = LocalBroadcastManager.getInstance(this);
		showBackButton();
		hideMenu();
		setTitleText("确认订单");
		goodsId = getIntent().getStringExtra("id");
		goodsName = getIntent().getStringExtra("name");
		typeId = getIntent().getStringExtra("typeId");
		// ARGB_8888 keeps full colour for the good's image, with the nocolor placeholder for
		// loading, an empty URI and failure.
		DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.color.nocolor)
				.bitmapConfig(Bitmap.Config.ARGB_8888).showImageForEmptyUri(R.color.nocolor)
				.showImageOnFail(R.color.nocolor).cacheInMemory(true).cacheOnDisc(true).build();
		ImageLoader.getInstance().displayImage(getIntent().getStringExtra("image"),
				(ImageView) findViewById(R.id.loanimg), options, null);
		((TextView) findViewById(R.id.goods_name)).setText(goodsName);
		((TextView) findViewById(R.id.gold_num)).setText(getIntent().getStringExtra("price") + "金币");
		stockView = (TextView) findViewById(R.id.goods_stock);
		// The stock is shown exactly as passed, with no parsing.
		stockView.setText(getIntent().getStringExtra("stock"));
		quantityView = (EditText) findViewById(R.id.edit_number);
		receiverInfoView = (TextView) findViewById(R.id.tv_receiver_info);
		addressLine1 = findViewById(R.id.line1);
		addressLine2 = findViewById(R.id.line2);
		addressLayout = (RelativeLayout) findViewById(R.id.rel_address);
		addressInfoLayout = (LinearLayout) findViewById(R.id.layout_address_info);
		addressNameView = (TextView) findViewById(R.id.user_name);
		addressPhoneView = (TextView) findViewById(R.id.user_phone);
		addressDetailView = (TextView) findViewById(R.id.user_address);
		formLayout = (LinearLayout) findViewById(R.id.ll_biaodan);
		receiverInput = (EditText) findViewById(R.id.edit_receiver);
		phoneInput = (EditText) findViewById(R.id.edit_phone);
		addressInput = (EditText) findViewById(R.id.edit_address);
		Spinner provinceSpinner = (Spinner) findViewById(R.id.spinner_province);
		citySpinner = (Spinner) findViewById(R.id.spinner_city);
		// Only the province spinner gets an adapter here; the city spinner gets only its listener
		// and is reachable through getCitySpinner.
		ArrayAdapter<CharSequence> provinceAdapter = ArrayAdapter.createFromResource(this, R.array.province,
				R.layout.spinner_dropdown_item_new);
		provinceAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item2_new);
		provinceSpinner.setAdapter(provinceAdapter);
		provinceSpinner.setOnItemSelectedListener(new ProvinceSpinnerListener(this));
		citySpinner.setOnItemSelectedListener(new CitySpinnerListener(this));
		submitButton = (Button) findViewById(R.id.btn_commit);
		submitButton.setOnClickListener(this);
		// Maps typeId to "xuni" or "shiwu", and that value goes to OrderResponseListener below.
		String orderType = "3".equals(typeId) ? "xuni" : "shiwu";
		if ("xuni".equals(orderType)) {
			// A virtual good needs no receiver.
			receiverInfoView.setVisibility(View.GONE);
			addressLine1.setVisibility(View.GONE);
			addressLayout.setVisibility(View.GONE);
			addressLine2.setVisibility(View.GONE);
		}
		// The token is still empty here, since this is the request that fetches it.
		new ApiRequest(ApiUrls.SHOP_API_URL, this, GoldMoneyMarketActivity.shopParams(preferences, "GetToken", token)).execute(
				new OrderResponseListener(this, orderType), new OrderNoopCallback(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The address chosen here lasts as long as this screen.
		preferences.putString("addressID", "");
		preferences.putBoolean("useState", false);
	}

	private void refreshAddressList() {
		// Uses the token as it is now, so it must come after setToken.
		new ApiRequest(ApiUrls.SHOP_API_URL, this, GoldMoneyMarketActivity.shopParams(preferences, "GetAddressList", token)).execute(
				new AddressListCallback(this), new AddressListNoopCallback(this));
	}

	public AddressListEntity parseAddressList(String response) {
		return new Gson().fromJson(response, AddressListEntity.class);
	}

	/** 提交: the confirmation; its 确定 submits the order. */
	@Override
	public void onClick(View v) {
		// show() comes before setContentView: an AlertDialog builds its own content when first
		// shown, which would replace a layout set earlier.
		dialog = new AlertDialog.Builder(this).create();
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.my_new_alert);
		((TextView) window.findViewById(R.id.dialog_message)).setText("确认兑换" + goodsName + " ×"
				+ quantityView.getText().toString() + "？");
		Button cancel = (Button) window.findViewById(R.id.cancel);
		Button ok = (Button) window.findViewById(R.id.ok);
		cancel.setText("取消");
		ok.setText("确定");
		cancel.setOnClickListener(new OrderDismissClickListener(this));
		ok.setOnClickListener(new OrderConfirmClickListener(this));
	}

	/**
	 * The good and the quantity, and for a delivered good the saved address the list chose ("useState"), or the
	 * form's, which is also added to the user's addresses.
	 */
	public void submitOrder() {
		// The token is copied into the params now.
		RequestParams params = GoldMoneyMarketActivity.shopParams(preferences, "OrderSubmit", token);
		params.put("goodId", goodsId);
		// The raw quantity text is sent unparsed.
		params.put("number", quantityView.getText().toString());
		if (!"3".equals(typeId)) {
			// useState true means a saved address was chosen, so only its id is sent and the form
			// is ignored.
			if (preferences.getBoolean("useState", false)) {
				params.put("addressId", preferences.getString("addressID", ""));
			} else {
				RequestParams address = GoldMoneyMarketActivity.shopParams(preferences, "AddAddress", token);
				// The five form fields go into both the order and a separate AddAddress request;
				// for example receiver "A", city "" is sent as such to both.
				String[][] fields = {{"receiver", receiverInput.getText().toString()},
						{"phone", phoneInput.getText().toString()}, {"province", selectedProvince},
						{"city", selectedCity}, {"address", addressInput.getText().toString()}};
				for (String[] field : fields) {
					params.put(field[0], field[1]);
					address.put(field[0], field[1]);
				}
				// AddAddress starts and the order goes out right after, without waiting for it,
				// because the order already carries the same fields itself.
				new ApiRequest(ApiUrls.SHOP_API_URL, this, address).execute(
						new AddAddressCallback(this), new AddressFailureCallback(this));
			}
		}
		new ApiRequest(ApiUrls.SHOP_API_URL, this, params).execute(
				new OrderSubmitCallback(this), new OrderSubmitFailureCallback(this));
	}
}
