/*
 * Hosts the phone-number authentication screen. onCreate either inflates a host-supplied XML
 * layout, when the intent extra isLoadLayout is true, or builds an equivalent view tree in code.
 * It then binds the same fields to the screen's sections: by resource name for the XML layout and
 * by view tag for the built one. After that it opens an OAuthSession, starts the getMobile
 * request, wires the back, checkbox and protocol-text listeners, and places a MobileFragment in
 * the content container. showProtocol and onBackPressed switch between the login sections and the
 * protocol WebView through the protocolShown flag. Static fields such as loadLayout and
 * authListener are shared by every instance and read by other classes.
 */
package com.welverex.oauth.api;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welverex.oauth.fragment.MobileFragment;

import unnamed.AuthCallback;
import unnamed.AuthMode;
import unnamed.AuthResultHandler;
import unnamed.BackClickListener3;
import unnamed.CheckBoxClickListener;
import unnamed.CommonUtils;
import unnamed.DeviceIdProvider;
import unnamed.OAuthSession;
import unnamed.AssetUtil;
import unnamed.RootLayout;
import unnamed.SignRequestTask;
import unnamed.StatsReporter;
import unnamed.SubmitClickListener2;
import unnamed.ZzxEnvironment;
import unnamed.ZzxOAuthProvider;

/**
 * 移动认证主Activity
 */
public class OAuthActivity extends FragmentActivity implements AuthCallback {

    /**
     * Set to this activity at the start of onCreate; other classes holding the activity read it
     * through the static getContext.
     */
    public Context context;

    /** 标题栏布局 **/
    private View topView;

    /** 标题栏返回按钮 **/
    private View backView;

    /** 标题栏标题 **/
    private TextView titleView;

    /** 常规登录布局 **/
    private LinearLayout launcherLayout;

    /** 认证方图标 **/
    private ImageView launcherIcon;

    /** 认证方名称 **/
    private TextView launcherName;

    /** 确认按钮布局 **/
    private View commitLayout;

    /** 协议选中按钮图片 **/
    private ImageView commitBoxImage;

    /** 协议选中按钮布局 **/
    private View commitBoxLayout;

    /** 协议文字选中按钮点击事件来源view **/
    private View commitProtocolView;

    /** 同意并认证按钮 **/
    private Button commitButton;

    /** 协议内容WebView布局 **/
    private View protocolLayout;

    /** 协议内容WebView **/
    private WebView protocolWebView;

    /** 下方版权语句 **/
    private View bottomLayout;

    /** 版权语句 **/
    private TextView footnoteNameView;

    /** 版权链接 **/
    private TextView footnoteUrlView;

    /** 页面初始加载模式 **/
    public static int authMode = 1;

    /** 是否展示协议页面 **/
    private Boolean protocolShown = false;

    /** 是否加载xml布局 **/
    public static boolean loadLayout = false;

    /** 电话号码 **/
    public static String phoneNumber;

    /** 验证码模式 **/
    public static CaptchaMode captchaMode = null;

    /** 认证回调句柄 */
    public static AuthCallback authListener;

    /** 认证会话 */
    private OAuthSession reporter;

    /** 内容区布局 **/
    public View containerView;

    /**
     * Returns the view as a ViewGroup, or null when it is not one: the failed cast throws
     * ClassCastException, which is caught, so group keeps its initial null.
     */
    private static ViewGroup asViewGroup(View view) {
        ViewGroup group = null;
        try {
            group = (ViewGroup) view;
        } catch (Throwable e) {
        }

        return group;
    }

    /**
     * Static so callers holding only the activity can open the protocol page. It sets
     * protocolShown first so that a later back press restores the login sections instead of
     * cancelling. The launcher, container, commit and footer sections are hidden, the protocol
     * section is shown, and the WebView loads the page for the current environment. Requires
     * onCreate to have bound all these fields, or it throws NullPointerException.
     */
    public static void showProtocol(OAuthActivity self) {
        self.protocolShown = true;
        self.setTitleText("手机号认证条款");
        String url;

        if (ZzxOAuthProvider.environment == ZzxEnvironment.CUCC) {
            url = "file:///android_asset/ZzxOAuth/service_protocol_cucc.html";
        } else {
            url = "file:///android_asset/ZzxOAuth/service_protocol_zzx.html";
        }

        self.launcherLayout.setVisibility(View.GONE);
        self.containerView.setVisibility(View.GONE);
        self.commitLayout.setVisibility(View.GONE);
        self.bottomLayout.setVisibility(View.GONE);
        self.protocolLayout.setVisibility(View.VISIBLE);
        self.protocolWebView.loadUrl(url);
    }

