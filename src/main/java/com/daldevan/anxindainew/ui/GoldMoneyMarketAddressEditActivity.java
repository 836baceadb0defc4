/*
 * onCreate reads "tagInfo" and an optional "addressDetail", fills the inputs and the province
 * spinner from that address, and sends GetToken; the answer goes to AddressEditSuccessCallback or
 * AddressEditEmptyCallback. The static accessors let the spinner, save and clear listeners and the
 * callbacks read the inputs and set province, city and token. createAddress and updateAddress
 * build on shopParams with the current token, so a call made before setToken sends an empty token.
 * Their answers go to the add or edit handler pair named in each call.
 */
package com.daldevan.anxindainew.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.entity.AddressListEntity;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AddressAddErrorHandler;
import unnamed.AddressAddResponseHandler;
import unnamed.AddressEditCityListener;
import unnamed.AddressEditClearListener;
import unnamed.AddressEditEmptyCallback;
import unnamed.AddressEditFailCallback;
import unnamed.AddressEditProvinceListener;
import unnamed.AddressEditResponseHandler;
import unnamed.AddressEditSaveListener;
import unnamed.AddressEditSuccessCallback;
import unnamed.ApiRequest;
import unnamed.ApiUrls;
import unnamed.AppPreferences;

/**
 * 新增 ("tagInfo" xinzeng) or 编辑 ("tagInfo" bianji, the address in "addressDetail") a delivery
 * address of the gold shop, through the shop API (ApiUrls.SHOP_API_URL) with the token the screen
 * gets when it opens. An add ends with result 1, an edit with result 2.
 */
public class GoldMoneyMarketAddressEditActivity extends BaseActivity {

	private EditText receiverInput;
	private EditText phoneInput;
	private EditText addressInput;
	private Spinner citySpinner;
	private ArrayAdapter<CharSequence> provinceAdapter;
	/** The spinners' choices; these texts stand until the user has chosen. */
	private String province = "省份选择";
	private String city = "城市选择";
	/**
	 * Only "bianji" gives the edit title; any other value, null included, gives the add title.
	 */
	private String tagInfo;
	/**
	 * Null for an add; for an edit it prefills the form and can be read through getAddressDetail.
	 */
	private AddressListEntity.DetailData addressDetail;
	/**
	 * Empty until setToken stores the GetToken answer.
	 */
	private String token = "";
	private AppPreferences session;

	public static String getJsonField(GoldMoneyMarketAddressEditActivity page, String json, String key)
			throws JSONException {
		return new JSONObject(json).getString(key);
	}

	public static void setToken(GoldMoneyMarketAddressEditActivity page, String token) {
		page.token = token;
	}

	public static void setProvince(GoldMoneyMarketAddressEditActivity page, String province) {
		page.province = province;
	}

	public static String getProvince(GoldMoneyMarketAddressEditActivity page) {
		return page.province;
	}

	public static void setCity(GoldMoneyMarketAddressEditActivity page, String city) {
		page.city = city;
	}

	public static String getCity(GoldMoneyMarketAddressEditActivity page) {
		return page.city;
	}

	public static EditText getReceiverInput(GoldMoneyMarketAddressEditActivity page) {
		return page.receiverInput;
	}

	public static EditText getPhoneInput(GoldMoneyMarketAddressEditActivity page) {
		return page.phoneInput;
	}

	public static EditText getAddressInput(GoldMoneyMarketAddressEditActivity page) {
		return page.addressInput;
	}

	public static ArrayAdapter<CharSequence> getProvinceAdapter(GoldMoneyMarketAddressEditActivity page) {
		return page.provinceAdapter;
	}

	public static Spinner getCitySpinner(GoldMoneyMarketAddressEditActivity page) {
		return page.citySpinner;
	}

	public static String getTagInfo(GoldMoneyMarketAddressEditActivity page) {
		return page.tagInfo;
	}

