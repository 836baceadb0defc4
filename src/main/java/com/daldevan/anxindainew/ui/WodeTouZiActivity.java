/*
 * Shows a summary of the user's investments from the "GetLoanSummary" method: total amount, total
 * profit, and an amount and count for each investment state. A loading dialog covers the first
 * load, and swipe-to-refresh repeats the same request. Both SetDataForBack and SetErrorBack stop
 * the swipe spinner and dismiss the dialog, so neither can stay on screen after a reply. Tapping
 * the in-bid, recycling or settled rows opens the matching detail screen and records a tracking
 * event.
 */
package com.daldevan.anxindainew.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.entity.InvestAllEntity;

import java.text.DecimalFormat;

import unnamed.AppPreferences;
import unnamed.EventTracker;
import unnamed.ExclamationToast;
import unnamed.LoadingDialog;

/**
 * 我的投资
 */
public class WodeTouZiActivity extends BaseOnClickFragmentActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
	TextView totalLabel;
	TextView earningsLabel;
	TextView bidLabel;
	TextView recycleLabel;
	TextView settledLabel;
	TextView redeemedLabel;
	TextView menuLabel;
	private LoadingDialog loadingDialog;// 加载数据闭环提示框
	private TextView moneyTotalText;// 投资总额
	private TextView investEarningsText;// 投资收益
	private TextView bidInvestmentMoney;
	private TextView recycleInvestmentMoney;// 回收中的投资--钱
	private TextView settledInvestmentMoney;// 已结清的投资--钱
	private TextView redeemedInvestmentMoney;
	private TextView bidCountText;
	private TextView recycleCountText;// 回收中的投资个数
	private TextView settledCountText;// 已结清的投资个数
	private TextView redeemedCountText;// 已赎回的投资个数
	private InvestAllEntity investEntity;// 投资实体类
	private SwipeRefreshLayout swipeRefresh;// 下拉刷新
	/**
	 * Method name passed to getDataFromWeb on every load and refresh.
	 */
	private String loanSummaryMethod = "GetLoanSummary";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_wodetouzi);
		new AppPreferences(this);
		setTitleText("我的投资");
		hideMenu();
		showBackButton();
		initViews();
		showLoading();
		loadData();
	}

	private void initViews() {
		swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.id_swipe_ly);
		swipeRefresh.setOnRefreshListener(this);
		// Sets the colour of the pull-to-refresh spinner.
		swipeRefresh.setColorSchemeResources(R.color.red_invest_dialog);
		LinearLayout jingbiaozhongtouzi = (LinearLayout) findViewById(R.id.linearlayout_three);
		LinearLayout huishouzhongtouzi = (LinearLayout) findViewById(R.id.linearlayout_four);
		LinearLayout yijieqingtouzi = (LinearLayout) findViewById(R.id.linearlayout_five);
		RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.rela_menu);
		jingbiaozhongtouzi.setOnClickListener(this);
		huishouzhongtouzi.setOnClickListener(this);
		yijieqingtouzi.setOnClickListener(this);
		relativeLayout.setOnClickListener(this);
		// 投资总额
		moneyTotalText = (TextView) findViewById(R.id.tv_money_total);
		// 投资收益
		investEarningsText = (TextView) findViewById(R.id.tv_invest_shouyi);
		// 竞标中的投资--钱
		bidInvestmentMoney = (TextView) findViewById(R.id.money_jingbiaozhongtouzi);
		// 回收中的投资--钱
		recycleInvestmentMoney = (TextView) findViewById(R.id.money_huishouzhongtouzi);
		// 已结清的投资
		settledInvestmentMoney = (TextView) findViewById(R.id.money_yijieqingtouzi);
		// 已赎回的投资
		redeemedInvestmentMoney = (TextView) findViewById(R.id.money_yishuhuitouzi);
		// 竞标中的投资个数
		bidCountText = (TextView) findViewById(R.id.textview_jingbiaozhogntouzi);
		// 回收中的投资个数
		recycleCountText = (TextView) findViewById(R.id.textview_huishouzhongtouzi);
		// 已结清的投资个数
		settledCountText = (TextView) findViewById(R.id.textview_yijieqingtouzi);
		// 已赎回的投资个数
		redeemedCountText = (TextView) findViewById(R.id.textview_yishuhuitouzi);
	}

	/**
	 * Money fields go through formatMoney and get a yuan suffix. Counts are wrapped in
	 * parentheses, so a count of 3 shows as "(3)".
	 */
	protected void showInvestData(InvestAllEntity.Data investEntityData) {
		moneyTotalText.setText("投资总额" + formatMoney(investEntityData.getLoanTotalAmount()) + "元");
		investEarningsText.setText(formatMoney(investEntityData.getLoanTotalProfit()));
		bidInvestmentMoney.setText(formatMoney(investEntityData.getLoanInBidAmount()) + "元");
		recycleInvestmentMoney.setText(formatMoney(investEntityData.getLoanAmount()) + "元");
		settledInvestmentMoney.setText(formatMoney(investEntityData.getFinishedLoanAmount()) + "元");
		redeemedInvestmentMoney.setText(formatMoney(investEntityData.getRedeemedLoanAmount()) + "元");
		bidCountText.setText("(" + investEntityData.getLoanInBidCount() + ")");
		recycleCountText.setText("(" + investEntityData.getLoanCount() + ")");
		settledCountText.setText("(" + investEntityData.getFinishedLoanCount() + ")");
		redeemedCountText.setText("(" + investEntityData.getRedeemedLoanCount() + ")");
	}

	/**
	 * Any numeric string is rounded to two decimals with thousands grouping, for example
	 * "1234567.5" becomes "1,234,567.50", and null or empty gives "". A non-numeric string throws
	 * NumberFormatException, which the try block in SetDataForBack catches; text views set before
	 * the failing field keep their new values.
	 */
	private String formatMoney(String o) {
		/* 将整数部分置换为***,***,***的格式 */
		return !TextUtils.isEmpty(o) ? new DecimalFormat("###,##0.00").format(Double.valueOf(o)) : "";
	}

	private void startPage(Intent intent) {
		startActivity(intent);
		// Applies the custom enter and exit transition for every detail screen opened from here.
		this.overridePendingTransition(R.layout.main_in, R.layout.main_out);
	}

	private void showLoading() {
		// The dialog is created lazily; hideLoading clears the field, so the next show builds a
		// new one.
		if (loadingDialog == null)
			loadingDialog = LoadingDialog.create(this);
		loadingDialog.show();
	}

	private void hideLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	private void loadData() {
		// The same request serves the first load and swipe refresh, and its result is handled by
		// SetDataForBack or SetErrorBack.
		getDataFromWeb(null, "", "UserCenter2016", loanSummaryMethod, true);
	}

	@Override
	public void SetDataForBack(String response, String type) {
		super.SetDataForBack(response, type);
		// The spinner and dialog are cleared before parsing, so they close even when parsing
		// throws.
		swipeRefresh.setRefreshing(false);
		hideLoading();
		try {
			investEntity = parseInvestEntity(response);// 解析数据
			// A null entity or null data leaves the previous figures on screen.
			if (investEntity != null && investEntity.getData() != null) {
				showInvestData(investEntity.getData());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void SetErrorBack(String string) {
		super.SetErrorBack(string);
		swipeRefresh.setRefreshing(false);
		hideLoading();
		new ExclamationToast(this, Gravity.BOTTOM, true, "网络不给力，请稍后再试！").showShort();
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		// 已结清的投资
		case R.id.linearlayout_five:
			// The settled and in-bid rows both open JingBiaoTouZiActivity; the extras choose which
			// list method it uses and which title it shows.
			intent = new Intent(this, JingBiaoTouZiActivity.class);
			intent.putExtra("invest_activity_type", "GetFinishedLoanList");
			intent.putExtra("title_name", "已结清投资");
			startPage(intent);
			EventTracker.trackEvent(this, "accountFinishedLoan");
			break;
		// 竞标中的投资
		case R.id.linearlayout_three:
			intent = new Intent(this, JingBiaoTouZiActivity.class);
			intent.putExtra("invest_activity_type", "GetLoanInBidList");
			intent.putExtra("title_name", "竞标中投资");
			startPage(intent);
			EventTracker.trackEvent(this, "accountLoanInBid");
			break;
		// 回收中的投资
		case R.id.linearlayout_four:
			startPage(new Intent(this, HuiShouTouZiActivity.class));
			EventTracker.trackEvent(this, "accountLoanRecycle");
			break;
		// Other ids are ignored.
		default:
			break;
		}
	}

	// 投资实体类
	protected InvestAllEntity parseInvestEntity(String response) {
		InvestAllEntity entity = new Gson().fromJson(response, InvestAllEntity.class);
		return entity;
	}

	@Override
	public void onRefresh() {
		// The spinner is set explicitly and stays on until one of the two response callbacks turns
		// it off.
		swipeRefresh.setRefreshing(true);
		loadData();

	}

}
