/*
 * Runs the login screen: a typed username and password go out as a server request, and QQ or Sina
 * Weibo accounts can be used instead. doLogin removes spaces from the name, hashes the password to
 * MD5 hex and builds a query URL. LoginTask fetches and parses that URL off the UI thread, then
 * hands the LoginData to onLoginResult. onLoginResult saves the account through AppPreferences and
 * decides where to go next from the "tabid" extra read in onCreate. The public static accessors
 * expose private fields to the helper listeners and callbacks this activity builds, which all
 * receive the activity instance.
 */
package com.daldevan.anxindainew;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.Xml;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldevan.anxindainew.domain.LoginData;
import com.daldevan.anxindainew.domain.LoginListData;
import com.daldevan.anxindainew.domain.QQUserData;
import com.daldevan.anxindainew.lianlian.Md5Algorithm;
import com.daldevan.anxindainew.ui.BaseOnClickFragmentActivity;
import com.daldevan.anxindainew.ui.LockPatternCreatActivity;
import com.daldevan.anxindainew.ui.MainTabFragmentActivity;
import com.daldevan.anxindainew.ui.SetAccountNewActivity;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.StringReader;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import unnamed.QqLoginHandler;
import unnamed.LoginListItemClickListener;
import unnamed.LoginExitClickListener;
import unnamed.SinaLoginResponseCallback;
import unnamed.AuthorSwitchListener;
import unnamed.ApiRequest;
import unnamed.WeiboTokenStore;
import unnamed.Md5Hasher;
import unnamed.AppPreferences;
import unnamed.XmlDataFetcher2;
import unnamed.LoadingDialog;
import unnamed.LoginListPopup;
import unnamed.ExclamationToast;

/**
 * Activity for the login page; it handles every clickable view itself through onClick and keeps
 * per-attempt state in fields that doLogin fills and onLoginResult reads back.
 */
@SuppressWarnings({"deprecation", "rawtypes", "unchecked"})
public class LoginActivity extends BaseOnClickFragmentActivity implements View.OnClickListener {

    // Set to the running instance in onCreate so other classes can reach this screen without
    // holding a reference.
    public static Activity currentActivity;

    private LoginListPopup loginPopup;

    // Accounts remembered under the preference keys username1 to username3, filled by initViews;
    // holds zero to three entries and drives the dropdown popup.
    private List<LoginListData> savedLogins;

    private ImageView userImageView;

    // Turns the typed password into the hex digest that is sent to the server and stored.
    private Md5Hasher passwordEncoder;

    private AppPreferences prefs;

    // Shared loader singleton; the display options below decide placeholder, caching and rounding.
    ImageLoader imageLoader = ImageLoader.getInstance();

    // Rebuilt on every buildAndDisplayImage call, so it always matches the last image request.
    DisplayImageOptions displayOptions;

    private EditText userNameField;

    private EditText passwordField;

    // Starts each attempt as a generic failure text and is replaced by the server's result string
    // or a local validation message.
    private String resultMessage;

    // userName is captured in doLogin with every space removed; userId comes from the server
    // result and "0" marks no matching account.
    private String userName, userId;

    // MD5 hex of the last typed password, set in doLogin or through the static setter and saved on
    // a non-zero user id.
    private String encryptedPwd;

    // Value of the "tabid" extra naming where login was opened from; onLoginResult and onKeyDown
    // compare it with equals, so it must be non-null by the time they run.
    private String tabId;

    // Second toast line; onLoginResult sets it only when attempts remain, and doLogin's
    // empty-field toast passes whatever value is current, which starts as null.
    private String hintMessage;

    // Created lazily and set back to null on hide, so each show after a hide builds a fresh
    // dialog.
    private LoadingDialog loadingDialog = null;

    // Used only to announce a successful login to receivers inside this app.
    private LocalBroadcastManager broadcastManager;

    // qq登录API
    public static Tencent tencentApi;

    // 新浪API
    private IWeiboShareAPI weiboShareApi;

