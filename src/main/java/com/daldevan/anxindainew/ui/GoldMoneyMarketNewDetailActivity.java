/*
 * Product detail screen: reads the product id from the launching intent and sends two tagged
 * requests, STAT to UpdateGoodTimes, whose reply is only logged, and INFO for the product detail.
 * A loading dialog stays up until the INFO reply or any error arrives. The parsed detail is then
 * bound to the image, name, price, HTML introduction and discount labels, and the exchange button
 * is disabled when the purchase limit count is zero. The minus, plus and exchange listeners
 * receive this activity and reach its entity, button and count view through the static getters.
 */
package com.daldevan.anxindainew.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.entity.GoldMoneyDetailEntity;
import com.daldevan.anxindainew.widget.MyBbsWebView;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import unnamed.EmptyLog;
import unnamed.ExchangeClickListener;
import unnamed.LoadingDialog;
import unnamed.MinusClickListener;
import unnamed.PlusClickListener;

/**
 * 商品详情界面
 */
public class GoldMoneyMarketNewDetailActivity extends BaseOnClickFragmentActivity {

	private MyBbsWebView webView;
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;
	private ImageView productImage;
	private TextView nameView;
	private GoldMoneyDetailEntity detailEntity;
	private TextView countView;
	private TextView priceView;
	private Button exchangeButton;
	private TextView richesDiscountView;
	private TextView privilegeDiscountView;
	private LoadingDialog loadingDialog;
	private String apiName = "ShopApi2";
	private String detailMethod = "GetGoodDetail";
	/**
	 * Set in onCreate to the instance created most recently.
	 */
	public static Activity currentActivity;

	public static GoldMoneyDetailEntity getDetailEntity(
			final GoldMoneyMarketNewDetailActivity activity) {
		return activity.detailEntity;
	}

	public static Button getExchangeButton(
			final GoldMoneyMarketNewDetailActivity activity) {
		return activity.exchangeButton;
	}

	public static TextView getCountView(
			final GoldMoneyMarketNewDetailActivity activity) {
		return activity.countView;
	}

	/**
	 * Builds the dialog lazily. hideLoading clears it, so the next call creates a new one, and a
	 * second hideLoading call does nothing.
	 */
	private void showLoading() {
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.createDialog(this);
		}
		loadingDialog.show();
	}

	private void hideLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_goldmoney_newdetail);
		currentActivity = this;
		imageLoader = ImageLoader.getInstance();
		// The same color placeholder is used while loading, for an empty URI and on failure.
		// Images are cached in memory and on disk.
		this.displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.color.nocolor).bitmapConfig(Bitmap.Config.ARGB_8888)
				.showImageForEmptyUri(R.color.nocolor).showImageOnFail(R.color.nocolor).cacheInMemory(true)
				.cacheOnDisc(true).build();
		initViews();
		requestStat();
	}

	private void requestStat() {
		RequestParams params = new RequestParams();
		// The product id comes from the intent extra "id", the same extra the INFO request sends
		// as "id".
		params.put("goodid", getIntent().getStringExtra("id"));
		getDataFromWeb(params, "STAT", this.apiName,
				"UpdateGoodTimes", true);
	}

	private void initViews() {
		setTitleText("商品详情");
		hideMenu();
		showBackButton();
		showLoading();
		productImage = ((ImageView) findViewById(R.id.iv_item_img));
		nameView = ((TextView) findViewById(R.id.tv_name));
		countView = ((TextView) findViewById(R.id.tv_geshu));
		priceView = ((TextView) findViewById(R.id.tv_moneyCount));
		richesDiscountView = ((TextView) findViewById(R.id.textview_zk_01));
		privilegeDiscountView = ((TextView) findViewById(R.id.textview_zk_02));
		ImageView minusView = ((ImageView) findViewById(R.id.iv_jian));
		ImageView plusView = ((ImageView) findViewById(R.id.iv_jia));
		webView = ((MyBbsWebView) findViewById(R.id.wv_jieshao));
		exchangeButton = ((Button) findViewById(R.id.btn_duihuan));
		WebSettings webSettings = webView.getSettings();
		// JavaScript is enabled for the introduction HTML that bindData loads into this view.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(false);
		webSettings.setTextSize(WebSettings.TextSize.NORMAL);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webView.setWebViewClient(new ProductWebViewClient());
		minusView.setOnClickListener(new MinusClickListener(this));
		plusView.setOnClickListener(new PlusClickListener(this));
		exchangeButton.setOnClickListener(new ExchangeClickListener(this));
		RequestParams params = new RequestParams();
		params.put("id", getIntent().getStringExtra("id"));
		getDataFromWeb(params, "INFO", this.apiName,
				this.detailMethod, true);
	}

	@Override
	public void SetDataForBack(String jsonStr,
			String tag) {
		super.SetDataForBack(jsonStr, tag);
		switch (tag) {
		case "STAT":
			EmptyLog.logMessage("string==" + jsonStr);
			break;
		case "INFO":
			EmptyLog.logMessage("string==" + jsonStr);
			// The dialog is dismissed even when the reply yields no data, so it never stays up
			// over an empty screen.
			hideLoading();
			detailEntity = new Gson().fromJson(jsonStr,
					GoldMoneyDetailEntity.class);
			if ((detailEntity != null) && (detailEntity.getData() != null)) {
				bindData();
			}
			break;
		}
	}

	@Override
	public void SetErrorBack(String tag) {
		super.SetErrorBack(tag);
		// Errors of any tag dismiss the dialog, so a failed STAT request closes it before INFO
		// arrives.
		hideLoading();
	}

	class ProductWebViewClient extends WebViewClient {
		private ProductWebViewClient() {
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view,
				String url) {
			// Every link loads in this same WebView, and returning true keeps Android from handing
			// the URL to another app.
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url,
				Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
		}
	}

	protected void bindData() {
		// Needs a non-null entity and data, which the caller checks, and at least one image for
		// getImages()[0]. A limit count of 0 greys out the button and makes it unclickable.
		if (detailEntity.getData().getXgcount() == 0) {
			exchangeButton.setBackgroundColor(getResources().getColor(
					R.color.btn_unpress));
			exchangeButton.setClickable(false);
			exchangeButton.setText("超过限购数量");
		}
		imageLoader.displayImage(detailEntity.getData().getImages()[0],
				productImage, this.displayOptions, null);
		nameView.setText(detailEntity.getData().getName());
		// The price is truncated to an int, so 99.9 shows as "99".
		priceView.setText(new StringBuilder().append(
				(int) detailEntity.getData().getPirce()).toString());
		webView.loadDataWithBaseURL(null, detailEntity.getData()
				.getIntroduction(), "text/html", "utf-8", null);
		// Discounts are fractions, with 1.0 meaning none; 0.85 times 10 truncates to 8 and shows
		// as "8折". When the riches discount is 1.0, both labels read no discount whatever the
		// privilege value.
		if (detailEntity.getData().getVipRichesDiscount() == 1.0D) {
			richesDiscountView.setText("财富会员折扣：无折扣");
			privilegeDiscountView.setText("特权会员折扣：无折扣");
		} else {
			richesDiscountView.setText("财富会员折扣："+ (int) (detailEntity.getData().getVipRichesDiscount() * 10.0F)+ "折");
			privilegeDiscountView.setText("特权会员折扣："+ (detailEntity.getData().getVipPrivilegeDiscount() == 1.0D ? "无折扣" : (int) (detailEntity.getData().getVipPrivilegeDiscount() * 10.0F) + "折"));
			
		}
	}
}
