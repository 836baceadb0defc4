/*
 * Adds loading-dialog, navigation, toast, JSON and HTTP helpers on top of the click and share base
 * activity. The open* methods start another activity through the launch* helpers and then apply
 * the main_in/main_out transition. SetDataForBack and SetErrorBack are empty here, and sendRequest
 * builds its success and error callbacks around this activity.
 */
package com.daldevan.anxindainew.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;

import com.google.gson.Gson;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.entity.BaseEntity;
import com.loopj.android.http.RequestParams;

import unnamed.BackDataSuccessCallback;
import unnamed.BackErrorCallback;
import unnamed.ExclamationToast;
import unnamed.HttpClient2;
import unnamed.LoadingDialog;

public class BaseActivity extends BaseOnClickFragmentActivity {

	private LoadingDialog loadingDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void SetDataForBack(String jsonStr, String tag) {
		
	}

	@Override
	public void SetErrorBack(String tag) {
		
	}

	/**
	 * Gson maps the JSON onto the given class. A null string gives null, and malformed JSON throws
	 * JsonSyntaxException.
	 */
	protected BaseEntity parseEntity(String jsonString, Class<BaseEntity> cls) {
		BaseEntity t;
		Gson gson = new Gson();
		t = gson.fromJson(jsonString, cls);
		return t;
	}

	public void showLoading() {
		// The dialog is created lazily, so repeated calls before a dismiss show the same instance.
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.createDialog(this);
		}
		loadingDialog.show();
	}

	public void dismissLoading() {
		if (loadingDialog != null) {
			// Clearing the field means the next showLoading builds a fresh dialog, and a second
			// dismissLoading does nothing.
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}


	public void openActivity(Class<?> targetActivityClass) {
		launchActivity(targetActivityClass);
		// The transition is set right after startActivity so that it applies to this launch.
		overridePendingTransition(R.layout.main_in, R.layout.main_out);
	}

	public void openActivityWithExtras(Class<?> targetActivityClass, Bundle bundle) {
		launchIntent(targetActivityClass, bundle);
		overridePendingTransition(R.layout.main_in, R.layout.main_out);
	}

	protected void openActivityForResult(Class<?> targetActivityClass, Bundle bundle) {
		launchIntentForResult(targetActivityClass, bundle);
		overridePendingTransition(R.layout.main_in, R.layout.main_out);
	}

	protected void launchActivity(Class<?> targetClass) {
		launchIntent(targetClass, null);
	}

	protected void launchIntent(Class<?> targetClass, Bundle bundle) {
		Intent intent = new Intent(this, targetClass);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		startActivity(intent);
	}

	protected void launchIntentForResult(Class<?> targetClass, Bundle bundle) {
		Intent intent = new Intent(this, targetClass);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		// Every launch uses request code 1, so callers that need to tell targets apart in
		// onActivityResult must rely on the returned data.
		startActivityForResult(intent, 1);
	}

	protected void showToast(String toSay) {
		new ExclamationToast(this, Gravity.BOTTOM, false, toSay).showToast();
	}

	protected void showMessage(String toSay) {
		new ExclamationToast(this, Gravity.BOTTOM, false, toSay).showMessage();
	}	
	
	protected void sendRequest(String url, RequestParams params, String requestName) {
		// A new client is built for each request, and requestName is passed on with the request.
		HttpClient2 client = new HttpClient2(url, this, params);
		client.request(requestName, new BackDataSuccessCallback(this), new BackErrorCallback(this));
	}


}
