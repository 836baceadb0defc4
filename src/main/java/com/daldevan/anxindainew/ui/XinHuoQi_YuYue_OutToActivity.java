/*
 * Shows two order totals passed in by the launching intent and submits a redeem-by-order request
 * when the user confirms. The reply is parsed as a BaseJsonEntity. A zero errorNo shows a success
 * toast, opens XinHuoQiActivity and closes this screen, and any other value shows the server
 * message in a dialog. A network error only shows a toast. The loading dialog spans each request.
 */
package com.daldevan.anxindainew.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.entity.BaseJsonEntity;

import unnamed.LoadingDialog;
import unnamed.CustomAlertDialog;
import unnamed.ExclamationToast;

public class XinHuoQi_YuYue_OutToActivity extends BaseOnClickFragmentActivity {
	/**
	 * 请求参数
	 */
	private String payPlanCmd = "PayPlan";

	// 按订单ID赎回
	private String redeemByOrderIdCmd = "RedeemByOrderID";

	// loading框
	private LoadingDialog loadingDialog;

	/**
	 * 控件
	 */
	// 转出额度
	private TextView availableAmountView;
	// 今日剩余额度
	private TextView dailyRemainingView;
	// 时间
	private TextView timeView;
	private double buyedPayPlanAmount;// 已购星活期产品总金额
	private double allOrderAmount;// 已申请订单总金额

	// 成功返回信息
	private String successMessage = "您转出预约赎回已成功";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_order_yuyue);
		showBackButton();

		Intent intent = getIntent();
		// Both extras default to 0.0, so a launch without them shows zero amounts.
		buyedPayPlanAmount = intent.getDoubleExtra("buyedPayPlanAmount",
				0.0);
		allOrderAmount = intent.getDoubleExtra("allOrderAmount", 0.0);

		initViews();
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	private void initViews() {

		availableAmountView = (TextView) findViewById(R.id.textview_ketoujine);
		dailyRemainingView = (TextView) findViewById(R.id.textview_jinrishengyuedu);
		timeView = (TextView) findViewById(R.id.textview_time);

		availableAmountView
				.setText(formatCurrency(buyedPayPlanAmount));
		dailyRemainingView
				.setText(formatCurrency(allOrderAmount));

		// The time view shows the same formatted order total as the daily-remaining view.
		timeView.setText(formatCurrency(allOrderAmount));

	}

	public void OnClickOfConfirmInTos(View view) {
		showLoading();
		// No parameters and an empty tag are sent; SetDataForBack handles every reply the same way
		// and ignores the tag.
		getDataFromWeb(null, "", payPlanCmd, redeemByOrderIdCmd, true);
	}

	// 获取数据
	@Override
	public void SetDataForBack(String back, String RequestTag) {
		super.SetDataForBack(back, RequestTag);

		hideLoading();

		Gson gson = new Gson();
		try {
			BaseJsonEntity entity = gson.fromJson(back, BaseJsonEntity.class);

			// A reply that parses to null returns silently after the loading dialog has already
			// been dismissed.
			if (entity == null) {
				return;
			}
			if (entity.getErrorNo() == 0) {

				// 跳转
				new ExclamationToast(XinHuoQi_YuYue_OutToActivity.this, Gravity.BOTTOM,
						true, successMessage).showShort();
				Intent intent = new Intent(XinHuoQi_YuYue_OutToActivity.this,
						XinHuoQiActivity.class);
				startActivity(intent);
				overridePendingTransition(R.layout.main_in, R.layout.main_out);
				// Finishing removes this screen from the back stack, so going back from
				// XinHuoQiActivity does not return to the confirmed order.
				finish();
			} else {
				new CustomAlertDialog(XinHuoQi_YuYue_OutToActivity.this, "确定",
						entity.getMessage()).show();
			}

		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}
	}

	// 获取数据请求错误
	@Override
	public void SetErrorBack(String error) {
		super.SetErrorBack(error);
		hideLoading();

		new ExclamationToast(XinHuoQi_YuYue_OutToActivity.this, Gravity.BOTTOM, false,
				"网络不给力").showShort();
	}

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
}
