/*
 * Hosts a web page in a WebView and bridges it to native login, social sharing, app navigation and
 * image upload. onCreate registers a local broadcast receiver, reads the title and start URL from
 * the intent, and calls initWebView. initWebView configures the WebView, writes login cookies for
 * the URL, loads it, and exposes two JavaScript objects. Link clicks and "anxin" handler calls go
 * to handleUrlOverride, which dispatches on the URL's host, while "anxinjiaohu" lets the page ask
 * for login state or hand over share data. channelId, sourceId, shareResult and pid are shared
 * between the share builders and the UMShareListener callbacks, which report results to the page
 * through javascript: URLs.
 */
package com.daldevan.anxindainew;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.google.gson.JsonObject;
import com.daldevan.anxindainew.domain.InfoDetailData;
import com.daldevan.anxindainew.ui.BaseOnClickFragmentActivity;
import com.daldevan.anxindainew.ui.GoldMoneyMarketNewActivity;
import com.daldevan.anxindainew.ui.HuoDongListActivity;
import com.daldevan.anxindainew.ui.MainTabFragmentActivity;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.tencent.tauth.Tencent;
import com.umeng.socialize.Config;
import com.umeng.socialize.UMShareListener;

import java.net.URLDecoder;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.httpclient.Cookie;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AsyncImageLoader;
import unnamed.DesCrypto;
import unnamed.EmptyLog;
import unnamed.AppPreferences;
import unnamed.LoadingDialog;
import unnamed.ShareHelper;
import unnamed.ShareMedia;
import unnamed.ShareImage;
import unnamed.ShareData;
import unnamed.ExclamationToast;

/**
 * 活动页
 */
@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
public class HuoDongActivity extends BaseOnClickFragmentActivity implements IWeiboHandler.Response {

    // file 上传
    public static final int REQUEST_FILE_CHOOSER = 1;
    ValueCallback<Uri> fileChooserCallback;
    // Holds the callback from onShowFileChooser until handleFileChosen passes it the chosen URIs;
    // it is then reset to null.
    private ValueCallback<Uri[]> filePathCallback;
    public static Tencent tencent;

    //分享渠道
    public static String SHARE_SINA_CODE = "0";
    public static String SHARE_QQ_CODE = "1";
    public static String SHARE_WEIXIN_CIRCLE_CODE = "2";
    public static String SHARE_WEIXIN_FAV_CODE = "6";
    public static String SHARE_WEIXIN_CODE = "3";
    public static String SHARE_QZONE_CODE = "4";
    public static String SHARE_DEFAULT_CODE = "5";

    WebView webView;
    private ProgressBar progressBar;
    private WebSettings webSettings;
    private String shareType;
    private Bitmap bitmap;
    InfoDetailData infoDetailData;
    // 加载网络图片Loader
    private AsyncImageLoader webViewLoader;
    private String host;
    // Start URL comes from the "image_url" extra. openUrl and the login and reg hosts overwrite
    // it, and isLogon sends it back to the page as backUrl.
    private String url = "";
    private MyBroadcastReceiver broadcastReceiver;
    private LocalBroadcastManager localBroadcastManager;
    AppPreferences prefs;
    // 分享对话框
    ShareHelper shareDialog;

    // 1 when login was requested through isLogon, 2 through openUrl; the receiver replaces it with
    // the value carried by the login-success broadcast.
    private int loginType;
    Context context;
    // Last JSON handed over by htmlCallShare; shareClickListener parses it again for the one
    // channel the user taps.
    JSONObject shareData;
    private JSONObject platformData;
    // Read from the share JSON's callbackData and sent back unchanged by sendShareCallback.
    private int pid;
    // Channel reported to the page as "sourceid"; umShareListener copies channelId into it on a
    // successful share.
    int sourceId;
    private JSONObject callbackData;
    // Set by handleShareData; the menu button shows the share dialog with it only when it is
    // non-null.
    ShareData shareInfo = null;
    // 1 Sina, 2 WeChat, 3 WeChat circle, 4 QQ, 5 Qzone, 6 WeChat favourites. The number is also
    // the key looked up in the share JSON's "dict" object.
    int channelId;
    ShareData shareContent;
    // Created for each channel click and put in Config.dialog so the share library can show it
    // while sharing.
    LoadingDialog shareDialogHelper;

