/*
 * Lists the investments the user can redeem. onCreate binds the views and calls loadReturnList,
 * which shows a loading dialog and requests "GetReturnList" from "UserCenter". SetDataForBack
 * keeps the parsed list in returnList. It then shows either the empty layout or the remaining
 * daily quota and the list adapter. Item clicks and the back area go to helper listeners that
 * receive this activity, and the static getReturnList gives them the stored list. The history
 * button opens AssignHistoryActivity.
 */
package com.daldevan.anxindainew;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.daldevan.anxindainew.newentity.AssignMentList_Entity;
import com.daldevan.anxindainew.ui.BaseOnClickFragmentActivity;

import java.util.List;

import unnamed.RedeemableAdapter;
import unnamed.LoadingDialog;
import unnamed.ExclamationToast;
import unnamed.AssignBackClick;
import unnamed.AssignItemClick;

/** 
* 债权赎回列表
*/
public class AssignMentActivity extends BaseOnClickFragmentActivity implements OnClickListener{
	
	private LoadingDialog loadingDialog;  //等待提示框
	
	private ListView listView;
	
	private RelativeLayout listLayout; //有列表 布局
	private LinearLayout topLayout;  //可以赎回标的是哪一布局
	private LinearLayout nullLayout;  //没有标可以赎回时显示的布局
	
	private TextView nullDataText;  //没有标可以赎回时显示的布局的文字
	
	private RelativeLayout historyButton;  //赎回记录按钮
	
	private TextView returnBalanceText;  //赎回余额
	
	/**
	 * Holds the list from the last parsed reply. It stays null until a reply with data and a list
	 * arrives.
	 */
	private List<AssignMentList_Entity.list> returnList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_assignment);
		
		showBackButton();
		initViews();
		
		loadReturnList();
		
	}
	
	@Override
	public void SetDataForBack(String json, String tag) {
		super.SetDataForBack(json, tag);
		dismissLoading();
		AssignMentList_Entity al = new Gson().fromJson(json, AssignMentList_Entity.class);
		if (al != null && al.getData() != null && al.getData().getList()!=null) {
			
			// The list is stored before the size check, so an empty reply also replaces any
			// earlier list.
			returnList = al.getData().getList();
			
			// An empty list shows the null layout with its message and hides the quota text and
			// top layout. No adapter is set in this case.
			if(al.getData().getList().size()<1){
				nullLayout.setVisibility(View.VISIBLE);
				nullDataText.setText("您没有可以赎回的标。");
				returnBalanceText.setVisibility(View.GONE);
				topLayout.setVisibility(View.GONE);
			}else{
				// The quota string must parse as a double, for example "5000" becomes 5000.0,
				// before formatCurrency formats it into the message.
				returnBalanceText.setText("您今日赎回的剩余额度为："+formatCurrency(Double.valueOf(al.getData().getShuHuiYuE())));
				
				RedeemableAdapter aAdapter = new RedeemableAdapter(AssignMentActivity.this, al.getData().getList());
				
				listView.setAdapter(aAdapter);
			}
	
		}else{
			
			// A reply with no data or no list gets the same toast as a network failure.
			new ExclamationToast(AssignMentActivity.this, Gravity.BOTTOM, false, "网络不给力！").showShort();
			
		}
		
		
	}
	
	@Override
	public void SetErrorBack(String e) {
		super.SetErrorBack(e);
		dismissLoading();
		new ExclamationToast(AssignMentActivity.this, Gravity.BOTTOM, false, "网络不给力！").showShort();
	}
	
	//显示进度框
		private void showLoading(){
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
	
	private void loadReturnList(){
		showLoading();
		getDataFromWeb(null, "", "UserCenter", "GetReturnList", true);
	}
	
	private void initViews(){
		listView = (ListView) findViewById(R.id.group_list);
		listLayout = (RelativeLayout)findViewById(R.id.relative_asslist);
		nullDataText = (TextView) findViewById(R.id.textview_null_data);
		returnBalanceText = (TextView) findViewById(R.id.shuhuiyue);
		historyButton = (RelativeLayout) findViewById(R.id.btnassHistory);
		topLayout = (LinearLayout) findViewById(R.id.lin_top);
		nullLayout = (LinearLayout) findViewById(R.id.lin_null);
		
		// Only the history button is handled by this activity's onClick. The back area and list
		// items use separate listener classes.
		historyButton.setOnClickListener(this);
		
        
        RelativeLayout relabBack = (RelativeLayout) findViewById(R.id.rela_back);
        relabBack.setOnClickListener(new AssignBackClick(AssignMentActivity.this));
        // AssignItemClick gets the activity itself, so it can read the items through
        // getReturnList.
        listView.setOnItemClickListener(new AssignItemClick(AssignMentActivity.this));
        
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		//赎回历史
		case R.id.btnassHistory:
			
			Intent hIntent = new Intent();
			hIntent.setClass(AssignMentActivity.this, AssignHistoryActivity.class);
			startActivity(hIntent);
			// The custom enter and exit transition is applied right after startActivity, so it
			// covers this switch.
			overridePendingTransition(R.layout.main_in, R.layout.main_out);
			
			break;

		default:
			break;
		}
		
	}
	
	/**
	 * Returns the activity's current list as a raw List. It is null before the first successful
	 * reply.
	 */
	public static List getReturnList(AssignMentActivity aActivity) {
		return aActivity.returnList;
	}
	

}
