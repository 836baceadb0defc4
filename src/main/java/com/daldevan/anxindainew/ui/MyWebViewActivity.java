/*
 * Shows one web page in a WebView, taking its address and title from the launching intent, and
 * reloads it on a pull-to-refresh swipe. ProgressChromeClient drives both the progress bar and the
 * swipe spinner from load progress, so both track every load, including links followed inside the
 * view. The static syncCookies reads stored login fields, hex-encrypts each with DesCrypto, and
 * writes them as cookies into the shared CookieManager. It writes them only when the given URL's
 * host falls under the cookie domain, and it is not called from the activity itself.
 */
package com.daldevan.anxindainew.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.daldevan.anxindainew.R;

import org.apache.commons.httpclient.Cookie;

import java.util.Locale;

import unnamed.AppPreferences;
import unnamed.DesCrypto;

public class MyWebViewActivity extends BaseActivity implements
		SwipeRefreshLayout.OnRefreshListener {

	private WebView webView;
	private ProgressBar progressBar;

	private String url;
	private String title;

	private SwipeRefreshLayout refreshLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_mywebview);

		// Must run before setTitleText and initWebView, because both read title and url; a missing
		// extra leaves that field null.
		readIntentExtras();

		setTitleText(title);
		showBackButton();

		// Runs before initWebView because ProgressChromeClient touches refreshLayout on every
		// progress callback.
		initRefreshLayout();

		initWebView();

	}

	private void readIntentExtras() {
		url = getIntent().getStringExtra("webview_url");
		title = getIntent().getStringExtra("title_name");
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView() {
		progressBar = (ProgressBar) findViewById(R.id.webview_progressbar);
		webView = (WebView) findViewById(R.id.webview);

		webView.loadUrl(url);
		// JavaScript stays enabled for every page shown here, including links that
		// UrlWebViewClient keeps inside this view.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		webView.requestFocus();
		webView.setWebViewClient(new UrlWebViewClient());
		webView.setWebChromeClient(new ProgressChromeClient());

	}

	/**
	 * Loads every followed link in this same WebView and returns true, so navigation never leaves
	 * the activity.
	 */
	class UrlWebViewClient extends WebViewClient {
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}
	}

	private void initRefreshLayout() {
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.id_swipe_ly);
		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setColorSchemeResources(R.color.red_invest_dialog);
	}

	class ProgressChromeClient extends WebChromeClient {

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// Progress 100 ends a load, whether a swipe or the branch below started the spinner,
			// so both indicators are cleared here.
			if (newProgress == 100) {
				progressBar.setVisibility(View.GONE);
				refreshLayout.setRefreshing(false);
			} else {
				// The bar was hidden when the previous load finished, so it is shown again when
				// the next load starts.
				if (progressBar.getVisibility() == View.GONE)
					progressBar.setVisibility(View.VISIBLE);
				progressBar.setProgress(newProgress);

				// Loads not started by a swipe, such as followed links, also turn on the spinner,
				// keeping it in step with the bar.
				if (!refreshLayout.isRefreshing()) {
					refreshLayout.setRefreshing(true);
				}

			}
			super.onProgressChanged(view, newProgress);
		}

	}

	/**
	 * Worked path: a logged-in user gives three encrypted values, and each is set on the url only
	 * if isCookieDomainHost passes; sync runs in either case.
	 */
	public static void syncCookies(Context context, String url) {
		AppPreferences ap = new AppPreferences(context);
		boolean isLogin = ap.getBoolean("isdenglu", false);
		String userid = "";
		String name = "";
		String pwd = "";

		// When the user is not logged in, the three values stay empty strings and are still
		// encrypted and written.
		if (isLogin) {
			userid = ap.getString("userid", "");
			name = ap.getString("username", "");
			pwd = ap.getString("userpwd", "");
		}
		
		String key = "YOUR_KEY";
		
		String userid_encry= DesCrypto.encryptToHex(userid, key);
		String name_encry= DesCrypto.encryptToHex(name, key);
		String pwd_encry= DesCrypto.encryptToHex(pwd, key);

		// createInstance must precede the CookieSyncManager.getInstance call at the end; sync
		// flushes the cookies to storage on older platform versions.
		CookieSyncManager.createInstance(context);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		
		
		// The httpclient Cookie only holds the domain, name and value; the header strings are
		// assembled by hand below.
		org.apache.commons.httpclient.Cookie  userid_cookie=new 	org.apache.commons.httpclient.Cookie("m.lender.example", "wap_userid", userid_encry);
		
		
		org.apache.commons.httpclient.Cookie  name_cookie=new	org.apache.commons.httpclient.Cookie("m.lender.example", "wap_username", name_encry);
		
		
		org.apache.commons.httpclient.Cookie  pwd_cookie=new  org.apache.commons.httpclient.Cookie("m.lender.example", "wap_userpwd", pwd_encry);
		
		
		
		// Each string has the form "name=value; domain=host", which CookieManager.setCookie
		// accepts.
		String Cookie_userid = userid_cookie.getName() + "=" + userid_cookie.getValue() + "; domain=" + userid_cookie.getDomain();
		String Cookie_name = name_cookie.getName() + "=" + name_cookie.getValue() + "; domain=" + name_cookie.getDomain();
		String Cookie_pwd= pwd_cookie.getName() + "=" + pwd_cookie.getValue() + "; domain=" + pwd_cookie.getDomain();
		
		// All three cookies share one domain, so checking the first decides for all of them.
		if (isCookieDomainHost(url, userid_cookie.getDomain())) {
			cookieManager.setCookie(url, Cookie_userid);
			cookieManager.setCookie(url, Cookie_name);
			cookieManager.setCookie(url, Cookie_pwd);
		}
		
		
		CookieSyncManager.getInstance().sync();
	}

	/**
	 * Example: host "a.b.c" with domain ".b.c" strips the dot to "b.c", and "a.b.c" ends with
	 * ".b.c", so the result is true.
	 */
	private static boolean isCookieDomainHost(String url, String domain) {
		// A null url or domain, or a URL that parses without a host, gives false, so no cookie is
		// set.
		if (url == null || domain == null) {
			return false;
		}
		String host = Uri.parse(url).getHost();
		if (host == null) {
			return false;
		}
		// Locale.US lowercasing keeps the comparison case-insensitive whatever the device locale
		// is.
		host = host.toLowerCase(Locale.US);
		String d = domain.toLowerCase(Locale.US);
		if (d.startsWith(".")) {
			d = d.substring(1);
		}
		// The leading "." stops a host like "xb.c" from matching the domain "b.c".
		return host.equals(d) || host.endsWith("." + d);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onRefresh() {
		webView.reload();
	}

}
