/*
 * Shows one gold-shop order and lets the user cancel it. onCreate builds the views and requests
 * the order's detail. SetDataForBack tells the "detail" reply from the "cancel" reply by its type
 * string. The static helpers expose showLoading, the API name and the cancel action to callers
 * outside the class. A cancel that succeeds reloads the detail, so the screen shows the order's
 * new state.
 */
package com.daldevan.anxindainew.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.entity.BaseJsonEntity;
import com.daldevan.anxindainew.entity.GoldOrderEntity;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import unnamed.CancelOrderNegativeListener;
import unnamed.CancelOrderPositiveListener;
import unnamed.CustomAlertDialog;
import unnamed.ExclamationToast;

/**
 * 订单详情 of the gold shop: the order whose id the "id" extra holds; an order not yet shipped
 * (state 0) can be cancelled, which gives its gold back. A cancel that went through sets result
 * OK, so that the user center reloads.
 */
public class GoldMoneyMarketMyOrderActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * The API name and the two actions handed to getDataFromWeb; within this class cancelAction is
	 * only read through getCancelAction.
	 */
	private String shopApiName = "ShopApi2";
	private String detailAction = "GetOrderDetail";
	private String cancelAction = "CancelOrder";

	private ImageView orderImage;
	private TextView nameView;
	private TextView goldView;
	private TextView stateView;
	private TextView receiverView;
	private TextView addressView;
	private TextView timeView;
	private Button cancelButton;
	/**
	 * Built once in onCreate and reused for every image: the nocolor placeholder while loading,
	 * for an empty URI and on failure; RGB_565 takes 2 bytes a pixel where ARGB_8888 takes 4.
	 */
	private DisplayImageOptions displayOptions;

	/**
	 * Only the "cancel" branch of SetDataForBack and SetErrorBack dismiss the loading indicator,
	 * so every call here should be matched by one of those replies.
	 */
	public static void displayLoading(GoldMoneyMarketMyOrderActivity activity) {
		activity.showLoading();
	}

	public static String getShopApiName(GoldMoneyMarketMyOrderActivity activity) {
		return activity.shopApiName;
	}

	public static String getCancelAction(GoldMoneyMarketMyOrderActivity activity) {
		return activity.cancelAction;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_goldmarket_myorder);
		showBackButton();
		hideMenu();
		setTitleText("订单详情");
		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.color.nocolor)
				.showImageForEmptyUri(R.color.nocolor).showImageOnFail(R.color.nocolor)
				.bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true).cacheOnDisc(true).build();
		orderImage = (ImageView) findViewById(R.id.order_image);
		nameView = (TextView) findViewById(R.id.order_name);
		goldView = (TextView) findViewById(R.id.order_gold);
		stateView = (TextView) findViewById(R.id.order_state);
		receiverView = (TextView) findViewById(R.id.order_receiver);
		addressView = (TextView) findViewById(R.id.order_address);
		timeView = (TextView) findViewById(R.id.order_time);
		cancelButton = (Button) findViewById(R.id.btn_cancel_order);
		cancelButton.setOnClickListener(this);
		// Runs last, because the reply writes into the views found above.
		loadDetail();
	}

	private void loadDetail() {
		RequestParams params = new RequestParams();
		// The extra is read again on each call, so the reload after a cancel asks for the same
		// order.
		params.put("id", getIntent().getStringExtra("id"));
		getDataFromWeb(params, "detail", shopApiName, detailAction, true);
	}

	@Override
	public void onClick(View v) {
		// Only cancelButton has this listener, so v is never checked; the dialog gets the positive
		// and negative listeners, both built on this activity.
		new CustomAlertDialog(this, new CancelOrderPositiveListener(this), new CancelOrderNegativeListener(this),
				"取消", "确定", "确定要取消该订单吗？");
	}

	@Override
	public void SetDataForBack(String result, String type) {
		// A type other than "detail" or "cancel" falls through and is ignored.
		switch (type) {
		case "detail":
			GoldOrderEntity entity = new Gson().fromJson(result, GoldOrderEntity.class);
			// A null entity or null data leaves every view as it was.
			if (entity != null && entity.getData() != null) {
				GoldOrderEntity.Order order = entity.getData();
				ImageLoader.getInstance().displayImage(order.getImage(), orderImage, displayOptions, null);
				// For example, good "Mug" with number 2 reads "Mug ×2".
				nameView.setText(order.getGoodName() + " ×" + order.getNumber());
				goldView.setText(order.getGold() + "金币");
				stateView.setText(order.getStateName());
				receiverView.setText(order.getReceiver() == null ? "" : "收货人：" + order.getReceiver() + " " + order.getPhone());
				addressView.setText(order.getAddress() == null ? "" : "收货地址：" + order.getAddress());
				timeView.setText(order.getCtime());
				// The button shows only for state 0; the reload after a successful cancel runs
				// this line again.
				cancelButton.setVisibility(order.getState() == 0 ? View.VISIBLE : View.GONE);
			}
			break;
		case "cancel":
			// Dismissed before parsing, so the indicator goes away even when the answer parses to
			// null.
			dismissLoading();
			BaseJsonEntity answer = new Gson().fromJson(result, BaseJsonEntity.class);
			if (answer != null) {
				// errorNo 0 counts as success: the result is set before the reload, and the
				// message dialog below shows on success and on failure alike.
				if (answer.getErrorNo() == 0) {
					setResult(RESULT_OK);
					loadDetail();
				}
				new CustomAlertDialog(this, "确定", answer.getMessage());
			}
			break;
		}
	}

	@Override
	public void SetErrorBack(String type) {
		// Every failed request, detail or cancel, ends the same way, since type is not looked at.
		dismissLoading();
		new ExclamationToast(this, Gravity.BOTTOM, false, "网络不给力！").showShort();
	}
}
