/*
 * Shows the figures of an interest-on-balance account that is already open: today's return, return
 * per ten thousand, total return and open date. onCreate and each pull-to-refresh request the same
 * summary that the opening screen uses. Every reply, whatever its tag, stops both the refresh
 * spinner and the loader, is then parsed into entity and written into the views. Failures do the
 * same clean-up and show a network toast instead.
 */
package com.daldevan.anxindainew.ui;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.entity.YuEShengXiEntity;
import com.daldevan.anxindainew.entity.YuEShengXiEntity.Data;

import unnamed.MoreQuestionListener;
import unnamed.OpenInfoListener;
import unnamed.AppPreferences;
import unnamed.LoadingDialog;
import unnamed.ExclamationToast;

public class YuEShengXiYIKaiTongActivity extends BaseOnClickFragmentActivity
		implements OnRefreshListener, View.OnClickListener {
	private TextView todayReturnView;
	private TextView returnPerTenThousandView;
	private TextView totalReturnView;
	private TextView openDateView;
	private String moduleName = "UserCenter";
	private String summaryMethod = "GetInterestRiseSummary";
	private LoadingDialog loadingDialog;
	/**
	 * Holds the last parsed reply and is replaced on each successful callback, even when parsing
	 * yields null.
	 */
	private YuEShengXiEntity entity;
	private SwipeRefreshLayout refreshLayout;
	private AppPreferences prefsStore;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yueshengxi_vip);
		prefsStore = new AppPreferences(this);

		showBackButton();
		initViews();
		showLoading();
		loadSummary();
	}

	private void initViews() {
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshLayout);
		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setColorSchemeResources(R.color.main_color);

		todayReturnView = (TextView) findViewById(R.id.tv_today_return);
		returnPerTenThousandView = (TextView) findViewById(R.id.tv_return_per_tenthousand);
		totalReturnView = (TextView) findViewById(R.id.tv_total_return);
		openDateView = (TextView) findViewById(R.id.tv_open_date);

		TextView record = (TextView) findViewById(R.id.tv_all_question);
		record.setText(Html.fromHtml("<u>更多余额生息问题</u>"));
		record.setOnClickListener(new MoreQuestionListener(this));

		RelativeLayout up_or_out = (RelativeLayout) findViewById(R.id.rl_up_or_out);
		up_or_out.setOnClickListener(new OpenInfoListener(this));

	}

	private void showData(Data data) {
		String _todayReturn = "";
		// A return of exactly zero shows placeholder text instead of a formatted amount.
		if (data.getTodayReutrn() == 0) {
			_todayReturn = "暂无收益";
		} else {
			// formatCurrency is inherited and does the display formatting for both today's and
			// total return.
			_todayReturn = formatCurrency(Double.valueOf(data.getTodayReutrn()));
		}
		todayReturnView.setText(_todayReturn);

		String _returnPerTenThousand = "￥"
				+ roundToFourDecimals(data.getReturnPerTenThousand());
		returnPerTenThousandView.setText(_returnPerTenThousand);

		String _totalReturn = formatCurrency(Double.valueOf(data.getTotalReturn()));
		totalReturnView.setText(_totalReturn);

		String _openDate = data.getOpenDate();
		try {
			// Keeps the text before the first "T", so a date-time value of the form date "T" time
			// shows only the date. A value with no "T" stays whole. A null value throws, the catch
			// prints it, and null is passed to setText.
			_openDate = _openDate.split("T")[0];
		} catch (Exception e) {
			e.printStackTrace();
		}
		openDateView.setText(_openDate);
	}

	private Double roundToFourDecimals(Double value) {
		Double result = (int) (value * 10000 + 0.5) / 10000.0;
		return result;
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

	private void loadSummary() {
		// Sends an empty tag, which is fine because SetDataForBack and SetErrorBack here do not
		// branch on it.
		getDataFromWeb(null, "", moduleName, summaryMethod, true);
	}

	@Override
	public void SetDataForBack(String string, String method) {
		super.SetDataForBack(string, method);
		// Stops the spinner for both the first load and a refresh, because both go through this
		// callback.
		refreshLayout.setRefreshing(false);
		hideLoading();
		try {
			entity = parseEntity(string);
			if (entity != null && entity.getData() != null) {
				showData(entity.getData());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void SetErrorBack(String errorString) {
		super.SetErrorBack(errorString);
		refreshLayout.setRefreshing(false);
		hideLoading();
		ExclamationToast m = new ExclamationToast(this, Gravity.BOTTOM, true,
				"网络不给力，请稍后再试！");
		m.showMessage();
	}

	protected YuEShengXiEntity parseEntity(String string) {
		Gson gson = new Gson();
		YuEShengXiEntity entity = gson
				.fromJson(string, YuEShengXiEntity.class);
		return entity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}

	@Override
	public void onRefresh() {
		// Keeps the spinner showing while the request runs, until a callback turns it off.
		refreshLayout.setRefreshing(true);
		loadSummary();
	}
}