    /**
     * 新浪等一键分享监听
     */
    View.OnClickListener shareClickListener = new View.OnClickListener() {
        // Dismisses the dialog, then picks the channel for the tapped button and parses shareData
        // again for that channel. The three WeChat buttons first check that the WeChat client is
        // installed and show a toast otherwise. runOnUiThread runs the dismissal at once because
        // onClick is already on the UI thread.
        @SuppressWarnings("deprecation")
        @Override
        public void onClick(View v) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    shareDialog.dismiss();
                }
            });

            shareDialogHelper = LoadingDialog.create(HuoDongActivity.this);
            Config.dialog = shareDialogHelper;

            switch (v.getId()) {
                // 分享到微信
                case R.id.weixin:
                    if(isWeixinInstalled(context)) {
                        channelId = 2;
                        handleShareData(shareData);
                    } else {
                        new ExclamationToast(context, Gravity.BOTTOM, false, "您未安装微信客户端").showShort();
                    }
                    break;
                // 分享到微信朋友圈
                case R.id.weixinpengyouquan:
                    if(isWeixinInstalled(context)) {
                        channelId = 3;
                        handleShareData(shareData);
                    } else {
                        new ExclamationToast(context, Gravity.BOTTOM, false, "您未安装微信客户端").showShort();
                    }
                    break;
                //分享到QQ
                case R.id.qq:
                    channelId = 4;
                    handleShareData(shareData);
                    break;
                //分享到QQ空间
                case R.id.qzone:
                    channelId = 5;
                    handleShareData(shareData);
                    break;
                //分享到新浪微博
                case R.id.xinlangweibo:
                    channelId = 1;
                    handleShareData(shareData);
                    break;
                // The favourites button uses channel 6. getPlatformByChannel maps it to WEIXIN
                // just like channel 2, so the two differ only in which "dict" entry supplies the
                // content.
                case R.id.shoucangdaoweixin:
                    if(isWeixinInstalled(context)) {
                        channelId = 6;
                        handleShareData(shareData);
                    } else {
                        new ExclamationToast(context, Gravity.BOTTOM, false, "您未安装微信客户端").showShort();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 邀请好友点击监听
     */
    private View.OnClickListener inviteClickListener = new View.OnClickListener() {

        // Attached when the page is an invite page (type "1") or for the invest1 host; it closes
        // the share dialog whichever button is tapped.
        @SuppressWarnings("deprecation")
        @Override
        public void onClick(View v) {
            // 关闭对话框
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    shareDialog.dismiss();
                }
            });

            switch (v.getId()) {
                // 分享到微信
                case R.id.weixin:

                    break;
                // 分享到微信朋友圈
                case R.id.weixinpengyouquan:

                    break;
                //分享到QQ
                case R.id.qq:

                    break;
            }
        }
    };

    /**
     * 新浪回调
     */
    UMShareListener sinaShareListener = new UMShareListener() {
        // On success it records shareResult 1 and sourceId 0, then broadcasts share_success
        // through the main tab activity's LocalBroadcastManager, but only when that activity has
        // an instance.
        @Override
        public void onResult(ShareMedia shareMedia) {
            shareResult = 1;
            sourceId = 0;

            if(MainTabFragmentActivity.instance != null) {
                Intent intent = new Intent();
                intent.setAction("com.daldevan.anxindainew.share_success");
                LocalBroadcastManager manager = LocalBroadcastManager.getInstance(MainTabFragmentActivity.instance);
                manager.sendBroadcast(intent);
            }
        }

        @Override
        public void onError(ShareMedia shareMedia, Throwable throwable) {
            shareResult = 2;
        }

        @Override
        public void onCancel(ShareMedia shareMedia) {
            shareResult = 3;
        }
    };

    // 0 before any result, 1 success, 2 error, 3 cancel.
    protected int shareResult = 0;

    /**
     * 分享结果回调
     */
    UMShareListener umShareListener = new UMShareListener() {
        // Attached to every ShareData built by buildShareInfo. On success it copies channelId into
        // sourceId and reports to the page. For example, a QQ share has channelId 4, so sourceId
        // becomes 4 and the page gets sourceid 4.
        @Override
        public void onResult(ShareMedia shareMedia) {
            shareResult = 1;

            // Each case keeps the channel number unchanged; a channelId outside 0 to 6 leaves
            // sourceId at its previous value.
            switch (channelId) {
                case 0:
                    sourceId = 0;
                    break;
                case 2:
                    sourceId = 2;
                    break;
                case 4:
                    sourceId = 4;
                    break;
                case 1:
                    sourceId = 1;
                    break;
                case 3:
                    sourceId = 3;
                    break;
                case 5:
                    sourceId = 5;
                    break;
                case 6:
                    sourceId = 6;
                    break;
            }

            sendShareAppapiCallback();
        }

        @Override
        public void onError(ShareMedia shareMedia, Throwable throwable) {
            // Error and cancel do not touch sourceId, so the page gets whatever channel the last
            // successful share left there.
            shareResult = 2;
            sendShareAppapiCallback();
        }

        @Override
        public void onCancel(ShareMedia shareMedia) {
            shareResult = 3;
            sendShareAppapiCallback();
        }
    };


    // The receiver is registered here and unregistered in onDestroy. While LoginActivity is in
    // front, this activity stays registered and can reload its page when the login-success
    // broadcast arrives.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_activity_huodong);

        context = this;
        prefs = new AppPreferences(getApplicationContext());
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        broadcastReceiver = new MyBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        // The share-success action is sent by onResponse; the login-success action triggers a
        // reload of the stored back URL.
        filter.addAction("com.daldevan.anxindainew.huodong_share_success");
        filter.addAction("com.daldevan.anxindainew.huodong_login.success");
        localBroadcastManager.registerReceiver(broadcastReceiver, filter);

        // The title falls back to a fixed text when the intent carries no "title_name" extra.
        String title_name = getIntent().getStringExtra("title_name");
        if(title_name != null) {
            setTitleText(title_name);
        } else {
            setTitleText("活动专题");
        }

        url = getIntent().getStringExtra("image_url");
        initWebView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 初始化 WebView
     */
    @SuppressLint("JavascriptInterface")
    private void initWebView() {
        // Configures the WebView and its two JavaScript bridges, then wires the back and menu
        // buttons. Cookies are written before loadUrl so the first request already carries the
        // login cookies.
        progressBar = (ProgressBar) findViewById(R.id.webview_progressbar);
        //开启webview 加载图片方法
        webViewLoader = new AsyncImageLoader();
        Intent intent = getIntent();

        // A "type" extra of "1" makes the menu button open the invite dialog instead of the
        // page-supplied share content.
        shareType = intent.getStringExtra("type");
        RelativeLayout layout_back = (RelativeLayout) findViewById(R.id.rela_back);
        RelativeLayout layout_menu = (RelativeLayout) findViewById(R.id.rela_menu);
        layout_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.layout.back_in, R.layout.back_out);
            }
        });

        layout_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without type "1" and with no shareInfo built yet, tapping the menu does nothing.
                if (shareType != null && shareType.equals("1")) {
                    shareContent = new ShareData();
                    shareContent.clickListener = inviteClickListener;

                    shareDialog = showShare(shareContent);

                    shareDialog.showAtLocation(findViewById(R.id.info),
                            Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                } else if (shareInfo != null) {
                    shareDialog = showShare(shareInfo);
                    shareDialog.showAtLocation(findViewById(R.id.info),
                            Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            }
        });


        webView = (WebView) findViewById(R.id.huodong_webview);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setWebViewClient(new MyWebViewClient());
        // Starts at 75 percent scale; the wide viewport and overview mode then fit the page to the
        // screen width.
        webView.setInitialScale(75);
        webView.setBackgroundColor(Color.TRANSPARENT);
        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true); // 设置WebView属性,运行执行js脚本
        webSettings.setDefaultTextEncodingName("UTF_8");
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        String ua = webSettings.getUserAgentString();
        // The appended token lets the page tell it is running inside this app.
        webSettings.setUserAgentString(ua + " android_lendsite_com");
        webView.setFocusable(true);
        webView.setClickable(true);// 支持网页里的点击事件
        webView.setFocusableInTouchMode(true);
        webView.requestFocus(View.FOCUS_DOWN);
        webView.setWebChromeClient(new myWebChromeClient());
        setLoginCookies(this, url);
        webView.loadUrl(url);

        // JavaScript interface methods run on a WebView background thread. The call is moved to
        // the UI thread because handleUrlOverride loads URLs and starts activities.
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void handler(final String url) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        handleUrlOverride(webView, url);
                    }
                });
            }
        }, "anxin");

        // One object answers the page's anxinjiaohu calls: a second interface under the same name
        // would replace the first.
        webView.addJavascriptInterface(new Object() {
            // htmlCallShare parses the page's JSON and builds share content for channels 0 to 5 in
            // turn; channel 6 is not in the loop. Example: with "dict" keys "2" and "4", channels
            // 2 and 4 use their own entries and 0, 1, 3 and 5 use "defaultData". channelId is 5
            // when the loop ends.
            @JavascriptInterface
            public void htmlCallShare(String msg) {
                try {
                    shareData = new JSONObject(msg);
                    for(int i = 0; i < 6; i++) {
                        channelId = i;
                        handleShareData(shareData);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Replies with {type:1, msgId, login, mobile, backUrl}, where login is "1" and mobile
            // is the stored username only when the "isdenglu" preference is true. When logged out
            // it stores the back URL and msgId and opens LoginActivity; the reload after login
            // comes through the login-success broadcast.
            @JavascriptInterface
            public void isLogon(String msgId) {
                loginType = 1;
                final JsonObject object = new JsonObject();
                object.addProperty("type", 1);
                object.addProperty("msgId", msgId);
                String isLogin = String.valueOf(prefs.getBoolean("isdenglu", false));
                String mobile = "";

                if(isLogin == null) {
                    isLogin = "0";
                } else if(isLogin.equals("true")) {
                    isLogin = "1";
                    mobile = prefs.getString("username", "");
                    loginType = 1;
                } else {
                    isLogin = "0";
                }

                object.addProperty("login", isLogin);
                object.addProperty("mobile", mobile);
                object.addProperty("backUrl", url);

                if(isLogin.equals("1")) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // getUrl is read here on the UI thread. The reply goes only to pages
                            // whose host is lender.example or lendsite.example, or a subdomain of
                            // either.
                            if(webView != null && (matchesCookieDomain(webView.getUrl(), "lender.example")
                                    || matchesCookieDomain(webView.getUrl(), "lendsite.example"))) {
                                webView.loadUrl("javascript:receiveMessageFromApi(" + object + ")");
                            }
                        }
                    });
                } else {
                    prefs.putString("huodong_login_back_url", url);
                    prefs.putString("huodong_msg_id", msgId);
                    startActivity(new Intent(HuoDongActivity.this, LoginActivity.class).putExtra("tabid", "huodong"));
                    overridePendingTransition(R.layout.main_in, R.layout.main_out);
                }
            }

            // Decodes the page-supplied URL, stores it as the login back URL, and opens
            // LoginActivity. It sets loginType 2, but the receiver uses the type carried by the
            // broadcast, not this field.
            @JavascriptInterface
            public void openUrl(String backurl) {
                loginType = 2;
                url = URLDecoder.decode(backurl);
                prefs.putString("huodong_login_back_url", url);
                startActivity(new Intent(HuoDongActivity.this, LoginActivity.class).putExtra("tabid", "huodong"));
                overridePendingTransition(R.layout.main_in, R.layout.main_out);
            }
        }, "anxinjiaohu");
    }

    /**
     * 解析分享数据
     */
    private void handleShareData(JSONObject json){
        // Resetting shareInfo first lets the null check below detect that no "dict" key matched
        // channelId.
        shareInfo = null;
        try {
            JSONObject dictJSON = json.getJSONObject("dict");
            callbackData = json.getJSONObject("callbackData");
            pid = callbackData.getInt("pid");

            Iterator<String> keys = dictJSON.keys();

            while( keys.hasNext() ) {
                String key = keys.next();

                // Keys are parsed as integers and compared with channelId; the first match wins
                // and stops the loop.
                if(channelId == Integer.parseInt(key)) {
                    platformData = dictJSON.getJSONObject(key);
                    buildShareInfo();

                    break;
                }
            }

            // Falls back to "defaultData" when no "dict" entry exists for the channel.
            if(shareInfo == null) {
                platformData = json.getJSONObject("defaultData");
                buildShareInfo();
                EmptyLog.logMessage("title1" + platformData.getString("title"));
            }

            // A final local is captured because htmlCallShare's loop rebuilds shareInfo for the
            // next channel before the posted runnable may run.
            final ShareData builtShareInfo = shareInfo;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    shareContent(builtShareInfo);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 构建分享对象
     */
    private void buildShareInfo() {
        // Reads the channelId and platformData fields set by the caller. A missing key stops
        // filling at that field, so title, desc, imgUrl and link are read in order and the ones
        // after it stay unset.
        shareInfo = new ShareData();
        shareInfo.shareMedia = getPlatformByChannel(channelId);

        shareInfo.listener = umShareListener;

        try {
            shareInfo.title = platformData.getString("title");
            shareInfo.description = platformData.getString("desc");
            shareInfo.shareImage = new ShareImage(getApplicationContext(), platformData.getString("imgUrl"));
            shareInfo.webPageUrl = platformData.getString("link");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据渠道获取友盟平台
     */
    private ShareMedia getPlatformByChannel(int channel) {
        // QZONE is the default, so channel 0 and any unlisted number also map to it.
        ShareMedia share = ShareMedia.QZONE;

        switch(channel) {
            case 1:
                share = ShareMedia.SINA;
                break;
            case 2:
                share = ShareMedia.WEIXIN;
                break;
            case 3:
                share = ShareMedia.WEIXIN_CIRCLE;
                break;
            case 4:
                share = ShareMedia.QQ;
                break;
            case 5:
                share = ShareMedia.QZONE;
                break;
            case 6:
                share = ShareMedia.WEIXIN;
                break;
        }

        return share;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    // A Weibo response with errCode 0 is sent on as the local huodong_share_success broadcast;
    // other codes are ignored.
    @Override
    public void onResponse(BaseResponse baseResponse) {
        switch(baseResponse.errCode) {
            // 成功
            case 0:
                Intent intent = new Intent();
                intent.setAction("com.daldevan.anxindainew.huodong_share_success");
                localBroadcastManager.sendBroadcast(intent);
                System.out.print("runing~~~~~~~~");

                break;

            default:
                break;
        }
    }

	// Listens for the two local actions registered in onCreate. On login success it reads the
	// login type from the broadcast (default 1) and, only for type 1, reloads the back URL stored
	// by isLogon or openUrl with fresh cookies.
	class MyBroadcastReceiver extends BroadcastReceiver {
        private MyBroadcastReceiver() {
        }

		@Override
        public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
            if(action.equals("com.daldevan.anxindainew.huodong_share_success")) {

            }

            if(action.equals("com.daldevan.anxindainew.huodong_login.success")) {
                loginType = intent.getIntExtra("huodong_login_type", 1);
                String backUrl = prefs.getString("huodong_login_back_url", "");

                if(loginType == 1) {
                    loadUrlWithCookies(backUrl);
                }

            }
		}
	}

    // Only URLs containing "lendsite.example" are reloaded; any other back URL is ignored.
    // setLoginCookies runs first so the reload carries the new login state.
    private void loadUrlWithCookies(String url) {
        if (url.contains("lendsite.example")) {
            EmptyLog.logMessage("huodong:loadUrl:" + url);
            this.setLoginCookies(this, url);
            webView.loadUrl(url);
        }
    }

    /**
     * 动态同步WebView Cookies
     *
     */
    public static void syncCookie(Context context, String url) {
        // CookieSyncManager must be created before getInstance().sync() is called. The "from=1"
        // cookie for m.lendsite.example is written to the given URL; the value read into oldCookie
        // is not merged into it.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        String oldCookie = cookieManager.getCookie(url);// 获取Cookie
        Cookie from = new Cookie("m.lendsite.example", "from", "1");
        String newCookie = from.getName() + "=" + from.getValue() + "; domain="
                + from.getDomain();// 将Cookies装换成字符串
        cookieManager.setCookie(url, newCookie);// 同步Cookies
        CookieSyncManager.getInstance().sync();
    }

    /**
     * 同步WebView Cookies
     */
    public static void setLoginCookies(Context context, String url) {
        // uid, username and password are read only when the "isdenglu" preference is true;
        // otherwise empty strings are encrypted and used.
        AppPreferences prefs = new AppPreferences(context);
        boolean isLogin = prefs.getBoolean("isdenglu", false);

        String uid = "";
        String uname = "";
        String upwd = "";

        if (isLogin) {
            uid = prefs.getString("userid", "");
        }

        if (isLogin) {
            uname = prefs.getString("username", "");
        }

        if (isLogin) {
            upwd = prefs.getString("userpwd", "");
        }

        EmptyLog.logMessage("Activity 1uid:" + uid + "---upwd:---uname" + uname);
        EmptyLog.logMessage("Activity 1uid---" + prefs.getString("userid", ""));

        String key = "YOUR_KEY";
        // Each value is DES-encrypted to hex with the same key before it becomes a cookie value.
        uid = DesCrypto.encryptToHex(uid, key);
        uname = DesCrypto.encryptToHex(uname, key);
        upwd = DesCrypto.encryptToHex(upwd, key);

        // 创建一个同步cookie的管理
        CookieSyncManager.createInstance(context);

        // 创建cookie的管理者
        CookieManager cookieManager = CookieManager.getInstance();

        // Clears every WebView cookie, not just these three. If the URL's host does not match the
        // cookie domain below, the WebView is left with no cookies at all.
        cookieManager.removeAllCookie();// 清除所有Cookies
        cookieManager.setAcceptCookie(true);

        Cookie wap_userid = new Cookie("m.lendsite.example", "wap_userid", uid);
        Cookie wap_username = new Cookie("m.lendsite.example", "wap_username", uname);
        Cookie wap_userpwd = new Cookie("m.lendsite.example", "wap_userpwd", upwd);

        // Builds "name=value; domain=m.lendsite.example; path=/" strings in the format
        // CookieManager.setCookie accepts.
        String strWap_userid = wap_userid.getName() + "=" + wap_userid.getValue() + "; domain=" + wap_userid.getDomain() + "; path=" + "/";
        String strWap_username = wap_username.getName() + "=" + wap_username.getValue() + "; domain=" + wap_username.getDomain() + "; path=" + "/";
        String strWap_userpwd = wap_userpwd.getName() + "=" + wap_userpwd.getValue() + "; domain=" + wap_userpwd.getDomain() + "; path=" + "/";

        if (matchesCookieDomain(url, wap_userid.getDomain())) {
            cookieManager.setCookie(url, strWap_userid);// 同步登录cookie
            cookieManager.setCookie(url, strWap_username);// 同步登录cookie
            cookieManager.setCookie(url, strWap_userpwd);// 同步登录cookie
        }

        EmptyLog.logMessage("huodong:" + cookieManager.getCookie(url));
        EmptyLog.logMessage("huodong:" + strWap_userid);

        // Flushes the written cookies to storage on WebView versions that still rely on
        // CookieSyncManager.
        CookieSyncManager.getInstance().sync();
    }

    /**
     * 判断URL的主机是否属于Cookie所在域
     */
    private static boolean matchesCookieDomain(String url, String domain) {
        // Returns true when the URL's host equals the domain or is a subdomain of it, ignoring
        // case, and false when either argument is null or the URL has no host.
        if (url == null || domain == null) {
            return false;
        }
        String urlHost = Uri.parse(url).getHost();
        if (urlHost == null) {
            return false;
        }
        urlHost = urlHost.toLowerCase();
        String cookieDomain = domain.toLowerCase();
        // The leading dot stops a host such as "xlender.example" from matching "lender.example",
        // while "a.lender.example" still matches.
        return urlHost.equals(cookieDomain) || urlHost.endsWith("." + cookieDomain);
    }

    /**
     * 处理URL Override
     */
    private void handleUrlOverride(WebView view, String url) {
        Log.i("Web", "URL:" + url);

        try {
            String[] tempString = url.split("/[?]");
            host = tempString[0].split("//")[1];
            Intent intent = new Intent();
            switch (host) {
                case "share.appapi.lendsite.example":
                    // 弹出分享菜单
                    String temp = url.split("title=")[1];
                    temp = URLDecoder.decode(temp);
                    String title = temp.split("&link=")[0];
                    String link = temp.split("&link=")[1].split("&imgUrl=")[0];
                    String imgUrl = "http://img.lendsite.example/uploadfile/news/a689bee1f02f46ceb5a66665ef093859.jpg";
                    String desc = temp.split("&link=")[1].split("&imgUrl=")[1].split("&desc=")[1];

                    shareContent = new ShareData();
                    shareContent.title = title;
                    shareContent.description = desc;
                    shareContent.shareImage = new ShareImage(this, imgUrl);
                    shareContent.webPageUrl = link;
                    shareDialog = showShare(shareContent);
                    shareDialog.showAtLocation(findViewById(R.id.info),
                            Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    break;

                case "login.appapi.lendsite.example":
                    // The URL after the first "url=" is kept in this.url before LoginActivity is
                    // opened.
                    this.url = url.split("url=")[1];
                    intent.setClass(HuoDongActivity.this, LoginActivity.class);
                    intent.putExtra("tabid", "huodong");
                    startActivity(intent);
                    overridePendingTransition(R.layout.main_in, R.layout.main_out);
                    break;

                case "reg.appapi.lendsite.example":
                    this.url = url.split("url=")[1];
                    intent.setClass(HuoDongActivity.this, RegisterWithPhoneActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.layout.main_in, R.layout.main_out);
                    break;

                case "home.appapi.lendsite.example":
                case "invest.appapi.lendsite.example":
                case "news.appapi.lendsite.example":
                case "bbs.appapi.lendsite.example":
                case "account.appapi.lendsite.example":
                    // Finishes the main tab and list activities if they exist, then starts a fresh
                    // main tab activity with the host name as "main_tab_num" and finishes this
                    // one.
                    if (MainTabFragmentActivity.instance != null) {
                        MainTabFragmentActivity.instance.finish();
                    }
                    if (HuoDongListActivity.instance != null) {
                        HuoDongListActivity.instance.finish();
                    }
                    intent.setClass(HuoDongActivity.this, MainTabFragmentActivity.class);
                    intent.putExtra("main_tab_num", host);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(R.layout.main_in, R.layout.main_out);
                    break;

                case "invest1.appapi.lendsite.example/":
                    shareContent = new ShareData();
                    shareContent.clickListener = inviteClickListener;
                    shareDialog = showShare(shareContent);
                    shareDialog.showAtLocation(findViewById(R.id.info),
                            Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    break;

                case "shop.appapi.lendsite.example":
                    intent.setClass(HuoDongActivity.this, GoldMoneyMarketNewActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.layout.main_in, R.layout.main_out);
                    break;

                case "ask.appapi.lendsite.example":
                    // Loads the URL after the first "url=" directly in this WebView.
                    view.loadUrl(url.split("url=")[1]);
                    break;

                default:
                    // Any other host, including ordinary pages, is loaded in this WebView, so
                    // links stay inside the activity.
                    view.loadUrl(url);
                    break;
            }
        } catch (Exception e) {
            // Any parse failure, such as a missing "url=" or "&link=", falls back to loading the
            // URL unchanged.
            view.loadUrl(url);
            e.printStackTrace();
        }
    }

    /**
     * 分享回调H5
     */
    final void sendShareCallback(){
        // Sends {success: shareResult, channalId, callbackData:{pid}} to the page's ShareCallback
        // function, with success as the numeric result 0 to 3.
        JsonObject object = new JsonObject();
        object.addProperty("success", shareResult);
        object.addProperty("channalId", channelId);
        JsonObject callbackData = new JsonObject();
        callbackData.addProperty("pid", pid);
        object.add("callbackData", callbackData);

        if(webView != null) {
            webView.loadUrl("javascript:ShareCallback(" + object + ")");
        }
    }

    /**
     * 分享回调H5
     */
    final void sendShareAppapiCallback(){
        // Sends {success: true or false, sourceid} to the page's shareAppapiCallback function. For
        // example, a successful QQ share produces
        // javascript:shareAppapiCallback({"success":true,"sourceid":4}).
        JsonObject object = new JsonObject();
        object.addProperty("success", shareResult == 1);

        switch (sourceId) {
            case 0:
                sourceId = 0;
                break;
            case 1:
                sourceId = 1;
                break;
            case 2:
                sourceId = 2;
                break;
            case 3:
                sourceId = 3;
                break;
            case 4:
                sourceId = 4;
                break;
            case 6:
                sourceId = 6;
                break;
            case 7:
                sourceId = 7;
                break;
            default:
                break;
        }

        object.addProperty("sourceid", sourceId);

        if(webView != null) {
            webView.loadUrl("javascript:shareAppapiCallback(" + object + ")");
        }
    }

    /**
     * 监听返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through WebView history first and leaves the activity only when there is no
        // earlier page; either way the key is consumed.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();

                overridePendingTransition(R.layout.back_in, R.layout.back_out);
            }

            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    // 自定义WebView客户端
    final class MyWebViewClient extends WebViewClient {
        /**
         * Returning true stops the WebView from loading the URL itself; handleUrlOverride either
         * acts natively or calls loadUrl.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            handleUrlOverride(view, url);
            return true; // 跳转由本页自行处理
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }

    // 显示WebView加载进度
    public class myWebChromeClient extends WebChromeClient {
        protected myWebChromeClient() {
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Hides the bar at 100 and shows it again as soon as a new load reports less.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);// 加载完成
            } else {
                if (progressBar.getVisibility() == View.GONE) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                progressBar.setProgress(newProgress);// 更新进度
            }
            super.onProgressChanged(view, newProgress);
        }

        /**
         * These openFileChooser overloads are not part of the public WebChromeClient API; older
         * WebView versions find them by signature. All three open the same image chooser with the
         * accept type ignored.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg,
                                       String acceptType) {
            fileChooserCallback = uploadMsg;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            startActivityForResult(
                    Intent.createChooser(intent, "选择要上传的文件"),
                    REQUEST_FILE_CHOOSER);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            openFileChooser(uploadMsg, "");
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg,
                                       String acceptType, String capture) {
            openFileChooser(uploadMsg, acceptType);
        }

        /**
         * Used by newer WebView versions. The params are ignored and only images are offered;
         * returning true means the callback will be answered from onActivityResult.
         */
        @Override
        public boolean onShowFileChooser(WebView mWebView,
                                         ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams params) {
            HuoDongActivity.this.filePathCallback = filePathCallback;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);

            intent.setType("image/*");

            HuoDongActivity.this.startActivityForResult(
                    Intent.createChooser(intent, "选择要上传的文件"),
                    REQUEST_FILE_CHOOSER);
            return true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        handleFileChosen(requestCode, resultCode, data);
    }

    /**
     * 处理文件上传
     */
    private void handleFileChosen(int requestCode, int resultCode, Intent data) {
        // Acts only when a chooser request is pending. Several selected items come in ClipData,
        // but a non-null data string replaces them with a one-element array. When data is null,
        // null is passed to the callback.
        if (requestCode == REQUEST_FILE_CHOOSER && filePathCallback != null) {
            if (resultCode == Activity.RESULT_OK) {
                String firstIndex = null;
                ClipData clipData = null;
                Uri[] uriArr = null;

                if (data != null) {
                    firstIndex = data.getDataString();
                    clipData = data.getClipData();
                    if (clipData != null) {
                        uriArr = new Uri[clipData.getItemCount()];

                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            uriArr[i] = clipData.getItemAt(i).getUri();
                        }
                    }

                    if (firstIndex != null) {
                        uriArr = new Uri[]{Uri.parse(firstIndex)};
                    }
                }

                filePathCallback.onReceiveValue(uriArr);
                // Cleared so the next chooser request gets a fresh callback.
                filePathCallback = null;
            }
        }
    }

    // Maps "0" to Sina, "2" to QQ, "3" to WeChat circle and "4" to WeChat; every other code,
    // including "1" and null, gives Qzone.
    public ShareMedia getPlatformByCode(String code) {
        if("0".equals(code)) {
            return ShareMedia.SINA;
        } else if("2".equals(code)) {
            return ShareMedia.QQ;
        } else if("3".equals(code)) {
            return ShareMedia.WEIXIN_CIRCLE;
        } else if("4".equals(code)) {
            return ShareMedia.WEIXIN;
        } else {
            return ShareMedia.QZONE;
        }
    }

    // Scans the full installed-package list for the WeChat package name; returns false when the
    // list is null or has no match.
    public static boolean isWeixinInstalled(Context context) {
        PackageManager pm = context.getPackageManager();

        List<PackageInfo> pinfo = pm.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;

                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Clears cached pages (disk files included), form data and history; the WebView itself is
        // not destroyed here.
        if(webView != null) {
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            webView.clearFormData();
            webView.clearCache(true);
            webView.clearHistory();
        }

        tencent = null;
        // Pairs with the registration in onCreate so the receiver stops getting broadcasts after
        // this activity ends.
        localBroadcastManager.unregisterReceiver(broadcastReceiver);
    }
}
