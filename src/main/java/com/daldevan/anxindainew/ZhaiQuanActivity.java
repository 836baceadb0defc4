/*
 * Shows the credit-transfer summary screen. On creation it binds the count labels and entry rows,
 * renders a fixed HTML tip, shows a loading dialog and requests the summary through the inherited
 * getDataFromWeb. The reply reaches SetDataForBack on success or SetErrorBack on failure, and both
 * dismiss the dialog. A parsed Data object fills five bid counts and today's remaining amount. A
 * tap on any of the five rows opens the matching list screen only when the network is available;
 * otherwise a bottom toast appears, and the back row finishes the activity.
 */
package com.daldevan.anxindainew;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.daldevan.anxindainew.entity.ZhaiQuanEntity;
import com.daldevan.anxindainew.ui.BaseOnClickFragmentActivity;

import java.text.DecimalFormat;

import com.daldevan.anxindainew.utils.MyNetworkBroadcastReceiver;
import unnamed.LoadingDialog;
import unnamed.ExclamationToast;

/**
 * 债权转让
 *
 */
public class ZhaiQuanActivity extends BaseOnClickFragmentActivity implements
		OnClickListener {
	/**
	 * These labels are written only by showSummary, each as "(n笔)"; until a summary parses, they
	 * keep whatever text the layout gives them.
	 */
	private TextView transferableCountView, transferringCountView,
			transferredCountView, buyingCountView, boughtCountView;
	private TextView remainingText;
	private TextView tipText;
	private LoadingDialog loadingDialog;
	private DecimalFormat decimalFormat;
	/**
	 * Passed as the fourth argument of getDataFromWeb; ZhaiQuanKZRActivity passes its transfer
	 * type in the same position.
	 */
	String summaryAction = "GetBidTransferSummary";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_zhaiquanzhuanrang);
		setTitleText("债权转让");
		hideMenu();
		// Views must be bound before showTipText runs, because it writes to tipText without a null
		// check.
		bindViews();
		showTipText();
		// The dialog is shown before the request, so the callbacks, which both call hideLoading,
		// have a dialog to dismiss.
		showLoading();
		requestSummary();
	}

	private void showTipText() {
		String tipString="<font color=\"#ff0000\">温馨提示:</font><br><br>" + 
				"1.通过债权转让可以转出尚未到期的投资标的，提前收回部分或全部投资资金；<br><br>" + 
				"2.投资的抵押贷须在持有30天后、且在到期30天前才可以申请部分或全部转让；<br><br>" + 
				"3.债权转让的申请通过后将在平台发布，由其他投资人进行认购，认购的期限为5个自然日，满标后资金进入转让者账户余额，若期限内未满标则该转让标关闭交易；<br><br>" + 
				"4.持有的投资若是拆分进行部分转让，转让后剩余的债权不支持继续转让；<br><br>" + 
				"5.为了顺利转让债权，转让者可以选择不同比率（0.5%~7.5%）的折让金给债权受让者；<br><br>" + 
				"6.投资本金中包含红包的抵押贷投标进行债权转让后红包金额将从回收本金中扣减；<br><br>" +
				"7. 投资者债权转让成功后，将支付转让本金的一定比例（普通会员： 0.5%，特权会员：0.3%，财富会员： 0.2%）作为平台居间服务费。<br>";
		// Html.fromHtml turns the font tag into a red heading and each <br> into a line break; the
		// rules are fixed text, not server data.
		tipText.setText(Html.fromHtml(tipString));
	}

	private void bindViews() {
		tipText = (TextView) findViewById(R.id.zhaiquan_tishi);
		remainingText = (TextView) findViewById(R.id.zhaiquan_shuhuiyue);
		RelativeLayout kezhuanrangRelativeLayout = (RelativeLayout) findViewById(R.id.kezhuanrang);
		RelativeLayout zhuanrang_zhongRelativeLayout = (RelativeLayout) findViewById(R.id.zhuanrangzhong);
		RelativeLayout yizhuanrangRelativeLayout = (RelativeLayout) findViewById(R.id.yizhuanrang);
		RelativeLayout rengou_zhongRelativeLayout = (RelativeLayout) findViewById(R.id.rengouzhong);
		RelativeLayout yirengouRelativeLayout = (RelativeLayout) findViewById(R.id.yirengou);
		RelativeLayout backLayout = (RelativeLayout) findViewById(R.id.rela_back);
		kezhuanrangRelativeLayout.setOnClickListener(this);
		zhuanrang_zhongRelativeLayout.setOnClickListener(this);
		yizhuanrangRelativeLayout.setOnClickListener(this);
		rengou_zhongRelativeLayout.setOnClickListener(this);
		yirengouRelativeLayout.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		transferableCountView = (TextView) findViewById(R.id.textview_kezhuanrang);
		transferringCountView = (TextView) findViewById(R.id.textview_zhuanrangzhong);
		transferredCountView = (TextView) findViewById(R.id.textview_yizhuanrang);
		buyingCountView = (TextView) findViewById(R.id.textview_rengouzhong);
		boughtCountView = (TextView) findViewById(R.id.textview_yirengou);

	}

	private void showLoading() {
		// An existing dialog is reused; because hideLoading clears the field, each request after a
		// finished one creates a new dialog.
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.create(this);
		}
		loadingDialog.show();
	}

	private void hideLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			// Clearing the field makes a second dismissal do nothing and lets showLoading build a
			// fresh dialog.
			loadingDialog = null;
		}
	}

	/**
	 * 解析返回json数据
	 */
	protected ZhaiQuanEntity parseEntity(String json) {
		// Gson maps the JSON onto ZhaiQuanEntity; malformed input throws, and SetDataForBack
		// catches it.
		return new Gson().fromJson(json, ZhaiQuanEntity.class);
	}

	@Override
	public void SetDataForBack(String result, String invokeName) {
		super.SetDataForBack(result, invokeName);
		// The dialog is dismissed before parsing, so it also closes when the reply cannot be
		// parsed.
		hideLoading();
		ZhaiQuanEntity entity = new ZhaiQuanEntity();
		try {
			// If the entity is null or has no data, the labels stay as they were; parse exceptions
			// are only printed.
			entity = parseEntity(result);
			if (entity != null && entity.getData() != null) {
				showSummary(entity.getData());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void SetErrorBack(String invokeName) {
		super.SetErrorBack(invokeName);
		hideLoading();
	}

	/**
	 * 获得债权转让摘要信息
	 */
	private void requestSummary() {
		// This passes no parameters and an empty invokeName; SetDataForBack never reads
		// invokeName, since this screen makes only one kind of request.
		getDataFromWeb(null, "", "UserCenter2016",
				summaryAction, true);
	}

	protected void showSummary(ZhaiQuanEntity.Data Data) {
		// For example, a transferable count of 3 shows "(3笔)"; the other four labels follow the
		// same pattern.
		transferableCountView.setText("(" + Data.getTransferableBidCount() + "笔"
				+ ")");
		transferringCountView.setText("(" + Data.getTransferringBidCount() + "笔"
				+ ")");
		transferredCountView.setText("(" + Data.getTransferredBidCount() + "笔"
				+ ")");
		buyingCountView.setText("(" + Data.getBuyingTransferBidCount() + "笔"
				+ ")");
		boughtCountView.setText("(" + Data.getBoughtTransferBidCount() + "笔"
				+ ")");
		// The amount goes through the inherited formatCurrencyString before it is appended to the
		// fixed label.
		remainingText.setText("今日剩余可转让的债权额度为："
				+ formatCurrencyString(Data.getTodayTotalLeftAmount()));
	}

	@Override
	public void onClick(View v) {
		// Checked once per click, before the switch, so it is also evaluated for the back row,
		// which ignores it.
		boolean isNetAvailable = MyNetworkBroadcastReceiver.isNetworkAvailable(this);
		Intent intent = new Intent();
		
		switch (v.getId()) {
		case R.id.rela_back:
			finish();
			// back_in/back_out animate the exit; the forward navigation below uses
			// main_in/main_out.
			overridePendingTransition(R.layout.back_in, R.layout.back_out);
			break;
		case R.id.kezhuanrang:
			if(isNetAvailable){
				intent.setClass(this,ZhaiQuanKZRActivity.class);
				startActivity(intent);
				overridePendingTransition(R.layout.main_in, R.layout.main_out);
			} else {
				new ExclamationToast(this, Gravity.BOTTOM, true, "无网络连接，请稍后再试").showShort();
			}
			break;
		case R.id.zhuanrangzhong:
			if (isNetAvailable) {
				intent.setClass(this,ZhaiQuanZRZActivity.class);
				startActivity(intent);
				overridePendingTransition(R.layout.main_in, R.layout.main_out);
			} else {
				new ExclamationToast(this, Gravity.BOTTOM, true, "无网络连接，请稍后再试").showShort();
			}
			break;
		case R.id.yizhuanrang:
			if (isNetAvailable) {
				intent.setClass(this,ZhaiQuanYZRActivity.class);
				startActivity(intent);
				overridePendingTransition(R.layout.main_in, R.layout.main_out);
			} else {
				new ExclamationToast(this, Gravity.BOTTOM, true, "无网络连接，请稍后再试").showShort();
			}
			break;
		case R.id.rengouzhong:
			if (isNetAvailable) {
				intent.setClass(this,ZhaiQuanRGActivity.class);
				// Both purchase rows open ZhaiQuanRGActivity; only the "type" extra tells them
				// apart, BorrowingTransfer here and BoughtTransfer for the bought row.
				intent.putExtra("type", "BorrowingTransfer");
				startActivity(intent);
				overridePendingTransition(R.layout.main_in, R.layout.main_out);
			} else {
				new ExclamationToast(this, Gravity.BOTTOM, true, "无网络连接，请稍后再试").showShort();
			}
			break;
		case R.id.yirengou:
			if (isNetAvailable) {
				intent.setClass(this,ZhaiQuanRGActivity.class);
				intent.putExtra("type", "BoughtTransfer");
				startActivity(intent);
				overridePendingTransition(R.layout.main_in, R.layout.main_out);
			} else {
				new ExclamationToast(this, Gravity.BOTTOM, true, "无网络连接，请稍后再试").showShort();
			}
			break;
		default:
			break;
		}
	}
}