	public static AddressListEntity.DetailData getAddressDetail(GoldMoneyMarketAddressEditActivity page) {
		return page.addressDetail;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_goldmarket_addressedit);
		session = new AppPreferences(this);
		tagInfo = getIntent().getStringExtra("tagInfo");
		addressDetail = (AddressListEntity.DetailData) getIntent().getSerializableExtra("addressDetail");
		showBackButton();
		hideMenu();
		// The constant comes first in equals, so a null tagInfo picks the add title without a
		// NullPointerException.
		setTitleText("bianji".equals(tagInfo) ? "编辑收货地址" : "新增收货地址");
		receiverInput = (EditText) findViewById(R.id.edit_receiver);
		phoneInput = (EditText) findViewById(R.id.edit_phone);
		addressInput = (EditText) findViewById(R.id.edit_address);
		Spinner provinceSpinner = (Spinner) findViewById(R.id.spinner_province);
		citySpinner = (Spinner) findViewById(R.id.spinner_city);
		// The province choices come from the R.array.province resource and use separate layouts
		// for the closed spinner and its drop-down.
		provinceAdapter = ArrayAdapter.createFromResource(this, R.array.province, R.layout.spinner_dropdown_item_new);
		provinceAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item2_new);
		provinceSpinner.setAdapter(provinceAdapter);
		provinceSpinner.setOnItemSelectedListener(new AddressEditProvinceListener(this));
		// No adapter is set on citySpinner in this class; it is reached through getCitySpinner.
		citySpinner.setOnItemSelectedListener(new AddressEditCityListener(this));
		if (addressDetail != null) {
			receiverInput.setText(addressDetail.getRcvPerson());
			phoneInput.setText(addressDetail.getLxPhone());
			addressInput.setText(addressDetail.getAddress());
			// Selects the stored province by matching its text against the entries of the array.
			provinceSpinner.setSelection(provinceAdapter.getPosition(addressDetail.getProvince()));
			// The stored city replaces the placeholder text in the field directly, not through a
			// spinner selection.
			city = addressDetail.getCity();
		}
		findViewById(R.id.btn_save).setOnClickListener(new AddressEditSaveListener(this));
		findViewById(R.id.btn_clear).setOnClickListener(new AddressEditClearListener(this));
		new ApiRequest(ApiUrls.SHOP_API_URL, this, GoldMoneyMarketActivity.shopParams(session, "GetToken", token)).execute(
				new AddressEditSuccessCallback(this), new AddressEditEmptyCallback(this));
	}

	/** 11 digits starting 13, 14, 15, 17 or 18. */
	public boolean isValidPhone(String phone) {
		// TextUtils.isEmpty screens out null before matches runs. For example, 15000000000 passes,
		// while 16000000000 and the ten-digit 1500000000 fail.
		return !TextUtils.isEmpty(phone) && phone.matches("[1][34578]\\d{9}");
	}

	/**
	 * Shared by add and update: the shop base fields plus the five form values under fixed keys.
	 */
	private RequestParams addressParams(String cmd, String receiver, String phone, String province, String city,
			String address) {
		RequestParams params = GoldMoneyMarketActivity.shopParams(session, cmd, token);
		params.put("receiver", receiver);
		params.put("phone", phone);
		params.put("province", province);
		params.put("city", city);
		params.put("address", address);
		return params;
	}

	public void createAddress(String receiver, String phone, String province, String city, String address) {
		new ApiRequest(ApiUrls.SHOP_API_URL, this, addressParams("AddAddress", receiver, phone, province, city, address))
				.execute(new AddressAddResponseHandler(this), new AddressAddErrorHandler(this));
	}

	public void updateAddress(String receiver, String phone, String province, String city, String address, String id) {
		RequestParams params = addressParams("UpdateAddress", receiver, phone, province, city, address);
		// Only an update sends the id, which names the stored address to change.
		params.put("id", id);
		new ApiRequest(ApiUrls.SHOP_API_URL, this, params)
				.execute(new AddressEditResponseHandler(this), new AddressEditFailCallback(this));
	}
}
