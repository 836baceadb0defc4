/*
 * Shows the user's redemption history. onCreate builds the screen, looks up the views, then calls
 * loadHistory, which shows a loading dialog and requests "RedoomHistoryList" from the "UserCenter"
 * module. The reply arrives in SetDataForBack, which closes the dialog, parses the JSON with Gson
 * and binds the list to a RedeemRecordAdapter. SetErrorBack closes the same dialog and shows a
 * toast instead.
 */
package com.daldevan.anxindainew;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.daldevan.anxindainew.newentity.AssignMentHistoryList_Entity;
import com.daldevan.anxindainew.ui.BaseOnClickFragmentActivity;

import unnamed.RedeemRecordAdapter;
import unnamed.LoadingDialog;
import unnamed.ExclamationToast;

/** 
* 赎回记录
*/
public class AssignHistoryActivity extends BaseOnClickFragmentActivity {
	
	private LoadingDialog loadingDialog;  //等待提示框
	
	private ListView listView;
	
	private LinearLayout noTitleLayout;  //空标题布局
	
	private RelativeLayout listLayout; //有列表布局
	
	private TextView emptyText; //空数据提示
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_assignmenhistory);
		setTitleText("赎回记录");
		showBackButton();
		hideMenu();
		// Views are looked up before loadHistory runs, so listView is set before any reply reaches
		// SetDataForBack.
		initViews();
		
		loadHistory();
	}
	
	//显示进度框
	private void showLoading(){
		// The dialog is built lazily. dismissLoading sets the field back to null, so each later
		// load creates a fresh dialog.
		if(loadingDialog==null){
			loadingDialog = LoadingDialog.create(this);
		}
		loadingDialog.show();
	}

	//销毁进度框
	private void dismissLoading(){
		if(loadingDialog!=null){
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}
	
	private void loadHistory(){
		showLoading();
		getDataFromWeb(null, "", "UserCenter", "RedoomHistoryList", true);
	}
	
	@Override
	public void SetDataForBack(String json, String tag) {
		super.SetDataForBack(json, tag);
		dismissLoading();
		AssignMentHistoryList_Entity al = new Gson().fromJson(json, AssignMentHistoryList_Entity.class);
		// If the reply, its data or its list is missing, no adapter is set and no message is
		// shown.
		if (al != null && al.getData() != null && al.getData().getList()!=null) {
			
			RedeemRecordAdapter hAdapter = new RedeemRecordAdapter(AssignHistoryActivity.this, al.getData().getList());
			
			listView.setAdapter(hAdapter);
			
		}
		
		
		
	}
	
	@Override
	public void SetErrorBack(String e) {
		super.SetErrorBack(e);
		dismissLoading();
		new ExclamationToast(AssignHistoryActivity.this, Gravity.BOTTOM, false, "网络不给力！").showShort();
	}
	
	private void initViews(){
		listView = (ListView) findViewById(R.id.group_list);
		noTitleLayout = (LinearLayout)findViewById(R.id.notitle);
		listLayout = (RelativeLayout) findViewById(R.id.relative_asslist);
		emptyText = (TextView) findViewById(R.id.noloan);
	}

}
