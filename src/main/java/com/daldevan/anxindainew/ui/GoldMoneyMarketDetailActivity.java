/*
 * onCreate sets up the image options and views and sends GetToken; the answer goes to
 * GoldMoneyMarketDetailResponseHandler or TokenErrorCallback. refreshDetail sends GetGoodDetail
 * with the stored token and the intent's "id", and the static accessors let its callbacks store
 * the parsed entity and reach the loading, hint, content and button views. showDetail and the
 * exchange click both read detailEntity, so a parsed answer must be stored first. The static
 * currentActivity lets other code reach the open detail screen, and it is cleared when that screen
 * is destroyed.
 */
package com.daldevan.anxindainew.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.entity.GoldMoneyDetailEntity;
import com.daldevan.anxindainew.widget.LoadingView;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiRequest;
import unnamed.ApiUrls;
import unnamed.AppPreferences;
import unnamed.DetailErrorCallback;
import unnamed.DetailSuccessCallback;
import unnamed.GoldMoneyMarketDetailResponseHandler;
import unnamed.GoldMoneyMarketDetailRetryListener;
import unnamed.TokenErrorCallback;

/**
 * A good of the older gold shop (opened from GoldMoneyMarketActivity with its "id"): the screen gets a token
 * (GetToken), then the good (GetGoodDetail) with the price this user pays and the stock; 立即兑换 opens the order.
 */
public class GoldMoneyMarketDetailActivity extends BaseActivity implements View.OnClickListener {

	/** The detail screen on show, finished when the order it opened is done. */
	public static Activity currentActivity;

	private LoadingView loadingView;
	private TextView noDataHint;
	private View contentLayout;
	private Button exchangeButton;
	private GoldMoneyDetailEntity detailEntity;
	private AppPreferences session;
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;
	/**
	 * Empty until setToken; refreshDetail sends whatever value it holds at the time.
	 */
	private String token = "";

	public static LoadingView getLoadingView(GoldMoneyMarketDetailActivity activity) {
		return activity.loadingView;
	}

	public static TextView getNoDataHint(GoldMoneyMarketDetailActivity activity) {
		return activity.noDataHint;
	}

	public static View getContentLayout(GoldMoneyMarketDetailActivity activity) {
		return activity.contentLayout;
	}

	public static Button getExchangeButton(GoldMoneyMarketDetailActivity activity) {
		return activity.exchangeButton;
	}

	public static void setDetailEntity(GoldMoneyMarketDetailActivity activity, GoldMoneyDetailEntity detailEntity) {
		activity.detailEntity = detailEntity;
	}

	public static GoldMoneyDetailEntity getDetailEntity(GoldMoneyMarketDetailActivity activity) {
		return activity.detailEntity;
	}

	public static String readJsonField(GoldMoneyMarketDetailActivity activity, String json, String key)
			throws JSONException {
		return new JSONObject(json).getString(key);
	}

	public static void setToken(GoldMoneyMarketDetailActivity activity, String token) {
		activity.token = token;
	}

	public static void refreshDetail(GoldMoneyMarketDetailActivity activity) {
		activity.refreshDetail();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_goldmarket_detail);
		// Each new detail screen overwrites this. onDestroy clears it only while it still points
		// at the closing screen, so closing an older screen keeps a newer one's reference.
		currentActivity = this;
		session = new AppPreferences(this);
		imageLoader = ImageLoader.getInstance();
		// Built once per screen and reused by showDetail. No displayer is set, so the library's
		// default is used.
		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.color.nocolor)
				.bitmapConfig(Bitmap.Config.ARGB_8888).showImageForEmptyUri(R.color.nocolor)
				.showImageOnFail(R.color.nocolor).cacheInMemory(true).cacheOnDisc(true).build();
		showBackButton();
		hideMenu();
		setTitleText("商品详情");
		loadingView = (LoadingView) findViewById(R.id.loading_view);
		noDataHint = (TextView) findViewById(R.id.textview_nodata_hint);
		contentLayout = findViewById(R.id.layout_content);
		exchangeButton = (Button) findViewById(R.id.btn_duihuan);
		noDataHint.setOnClickListener(new GoldMoneyMarketDetailRetryListener(this));
		exchangeButton.setOnClickListener(this);
		new ApiRequest(ApiUrls.SHOP_API_URL, this, GoldMoneyMarketActivity.shopParams(session, "GetToken", token)).execute(
				new GoldMoneyMarketDetailResponseHandler(this), new TokenErrorCallback(this));
	}

	@Override
	protected void onDestroy() {
		if (currentActivity == this) {
			currentActivity = null;
		}
		super.onDestroy();
	}

	private void refreshDetail() {
		RequestParams params = GoldMoneyMarketActivity.shopParams(session, "GetGoodDetail", token);
		// The good's id is read from the opening intent on every call, so a retry asks for the
		// same good.
		params.put("id", getIntent().getStringExtra("id"));
		new ApiRequest(ApiUrls.SHOP_API_URL, this, params).execute(
				new DetailSuccessCallback(this), new DetailErrorCallback(this));
	}

	/**
	 * Returns null for null or empty input and throws JsonSyntaxException on malformed JSON.
	 */
	public GoldMoneyDetailEntity parseDetail(String response) {
		return new Gson().fromJson(response, GoldMoneyDetailEntity.class);
	}

	/** The price is what this user pays (the member discount applied). */
	public void showDetail() {
		GoldMoneyDetailEntity.Data data = detailEntity.getData();
		// Needs detailEntity to be set and the images array to hold at least one entry; only the
		// first image is shown.
		imageLoader.displayImage(data.getImages()[0], (ImageView) findViewById(R.id.iv_item_img), displayOptions, null);
		((TextView) findViewById(R.id.tv_name)).setText(data.getName());
		((TextView) findViewById(R.id.goods_fname)).setText(data.getFname());
		((TextView) findViewById(R.id.tv_moneyCount)).setText(data.getDiscountPrice() + "金币");
		((TextView) findViewById(R.id.goods_inventory)).setText("库存：" + data.getInventory());
		((WebView) findViewById(R.id.wv_jieshao)).loadDataWithBaseURL(null, data.getIntroduction(), "text/html",
				"utf-8", null);
	}

	/** 立即兑换: the order screen of this good. */
	@Override
	public void onClick(View v) {
		// Reads detailEntity, so this needs a successful detail answer to have been stored.
		GoldMoneyDetailEntity.Data data = detailEntity.getData();
		Bundle bundle = new Bundle();
		bundle.putString("id", data.getId());
		bundle.putString("name", data.getName());
		bundle.putString("image", data.getOrderPageImage());
		// Every extra is a String, so the price goes as its text: 500 becomes "500".
		bundle.putString("price", String.valueOf(data.getDiscountPrice()));
		bundle.putString("stock", data.getInventory());
		bundle.putString("typeId", data.getTypeId());
		openActivityWithExtras(GoldMoneyMarketOrderActivity.class, bundle);
	}
}
