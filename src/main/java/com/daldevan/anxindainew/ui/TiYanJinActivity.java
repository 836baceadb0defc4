/*
 * Shows the user's experience funds: the total, the amount still available, and the first fund
 * waiting to be claimed. Loading runs as a chain: onCreate requests the claimable list, the list
 * response then requests the summary, and the summary response hides the loading dialog and stops
 * the pull-to-refresh spinner. Every reply arrives in SetDataForBack, which chooses a branch by
 * the cmd string passed to sendRequest. The three type fields must therefore equal the case labels
 * there. The claim button sends DrawExperience with the sourceId of the first claimable item.
 */
package com.daldevan.anxindainew.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.entity.DrawExperienceEntity;
import com.daldevan.anxindainew.entity.GetDrawableExperienceListEntity;
import com.daldevan.anxindainew.entity.GetExperienceSummaryEntity;
import com.daldevan.anxindainew.entity.YuEShengXiEntity;
import com.loopj.android.http.RequestParams;

import unnamed.TiYanJinDrawDialogListener;
import unnamed.AppPreferences;
import unnamed.CustomAlertDialog;
import unnamed.TrialHintDialog;

public class TiYanJinActivity extends BaseCanRefreshScrollviewActivity
		implements OnClickListener {
	private String summaryType = "GetExperienceSummary"; // 请求体验金总额的请求类型
	private GetDrawableExperienceListEntity drawableList;
	private String drawableListType = "GetDrawableExperienceList"; // 请求可领取体验金列表的请求类型
	private String drawType = "DrawExperience"; // 领取体验金的请求类型
	private GetExperienceSummaryEntity summary; 
	private TextView totalExperienceText;
	private TextView availableText;
	private TextView sourceNameText;
	private TextView amountText;
	private RelativeLayout contentLayout; // 正常页面布局
	private RelativeLayout emptyLayout; // 无可领取体验金显示页面的布局
	private SwipeRefreshLayout swipeRefresh;  // 可下拉刷新的SwipeRefreshLayout布局
	private AppPreferences prefs;  // 存储用户信息
	/**
	 * A static reference set in onCreate to the latest instance, so other classes can reach it.
	 */
	public static Activity currentActivity;

	public static String getDrawableListType(TiYanJinActivity activity) {
		return activity.drawableListType;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_tiyanjin);
		currentActivity = this;
		initCommonViews();
		initViews();
		// The dialog stays up until the summary reply, or any error, reaches hideLoadingDialog.
		showLoadingDialog();
		// 请求可领取体验金的列表
		sendRequest(drawableListType,null);
	}
	/**
	 * 初始化界面控件
	 */
	private void initViews() {
		swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.id_swipe_ly);
		initSwipeRefresh(swipeRefresh);
		contentLayout = (RelativeLayout) findViewById(R.id.daozhangshouyi);
		emptyLayout = (RelativeLayout) findViewById(R.id.daozhangshouyi_zanwu);
		contentLayout.setVisibility(View.VISIBLE);
		emptyLayout.setVisibility(View.GONE);
		RelativeLayout SY_RelativeLayout = (RelativeLayout) findViewById(R.id.lingqujilu_relativelayout);
		RelativeLayout TZ_RelativeLayout = (RelativeLayout) findViewById(R.id.tiyanjintouzi_relativelayout);
		RelativeLayout DH_RelativeLayout = (RelativeLayout) findViewById(R.id.lixiduihuan_relativelayout);
		totalExperienceText = (TextView) findViewById(R.id.text_tiyanjinzonge);
		availableText = (TextView) findViewById(R.id.text_shengyu);
		sourceNameText = (TextView) findViewById(R.id.textview_top_content);
		amountText = (TextView) findViewById(R.id.textview_jine);
		Button buttonLingQu = (Button) findViewById(R.id.button_lingqu);
		SY_RelativeLayout.setOnClickListener(this);
		TZ_RelativeLayout.setOnClickListener(this);
		DH_RelativeLayout.setOnClickListener(this);
		buttonLingQu.setOnClickListener(this);
	}

	@Override
	public void SetDataForBack(String bReturn, String instructions) {
		// instructions carries the cmd used in the request, so the case labels below must equal
		// summaryType, drawableListType and drawType.
		super.SetDataForBack(bReturn, instructions);
		Gson gson = new Gson();
		switch(instructions){
		case "GetExperienceSummary":    // 获取体验金总额
			hideLoadingDialog();
			swipeRefresh.setRefreshing(false);
			summary = gson.fromJson(bReturn, GetExperienceSummaryEntity.class);
			if (summary.getData() != null) {// data域不为空时将返回的数据绑定到界面上对应的控件
				bindExperienceData(summary.getData());
			}
			break;
		case "GetDrawableExperienceList":   // 获取可领取的体验金列表
			// The summary is requested before the list reply is parsed, so the summary loads even
			// if this reply has no data.
			sendRequest(summaryType,null);
			drawableList = gson.fromJson(bReturn, GetDrawableExperienceListEntity.class);
			if (drawableList.getData() != null && drawableList.getData().getList() != null) {
				// A total count of zero swaps in the empty layout; otherwise only the first item
				// in the list is shown and can be claimed.
				if (drawableList.getData().getTotalCount() == 0 ) {
					contentLayout.setVisibility(View.GONE);
					emptyLayout.setVisibility(View.VISIBLE);
				} else {
					contentLayout.setVisibility(View.VISIBLE);
					emptyLayout.setVisibility(View.GONE);
					bindDrawable(drawableList.getData().getList().get(0));
					String amount = drawableList.getData().getList().get(0).getAmount();
					// The amount is cut at its last dot before display, so "100.00" is shown as
					// "100元".
					new TrialHintDialog(this, "预期年化收益9%-15%", amount.substring(0, amount.lastIndexOf("."))+"元").show();
				}
			}
			break;
		case "DrawExperience":    // 领取体验金
			hideLoadingDialog();
			DrawExperienceEntity drawEntity = gson.fromJson(bReturn, DrawExperienceEntity.class);
			// A claim counts as successful only when errorNo is "0" and data is present; any other
			// reply just closes the loading dialog.
			if (drawEntity.getErrorNo().equals("0") && drawEntity.getData() != null) {
				String message = "您已成功领取体验金" + formatCurrency(Double.valueOf(drawEntity.getData().getAmount()));
				new CustomAlertDialog(this, "确定", message, 
						new TiYanJinDrawDialogListener(this)).showDialog();
			}
			break;
		}
	}

	@Override
	public void SetErrorBack(String message) {
		// Any of the three requests can end here, so both the dialog and the refresh spinner are
		// reset no matter which request failed.
		super.SetErrorBack(message);
		hideLoadingDialog();
		swipeRefresh.setRefreshing(false);
	}

	/**
	 * 绑定可领取的体验金数据到界面上
	 * @param list 可领取的体验金 
	 */
	private void bindDrawable(GetDrawableExperienceListEntity.list list) {
		sourceNameText.setText("(" + list.getSourceName() + ")");
		amountText.setText(formatCurrencyString(list.getAmount()));
	}
	
	private void bindYuEShengXiData(YuEShengXiEntity.Data data) {
		
	}
	
	/**
	 * 绑定体验金总额和可用余额到对应的界面上
	 * @param data 体验金总额和可用余额
	 */
	private void bindExperienceData(GetExperienceSummaryEntity.Data data) {
		totalExperienceText.setText(formatCurrency(Double.valueOf(data.getTotalExperience())));
		availableText.setText(formatCurrency(Double.valueOf(data.getAvailableExperience())));
	}
	
	//将请求发送到服务器
	public static void requestData(TiYanJinActivity activity, String InstructionType, String sourceId) {
		activity.sendRequest(InstructionType,sourceId);
	}
	
	//将请求发送到服务器
	private void sendRequest(String InstructionType,String sourceId) {
		// Preferences are read again on every call, so the current stored user id and password are
		// always sent.
		prefs = new AppPreferences(this);
		RequestParams params = new RequestParams();
		params.put("cmd", InstructionType);
		// sourceId is only passed for DrawExperience; the other two requests send null and leave
		// it out.
		if(sourceId!=null)params.put("sourceId", sourceId);
		params.put("pl", "2");
		params.put("uid",prefs.getString("userid", ""));
		params.put("pwd", prefs.getString("userpwd", ""));
		// The three-argument overload is inherited, and its replies and errors come back through
		// SetDataForBack and SetErrorBack.
		sendRequest("http://www.lending-platform.example/ajax/mobile/UserCenterApi.ashx", params, InstructionType);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_lingqu:
			// Makes the same checks as the list branch of SetDataForBack, so the button does
			// nothing until a non-empty claimable list has arrived.
			if (drawableList != null && drawableList.getData() != null
				&& drawableList.getData().getTotalCount() != 0 && drawableList.getData().getList() != null) {
				String sourceId = drawableList.getData().getList().get(0).getSourceId();
				showLoadingDialog();
				sendRequest(drawType, sourceId);		// 根据对应的体验金id请求领取体验金
			}
			break;
		case R.id.lingqujilu_relativelayout:
			openActivity(Tiyanjin_lingqujiluActivity.class);
			break;
		case R.id.tiyanjintouzi_relativelayout:
			openActivity(TiYanJinTouBiaoActivity.class);
			break;
		case R.id.lixiduihuan_relativelayout:
			openActivity(LiXiDuiHuanActivity.class);
			break;
		}
	}
	
	@Override
	public void onRefresh() {
		swipeRefresh.setRefreshing(true);
		// This restarts the whole chain, so the summary is reloaded as well, and the spinner stops
		// when that reply or an error arrives.
		sendRequest(drawableListType,null);  // 下拉刷新时重新获取可领取的体验金列表
	}
}
