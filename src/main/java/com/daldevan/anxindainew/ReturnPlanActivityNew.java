/*
 * Shows the user's repayment plans as a paged list with load-more. onCreate asks for page 1, and
 * the ReturnPlanRefreshListener triggers loadMore, which raises pageIndex and asks for the next
 * page. Both requests go through getDataFromWeb, and the reply comes back to SetDataForBack or
 * SetErrorBack tagged with typeDefault or typeLoadMore. The tag decides whether an empty reply
 * shows the empty image or just stops load-more, and a failed load-more steps pageIndex back.
 */
package com.daldevan.anxindainew;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.daldevan.anxindainew.entity.ReturnPlanEntity;
import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.ui.BaseOnClickFragmentActivity;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import unnamed.ReturnPlanRefreshListener;
import unnamed.ReturnPlanAdapter;
import unnamed.LoadingDots;
import unnamed.EmptyLog;
import unnamed.LoadingDialog;
import unnamed.ExclamationToast;

public class ReturnPlanActivityNew extends BaseOnClickFragmentActivity{

	private ZrcListView listView;
	private ImageView emptyImage;
	private List<ReturnPlanEntity.DataBean.ListBean> planList;
	private ReturnPlanAdapter adapter;
	private ReturnPlanEntity planEntity;
	private String cmdName = "GetReturnPlanList2016";
	/**
	 * These two strings are only tags that pass through getDataFromWeb and route the callback;
	 * they are never sent as parameters.
	 */
	private String typeDefault = "type_default";
	private String typeLoadMore = "type_loadmore";
	private int pageIndex = 1;
	private LoadingDialog loadingDialog=null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_returnplan_new);
		setTitleText("回款计划");
		setRightText("");
		showBackButton();
		
		initViews();
		requestPlans(typeDefault);
	}

	
	private void initViews() {
		listView = (ZrcListView) findViewById(R.id.returnpaln_listview);
		
		emptyImage= (ImageView) findViewById(R.id.image_no_num);
		LoadingDots loadingDots = new LoadingDots(this);
		listView.setFootable(loadingDots);
		listView.enableLoadMore();

		// 设置加载更多的监听
		listView.setOnLoadMoreStartListener(new ReturnPlanRefreshListener(this));
		
		planList=new ArrayList<ReturnPlanEntity.DataBean.ListBean>();
		adapter=new ReturnPlanAdapter(this, planList);
		listView.setAdapter(adapter);
	}

	
	public void loadMore() {
		// Nothing happens until a first reply has been parsed into planEntity.
		if (planEntity != null && planEntity.getData() != null) {
			int totaoCount = planEntity.getData().getTotalCount();
			// This compares the size of the last page with totalCount; for example, with 25 in all
			// and a first page of 10, pageIndex goes from 1 to 2.
			if (planEntity.getData().getList().size() < totaoCount) {
				pageIndex++;
				requestPlans(typeLoadMore);
			} else {
				listView.stopLoadMore();
			}
		}
	}
	
	private void requestPlans(String type){
		
		// Only the first load shows the dialog; load-more relies on the list footer.
		if (type.equals(typeDefault)) {
			showLoading("请稍后...");
		}
		
		RequestParams params = new RequestParams();
		if (type.equals(typeLoadMore)) {
			params.put("pageindex", pageIndex);
		}else {
			// Anything other than load-more always asks for page 1, whatever pageIndex holds.
			params.put("pageindex", 1);
		}
		
		params.put("pagesize", 10);
		
		getDataFromWeb(params, type, "UserCenter2016",cmdName, true);

		EmptyLog.logMessage("回款计划接口："+params);
		
		
	}

	
	@Override
	public void SetDataForBack(String json, String type) {
		super.SetDataForBack(json, type);
		
		dismissLoading();

		

		// A parse failure or a null data object throws inside the try and is only printed, so the
		// screen keeps its current state.
		if (type.equals(typeDefault)) {
			try {
				planEntity = parsePlan(json);
				
				if (planEntity.getErrorNo()==0&&planEntity.getData().getList()!=null&&planEntity.getData().getList().size()!=0) {
					emptyImage.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
					planList=planEntity.getData().getList();
					EmptyLog.logMessage("回款列表"+planList.toString());
					adapter.appendPlans(planList);
				}else {
					emptyImage.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else if (type.equals(typeLoadMore)) {
			try {
				planEntity = parsePlan(json);
				
				if (planEntity.getErrorNo()==0&&planEntity.getData().getList()!=null&&planEntity.getData().getList().size()!=0) {
					planList=planEntity.getData().getList();
					EmptyLog.logMessage("回款列表"+planList.toString());
					// Load-more appends through appendPlansSafe and tells the list the load
					// succeeded; an empty page stops load-more.
					adapter.appendPlansSafe(planList);
					listView.setLoadMoreSuccess();
				}else {
					listView.stopLoadMore();
				}				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	
		
	}
	
	@Override
	public void SetErrorBack(String type) {
		super.SetErrorBack(type);
		EmptyLog.logMessage("回款：error");
		
		new ExclamationToast(this, Gravity.BOTTOM, false, "网络不给力,请稍后在试。").showShort();
		listView.stopLoadMore();
		if (typeLoadMore.equals(type)) {
			// Stepping back makes the next loadMore ask for the same page again; a failure while
			// asking for page 3 sets pageIndex to 2, and the retry raises it to 3.
			pageIndex--;
		} else {
			emptyImage.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		}
		dismissLoading();
		
	}
	
	
	public ReturnPlanEntity parsePlan(String json) {
		Gson gson = new Gson();		
		ReturnPlanEntity planEntity=gson.fromJson(json, ReturnPlanEntity.class);
		return planEntity;
		}
	
	
	private void showLoading(String string) {
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.create(this);
			loadingDialog.show();
		} else {
			loadingDialog.show();
		}		
	}
	
	private void dismissLoading() {
		// The dialog is dropped after dismiss, so the next showLoading builds a new one.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}
}
