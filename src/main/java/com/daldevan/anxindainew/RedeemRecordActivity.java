/*
 * Loads the redemption history once when the screen opens and shows it in a list. SetDataForBack
 * parses each reply into AssignMentHistoryList_Entity, and if the entity or its list is null or
 * empty, the list is hidden and the empty image shown. A network error only hides the loading view
 * and shows a toast.
 */
package com.daldevan.anxindainew;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.newentity.AssignMentHistoryList_Entity;
import com.daldevan.anxindainew.ui.BaseOnClickFragmentActivity;
import com.daldevan.anxindainew.widget.LoadingView;

import unnamed.RedeemRecordAdapter;
import unnamed.ExclamationToast;

/**
 * 
* @ClassName: RedeemRecordActivity 
* @Description: 赎回记录
 */
public class RedeemRecordActivity extends BaseOnClickFragmentActivity{
	
	private ZrcListView listView;
	private ImageView emptyImage;
	private LoadingView loadingView; 
	
	private RedeemRecordAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.layout_activity_redeem_record);
		
		setTitleText("赎回记录");
		showBackButton();
		hideMenu();
		
		initViews();
		
		loadRecords();
	}
	
	//初始化
	private void initViews(){
		listView = (ZrcListView)findViewById(R.id.list_view);
		emptyImage = (ImageView)findViewById(R.id.invest_nonum);
		loadingView = (LoadingView)findViewById(R.id.loading_view);
	}

	
	/**
	 * 
	* @Title: loadRecords 
	* @Description: 获取赎回记录 
	 */
	private void loadRecords(){
		// Sent with no parameters and an empty tag, because SetDataForBack handles every reply the
		// same way regardless of type.
		getDataFromWeb(null, "", "UserCenter2016", "RedoomHistoryList",true);
	}
	
	@Override
	public void SetDataForBack(String backString, String type) {
		super.SetDataForBack(backString, type);
		// The loading view is hidden before parsing, whatever the outcome.
		loadingView.setVisibility(View.GONE);
		
		Gson gson = new Gson();
		AssignMentHistoryList_Entity entity = gson.fromJson(backString,AssignMentHistoryList_Entity.class);
		
		if(entity!=null){
			if(entity.getData()!=null&&entity.getData().getList()!=null&&entity.getData().getList().size()!=0){
				adapter = new RedeemRecordAdapter(this,entity.getData().getList());
				listView.setAdapter(adapter);
			}else{
				emptyImage.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
			}
		}else{
			emptyImage.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		}
	}

	@Override
	public void SetErrorBack(String ErrorString) {
		super.SetErrorBack(ErrorString);
		// On error the list is not hidden and the empty image is not shown, so only the toast
		// tells the user anything went wrong.
		loadingView.setVisibility(View.GONE);
		
		new ExclamationToast(this, Gravity.BOTTOM, false, "网络不给力").showShort();
	}
	
	
	
}