    // Stays null until startWeiboLogin runs with the Weibo client installed; onActivityResult
    // checks it before forwarding.
    private SsoHandler ssoHandler;
    // Read from WeiboTokenStore in onStart and startWeiboLogin, then replaced by the token parsed
    // from the authorization result.
    private Oauth2AccessToken weiboToken;
    // Not read or written inside this class except through the static getWeiboCode and
    // setWeiboCode bridges.
    private String weiboCode;

    // Drops the static QQ instance when the screen is destroyed; onStart creates a new one, so it
    // is only used while the screen is started.
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 释放QQ登录实例
        tencentApi = null;
    }

    // Order matters: tabId, currentActivity, prefs and the password encoder are set before
    // initViews, because initViews reads saved values from prefs.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_login);

        broadcastManager = LocalBroadcastManager.getInstance(this);

        setTitleText("登录");

        showBackButton();

        // 登陆前数据
        Intent intent = this.getIntent();
        tabId = intent.getStringExtra("tabid");
        currentActivity = this;
        prefs = new AppPreferences(this);
        passwordEncoder = new Md5Hasher();
        initViews();
    }

    /**
     * 显示图片
     * 
     * @param loginActivity 登录页
     * @param headImg 用户头像控件
     * @param path 用户头像地址
     */
    public static void showUserImage(LoginActivity loginActivity, ImageView headImg, String path) {
        // Static bridge so helper classes holding only a LoginActivity can load an avatar with the
        // same rounded style.
        loginActivity.buildAndDisplayImage(headImg, path);
    }

    private void buildAndDisplayImage(ImageView headImg, String path) {
        // The nocolor resource fills the view while loading, on an empty path and on failure; the
        // image is cached in memory and on disc and drawn with rounded corners of radius 200.
        displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.color.nocolor)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .showImageForEmptyUri(R.color.nocolor)
                .showImageOnFail(R.color.nocolor).cacheInMemory(true)
                .cacheOnDisc(true)
                .displayer(new RoundedBitmapDisplayer(200))
                .build();
        imageLoader.displayImage(path, headImg, displayOptions, null);
    }

    // Builds the saved-account list, shows the last avatar, wires every clickable view to onClick
    // and pre-fills the last username.
    private void initViews() {
        savedLogins = new ArrayList<LoginListData>();
        // i runs 1, 2, 3, so only three slots are checked; empty slots are skipped, and each
        // avatar is found under the name plus "user_img", e.g. "abc" → key "abcuser_img".
        for (int i = 1; i < 4; i++) {
            if (!prefs.getString("username" + i, "").equals("")) {
                LoginListData loginlistData = new LoginListData();
                String username = prefs.getString("username" + i, "");
                String user_img = prefs.getString(username + "user_img", "");
                loginlistData.setUser_name(username);
                loginlistData.setUser_img(user_img);
                savedLogins.add(loginlistData);
            }
        }

        userImageView = (ImageView)findViewById(R.id.user_img);
        // The avatar is loaded only when a path was saved; otherwise the layout's default image
        // stays.
        if (!prefs.getString("user_img_path", "").equals("")) {
            buildAndDisplayImage(userImageView,
                    prefs.getString("user_img_path", ""));
        }
        RelativeLayout dropdown = (RelativeLayout)findViewById(R.id.arrow_xiala);
        RelativeLayout delepwd = (RelativeLayout)findViewById(R.id.detel_pwd);
        RelativeLayout deleuser = (RelativeLayout)findViewById(R.id.detel_user);
        ImageView qq_login = (ImageView)findViewById(R.id.qq);
        ImageView weibo_login = (ImageView)findViewById(R.id.xinlangweibo);
        dropdown.setOnClickListener(this);
        delepwd.setOnClickListener(this);
        deleuser.setOnClickListener(this);
        qq_login.setOnClickListener(this);
        weibo_login.setOnClickListener(this);
        ((Button)findViewById(R.id.btnLogin)).setOnClickListener(this);
        TextView btnreg = (TextView)findViewById(R.id.btnregister);
        // Html.fromHtml with <u> draws the register and forgot-password labels underlined, like
        // links.
        btnreg.setText(Html.fromHtml("<u>新用户注册</u>"));
        btnreg.setOnClickListener(this);
        TextView btnpwd = (TextView)findViewById(R.id.btnforgetpwd);
        btnpwd.setText(Html.fromHtml("<u>忘记密码</u>"));
        btnpwd.setOnClickListener(this);
        // Placing the cursor after the pre-filled name lets the user keep typing at the end.
        String username = prefs.getString("username", "");

        // 返回按钮
        ((RelativeLayout)findViewById(R.id.rela_back))
                .setOnClickListener(new LoginExitClickListener(this));
        userNameField = (EditText)findViewById(R.id.editName);
        passwordField = (EditText)findViewById(R.id.editPwd);
        if (!username.equals("")) {
            userNameField.setText(username);
            userNameField.setSelection(username.length());
        }
    }

    // Reuses an existing dialog rather than stacking a second one.
    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.createDialog(this);
        }
        loadingDialog.show();
    }

    // The null check makes extra calls harmless; LoginTask calls this from both onCancelled and
    // onLoginFinished.
    private void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /*******************
     * 新 浪 微 博 登 陆 *
     ******************/

    private void startWeiboLogin() {
        // The share API is created here only to ask whether the Weibo client is installed, because
        // SSO login needs it.
        weiboShareApi = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
        boolean isInstalledWeibo = weiboShareApi.isWeiboAppInstalled();
        if (isInstalledWeibo) {
            weiboToken = WeiboTokenStore.readAccessToken(this);
            // Authorization runs in the Weibo client; its answer comes back through
            // onActivityResult, then authorizeCallBack, then WeiboLoginListener, with the app key,
            // redirect page and permission scope given here.
            ssoHandler = new SsoHandler(this, new WeiboAuth(this, "YOUR_WEIBO_APP_KEY",
                    "https://api.weibo.com/oauth2/default.html",
                    "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write"));
            ssoHandler.authorize(new WeiboLoginListener());
        }
        else {
            new ExclamationToast(this, Gravity.BOTTOM, false, "您尚未安装新浪微博客户端！")
                    .showShort();
        }
    }

    // Receives the Weibo SSO outcome; only onComplete acts, so an exception or a cancel leaves the
    // screen as it was.
    class WeiboLoginListener implements WeiboAuthListener {

        @Override
        public void onWeiboException(WeiboException e) {

        }

        @Override
        public void onComplete(Bundle values) {
            weiboToken = Oauth2AccessToken.parseAccessToken(values);
            // getWeiboToken returns the field just assigned, so this checks the freshly parsed
            // token.
            if (getWeiboToken(LoginActivity.this).isSessionValid()) {
                // The token is stored before the server request, so later onStart or
                // startWeiboLogin reads find it.
                WeiboTokenStore.writeAccessToken(LoginActivity.this, getWeiboToken(LoginActivity.this));
                // 微博登录请求
                weiboLoginRequest();
            }
            else {
                // When the session is not valid, any authorization code in the result is added to
                // the failure text.
                String code = values.getString("code");
                String message = "授权失败";
                if (!TextUtils.isEmpty(code)) {
                    message = message + "\nObtained the code: " + code;
                }
            }
        }

        @Override
        public void onCancel() {

        }
    }

    // Static accessors for weiboCode, used by code that holds only the activity.
    public static String getWeiboCode(LoginActivity loginActivity) {
        return loginActivity.weiboCode;
    }

    public static void setWeiboCode(LoginActivity loginActivity, String weiboCode) {
        loginActivity.weiboCode = weiboCode;
    }

    /**
     * 发送微博登录请求
     */
    private void weiboLoginRequest() {
        // The dialog is passed on to SinaLoginResponseCallback together with this activity, which
        // then handles the reply.
        final ProgressDialog pDialog = new ProgressDialog(LoginActivity.this);
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setMessage("请稍等...");
        pDialog.show();
        // 向服务器发送数据
        String url = "https://www.service.example/pub/mobileconnect.aspx";
        RequestParams params = new RequestParams();
        // Parameters are cmd=sinalogin, the Weibo uid, and a code made by signing the uid followed
        // by a fixed suffix, so the code differs for each uid.
        params.put("cmd", "sinalogin");
        params.put("uid", weiboToken.getUid());
        params.put(
                "code",
                Md5Algorithm.getInstance().sign(
                        weiboToken.getUid() + "YOUR_SIGN_SALT"));
        ApiRequest request = new ApiRequest(url, LoginActivity.this, params);
        request.send(new SinaLoginResponseCallback(LoginActivity.this, pDialog),
                null);
    }

    // Forwards results only when a Weibo SSO flow was started; without ssoHandler the result is
    // ignored here.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }

    }

    public static Oauth2AccessToken getWeiboToken(LoginActivity loginAct) {
        return loginAct.weiboToken;
    }

    public static List<LoginListData> getSavedLogins(LoginActivity loginActivity) {
        return loginActivity.savedLogins;
    }

    public static ImageView getUserImageView(LoginActivity loginActivity) {
        return loginActivity.userImageView;
    }

    // Reloads the stored Weibo token and creates the QQ instance on each start, matching
    // onDestroy, which clears it.
    @Override
    protected void onStart() {
        weiboToken = WeiboTokenStore.readAccessToken(this);
        getApplicationContext();
        tencentApi = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        super.onStart();
    }

    /*************
     * QQ 登 陆 *
     ************/

    private void startQqLogin() {

        // Works as a toggle: with no valid QQ session it starts login with the "all" scope and
        // AuthorSwitchListener; with a valid one a tap logs out instead.
        if (!tencentApi.isSessionValid()) {
            // 登录
            AuthorSwitchListener loginListner = new AuthorSwitchListener(this);
            tencentApi.login(this, "all", loginListner);
            // Elapsed real time of SDK
            Log.d("SDKQQAgentPref",
                    "FirstLaunch_SDK:" + SystemClock.elapsedRealtime());
        }
        else {
            // 登出
            tencentApi.logout(this);
        }
    }

    public static LoginListPopup getLoginPopup(LoginActivity loginActivity) {
        return loginActivity.loginPopup;
    }

    // QQ callback: onComplete posts the raw response to handler as message 0, then calls the
    // handleJsonResult hook, which does nothing here unless a subclass overrides it.
    public class QqLoginListener implements IUiListener {

        private String authToken;

        @Override
        public void onComplete(Object response) {
            Message msg = new Message();
            msg.obj = response;
            msg.what = 0;
            handler.sendMessage(msg);
            // The response must be a JSONObject or this cast throws, and that happens after the
            // message has already been posted.
            handleJsonResult((JSONObject)response);
        }

        protected void handleJsonResult(JSONObject json) {
        }

        @Override
        public void onError(UiError e) {
        }

        @Override
        public void onCancel() {
        }
    }

    // QqLoginHandler bound to this activity; as a field initializer it exists before onCreate, so
    // QQ callbacks can post to it at any time.
    Handler handler = new QqLoginHandler(this);

    public static EditText getUserNameField(LoginActivity loginActivity) {
        return loginActivity.userNameField;
    }

    public static AppPreferences getPrefs(LoginActivity loginActivity) {
        return loginActivity.prefs;
    }

    public static String getEncryptedPwd(LoginActivity loginActivity) {
        return loginActivity.encryptedPwd;
    }

    public static void setEncryptedPwd(LoginActivity loginActivity, String encryptedPwd) {
        loginActivity.encryptedPwd = encryptedPwd;
    }

    public static String getTabId(LoginActivity loginActivity) {
        return loginActivity.tabId;
    }

    // Routes every click wired in initViews; the Weibo, QQ and password login buttons all check
    // for an active network before doing anything.
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        // 新浪登陆 ----------------------------------begin
            case R.id.xinlangweibo:
                // getActiveNetworkInfo returns null when no network is active, so both the null
                // check and isAvailable must pass.
                ConnectivityManager connectivityManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
                if (activeNetInfo != null && activeNetInfo.isAvailable()) {
                    startWeiboLogin();
                }
                else {
                    new ExclamationToast(this, Gravity.TOP, true, "无网络连接")
                            .showShort();
                }
                break;
            // 新浪登录 ------------------------------------end

                // QQ登录 --------------------------------------begin
            case R.id.qq:
                ConnectivityManager connectivity = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isAvailable()) {
                    startQqLogin();
                }
                else {
                    new ExclamationToast(this, Gravity.TOP, true, "无网络连接")
                            .showShort();
                }
                break;
            // QQ登录---------------------------------------End

            case R.id.arrow_xiala:// 点击下拉箭头
                InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                // The soft keyboard is hidden before the account popup opens; getCurrentFocus must
                // return a view for this call.
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);// 隐藏键盘
                // A new popup is built on each tap and only when saved accounts exist;
                // LoginListItemClickListener handles the picked row, and getLoginPopup exposes the
                // instance.
                if (savedLogins != null && savedLogins.size() != 0) {
                    loginPopup = new LoginListPopup(this, itemClickListener,
                            savedLogins);
                    loginPopup.showAsDropDown(findViewById(R.id.line));
                }
                break;

            case R.id.detel_user:
                if (userNameField != null) {
                    userNameField.setText("");
                }
                break;
            case R.id.detel_pwd:
                if (passwordField != null) {
                    passwordField.setText("");
                }
                break;
            case R.id.btnLogin:
                ConnectivityManager connectivityManager2 = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo2 = connectivityManager2
                        .getActiveNetworkInfo();
                if (networkInfo2 != null && networkInfo2.isAvailable()) {
                    doLogin();// 登录事件
                }
                else {
                    new ExclamationToast(this, Gravity.TOP, true, "无网络连接")
                            .showShort();
                }
                break;

            case R.id.btnforgetpwd:
                Intent fpintent = new Intent(this,
                        ForgetPasswordActivity.class);
                startActivity(fpintent);
                overridePendingTransition(R.layout.main_in, R.layout.main_out);
                break;

            case R.id.btnregister:
                // The "sypeid" extra tells the registration screen it was opened from login.
                Intent rintent = new Intent(this,
                        RegisterWithPhoneActivity.class);
                rintent.putExtra("sypeid", "loginactivity");
                startActivity(rintent);
                overridePendingTransition(R.layout.main_in, R.layout.main_out);
                break;
            default:
                break;
        }
    }

    // 点击popu item 触发
    private AdapterView.OnItemClickListener itemClickListener = new LoginListItemClickListener(
            LoginActivity.this);

    // Raw AsyncTask: takes the login URL, fetches and parses the reply in the background, and
    // delivers the LoginData on the UI thread.
    public class LoginTask extends AsyncTask {
        @Override
        protected void onPreExecute() {
            showLoading();
        }

        @Override
        protected void onCancelled() {
            hideLoading();
            super.onCancelled();
        }

        private LoginData loginResult;

        @Override
        protected Object doInBackground(Object... params) {
            // The cast works because doLogin passes a String[] as the varargs array itself, so the
            // runtime array is already String[].
            return doLogin((String[])params); // 登录
        }

        /**
         * Any fetch or parse exception is printed and swallowed; loginResult then stays null,
         * since each task instance starts fresh.
         */
        protected LoginData doLogin(String... url) {
            String url1 = url[0];
            try {
                XmlDataFetcher2 dataFetcher2 = new XmlDataFetcher2(url1,
                        LoginActivity.this);
                loginResult = dataFetcher2.fetchLogin();
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
            return loginResult;
        }

        @Override
        protected void onPostExecute(Object result) {
            onLoginFinished((LoginData)result);
        }

        /**
         * A null result skips onLoginResult, so a network or parse failure only hides the spinner
         * and shows no message.
         */
        protected void onLoginFinished(LoginData result) {
            super.onPostExecute(result);
            if (result != null) {
                onLoginResult(result); // 登录事件
            }
            hideLoading();
        }
    }

    // Validates the form and starts a LoginTask; userName and encryptedPwd set here are read later
    // by onLoginResult.
    private void doLogin() {
        resultMessage = "登录失败，请稍后再试!";
        userName = userNameField.getText().toString().replace(" ", "");
        String pwd = passwordField.getText().toString();
        // The hash is computed even for an empty password; spaces are removed from the hex output,
        // while the raw password keeps its spaces.
        encryptedPwd = passwordEncoder.md5Hex(pwd).replace(" ", "");
        // Either field being empty stops the request; the toast adds hintMessage, which may still
        // hold the last remaining-attempts text.
        if (userName.equals("") || pwd.equals("")) {
            resultMessage = "用户名或者密码为空!";
            new ExclamationToast(this, Gravity.TOP, true, resultMessage,
                    hintMessage).showShort();
        }
        else {
            // pl=2 is fixed; only the name is URL-encoded, because the hex digest needs no
            // escaping.
            String url = "https://www.service.example/pub/mobilelogin.aspx?pl=2&name=" + URLEncoder.encode(userName) + "&pwd="
                    + encryptedPwd;
            // A new task is created per attempt because an AsyncTask instance can be executed only
            // once.
            new LoginTask().execute(new String[] {url});
        }
    }

    // Remaining login attempts as sent by the server, kept as a string and compared as text.
    private String leftcounts;

    /**
     * 登录
     * 
     * @param result
     */
    public void onLoginResult(LoginData result) {
        resultMessage = result.getResult();// 登陆结果
        leftcounts = result.getLeftcounts();// 剩余登陆次数
        userId = result.getUserid();
        // A non-zero id stores the id, name and hash; id "0" overwrites the saved account with
        // empty strings.
        if (!userId.equals("0")) {
            prefs.saveUserInfo(userId, userName, null, encryptedPwd, true, "");
        }
        else {
            prefs.saveUserInfo("", "", "", "", true, null);
        }

        // Success is recognised only by this exact string, including the full-width exclamation
        // mark.
        if (resultMessage.equals("登陆成功！")) {// 登陆成功
            prefs.saveBoolean("isdenglu", true);
            Intent intent = new Intent();
            // tabId picks the follow-up: most branches set a local broadcast action, "info"
            // finishes at once, and "splash" or "pushReceiver" open MainTabFragmentActivity with
            // the same intent.
            if (tabId.equals("shequ")) {
                intent.setAction("com.daldevan.anxindainew.zhanghu.login");
            }
            else if (tabId.equals("info")) {
                finish();
                overridePendingTransition(R.layout.back_in, R.layout.back_out);
            }
            else if (tabId.equals("hand")) {
                // Coming from "hand" also closes SetAccountNewActivity if it is still open, then
                // uses the account login action.
                prefs.saveBoolean("ishandon", false);
                if (SetAccountNewActivity.currentActivity != null) {
                    SetAccountNewActivity.currentActivity.finish();
                }
                intent.setAction("com.daldevan.anxindainew.zhanghu.login");
            }
            else if (tabId.equals("splash")) {
                // "splash" and "pushReceiver" differ only in the isdenglu flag they write
                // afterwards: true here, false in the next branch.
                prefs.saveBoolean("ishandon", false);
                prefs.saveBoolean("isdenglu", true);
                intent.setClass(this, MainTabFragmentActivity.class);
                startActivity(intent);
                overridePendingTransition(R.layout.main_in, R.layout.main_out);
            }
            else if (tabId.equals("pushReceiver")) {
                prefs.saveBoolean("ishandon", false);
                prefs.saveBoolean("isdenglu", false);
                intent.setClass(this, MainTabFragmentActivity.class);
                startActivity(intent);
                overridePendingTransition(R.layout.main_in, R.layout.main_out);
            }
            else if (tabId.equals("zipai")) {
                // "zipai" opens ZiPaiActivity with its own intent, while the shared intent carries
                // the zipai login action for the broadcast below.
                Intent zipaiIntent = new Intent();
                zipaiIntent.setClass(this,ZiPaiActivity.class);
                startActivity(zipaiIntent);
                intent.setAction("com.daldevan.anxindainew.zipai.login");
                overridePendingTransition(R.layout.main_in, R.layout.main_out);
            }
            else if (tabId.equals("faxian")) {
                intent.setAction("com.daldevan.anxindainew.zhanghu.login");
            }
            else if (tabId.equals("huodong")) {
                intent.setAction("com.daldevan.anxindainew.huodong_login.success");
            }
            else {
                intent.setAction("com.daldevan.anxindainew.zhanghu.login");
            }
            // Every success path reaches this broadcast, whichever tabId branch ran.
            broadcastManager.sendBroadcast(intent);
            // 创建手势密码
            startActivity(new Intent(LoginActivity.this,
                    LockPatternCreatActivity.class));
            overridePendingTransition(R.layout.main_in, R.layout.main_out);
            finish();
        }
        else if (resultMessage.equals("此用户不存在")) {
            new ExclamationToast(LoginActivity.this, Gravity.TOP, true,
                    resultMessage).showShort();
        }
        else {
            // "0" left shows the 24-hour lock notice, any count other than "10" shows the count,
            // e.g. "7" gives " 提示：您还有7次登录机会!", and "10" shows the server text alone.
            if (leftcounts.equals("0")) {
                resultMessage = "您的账户名已被系统锁定，请您24小时之后重新登录！";
                new ExclamationToast(LoginActivity.this, Gravity.TOP, true,
                        resultMessage).showShort();
            }
            else if (!leftcounts.equals("10")) {
                resultMessage = "用户名或密码错误，请重新输入";
                hintMessage = " 提示：您还有" + leftcounts + "次登录机会!";
                new ExclamationToast(LoginActivity.this, Gravity.TOP, true,
                        resultMessage, hintMessage).showShort();
            }
            else {
                new ExclamationToast(LoginActivity.this, Gravity.TOP, true,
                        resultMessage).showShort();
            }
        }
    }

    // Refills the name field from the saved "username" value each time the screen comes back to
    // the foreground, e.g. after registration or password recovery.
    @Override
    public void onResume() {
        super.onResume();
        String username = prefs.getString("username", "");
        if (!username.equals("")) {
            userNameField.setText(username);
            userNameField.setSelection(username.length());
        }
    }

    // Consumes the back key: from "splash" or "pushReceiver" it opens MainTabFragmentActivity with
    // both login flags false, otherwise it just closes; all other keys go to the superclass.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (tabId.equals("splash")) {
                Intent intent = new Intent();
                prefs.saveBoolean("ishandon", false);
                prefs.saveBoolean("isdenglu", false);
                intent.setClass(this, MainTabFragmentActivity.class);
                startActivity(intent);
                overridePendingTransition(R.layout.main_in, R.layout.main_out);
                finish();
            }
            else if (tabId.equals("pushReceiver")) {
                Intent intent = new Intent();
                prefs.saveBoolean("ishandon", false);
                prefs.saveBoolean("isdenglu", false);
                intent.setClass(this, MainTabFragmentActivity.class);
                startActivity(intent);
                overridePendingTransition(R.layout.main_in, R.layout.main_out);
                finish();
            }
            else {
                finish();
                overridePendingTransition(R.layout.back_in, R.layout.back_out);
            }
        }
        else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    // Pulls a QQUserData out of an XML string: a userinfo tag creates the object, and userid,
    // username and pwd tags are read only after one has been seen.
    public QQUserData parseQqUserInfo(String xmlDate) throws Exception {
        QQUserData user = null;
        XmlPullParser parser = Xml.newPullParser(); // 由android.util.Xml创建一个XmlPullParser实例
        try {
            parser.setInput(new StringReader(xmlDate)); // 设置输入流

            int eventType = parser.getEventType();

            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        String tagName = parser.getName();
                        if ("userinfo".equals(tagName)) {
                            // A later userinfo tag replaces the earlier object, so the last block
                            // in the document wins.
                            user = new QQUserData();
                        }
                        else if (user != null) {
                            if ("userid".equals(tagName)) {
                                // nextText reads the element's text and leaves the parser on its
                                // end tag, so the next call below continues after it.
                                user.setUserid(parser.nextText());
                            }
                            else if ("username".equals(tagName)) {
                                user.setUsername(parser.nextText());
                            }
                            else if ("pwd".equals(tagName)) {
                                user.setPwd(parser.nextText());
                            }
                        }
                        break;
                    default:
                        break;
                }
                eventType = parser.next();
            }
            return user;

        }
        catch (Exception e) {
            // On a parse error the partly filled object is returned; the result is null if no
            // userinfo tag was reached.
            e.printStackTrace();
        }
        return user;
    }

}
