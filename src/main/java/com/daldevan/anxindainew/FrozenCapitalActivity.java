/*
 * Loads the user's frozen-fund records from UserCenter2016/GetFrozenInfo2016 on start and lists
 * them through FrozenRecordAdapter. When the reply fails or holds no records, it shows an
 * empty-state image instead of the list. Loading is signalled by a dialog this class manages
 * itself.
 */
package com.daldevan.anxindainew;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.daldevan.anxindainew.entity.FrozenInfo2016Entity;
import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.ui.BaseOnClickFragmentActivity;

import unnamed.EmptyLog;
import unnamed.FrozenRecordAdapter;
import unnamed.LoadingDialog;
import unnamed.ExclamationToast;

/**
 * Title: FrozenCapitalActivity.java
 * Description: 所有冻结资金
 */
public class FrozenCapitalActivity extends BaseOnClickFragmentActivity {

	private ZrcListView listView;
	private LoadingDialog loadingDialog;
	private ImageView emptyImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_frozencapital);
		showBackButton();
		setTitleText("冻结详情");
		hideMenu();
		
		initViews();
		
		loadFrozenInfo();
	}
	
	private void initViews() {
		emptyImage = (ImageView) findViewById(R.id.imageview_nonum);
		listView = (ZrcListView) findViewById(R.id.list_view);
	}

	private void loadFrozenInfo() {
		showLoading();
		getDataFromWeb(null, null, "UserCenter2016", "GetFrozenInfo2016", true);
	}

	/**
	 * Private show/dismiss pair: the dialog is created lazily and dropped after dismissing, so
	 * each load gets a new one and a second dismiss does nothing.
	 */
	private void showLoading() {
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.create(FrozenCapitalActivity.this);
		}
		loadingDialog.show();
	}

	private void dismissLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	@Override
	public void SetDataForBack(String string, String taskId) {
		super.SetDataForBack(string, taskId);
		EmptyLog.logMessage("string--" + string);
		
		dismissLoading();
		Gson gson = new Gson();
		FrozenInfo2016Entity frozenEntity = gson.fromJson(string, FrozenInfo2016Entity.class);

		// errorNo is compared as the string "0"; any other value, or a null entity, takes the
		// empty-state branch below.
		if (frozenEntity != null && frozenEntity.getErrorNo().equals("0")) {
			//冻结列表为：空==》显示空布局
		    if (frozenEntity == null || frozenEntity.getData() == null 
		    		|| frozenEntity.getData().getList().size() == 0) {
		    	// Reached when the data or its list is missing or empty. A non-empty list instead
		    	// gets an adapter, and its visibility is left as the layout sets it.
		    	emptyImage.setVisibility(View.VISIBLE);
		    	listView.setVisibility(View.GONE);
		    } else {
		    	FrozenRecordAdapter adapter = new FrozenRecordAdapter(FrozenCapitalActivity.this,frozenEntity.getData().getList());
		    	listView.setAdapter(adapter);
		    }
		 //否则失败，显示空布局
		} else {
			emptyImage.setVisibility(View.VISIBLE);
	    	listView.setVisibility(View.GONE);
		}
	}

	@Override
	public void SetErrorBack(String string) {
		super.SetErrorBack(string);
		dismissLoading();
		// Network failures close the loading dialog and only show a toast; the list and the empty
		// image are left untouched.
		new ExclamationToast(FrozenCapitalActivity.this, Gravity.BOTTOM,false, "网络不给力").showShort();
	}
}
