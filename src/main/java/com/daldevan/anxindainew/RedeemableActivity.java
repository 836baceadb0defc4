/*
 * Shows the user's redeemable investments. On creation it lays out the page, wires the record link
 * and list item clicks, then shows a loading dialog and requests the return list. The JSON handed
 * to SetDataForBack chooses between an empty state and a filled list with the remaining quota.
 * SetErrorBack only removes the loading indicators and shows a network toast.
 */
package com.daldevan.anxindainew;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.newentity.AssignMentList_Entity;
import com.daldevan.anxindainew.ui.BaseOnClickFragmentActivity;
import com.daldevan.anxindainew.widget.LoadingView;

import java.util.List;

import unnamed.RedeemableItemClickListener;
import unnamed.RedeemableAdapter;
import unnamed.EmptyLog;
import unnamed.LoadingDialog;
import unnamed.ExclamationToast;
import unnamed.EventTracker;

public class RedeemableActivity extends BaseOnClickFragmentActivity implements OnClickListener {

	protected ZrcListView listView;
	private LoadingDialog loadingDialog;
	private LoadingView loadingView;
	/**
	 * Static reference set in onCreate. It is the Context for the loading dialog and the event
	 * call, and it keeps pointing at the last created instance.
	 */
	public static Activity instance = null;
	private TextView limitText, timeText;
	/**
	 * Filled only when a parsed response has a non-null list, so getRedeemList returns null until
	 * then.
	 */
	private List<AssignMentList_Entity.list> redeemList;
	private RedeemableAdapter adapter;
	private FrameLayout amountLayout;
	private AssignMentList_Entity entity;
	private ImageView emptyImage;
	private String balance;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_redeem);
		instance = this;
		setTitleText("可赎回投资");
		setRightText("赎回记录");
		showBackButton();
		initViews();
		loadData();
	}
	
	/**
	 * Renders balance in orange through Html.fromHtml, so balance must be set before this is
	 * called. The redemption count line is fixed text.
	 */
	private void showBalance() {
		StringBuilder sb = new StringBuilder();
		sb.append("剩余额度 ");
		sb.append("<font color=\"#ff8c00\">" + balance + "</font>");
		limitText.setText(Html.fromHtml(sb.toString()));
		timeText.setText("您今日赎回0次，还可赎回1次");
	}

	private void loadData(){
		// The dialog is shown before the request goes out and is dismissed in both SetDataForBack
		// and SetErrorBack.
		showLoading();
		getDataFromWeb(null, "", "UserCenter2016", "GetReturnList",true);
	}
	private void initViews(){
		limitText = (TextView)findViewById(R.id.txt_limit);
		timeText = (TextView)findViewById(R.id.txt_time);
		emptyImage = (ImageView)findViewById(R.id.invest_nonum);
		loadingView = (LoadingView)findViewById(R.id.loading_view);
		amountLayout = (FrameLayout) findViewById(R.id.fl_amount);
		RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.right_text);
		relativeLayout.setOnClickListener(this);
		listView = (ZrcListView)findViewById(R.id.list_view);
		listView.setOnItemClickListener(new RedeemableItemClickListener(this));
	}
	
	
	/**
	 * Static accessor to the private list for classes that hold a reference to this activity.
	 */
	public static List getRedeemList(RedeemableActivity redeemableActivity) {
		return redeemableActivity.redeemList;
	}

	
	@Override
	public void onClick(View view) {
		switch(view.getId()){
		case R.id.right_text:
			Intent intent = new Intent(RedeemableActivity.this, RedeemRecordActivity.class);
			startActivity(intent);
			overridePendingTransition(R.layout.main_in, R.layout.main_out);
			EventTracker.onEvent(instance, "accountRedeemRecord");
			break;
		}
	}

	@Override
	public void SetDataForBack(String json, String path) {
		super.SetDataForBack(json, path);
		hideLoading();
		loadingView.setVisibility(View.GONE);//数据返回，隐藏LodingView
		// Gson yields null for null or empty JSON. That case, a missing data object and a missing
		// list all end the same way: the list and quota are hidden and the empty image is shown.
		entity = new Gson().fromJson(json, AssignMentList_Entity.class);
		if (entity != null && entity.getData() != null && entity.getData().getList() != null) {
			redeemList = entity.getData().getList();
				// Only totalCount picks the branch. With 0 the empty image shows even if the list
				// has rows; with 3 the balance is formatted and shown and a new adapter is bound.
				if(entity.getData().getTotalCount()==0){
					listView.setVisibility(View.GONE);
					emptyImage.setVisibility(View.VISIBLE);	
					amountLayout.setVisibility(View.GONE);
				}
				else{
					emptyImage.setVisibility(View.GONE);
					amountLayout.setVisibility(View.VISIBLE);
					balance = formatCurrency(entity.getData().getShuHuiYuE());
					EmptyLog.logMessage("剩余余额:" + formatCurrency(entity.getData().getShuHuiYuE()));
					showBalance();
					adapter = new RedeemableAdapter(RedeemableActivity.this, redeemList);
					listView.setAdapter(adapter);
				}
		}else{
			listView.setVisibility(View.GONE);
			amountLayout.setVisibility(View.GONE);
			emptyImage.setVisibility(View.VISIBLE);		
		}
	}

	@Override
	public void SetErrorBack(String error) {
		super.SetErrorBack(error);
		hideLoading();
		loadingView.setVisibility(View.GONE); //返回错误，隐藏LodingView
		new ExclamationToast(this, Gravity.BOTTOM,false,"网络不给力！").showShort();
		
	}

	private void showLoading() {
		// hideLoading nulls the field, so each load after a hide builds a fresh dialog. Two shows
		// without a hide reuse one dialog.
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.createDialog(instance);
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
