/*
 * Shows the user's recharge history. onCreate binds the loading view, the list and the empty
 * layout, then requests the history. SetDataForBack fills the list through RechargeRecordAdapter,
 * and SetErrorBack only hides the loading view and shows a toast.
 */
package com.daldevan.anxindainew;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.daldevan.anxindainew.entity.RechargeRecordEntity;
import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.ui.BaseOnClickFragmentActivity;
import com.daldevan.anxindainew.widget.LoadingView;

import unnamed.RechargeRecordAdapter;
import unnamed.ExclamationToast;

public class RechargeRecordActivity extends BaseOnClickFragmentActivity{
	private ZrcListView listView;
	private LoadingView loadingView;
	private RelativeLayout emptyLayout;
	private String historyMethod = "GetChargeHistory";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_chongzhijilu);
		setTitleText("充值记录");
		hideMenu();
		showBackButton();
		initViews();
		// initViews must come first, because both callbacks touch loadingView.
		getDataFromWeb(null, null,"UserCenter2016" , historyMethod, true);
	}
	
	private void initViews(){
		loadingView = (LoadingView) findViewById(R.id.loading_view);
		listView = (ZrcListView) findViewById(R.id.list_view);
		emptyLayout = (RelativeLayout) findViewById(R.id.all_relativelayout);
	}
	
	@Override
	public void SetDataForBack(String result, String result_via) {
		super.SetDataForBack(result, result_via);
		// The loading view is hidden before parsing, so it is gone whatever the reply holds.
		loadingView.setVisibility(View.GONE);
		
		RechargeRecordEntity rechargeRecordEntity = new Gson().fromJson(result, RechargeRecordEntity.class);
		if(rechargeRecordEntity != null && rechargeRecordEntity.getErrorNo().equals("0")){
			// A successful reply with no data or an empty list takes the same path as an error
			// code: the empty layout replaces the list.
			if(rechargeRecordEntity != null && rechargeRecordEntity.getData() != null && rechargeRecordEntity.getData().getList().size() != 0){
				RechargeRecordAdapter adapter = new RechargeRecordAdapter(RechargeRecordActivity.this, rechargeRecordEntity.getData().getList());
				listView.setAdapter(adapter);
			}else{
				emptyLayout.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
			}
		}else{
			emptyLayout.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		}
	}

	@Override
	public void SetErrorBack(String result_error) {
		super.SetErrorBack(result_error);
		loadingView.setVisibility(View.GONE);
		new ExclamationToast(RechargeRecordActivity.this,
				Gravity.BOTTOM, true, "网络不给力").showShort();
	}
}
