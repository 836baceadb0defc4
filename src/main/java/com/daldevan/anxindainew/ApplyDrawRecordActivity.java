/*
 * Loads the draw record list once on creation and shows it in a ZrcListView, or an empty-state
 * image when the reply carries no list. Both the success and the error callback hide the loading
 * view, and a failure also shows a toast.
 */
package com.daldevan.anxindainew;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.daldevan.anxindainew.entity.ApplyDrawRecordEntity;
import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.ui.BaseOnClickFragmentActivity;
import com.daldevan.anxindainew.widget.LoadingView;

import unnamed.DrawRecordAdapter2;
import unnamed.ExclamationToast;

public class ApplyDrawRecordActivity extends BaseOnClickFragmentActivity {
	
	private ZrcListView listView;
	private ImageView emptyView;
	private LoadingView loadingView;
	private DrawRecordAdapter2 recordAdapter;
	private String recordApi = "GetDrawList";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_redeem_record);
		setTitleText("");
		showBackButton();
		hideMenu();
		initViews();
		requestRecords();
	}
	
	private void initViews() {
		listView = (ZrcListView) findViewById(R.id.list_view);
		emptyView = (ImageView) findViewById(R.id.invest_nonum);
		loadingView = (LoadingView) findViewById(R.id.loading_view);
	}
	
	/**
	 * No parameters and an empty tag; SetDataForBack ignores the tag because this screen makes
	 * only one request.
	 */
	private void requestRecords() {
		getDataFromWeb(null, "", "UserCenter2016", recordApi, true);
	}

	@Override
	public void SetDataForBack(String result, String tag) {
		super.SetDataForBack(result, tag);
		loadingView.setVisibility(View.GONE);
		Gson gson = new Gson();
		ApplyDrawRecordEntity entity = gson.fromJson(result, ApplyDrawRecordEntity.class);
		// A null entity, null data or null list all fall through to the empty image. A list that
		// is empty but not null still goes to the adapter and shows the list view.
		if (entity != null) {
			if (entity.getData() != null && entity.getData().getList() != null) {
				recordAdapter = new DrawRecordAdapter2(this, entity.getData().getList());
				listView.setVisibility(View.VISIBLE);
				listView.setAdapter(recordAdapter);
			} else {
				emptyView.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
			}
		} else {
			emptyView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void SetErrorBack(String tag) {
		super.SetErrorBack(tag);
		loadingView.setVisibility(View.GONE);
		new ExclamationToast(this, Gravity.BOTTOM, false, "").showShort();
	}

}
