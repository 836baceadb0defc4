/*
 * Fetches the interest-rise service agreement as HTML and shows it in a WebView. onCreate shows
 * the loading dialog and then sends the request with the stored user id and password. The success
 * and error callbacks receive this activity and reach back through the static showHtml and
 * hideLoading methods. parseEntity turns the raw reply into a XieXiEntity for them.
 */
package com.daldevan.anxindainew.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebSettings.LayoutAlgorithm;
import android.webkit.WebSettings.RenderPriority;
import android.webkit.WebSettings.TextSize;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.entity.XieXiEntity;
import com.loopj.android.http.RequestParams;

import unnamed.ApiRequest;
import unnamed.ProtocolSuccessCallback;
import unnamed.ProtocolErrorCallback;
import unnamed.AppPreferences;
import unnamed.LoadingDialog;

/**
 * 余额生息服务协议页面
 * 
 */
public class YuEShengXiXieYiActivity extends BaseOnClickFragmentActivity {

	private EditText contentEdit;
	private TextView titleView;
	private AlertDialog dialog;

	// loading
	private LoadingDialog loadingDialog;

	private AppPreferences prefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_normalwebview_html);
		setTitleText("安心理财余额生息服务协议");
		hideMenu();
		showBackButton();

		showLoading();
		
		requestProtocol();

	}

	/**
	 * This static method lets a callback holding the instance render content without access to the
	 * private loadHtml.
	 */
	public static void showHtml(YuEShengXiXieYiActivity instance, String htmlContent) {
		instance.loadHtml(htmlContent);
	}

	private void showLoading() {
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.createDialog(this);
		}
		
		loadingDialog.show();
	}
	
	public static void hideLoading(YuEShengXiXieYiActivity instance) {
	     instance.dismissLoading();		
	}
	
	private void dismissLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			// Nulling the reference lets a later showLoading build a new dialog.
			loadingDialog = null;
		}
	}

	// Load Web Content
	private void loadHtml(String htmlContent) {

		WebView helpWebView = (WebView) findViewById(R.id.webview);
		helpWebView.setScrollBarStyle(2);
		WebSettings settings = helpWebView.getSettings();
		settings.setRenderPriority(RenderPriority.HIGH);
		// Network images are not fetched, so the agreement renders its text without remote
		// pictures.
		settings.setBlockNetworkImage(true);
		settings.setJavaScriptEnabled(true);
		settings.setDefaultTextEncodingName("UTF_8");
		settings.setLayoutAlgorithm(LayoutAlgorithm.SINGLE_COLUMN);

		settings.setTextSize(TextSize.NORMAL);

		helpWebView
				.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		helpWebView.setFocusable(false);
		// The WebView is made non-focusable before focus is requested on it.
		helpWebView.requestFocus();

		// The HTML string is loaded directly with no base URL, so relative links in it have
		// nothing to resolve against. It is read as UTF-8.
		helpWebView.loadDataWithBaseURL(null, htmlContent, "text/html",
				"utf-8", null);
	}

	private void requestProtocol() {
		// Preferences are created here rather than in onCreate, so prefs stays null until this
		// request runs.
		prefs = new AppPreferences(this);
		
		RequestParams params = new RequestParams();
		params.put("cmd", "GetInterrestRiseProtocalHtml");
		params.put("pl", "2");
		params.put("uid", prefs.getString("userid", ""));
		params.put("pwd", prefs.getString("userpwd", ""));
		
		ApiRequest httpRequest = new ApiRequest(
				"https://www.lender.example/ajax/mobile/UserCenterApi.ashx", this,
				params);
		
		// Both callbacks receive this activity, which they need to show the HTML or end the
		// loading dialog.
		httpRequest.send( new ProtocolSuccessCallback(this),
				new ProtocolErrorCallback(this));
	}
	
	public XieXiEntity parseEntity(String back) {
		return new Gson().fromJson(back, XieXiEntity.class);
	}
}
