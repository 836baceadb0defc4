/*
 * Shows a web page inside a fragment tab, choosing what to load from a mode number given at
 * creation. newInstance stores the URL and mode, then onCreateView inflates the layout and passes
 * it to initWebView. initWebView configures the view, attaches the two client classes, reads
 * stored login values and starts the load. LoadingWebViewClient removes the loading overlay when a
 * page finishes, and ProgressChromeClient drives the progress bar.
 */
package com.daldevan.anxindainew.fragment;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.widget.LoadingView;
import com.daldevan.anxindainew.widget.MyListView;

import java.net.URLEncoder;

public class WebViewFragment extends Fragment {

	private RelativeLayout containerLayout;
	private RelativeLayout webContainer;
    private LoadingView loadingView;
    private ProgressBar progressBar;
	/**
	 * Static, so every instance shares these two fields and each onCreateView call replaces the
	 * previous values.
	 */
	public static WebView webView;
	public static RelativeLayout rootLayout;

	private MyListView listView;
	private WebSettings webSettings;
	/**
	 * Default address, kept only when the fragment is built without newInstance.
	 */
	private String url = "http://bbs.forum.example/wap/index.aspx";
	private int urlMode;
	private String username;
	private String userPassword;

	/**
	 * Depending on urlMode, url holds either an address or raw HTML markup.
	 */
	public static WebViewFragment newInstance(String url, int urlMode) {
		WebViewFragment fragment = new WebViewFragment();
		fragment.urlMode = urlMode;
		fragment.url = url;
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with a null parent, so the fragment container does not supply layout parameters
		// here.
		rootLayout = (RelativeLayout) inflater.inflate(
				R.layout.layout_tab_webview, null);
		initWebView(rootLayout);
		return rootLayout;
	}

	private void initWebView(RelativeLayout rootLayout) {
        progressBar = (ProgressBar)rootLayout.findViewById(R.id.webview_progressbar);
        // The overlay is added and started before any load begins, so it covers the container
        // until onPageFinished removes it.
        loadingView = new LoadingView(WebViewFragment.this.getActivity());
        webContainer = (RelativeLayout) rootLayout.findViewById(R.id.RelativeLayout_web);
        webContainer.addView(loadingView);
        loadingView.startLoading();
		webView = (WebView) rootLayout.findViewById(R.id.webview);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webView.setWebViewClient(new LoadingWebViewClient());
		
		webView.setInitialScale(75); 
		webView.setBackgroundColor(Color.TRANSPARENT); // 设置背景色  
		webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);	
		webSettings.setDefaultTextEncodingName("UTF_8");
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
		webSettings.setTextSize(WebSettings.TextSize.SMALLER);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setUseWideViewPort(true);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webView.setFocusable(true);
		webView.setClickable(true);
		webView.setFocusableInTouchMode(true);  
		webView.requestFocus(View.FOCUS_DOWN);	
		webView.setWebChromeClient(new ProgressChromeClient());

		// Missing keys come back as empty strings, so the username check below never sees null.
		SharedPreferences sharedPreferences = getActivity().getSharedPreferences("SP", getActivity().MODE_PRIVATE);
		username=sharedPreferences.getString("username", "");
		userPassword=sharedPreferences.getString("userpwd", "");
		// Mode 1008 renders url directly as HTML markup. Mode 1010 ignores url and opens the forum
		// index, adding the stored login as query parameters when a username exists. Any other
		// mode loads url as an address.
		if(urlMode==1008){
			webView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
		}else{
			if(urlMode==1010){
				if(username.equals("")){
					webView.loadUrl("http://bbs.forum.example/wap/index.aspx");
				}else{
					// Only the username goes through URLEncoder; the password is appended exactly
					// as stored.
					webView.loadUrl("https://bbs.forum.example/wap/index.aspx?uname="+URLEncoder.encode(username)+"&pwd="+userPassword+"");
				}
			}else{
				webView.loadUrl(url);
			}			
		}
		
	}

	final class LoadingWebViewClient extends WebViewClient {// 内部类
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// Runs when each page finishes, so the overlay is stopped and taken off the container
			// after the first load.
			loadingView.stopLoading();
            webContainer.removeView(loadingView);
		}

	}

	public class ProgressChromeClient extends WebChromeClient {
		protected ProgressChromeClient() {
			super();
		}

		@Override
		public void onProgressChanged(WebView view, int progress) {
			// At 100 the bar is hidden, and any lower value shows it again, so later navigations
			// bring it back.
			if (progress == 100) {
				progressBar.setVisibility(View.GONE);

			} else {

				if (progressBar.getVisibility() == View.GONE)
					progressBar.setVisibility(View.VISIBLE);
				progressBar.setProgress(progress);
			}
			super.onProgressChanged(view, progress);
		}

		public void openFileChooser(ValueCallback<Uri> valueCallback,
				String acceptType) {
		}

		public void openFileChooser(ValueCallback<Uri> valueCallback) {
		}

		public void openFileChooser(ValueCallback<Uri> valueCallback,
									String acceptType, String capture) {
			// The three-argument form forwards to the two-argument one and drops capture.
			this.openFileChooser(valueCallback, acceptType);
		}
	}

}
