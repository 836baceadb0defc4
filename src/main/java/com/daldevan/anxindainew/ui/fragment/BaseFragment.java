/*
 * Base fragment that keeps the attached activity, owns one shared loading dialog, starts web
 * requests whose callbacks come back to onRequestSuccess and onRequestError, and formats money as
 * yuan.
 */
package com.daldevan.anxindainew.ui.fragment;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.loopj.android.http.RequestParams;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;

import unnamed.BaseFragmentDataCallback;
import unnamed.BaseFragmentErrorCallback;
import unnamed.LoadingDialog;
import unnamed.WebDataLoader;

public class BaseFragment extends Fragment {
	public Activity activity;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		
		this.activity = activity;
	}

	private LoadingDialog progressDialog;
	protected void showProgressMessage(String msg) {
		// The message is set only when the dialog is first created; later calls reuse the first
		// message.
		if (progressDialog == null) {
			progressDialog = LoadingDialog.create(activity);
			progressDialog.setMessage(msg);
		}
		progressDialog.show();
	}
	
	protected void showProgress() {
		if (progressDialog == null) {
			progressDialog = LoadingDialog.create(activity);
		}
		progressDialog.show();
	}
	
	protected void hideProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}
	
	protected void sendRequest(RequestParams params, String url, String requestType, String tag, boolean hasProgress) {
		BaseFragmentDataCallback callback = new BaseFragmentDataCallback(this);
		BaseFragmentErrorCallback errorCallback = new BaseFragmentErrorCallback(this);
		// The callbacks get this fragment, which subclasses can override through the onRequest
		// methods.
		WebDataLoader task = new WebDataLoader(activity, callback, errorCallback, params, url, requestType, tag);
		task.setShowLoading(hasProgress);
		task.start();
	}

	public void onRequestError(String tag) {
	}

	/**
	 * Subclasses that override this should call super so the dialog is dismissed.
	 */
	public void onRequestSuccess(String data, String tag) {
		hideProgress();
	}

	public void onRetry() {
	}
	
	protected String formatMoney(Double value) {
		String result = "";
		
		if (value != null) {
			// Uses the China locale currency format; a null value gives "".
			BigDecimal money = new BigDecimal(value);
			result = NumberFormat.getCurrencyInstance(Locale.CHINA).format(money);
		}
		return result;
	}
	
	protected String formatMoneyText(String money) {
		// Null or empty text gives ""; any other text must parse as a double, or parseDouble
		// throws NumberFormatException.
		return (money != null && !money.equals("")) ? formatMoney(Double.parseDouble(money)) : "";
	}
}
