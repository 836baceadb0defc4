/*
 * Shows investment income figures that arrive as intent extras, and asks the server through
 * "GetIsCunGuan" only whether two extra rows should appear. Nothing is drawn until a response with
 * errorNo "0" and non-null data arrives. At that point the flag is read and renderIncome fills the
 * text views. A flag of "0" shows the deferred-interest and transfer-fee layouts; any other
 * non-empty value hides them. Error responses and network failures show a toast instead.
 */
package com.daldevan.anxindainew.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.entity.DepositEntity;

import unnamed.ExclamationToast;

/**
 * 功能：投资收益
 */
public class TouZiShouYiEActivity extends BaseOnClickFragmentActivity {

	// 投资总收益
	private String totalIncome;
	// 已收到的利息
	private String earnedInterest;
	// 待收本息
	private String pendingPrincipal;
	// 垫付利息
	private String deferredInterest;
	// 折让金
	private String transferFee;
	private LinearLayout fourItemLayout;
	private LinearLayout threeItemLayout;
	private TextView totalCapitalText;
	private TextView earnedInterestText;
	private TextView pendingPrincipalText;
	private TextView deferredInterestText;
	private TextView transferFeeText;
	private DepositEntity depositEntity;
	// 为"0"时显示垫付利息和折让金
	private String cunGuanFlag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_touzishouyi);
		setTitleText("投资收益");
		hideMenu();
		showBackButton();
		bindViews();
		loadData();
	}

	/**
	 * Missing extras come back as null and are handed to formatCurrencyString as they are.
	 */
	private void bindViews() {
		Intent intent = getIntent();
		totalIncome = intent.getStringExtra("touzishouyi");
		earnedInterest = intent.getStringExtra("yishoulixi");
		pendingPrincipal = intent.getStringExtra("daishoubenxi");
		deferredInterest = intent.getStringExtra("dianfulixi");
		transferFee = intent.getStringExtra("zherangjin");
		fourItemLayout = (LinearLayout) findViewById(R.id.linearlayout_four);
		threeItemLayout = (LinearLayout) findViewById(R.id.linearlayout_three);
		totalCapitalText = (TextView) findViewById(R.id.textview_zijinzonge);
		earnedInterestText = (TextView) findViewById(R.id.textview_yishoulixi);
		pendingPrincipalText = (TextView) findViewById(R.id.textview_daishoubenxi);
		deferredInterestText = (TextView) findViewById(R.id.textview_dianfulixi);
		transferFeeText = (TextView) findViewById(R.id.textview_zherangjin);
	}

	private void renderIncome() {
		totalCapitalText.setText(formatCurrencyString(totalIncome));
		earnedInterestText.setText(formatCurrencyString(earnedInterest));
		pendingPrincipalText.setText(formatCurrencyString(pendingPrincipal));
		// An empty flag leaves both layouts with the visibility they have in the layout file.
		if (!cunGuanFlag.equals("")) {
			if (cunGuanFlag.equals("0")) {
				fourItemLayout.setVisibility(View.VISIBLE);
				threeItemLayout.setVisibility(View.VISIBLE);
				deferredInterestText.setText(formatCurrencyString(deferredInterest));
				transferFeeText.setText(formatCurrencyString(transferFee));
			} else {
				fourItemLayout.setVisibility(View.GONE);
				threeItemLayout.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void SetDataForBack(String response, String type) {
		super.SetDataForBack(response, type);
		depositEntity = parseDeposit(response);
		// A null parse, such as an empty body, returns silently without a toast.
		if (depositEntity == null) {
			return;
		}
		// Only errorNo "0" counts as success; any other code shows the server's message.
		if (depositEntity.getErrorNo().equals("0")) {
			if (depositEntity != null && depositEntity.getData() != null) {
				cunGuanFlag = depositEntity.getData().getIsCunGuan();
				renderIncome();
			}
		} else {
			new ExclamationToast(this, Gravity.BOTTOM, true, depositEntity.getMessage()).showShort();
		}

	}

	@Override
	public void SetErrorBack(String string) {
		super.SetErrorBack(string);
		// Network failures show a fixed retry message, and the income rows are never rendered.
		new ExclamationToast(this, Gravity.BOTTOM, true, "网络不给力，请稍后再试！").showShort();
	}

	// 抽离http请求数据
	public void loadData() {
		// The call names the "UserCenter2016" handler and the "GetIsCunGuan" method. Its response
		// arrives in SetDataForBack or SetErrorBack.
		getDataFromWeb(null, null, "UserCenter2016", "GetIsCunGuan", true);
	}

	// 抽离json的解析
	public DepositEntity parseDeposit(String response) {
		return new Gson().fromJson(response, DepositEntity.class);
	}
}
