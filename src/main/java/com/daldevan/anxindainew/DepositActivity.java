/*
 * Runs a web-hosted account flow (recharge, account opening, signing, loan application,
 * withdrawal) inside a WebView and turns the page's redirect to a result URL into a native result
 * screen. onCreate calls initWebView, which reads the target URL and flow type from the launching
 * intent, builds the WebView, writes login cookies with syncCookies and only then loads the URL.
 * Every page start goes through WebClient to handlePageStarted, which classifies the URL with
 * parseResultCode and, according to activityType, opens a result activity through launchAndFinish
 * or just closes. ProgressChromeClient drives the progress bar, and the back key walks the WebView
 * history before closing the screen.
 */
package com.daldevan.anxindainew;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.daldevan.anxindainew.ui.BaseOnClickFragmentActivity;

import org.apache.commons.httpclient.Cookie;

import unnamed.AppPreferences;
import unnamed.DesCrypto;
import unnamed.EmptyLog;

/**
 * 托管账户开户
 */

@SuppressLint( {"SetJavaScriptEnabled", "NewApi"})
public class DepositActivity extends BaseOnClickFragmentActivity implements SwipeRefreshLayout.OnRefreshListener {
  private ProgressBar progressBar;
  private WebView webView;
  private WebSettings webSettings;
  private RelativeLayout webContainer;
  // Filled from the "depositUrl" extra; it is both the page loaded and the URL the cookies are
  // attached to, and stays null if the extra is missing.
  private String depositUrl = "";
  // Chooses the branch in handlePageStarted; a null value makes the string switch throw, which the
  // catch there swallows, so no result screen is opened.
  private String activityType = "";
  public static final int REQUEST_CODE = 1;
  ValueCallback<Uri> uploadMessage;
  // Read only in the open_deposit branch and passed unchanged to RegisterResultActivity.
  private String typeActivity;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.layout_activity_deposit);

    initWebView();
  }

  // Hidden in initWebView, so the web page supplies the whole visible header.
  private RelativeLayout appTopBar;

  private void initWebView() {
    depositUrl = getIntent().getStringExtra("depositUrl");
    activityType = getIntent().getStringExtra("activity_type");

    appTopBar = (RelativeLayout) findViewById(R.id.appTop);
    appTopBar.setVisibility(View.GONE);

    progressBar = (ProgressBar) findViewById(R.id.webview_progressbar);
    // Built in code and added to the container rather than inflated, so onDestroy has to stop and
    // destroy it.
    webView = new WebView(getApplicationContext());
    webContainer = (RelativeLayout) findViewById(R.id.webview_relativelayout);
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.MATCH_PARENT,
        RelativeLayout.LayoutParams.MATCH_PARENT);
    webView.setLayoutParams(params);
    webContainer.addView(webView);
    webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
    // Routes navigation through WebClient so every page start, including the result redirect,
    // reaches handlePageStarted.
    webView.setWebViewClient(new WebClient());
    webView.setInitialScale(75);
    webView.setBackgroundColor(Color.TRANSPARENT);
    webSettings = webView.getSettings();
    webSettings.setJavaScriptEnabled(true);
    webSettings.setDefaultTextEncodingName("UTF_8");
    webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
    webSettings.setBuiltInZoomControls(false);
    webSettings.setUseWideViewPort(true);
    webSettings.setLoadWithOverviewMode(true);
    String userAgentString = webSettings.getUserAgentString();
    // Appends a marker to the stock user agent so every request from this view carries it.
    webSettings.setUserAgentString(userAgentString + " android_lender_com");
    //设置webView加载焦点
    webView.setFocusable(true);
    webView.setClickable(true);
    webView.setFocusableInTouchMode(true);
    webView.requestFocus(View.FOCUS_DOWN);
    webView.setWebChromeClient(new ProgressChromeClient());

    // Must run before loadUrl so the first request already carries the login cookies.
    syncCookies(DepositActivity.this, depositUrl);

    webView.loadUrl(depositUrl);
  }

  // Writes a single "from=1" cookie for the given URL with a domain but no path attribute; since
  // syncCookies clears all cookies first, calling this before syncCookies would lose it.
  public static void setFromCookie(Context context, String url) {
    //创建一定要写在setCookie方法执行前面，否则会造成刚设置的Cookie被清除
    CookieSyncManager.createInstance(context);
    CookieManager cookieManager = CookieManager.getInstance();
    cookieManager.setAcceptCookie(true);
    Cookie c = new Cookie("m.lender.example",
        "from", "1");

    StringBuilder sb = new StringBuilder();
    sb.append(c.getName()).append("=").append(c.getValue()).append(";")
        .append(" domain=").append(c.getDomain());

    cookieManager.setCookie(url, sb.toString());

    CookieSyncManager.getInstance().sync(); //无论是同步和异步都应该调用此方法，否则你设置的Cookie不会生效

  }

  // When the login flag is false, the id, name and password all stay empty and are still encrypted
  // and written, so the cookies are replaced rather than omitted.
  public static void syncCookies(Context context, String url) {//必须是url才会生效
    AppPreferences ap = new AppPreferences(context);
    boolean isdl = ap.getBoolean("isdenglu", false);
    String uid = "";
    if (isdl) {
      uid = ap.getString("userid", "");
    }

    String uname = "";
    if (isdl) {
      uname = ap.getString("username", "");
    }

    String upwd = "";
    if (isdl) {
      upwd = ap.getString("userpwd", "");
    }

    // All three values are turned into hex text with DesCrypto using the same key, and the hex
    // text is what the cookies carry.
    String uid2 = DesCrypto.encryptToHex(uid, "CHANGEME");
    String uname2 = DesCrypto.encryptToHex(uname, "CHANGEME");
    String upwd2 = DesCrypto.encryptToHex(upwd, "CHANGEME");

    // This round-trip decrypt only feeds the log lines below; nothing else reads it.
    String uid3 = DesCrypto.decryptFromHex(uid2, "CHANGEME");

    EmptyLog.logMessage("uid-----" + uid);
    EmptyLog.logMessage("加密后uid---" + uid2);
    EmptyLog.logMessage("解密后uid---" + uid3);

    CookieSyncManager.createInstance(context);
    CookieManager cookieManager = CookieManager.getInstance();

    // Clears session and persistent cookies before writing, so cookies from a previous user never
    // survive into this page load.
    cookieManager.removeSessionCookie();//移除
    cookieManager.removeAllCookie();
    cookieManager.setAcceptCookie(true);

    // The Cookie objects only hold name, value and domain; the header text is assembled by hand as
    // "name=value; domain=...; path=/" so all three apply to every path.
    Cookie c1 = new Cookie("m.lender.example", "wap_userid", uid2);
    Cookie c2 = new Cookie("m.lender.example", "wap_username", uname2);
    Cookie c3 = new Cookie("m.lender.example", "wap_userpwd", upwd2);

    StringBuilder sb1 = new StringBuilder();
    sb1.append(c1.getName()).append("=").append(c1.getValue()).append(";")
        .append(" domain=").append(c1.getDomain()).append(";")
        .append(" path=").append("/");

    StringBuilder sb2 = new StringBuilder();
    sb2.append(c2.getName()).append("=").append(c2.getValue()).append(";")
        .append(" domain=").append(c2.getDomain()).append(";")
        .append(" path=").append("/");

    StringBuilder sb3 = new StringBuilder();
    sb3.append(c3.getName()).append("=").append(c3.getValue()).append(";")
        .append(" domain=").append(c3.getDomain()).append(";")
        .append(" path=").append("/");

    cookieManager.setCookie(url, sb1.toString());
    cookieManager.setCookie(url, sb2.toString());
    cookieManager.setCookie(url, sb3.toString());

    // Flushes the three cookies; without it they may not be visible to the WebView's first
    // request.
    CookieSyncManager.getInstance().sync(); //无论是同步和异步都应该调用此方法，否则你设置的Cookie不会生效

  }

  final class WebClient extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      // Loads every non-null link in this same view, so the flow never leaves for an external
      // browser.
      if (url != null) {
        view.loadUrl(url);
        return false;
      }
      else {
        return false;
      }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
      super.onReceivedError(view, errorCode, description, failingUrl);

      if (failingUrl.contains("#")) {
        EmptyLog.logMessage("failingurl = " + failingUrl);

        view.loadUrl(failingUrl.split("#")[0])
        ;
        try {
          Thread.sleep(400);
        } catch (InterruptedException e) {
          e.printStackTrace();
        }
        view.goBack();
      }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
      super.onPageStarted(view, url, favicon);
      if (url != null) {
        // Checking at page start lets a result redirect be acted on before its page content loads.
        handlePageStarted(view, url);
        EmptyLog.logMessage("onPageStarted---" + url);
      }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);
      if (url != null) {
        EmptyLog.logMessage("onPageFinished---" + url);
      }
    }

  }

  // Hides the bar once progress reaches 100 and otherwise shows it with the current value; at 40,
  // for example, a hidden bar is made visible and set to 40.
  public class ProgressChromeClient extends WebChromeClient {

    protected ProgressChromeClient() {
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
      if (newProgress == 100) {
        progressBar.setVisibility(View.GONE);
      }
      else {
        if (progressBar.getVisibility() == View.GONE) {
          progressBar.setVisibility(View.VISIBLE);
        }
        progressBar.setProgress(newProgress);
      }
      super.onProgressChanged(view, newProgress);
    }
  }

  // For each flow the result code maps the same way: 0 and -1 open that flow's result screen with
  // success or failure, -2 just closes, -3 opens ApplyDrawErrorActivity with the URL's "message"
  // parameter, and 1 (any ordinary page) does nothing, so the web flow continues. Any exception is
  // printed and ignored.
  private void handlePageStarted(WebView webview, String url) {
    try {

      EmptyLog.logMessage("地址？" + url.startsWith("http://m.lender.example/Api/FengFuTG/FengFuResult"));
      switch (activityType) {
        case "recharge_deposit":
          if (url != null) {

            if (parseResultCode(url) == 0) {
              EmptyLog.logMessage("成功！");
              Intent intent = new Intent(DepositActivity.this, RechargeResultActivity.class);
              // The record id comes from the "rid" query parameter of the result URL and may be
              // null if absent.
              intent.putExtra("rid", Uri.parse(url).getQueryParameter("rid"));
              intent.putExtra("recharge_result", "0");
              launchAndFinish(intent);
            }
            else if (parseResultCode(url) == -1) {
              Intent intent = new Intent(DepositActivity.this, RechargeResultActivity.class);
              intent.putExtra("rid", Uri.parse(url).getQueryParameter("rid"));
              intent.putExtra("recharge_result", "-1");
              launchAndFinish(intent);
            }
            else if (parseResultCode(url) == -2) {
              DepositActivity.this.finish();
            }
            else if (parseResultCode(url) == -3) {
              Intent intent = new Intent(DepositActivity.this, ApplyDrawErrorActivity.class);
              intent.putExtra("message", Uri.parse(url).getQueryParameter("message"));
              launchAndFinish(intent);

            }

          }
          break;

        case "open_deposit":
          //开户
          typeActivity = getIntent().getStringExtra("typeActivity");
          if (url != null) {
            if (parseResultCode(url) == 0) {
              Intent intent = new Intent(DepositActivity.this, RegisterResultActivity.class);
              intent.putExtra("open_result", "0");
              intent.putExtra("typeActivity", typeActivity);
              launchAndFinish(intent);
            }
            else if (parseResultCode(url) == -1) {
              Intent intent = new Intent(DepositActivity.this, RegisterResultActivity.class);
              intent.putExtra("open_result", "-1");
              intent.putExtra("typeActivity", typeActivity);
              launchAndFinish(intent);
            }
            else if (parseResultCode(url) == -2) {
              DepositActivity.this.finish();
            }
            else if (parseResultCode(url) == -3) {
              Intent intent = new Intent(DepositActivity.this, ApplyDrawErrorActivity.class);
              intent.putExtra("message", Uri.parse(url).getQueryParameter("message"));
              launchAndFinish(intent);
              EmptyLog.logMessage("错误啦~~~~~~");
            }
          }
          break;
        // Falls through on purpose: both types share the ApplyZhouZhuanResultActivity result
        // screen and extras.
        case "accountManage_deposit":
          // handled the same way as autosign_ZhouzhuanBorrow
        case "autosign_ZhouzhuanBorrow":
          // Created before the code is known so each branch only adds extras; for -3, setClass
          // below retargets this same intent to the error screen.
          Intent intent = new Intent(DepositActivity.this, ApplyZhouZhuanResultActivity.class);
          if (url != null) {
            if (parseResultCode(url) == 0) {
              intent.putExtra("signResult", "success");
              launchAndFinish(intent);
            }
            else if (parseResultCode(url) == -1) {
              intent.putExtra("signResult", "fail");
              launchAndFinish(intent);
            }
            else if (parseResultCode(url) == -2) {
              DepositActivity.this.finish();
            }
            else if (parseResultCode(url) == -3) {
              intent.setClass(DepositActivity.this, ApplyDrawErrorActivity.class);
              intent.putExtra("message", Uri.parse(url).getQueryParameter("message"));
              launchAndFinish(intent);
            }
          }
          break;
        //跳转签约查看
        case "autosign_deposit":

          if (url != null) {
            if (parseResultCode(url) == 0) {
              Intent intent2 = new Intent(DepositActivity.this, AutoLoanResultActivity.class);
              intent2.putExtra("signResult", "success");
              intent2.putExtra("rid", Uri.parse(url).getQueryParameter("rid"));
              launchAndFinish(intent2);
            }
            else if (parseResultCode(url) == -1) {
              Intent intent2 = new Intent(DepositActivity.this, AutoLoanResultActivity.class);
              intent2.putExtra("rid", Uri.parse(url).getQueryParameter("rid"));
              intent2.putExtra("signResult", "fail");
              launchAndFinish(intent2);
            }
            else if (parseResultCode(url) == -2) {
              DepositActivity.this.finish();
            }
            else if (parseResultCode(url) == -3) {
              Intent intent2 = new Intent(DepositActivity.this, ApplyDrawErrorActivity.class);
              intent2.putExtra("message", Uri.parse(url).getQueryParameter("message"));
              launchAndFinish(intent2);
            }
          }
          break;

        case "applyloan_deposit":
          //申请借款/直投
          if (url != null) {
            if (parseResultCode(url) == 0) {
              Intent intent2 = new Intent(DepositActivity.this, LoanResultActivity.class);
              intent2.putExtra("rid", Uri.parse(url).getQueryParameter("rid"));
              intent2.putExtra("loan_result", "success");
              launchAndFinish(intent2);
            }
            else if (parseResultCode(url) == -1) {
              Intent intent2 = new Intent(DepositActivity.this, LoanResultActivity.class);
              intent2.putExtra("rid", Uri.parse(url).getQueryParameter("rid"));
              intent2.putExtra("loan_result", "fail");
              launchAndFinish(intent2);
            }
            else if (parseResultCode(url) == -2) {
              DepositActivity.this.finish();
            }
            else if (parseResultCode(url) == -3) {
              Intent intent2 = new Intent(DepositActivity.this, ApplyDrawErrorActivity.class);
              intent2.putExtra("message", Uri.parse(url).getQueryParameter("message"));
              launchAndFinish(intent2);
            }
          }
          break;
        case "tixian_deposit":
          if (url != null) {
            if (parseResultCode(url) == 0) {
              Intent intent2 = new Intent(DepositActivity.this, ApplyDrawResultActivity.class);
              // The "rid" parameter is forwarded under the key "drawRecordId" for the withdrawal
              // result screen.
              intent2.putExtra("drawRecordId", Uri.parse(url).getQueryParameter("rid"));
              intent2.putExtra("applydraw_result", "success");
              launchAndFinish(intent2);
            }
            else if (parseResultCode(url) == -1) {
              Intent intent2 = new Intent(DepositActivity.this, ApplyDrawResultActivity.class);
              intent2.putExtra("drawRecordId", Uri.parse(url).getQueryParameter("rid"));
              intent2.putExtra("applydraw_result", "fail");
              launchAndFinish(intent2);
            }
            else if (parseResultCode(url) == -2) {
              DepositActivity.this.finish();
            }
            else if (parseResultCode(url) == -3) {
              Intent intent2 = new Intent(DepositActivity.this, ApplyDrawErrorActivity.class);
              intent2.putExtra("message", Uri.parse(url).getQueryParameter("message"));
              launchAndFinish(intent2);
            }
          }
          break;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  // Only URLs starting with the result path are classified; each code needs both its "result=" and
  // matching "resultName=" substrings. For example "...FengFuResult?result=-1&resultName=fail"
  // gives -1, while "...FengFuResult?result=-1&resultName=success" matches no pair and gives 1, as
  // does any other URL or null.
  public int parseResultCode(String url) {
    if (url != null) {
      if (url.startsWith("http://m.lender.example/Api/FengFuTG/FengFuResult")) {
        if (url.contains("result=0") && url.contains("resultName=success")) {
          EmptyLog.logMessage("成功！");
          return 0;
        }
        else if (url.contains("result=-1") && url.contains("resultName=fail")) {
          EmptyLog.logMessage("失败");
          return -1;
        }
        else if (url.contains("result=-2") && url.contains("resultName=cancel")) {
          EmptyLog.logMessage("取消");
          return -2;
        }
        else if (url.contains("result=-3") && url.contains("resultName=error")) {
          return -3;
        }
      }
    }
    return 1;
  }

  // Starts the target, applies the forward animation and finishes this screen, so the result
  // screen replaces it in the back stack.
  public void launchAndFinish(Intent intent) {
    startActivity(intent);
    overridePendingTransition(R.layout.main_in, R.layout.main_out);
    this.finish();
  }

  // Clears cache and history and destroys the code-built WebView; the null check covers a destroy
  // before initWebView ran.
  @Override
  protected void onDestroy() {
    super.onDestroy();

    if (webView != null) {
      webView.clearCache(true);//清空缓存
      webView.clearHistory();//清空历史记录
      webView.stopLoading();
      webView.removeAllViews();
      webView.destroy();
    }
  }

  // Back with no page history closes the screen with the back animation; back with history steps
  // back one page; both consume the event by returning true, and other keys get default handling.
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK && !webView.canGoBack()) {

      finish();
      overridePendingTransition(R.layout.back_in, R.layout.back_out);
    }
    else if (keyCode == KeyEvent.KEYCODE_BACK) {
      webView.goBack();
    }
    else {
      return super.onKeyDown(keyCode, event);
    }

    return true;
  }

  // Reloads the current page without re-running syncCookies, so it uses whatever cookies are
  // already stored.
  @Override
  public void onRefresh() {
    webView.reload();
  }
}