    /**
     * The null check lets this run even when no title view was bound; the text change is then
     * silently skipped.
     */
    private void setTitleText(String text) {
        if (titleView != null) {
            titleView.setText(text);
        }
    }

    /**
     * Both this and isLayoutLoaded return the static flag, which holds the isLoadLayout extra of
     * the most recently created instance.
     */
    public static boolean isLoadLayout() {
        return loadLayout;
    }

    public static boolean isLayoutLoaded() {
        return loadLayout;
    }

    /**
     * Exposes the private checkbox image to code that receives the activity, such as the click
     * listeners built in onCreate.
     */
    public static ImageView getCommitBoxImage(OAuthActivity self) {
        return self.commitBoxImage;
    }

    public static Context getContext(OAuthActivity self) {
        return self.context;
    }

    /**
     * Replaces whatever listener the commit button has. commitButton is only bound in onCreate, so
     * calling this earlier throws NullPointerException.
     */
    public final void setOnCommitClickListener(View.OnClickListener listener) {
        commitButton.setOnClickListener(listener);
    }

    /**
     * 设置view及其全部子节点显示
     */
    public final void showViewTree(View view) {
        // Recursive depth-first walk: each view is made VISIBLE, and when it is a ViewGroup every
        // child is visited in turn. Leaf views end the recursion because asViewGroup returns null
        // for them.
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            ViewGroup group = asViewGroup(view);
            if (group != null) {
                for (int i = 0; i < group.getChildCount(); i++) {
                    showViewTree(group.getChildAt(i));
                }
            }
        }
    }

    /**
     * 判断view是否存在于布局中
     */
    public final void checkViewExists(View view, String itemName) {
        // Reports and finishes but does not stop the caller. onCreate keeps binding after a miss,
        // so several missing views each send their own report, and the later isFinishing check is
        // what halts onCreate.
        if (view == null) {
            reportErrorAndFinish(itemName + " 不存在");
        }
    }

    /** 授权认证回调句柄实现 */
    @Override
    public final void onError(int code, String msg) {
        // Only code 1 is forwarded, and only when a fragment has been registered in authListener;
        // the message goes to its onData. Any other code is ignored here.
        if (code == 1) {
            if (authListener != null) {
                authListener.onData(msg);
            }
        }
    }

    /**
     * Reports failure code 100000 with the given detail through the session, then finish(), which
     * closes the activity once the current lifecycle callback returns.
     */
    public final void reportErrorAndFinish(String string) {
        reporter.notifyFailure(100000, "请检查xml文件: " + string);
        finish();
    }

    @Override
    public void onBackPressed() {
        // While the terms page is open, back undoes showProtocol: it restores the title, shows the
        // four sections again and hides the protocol layout. Otherwise it reports code 100009 to
        // the session. Neither branch calls super.onBackPressed or finish, so this method itself
        // never closes the activity.
        if (protocolShown == true) {
            protocolShown = false;
            setTitleText("手机号认证登录");
            launcherLayout.setVisibility(View.VISIBLE);
            containerView.setVisibility(View.VISIBLE);
            commitLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
            protocolLayout.setVisibility(View.GONE);
        } else {
            // 用户取消认证
            reporter.notifyFailure(100009, "取消认证");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must come before setContentView, because Android rejects window
        // features once content has been added.
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        context = OAuthActivity.this;
        Intent intent = getIntent();
        if (intent != null) {
            // If there is no intent, the static flag keeps the value from any earlier instance; a
            // missing extra resets it to false.
            loadLayout = intent.getBooleanExtra("isLoadLayout", false);
        }
        // Created before any view lookup, because checkViewExists and reportErrorAndFinish report
        // through this session while the XML layout is being bound.
        reporter = new OAuthSession(context);

        View oauthView = null;
        if (loadLayout) {
            // The layout id is resolved by name at run time rather than through a generated R
            // constant. Inflating with a null parent means the XML root's own layout params are
            // not applied.
            int id = CommonUtils.getResourceId(context, "layout",
                    "zzx_activity_oauth");
            oauthView = LayoutInflater.from(context).inflate(id, null);
        } else {
            // 根布局
            RootLayout root = new RootLayout(context);

        // 标题栏布局
        {
            // Title bar is 55 dp high, coloured with the root layout's background colour. It holds
            // the back button and the title, and is later found through its "top" tag.
            RelativeLayout titleBar = new RelativeLayout(root.context);
            titleBar.setLayoutParams(new RelativeLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, CommonUtils.dpToPx(root.context, 55)));
            titleBar.setBackgroundColor(root.backgroundColor);
            // 标题栏返回按钮
            {
                // This local shadows the backView field. The field is filled afterwards by looking
                // up the "top_back" tag.
                LinearLayout backView = new LinearLayout(root.context);
                {
                    backView.setLayoutParams(new RelativeLayout.LayoutParams(CommonUtils.dpToPx(root.context, 55),
                            LinearLayout.LayoutParams.MATCH_PARENT));
                    backView.setOrientation(LinearLayout.HORIZONTAL);
                    backView.setGravity(Gravity.CENTER);
                    // The tags set throughout this builder are how the code-built branch binds
                    // fields after setContentView. Renaming a tag here without changing the
                    // matching findViewWithTag call leaves the field null.
                    backView.setTag("top_back");
                    // 标题栏返回按钮图片
                    {
                        ImageView backImage = new ImageView(root.context);
                        RelativeLayout.LayoutParams backImageParams = new RelativeLayout.LayoutParams(
                            CommonUtils.dpToPx(root.context, 14), CommonUtils.dpToPx(root.context, 20));
                        backImageParams.addRule(RelativeLayout.CENTER_VERTICAL);
                        backImageParams.leftMargin = CommonUtils.dpToPx(root.context, 15);
                        backImage.setLayoutParams(backImageParams);
                        // Images are loaded from the assets ZzxOAuth folder, not from drawable
                        // resources.
                        backImage.setImageBitmap(AssetUtil.loadBitmap(root.context, "ZzxOAuth/oauth_back.png"));
                        backView.addView(backImage);
                    }
                    titleBar.addView(backView);
                }
            }
            // 标题栏标题
            {
                TextView titleText = new TextView(root.context);
                RelativeLayout.LayoutParams titleTextParams = new RelativeLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // CENTER_IN_PARENT with full width keeps the title centred across the whole bar,
                // independent of the 55 dp back button on the left.
                titleTextParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                titleText.setLayoutParams(titleTextParams);
                titleText.setGravity(Gravity.CENTER);
                titleText.setText("手机号认证登录");
                titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
                titleText.setTextColor(Color.WHITE);
                titleText.setTag("top_title");
                titleBar.addView(titleText);
            }
            titleBar.setTag("top");
            root.addView(titleBar);
        }
        // 常规登录布局
        {
            // Launcher card: 150 dp high on white, with 8 dp side margins and a 12 dp top margin.
            // It shows the provider icon, a link image and the app's icon in one centred row.
            LinearLayout oauthLauncher = new LinearLayout(root.context);
            LinearLayout.LayoutParams oauthLauncherParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, CommonUtils.dpToPx(root.context, 150));
            // 边距
            oauthLauncherParams.setMargins(CommonUtils.dpToPx(root.context, 8),
                    CommonUtils.dpToPx(root.context, 12), CommonUtils.dpToPx(root.context, 8), 0);
            oauthLauncher.setLayoutParams(oauthLauncherParams);
            oauthLauncher.setOrientation(LinearLayout.HORIZONTAL);
            oauthLauncher.setGravity(Gravity.CENTER);
            oauthLauncher.setBackgroundColor(Color.parseColor("#ffffff"));
            // 图标主布局
            {
                LinearLayout iconRow = new LinearLayout(root.context);
                {
                    iconRow.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.MATCH_PARENT));
                    iconRow.setOrientation(LinearLayout.HORIZONTAL);
                    iconRow.setGravity(Gravity.CENTER);
                    // 认证方图标布局
                    {
                        LinearLayout providerColumn = new LinearLayout(root.context);
                        providerColumn.setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
                        providerColumn.setOrientation(LinearLayout.VERTICAL);
                        providerColumn.setGravity(Gravity.CENTER);
                        // 认证方图标
                        {
                            ImageView providerIcon = new ImageView(root.context);
                            providerIcon.setLayoutParams(new LinearLayout.LayoutParams(
                                CommonUtils.dpToPx(root.context, 60), CommonUtils.dpToPx(root.context, 60)));
                            // Provider icon follows the environment: the CUCC icon for CUCC, and a
                            // shared icon for every other value.
                            if (ZzxOAuthProvider.environment == ZzxEnvironment.CUCC) {
                                providerIcon.setImageBitmap(AssetUtil.loadBitmap(root.context, "ZzxOAuth/oauth_icon_cucc.png"));
                            } else {
                                providerIcon.setImageBitmap(AssetUtil.loadBitmap(root.context, "ZzxOAuth/oauth_icon_zzx.png"));
                            }
                            providerIcon.setTag("launcher_zzx_icon");
                            providerColumn.addView(providerIcon);
                        }
                        // 认证方名称文本框
                        {
                            TextView providerNameText = new TextView(root.context);
                            LinearLayout.LayoutParams providerNameParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            providerNameParams.setMargins(0, CommonUtils.dpToPx(root.context, 15), 0, 0);
                            providerNameText.setLayoutParams(providerNameParams);
                            providerNameText.setTextColor(Color.parseColor("#000000"));
                            providerNameText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                            // The caption comes from the current environment's display name, so it
                            // changes with ZzxOAuthProvider.environment.
                            providerNameText.setText(ZzxOAuthProvider.environment.getDisplayName());
                            providerNameText.setGravity(Gravity.CENTER);
                            providerNameText.setTag("launcher_zzx_name");
                            providerColumn.addView(providerNameText);
                        }
                        iconRow.addView(providerColumn);
                    }
                    // 连接线图标
                    {
                        ImageView linkImage = new ImageView(root.context);
                        LinearLayout.LayoutParams linkImageParams = new LinearLayout.LayoutParams(
                            CommonUtils.dpToPx(root.context, 30), CommonUtils.dpToPx(root.context, 30));
                        // The 15 dp bottom margin lifts the 30 dp link image, so it sits level
                        // with the 60 dp icons rather than with the centre of icon plus caption.
                        linkImageParams.setMargins(CommonUtils.dpToPx(root.context, 12), 0,
                                CommonUtils.dpToPx(root.context, 12), CommonUtils.dpToPx(root.context, 15));
                        linkImage.setLayoutParams(linkImageParams);
                        linkImage.setImageBitmap(AssetUtil.loadBitmap(root.context, "ZzxOAuth/oauth_link.png"));
                        iconRow.addView(linkImage);
                    }
                    // 第三方图标布局
                    {
                        LinearLayout thirdColumn = new LinearLayout(root.context);
                        {
                            thirdColumn.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT));
                            thirdColumn.setOrientation(LinearLayout.VERTICAL);
                            thirdColumn.setGravity(Gravity.CENTER);
                            // 第三方图标
                            {
                                ImageView thirdIcon = new ImageView(root.context);
                                thirdIcon.setLayoutParams(new LinearLayout.LayoutParams(
                                    CommonUtils.dpToPx(root.context, 60), CommonUtils.dpToPx(root.context, 60)));
                                // Right-hand icon is the drawable returned by
                                // DeviceIdProvider.getAppIcon for this context.
                                thirdIcon.setImageDrawable(DeviceIdProvider.getAppIcon(root.context));
                                thirdIcon.setTag("launcher_third_icon");
                                thirdColumn.addView(thirdIcon);
                            }
                            // 第三方名称文本框
                            {
                                TextView thirdNameText = new TextView(root.context);
                                LinearLayout.LayoutParams thirdNameParams = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                thirdNameParams.topMargin = CommonUtils.dpToPx(root.context, 15);
                                thirdNameText.setLayoutParams(thirdNameParams);
                                thirdNameText.setTextColor(Color.parseColor("#000000"));
                                thirdNameText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                                thirdNameText.setText("第三方");
                                thirdNameText.setTag("launcher_third_name");
                                thirdColumn.addView(thirdNameText);
                            }
                            iconRow.addView(thirdColumn);
                        }
                    }
                    oauthLauncher.addView(iconRow);
                }
            }
            oauthLauncher.setTag("launcher");
            root.addView(oauthLauncher);
        }
        // Fragment容器布局
        {
            LinearLayout fragmentContainer = new LinearLayout(root.context);
            fragmentContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            fragmentContainer.setOrientation(LinearLayout.VERTICAL);
            // Id 1 is what the fragment transaction targets in the code-built branch through
            // containerView.getId(). Without an id, replace would have no container to find.
            fragmentContainer.setId(1);
            fragmentContainer.setTag("container");
            root.addView(fragmentContainer);
        }
        // 确认按钮区布局
        {
            LinearLayout oauthContainerCommit = new LinearLayout(root.context);
            {
                oauthContainerCommit.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                oauthContainerCommit.setOrientation(LinearLayout.VERTICAL);
                // Commit area stacks the checkbox and terms row above the full-width commit
                // button.
                oauthContainerCommit.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                // 协议布局
                {
                    LinearLayout protocolRow = new LinearLayout(root.context);
                    {
                        protocolRow.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT));
                        protocolRow.setOrientation(LinearLayout.HORIZONTAL);
                        protocolRow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
                        // 协议选中按钮布局
                        {
                            LinearLayout boxLayout = new LinearLayout(root.context);
                            {
                                boxLayout.setLayoutParams(new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.WRAP_CONTENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT));
                                // The large padding (24, 40, 14, 24 dp) around the 16 dp box image
                                // widens the area that receives the checkbox click listener set on
                                // this layout.
                                boxLayout.setPadding(CommonUtils.dpToPx(root.context, 24),
                                        CommonUtils.dpToPx(root.context, 40),
                                        CommonUtils.dpToPx(root.context, 14), CommonUtils.dpToPx(root.context, 24));
                                boxLayout.setOrientation(LinearLayout.VERTICAL);
                                boxLayout.setGravity(Gravity.BOTTOM);
                                boxLayout.setTag("commit_boxlayout");
                                // 协议选中按钮图片
                                {
                                    ImageView boxImage = new ImageView(root.context);
                                    boxImage.setLayoutParams(new LinearLayout.LayoutParams(
                                            CommonUtils.dpToPx(root.context, 16),
                                            CommonUtils.dpToPx(root.context, 16)));
                                    boxImage.setImageBitmap(
                                            AssetUtil.loadBitmap(root.context, "ZzxOAuth/oauth_box.png"));
                                    boxImage.setTag("commit_box");
                                    boxLayout.addView(boxImage);
                                }
                                protocolRow.addView(boxLayout);
                            }
                        }
                        // 协议内容布局
                        {
                            LinearLayout protocolTextLayout = new LinearLayout(root.context);
                            {
                                LinearLayout.LayoutParams protocolTextParams = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.WRAP_CONTENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT);
                                // The 40 dp top padding matches the checkbox layout's top padding,
                                // so the terms text lines up with the box image.
                                protocolTextLayout.setPadding(0, CommonUtils.dpToPx(root.context, 40),
                                        0, CommonUtils.dpToPx(root.context, 20));
                                protocolTextLayout.setLayoutParams(protocolTextParams);
                                protocolTextLayout.setOrientation(LinearLayout.HORIZONTAL);
                                // Tag "commit_txt" binds this whole text row as
                                // commitProtocolView, so a tap on either text view reaches the
                                // listener set on the row.
                                protocolTextLayout.setTag("commit_txt");
                                // 协议服务条款文本框
                                {
                                    TextView termsPrefixText = new TextView(root.context);
                                    LinearLayout.LayoutParams termsPrefixParams = new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.WRAP_CONTENT,
                                            LinearLayout.LayoutParams.WRAP_CONTENT);
                                    termsPrefixParams.setMargins(0, 0, CommonUtils.dpToPx(root.context, 2), 0);
                                    termsPrefixText.setGravity(Gravity.CENTER_VERTICAL);
                                    termsPrefixText.setLayoutParams(termsPrefixParams);
                                    termsPrefixText.setTextColor(Color.parseColor("#c1c1c3"));
                                    termsPrefixText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                                    termsPrefixText.setText("服从条款");
                                    protocolTextLayout.addView(termsPrefixText);
                                }
                                // 协议标题文本框
                                {
                                    TextView termsTitleText = new TextView(root.context);
                                    LinearLayout.LayoutParams termsTitleParams = new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.WRAP_CONTENT,
                                            LinearLayout.LayoutParams.WRAP_CONTENT);
                                    termsTitleText.setGravity(Gravity.CENTER_VERTICAL);
                                    termsTitleText.setLayoutParams(termsTitleParams);
                                    termsTitleText.setTextColor(Color.parseColor("#078CE5"));
                                    termsTitleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                                    termsTitleText.setText("《手机号认证条款》");
                                    protocolTextLayout.addView(termsTitleText);
                                }
                                protocolRow.addView(protocolTextLayout);
                            }
                        }
                        oauthContainerCommit.addView(protocolRow);
                    }
                }
                // 认证登录按钮
                {
                    // This local shadows the commitButton field, which is bound afterwards through
                    // the "commit_btn" tag.
                    Button commitButton = new Button(root.context);
                    {
                        LinearLayout.LayoutParams flp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            CommonUtils.dpToPx(root.context, 50));
                        flp.setMargins(CommonUtils.dpToPx(root.context, 8), 0, CommonUtils.dpToPx(root.context, 8), 0);
                        commitButton.setLayoutParams(flp);
                        commitButton.setText("认证登录");
                        commitButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                        commitButton.setTextColor(Color.WHITE);
                        commitButton.setGravity(Gravity.CENTER);
                        // The selector receives the same colour twice, so the button looks the
                        // same in both of its states.
                        commitButton.setBackgroundDrawable(
                                AssetUtil.createSelector(Color.parseColor("#03A9F5"), Color.parseColor("#03A9F5")));
                        commitButton.setTag("commit_btn");
                        oauthContainerCommit.addView(commitButton);
                    }
                }
                oauthContainerCommit.setTag("commit");
                root.addView(oauthContainerCommit);
            }
        }
        // 协议WebView布局
        {
            // Starts GONE. Only showProtocol makes it visible, and onBackPressed hides it again.
            LinearLayout protocolSection = new LinearLayout(root.context);
            LinearLayout.LayoutParams protocolSectionParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            protocolSection.setLayoutParams(protocolSectionParams);
            protocolSection.setTag("protocol");
            protocolSection.setOrientation(LinearLayout.VERTICAL);
            protocolSection.setVisibility(View.GONE);
            // 协议WebView
            {
                WebView webView = new WebView(root.context);
                {
                    // The WebView shares the section's MATCH_PARENT params object, so it fills the
                    // section in both directions.
                    webView.setLayoutParams(protocolSectionParams);
                    webView.setTag("protocol_webview");
                    protocolSection.addView(webView);
                }
            }
            root.addView(protocolSection);
        }
        // 下方版权布局
        {
            // MATCH_PARENT height with bottom gravity lets the footer take the remaining height
            // and push its text to the bottom edge of the screen.
            final LinearLayout footerLayout = new LinearLayout(root.context);
            LinearLayout.LayoutParams footerParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            footerLayout.setOrientation(LinearLayout.HORIZONTAL);
            footerLayout.setPadding(0, 0, 0, CommonUtils.dpToPx(root.context, 5));
            footerParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            footerLayout.setLayoutParams(footerParams);
            footerLayout.setGravity(Gravity.CENTER);
            footerLayout.setTag("bottom");
            final LinearLayout footerInner = new LinearLayout(root.context);
            LinearLayout.LayoutParams footerInnerParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            footerInnerParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            footerInner.setLayoutParams(footerInnerParams);
            footerInner.setGravity(Gravity.CENTER);
            footerInner.setOrientation(LinearLayout.VERTICAL);

            // 版权语句
            {
                TextView downView = new TextView(root.context);
                downView.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                downView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                if (ZzxOAuthProvider.environment == ZzxEnvironment.CUCC) {
                    downView.setText(ZzxOAuthProvider.channelName);
                } else {
                    downView.setText(ZzxOAuthProvider.copyrightName);
                }
                footerInner.addView(downView);
            }

            // 版权链接
            {
                TextView downLink = new TextView(root.context);
                downLink.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                downLink.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                if (ZzxOAuthProvider.environment == ZzxEnvironment.CUCC) {
                    downLink.setText(ZzxOAuthProvider.copyrightLink);
                } else {
                    downLink.setText(ZzxOAuthProvider.copyrightWebsite);
                }
                footerInner.addView(downLink);
            }

            footerLayout.addView(footerInner);
            root.addView(footerLayout);
        }
            // In this branch the content view is the code-built root; in the other it is the
            // inflated XML.
            oauthView = root;
        }
        // 设置资源布局
        setContentView(oauthView);

        if (loadLayout) {
            try {
                // Each required view is looked up by resource name and checked. A view of the
                // wrong type makes the generic findViewById assignment throw ClassCastException,
                // which the catch below reports.
                backView = oauthView.findViewById(CommonUtils.getResourceId(context, "id", "zzx_activity_oauth_topback"));
                checkViewExists(backView, "zzx_activity_oauth_topback");

                titleView = oauthView.findViewById(CommonUtils.getResourceId(context, "id", "zzx_activity_oauth_toptitle"));
                checkViewExists(titleView, "zzx_activity_oauth_toptitle");

                launcherLayout = oauthView.findViewById(CommonUtils.getResourceId(context, "id", "zzx_activity_oauth_container_launcher"));
                checkViewExists(launcherLayout, "zzx_activity_oauth_container_launcher");

                launcherIcon = oauthView.findViewById(CommonUtils.getResourceId(context, "id", "zzx_activity_oauth_launcher_img"));
                checkViewExists(launcherIcon, "zzx_activity_oauth_launcher_img");

                launcherName = oauthView.findViewById(CommonUtils.getResourceId(context, "id", "zzx_activity_oauth_launcher_title"));
                checkViewExists(launcherName, "zzx_activity_oauth_launcher_title");

                containerView = oauthView.findViewById(CommonUtils.getResourceId(context, "id", "zzx_activity_oauth_container_fragment"));
                checkViewExists(containerView, "zzx_activity_oauth_container_fragment");

                commitLayout = oauthView.findViewById(CommonUtils.getResourceId(context, "id", "zzx_activity_oauth_container_commit"));
                checkViewExists(commitLayout, "zzx_activity_oauth_container_commit");

                commitBoxLayout = oauthView.findViewById(CommonUtils.getResourceId(context, "id", "zzx_activity_oauth_commit_box"));
                checkViewExists(commitBoxLayout, "zzx_activity_oauth_commit_box");

                commitBoxImage = oauthView.findViewById(CommonUtils.getResourceId(context, "id", "zzx_activity_oauth_commit_box_img"));
                // The box image is switched to the drawable resource zzx_drawable_oauth_box,
                // replacing whatever the XML set.
                commitBoxImage.setImageResource(CommonUtils.getResourceId(context, "drawable", "zzx_drawable_oauth_box"));
                checkViewExists(commitBoxImage, "zzx_activity_oauth_commit_box_img");

                commitProtocolView = oauthView.findViewById(CommonUtils.getResourceId(context, "id", "zzx_activity_oauth_commit_protocol"));
                checkViewExists(commitProtocolView, "zzx_activity_oauth_commit_protocol");

                commitButton = oauthView.findViewById(CommonUtils.getResourceId(context, "id", "zzx_activity_oauth_commit"));
                checkViewExists(commitButton, "zzx_activity_oauth_commit");

                protocolLayout = oauthView.findViewById(CommonUtils.getResourceId(context, "id", "zzx_activity_oauth_container_protocol"));
                checkViewExists(protocolLayout, "zzx_activity_oauth_container_protocol");

                protocolWebView = oauthView.findViewById(CommonUtils.getResourceId(context, "id", "zzx_activity_oauth_protocol_wv"));
                checkViewExists(protocolWebView, "zzx_activity_oauth_protocol_wv");

                bottomLayout = oauthView.findViewById(CommonUtils.getResourceId(context, "id", "zzx_activity_oauth_container_footnote"));
                checkViewExists(bottomLayout, "zzx_activity_oauth_container_footnote");

                footnoteNameView = oauthView.findViewById(CommonUtils.getResourceId(context, "id", "zzx_activity_oauth_footnote_cname"));
                checkViewExists(footnoteNameView, "zzx_activity_oauth_footnote_cname");

                footnoteUrlView = oauthView.findViewById(CommonUtils.getResourceId(context, "id", "zzx_activity_oauth_footnote_curl"));
                checkViewExists(footnoteUrlView, "zzx_activity_oauth_footnote_curl");

                // Launcher caption and first footnote line both show the environment's display
                // name, while the icon and second footnote line follow the CUCC / other split used
                // in the code-built layout.
                launcherName.setText(ZzxOAuthProvider.environment.getDisplayName());

                footnoteNameView.setText(ZzxOAuthProvider.environment.getDisplayName());

                if (ZzxOAuthProvider.environment == ZzxEnvironment.CUCC) {
                    launcherIcon.setImageBitmap(AssetUtil.loadBitmap(context, "ZzxOAuth/oauth_icon_cucc.png"));
                    footnoteUrlView.setText(ZzxOAuthProvider.copyrightLink);
                } else {
                    launcherIcon.setImageBitmap(AssetUtil.loadBitmap(context, "ZzxOAuth/oauth_icon_zzx.png"));
                    footnoteUrlView.setText(ZzxOAuthProvider.copyrightWebsite);
                }

                // Forces the bound views and every descendant of the four main sections to
                // VISIBLE, overriding visibility set in the XML. The protocol container is left as
                // the XML defines it.
                launcherName.setVisibility(View.VISIBLE);
                launcherIcon.setVisibility(View.VISIBLE);
                footnoteNameView.setVisibility(View.VISIBLE);
                footnoteUrlView.setVisibility(View.VISIBLE);
                commitProtocolView.setVisibility(View.VISIBLE);
                protocolWebView.setVisibility(View.VISIBLE);

                showViewTree(launcherLayout);
                showViewTree(containerView);
                showViewTree(commitLayout);
                showViewTree(bottomLayout);
            } catch (Exception e) {
                // Any exception while binding, such as a missing view or a wrong view type, is
                // reported with its message and ends the activity.
                reportErrorAndFinish(e.getMessage());
            }
            // Stops onCreate once a failed check or exception has called finish(), so no request,
            // listeners or fragment are set up on a broken layout.
            if (isFinishing()) {
                return;
            }
        } else {
            // Fields are found by the tags given in the builder, searching each section's subtree
            // for its own children. The footnote text views have no tags, so footnoteNameView and
            // footnoteUrlView stay null in this branch.
            topView = oauthView.findViewWithTag("top");
            backView = topView.findViewWithTag("top_back");
            titleView = topView.findViewWithTag("top_title");

            launcherLayout = oauthView.findViewWithTag("launcher");
            launcherIcon = launcherLayout.findViewWithTag("launcher_zzx_icon");
            launcherName = launcherLayout.findViewWithTag("launcher_zzx_name");

            containerView = oauthView.findViewWithTag("container");

            commitLayout = oauthView.findViewWithTag("commit");
            commitBoxImage = commitLayout.findViewWithTag("commit_box");
            commitBoxLayout = commitLayout.findViewWithTag("commit_boxlayout");
            commitProtocolView = commitLayout.findViewWithTag("commit_txt");
            commitButton = commitLayout.findViewWithTag("commit_btn");

            protocolLayout = oauthView.findViewWithTag("protocol");
            protocolWebView = protocolLayout.findViewWithTag("protocol_webview");

            bottomLayout = oauthView.findViewWithTag("bottom");
        }

        // Registers this activity as the session's AuthCallback, which is how onError can receive
        // results from the session.
        reporter.callback = this;

        // The instance is not kept; only what its constructor does takes effect.
        new StatsReporter();

        // 发起取号请求
        Context sessionContext = reporter.context;
        int requestType = OAuthSession.authType;
        // Results of the request go to an AuthResultHandler bound to this session.
        AuthResultHandler resultHandler = new AuthResultHandler(reporter);
        // Starts the mobile-number request as soon as the page is built, using AuthMode.MOBILE and
        // the session's static authType.
        reporter.request("getMobile",
                new SignRequestTask(sessionContext, requestType, resultHandler).createRequest(AuthMode.MOBILE));

        // Each listener receives the activity itself, which it can use through the static
        // accessors and showProtocol.
        backView.setOnClickListener(new BackClickListener3(this));
        commitBoxLayout.setOnClickListener(new CheckBoxClickListener(this));
        commitProtocolView.setOnClickListener(new SubmitClickListener2(this));

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        // A fragment already held under the tag, for example after the activity is recreated, is
        // reused rather than duplicated. The tag string must match the one passed to replace
        // below.
        MobileFragment fragment = (MobileFragment) fm.findFragmentByTag("mobileFrament");
        if (fragment == null) {
            fragment = new MobileFragment();
        }

        // The static handle lets onError forward code-1 messages to this fragment's onData.
        authListener = fragment;

        // The XML branch targets the container by resource name; the code-built branch uses id 1
        // set on the container.
        if (loadLayout) {
                transaction.replace(CommonUtils.getResourceId(context, "id", "zzx_activity_oauth_container_fragment"),
                        fragment, "mobileFrament");
        } else {
            transaction.replace(containerView.getId(), fragment, "mobileFrament");
        }
        // commitAllowingStateLoss does not throw if state has already been saved, at the cost that
        // the transaction may be lost when that state is restored.
        transaction.commitAllowingStateLoss();
    }
}
