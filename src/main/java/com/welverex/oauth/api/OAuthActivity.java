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
     * Set to this activity in onCreate; it is null before then.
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
     * Casts without checking the type. For a view that is not a ViewGroup, the ClassCastException
     * is caught and null is returned, so callers can treat null as "leaf view".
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
     * Static entry point that takes the activity explicitly, so outside listeners can open the
     * terms page. protocolShown is set first, so the next back press restores the login page
     * instead of cancelling authentication.
     */
    public static void showProtocol(OAuthActivity self) {
        self.protocolShown = true;
        self.setTitleText("手机号认证条款");
        String url;

        // The terms page and the launcher icon both depend on ZzxOAuthProvider.environment. CUCC
        // gets its own asset; every other environment shares the zzx one.
        if (ZzxOAuthProvider.environment == ZzxEnvironment.CUCC) {
            url = "file:///android_asset/ZzxOAuth/service_protocol_cucc.html";
        } else {
            url = "file:///android_asset/ZzxOAuth/service_protocol_zzx.html";
        }

        // These four sections are the same four that onBackPressed makes visible again. A section
        // added here must be restored there too.
        self.launcherLayout.setVisibility(View.GONE);
        self.containerView.setVisibility(View.GONE);
        self.commitLayout.setVisibility(View.GONE);
        self.bottomLayout.setVisibility(View.GONE);
        self.protocolLayout.setVisibility(View.VISIBLE);
        self.protocolWebView.loadUrl(url);
    }

    /**
     * titleView may be null, so the title text is set only when the view exists.
     */
    private void setTitleText(String text) {
        if (titleView != null) {
            titleView.setText(text);
        }
    }

    public static boolean isLoadLayout() {
        return loadLayout;
    }

    public static boolean isLayoutLoaded() {
        return loadLayout;
    }

    /**
     * Static accessor so that listeners outside this class can reach the private checkbox image.
     */
    public static ImageView getCommitBoxImage(OAuthActivity self) {
        return self.commitBoxImage;
    }

    /**
     * Returns the context stored in onCreate, which is the activity itself.
     */
    public static Context getContext(OAuthActivity self) {
        return self.context;
    }

    public final void setOnCommitClickListener(View.OnClickListener listener) {
        commitButton.setOnClickListener(listener);
    }

    /**
     * 设置view及其全部子节点显示
     */
    public final void showViewTree(View view) {
        // Recursively makes the view and every descendant visible. Null is ignored, and recursion
        // stops at views that are not ViewGroups.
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
        // A null view counts as missing from the layout. itemName is the resource name used in the
        // failure message.
        if (view == null) {
            reportErrorAndFinish(itemName + " 不存在");
        }
    }

    /** 授权认证回调句柄实现 */
    @Override
    public final void onError(int code, String msg) {
        // Only code 1 is forwarded, and its msg goes to authListener.onData. Any other code is
        // ignored here, and so is a null listener.
        if (code == 1) {
            if (authListener != null) {
                authListener.onData(msg);
            }
        }
    }

    /**
     * Every layout-check failure is reported with code 100000 and the prefix naming the xml file,
     * then the activity is finished.
     */
    public final void reportErrorAndFinish(String string) {
        reporter.notifyFailure(100000, "请检查xml文件: " + string);
        finish();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so this method by itself never closes the activity.
        // On the terms page, back returns to the login page; elsewhere it reports code 100009 as a
        // cancellation.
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
        super.onCreate(savedInstanceState);
        // Android accepts requestWindowFeature only before setContentView, so this call must stay
        // ahead of the content being set further down.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        context = OAuthActivity.this;
        Intent intent = getIntent();
        if (intent != null) {
            // loadLayout is static. When the intent is null, the value from an earlier launch is
            // kept, and the default is false. isLoadLayout and isLayoutLoaded both read this same
            // flag.
            loadLayout = intent.getBooleanExtra("isLoadLayout", false);
        }
        // The session must exist before any checkViewExists call, because reportErrorAndFinish
        // reports through it.
        reporter = new OAuthSession(context);

        View oauthView = null;
        if (loadLayout) {
            // The layout is looked up by name, so the host app must ship a layout resource called
            // zzx_activity_oauth.
            int id = CommonUtils.getResourceId(context, "layout",
                    "zzx_activity_oauth");
            // With a null parent, any layout_* attributes on the inflated root are not applied, as
            // with LayoutInflater.inflate in general.
            oauthView = LayoutInflater.from(context).inflate(id, null);
        } else {
            // 根布局
            RootLayout root = new RootLayout(context);

        // 标题栏布局
        {
            RelativeLayout absoluteLayout0 = new RelativeLayout(root.context);
            absoluteLayout0.setLayoutParams(new RelativeLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, CommonUtils.dpToPx(root.context, 55)));
            absoluteLayout0.setBackgroundColor(root.backgroundColor);
            // 标题栏返回按钮
            {
                LinearLayout backView = new LinearLayout(root.context);
                {
                    // The back tap area is 55dp wide and the full bar height, which is also 55dp,
                    // so it forms a square at the bar's left edge.
                    backView.setLayoutParams(new RelativeLayout.LayoutParams(CommonUtils.dpToPx(root.context, 55),
                            LinearLayout.LayoutParams.MATCH_PARENT));
                    backView.setOrientation(LinearLayout.HORIZONTAL);
                    backView.setGravity(Gravity.CENTER);
                    // Tags on built views are how onCreate finds them later. These strings must
                    // match the findViewWithTag calls.
                    backView.setTag("top_back");
                    // 标题栏返回按钮图片
                    {
                        ImageView imageView1 = new ImageView(root.context);
                        RelativeLayout.LayoutParams imageView1Params = new RelativeLayout.LayoutParams(
                            CommonUtils.dpToPx(root.context, 14), CommonUtils.dpToPx(root.context, 20));
                        imageView1Params.addRule(RelativeLayout.CENTER_VERTICAL);
                        imageView1Params.leftMargin = CommonUtils.dpToPx(root.context, 15);
                        imageView1.setLayoutParams(imageView1Params);
                        imageView1.setImageBitmap(AssetUtil.loadBitmap(root.context, "ZzxOAuth/oauth_back.png"));
                        backView.addView(imageView1);
                    }
                    absoluteLayout0.addView(backView);
                }
            }
            // 标题栏标题
            {
                TextView textview1 = new TextView(root.context);
                RelativeLayout.LayoutParams textview1Params = new RelativeLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                textview1Params.addRule(RelativeLayout.CENTER_IN_PARENT);
                textview1.setLayoutParams(textview1Params);
                textview1.setGravity(Gravity.CENTER);
                textview1.setText("手机号认证登录");
                textview1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
                textview1.setTextColor(Color.WHITE);
                textview1.setTag("top_title");
                absoluteLayout0.addView(textview1);
            }
            absoluteLayout0.setTag("top");
            root.addView(absoluteLayout0);
        }
        // 常规登录布局
        {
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
                LinearLayout l5 = new LinearLayout(root.context);
                {
                    l5.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.MATCH_PARENT));
                    l5.setOrientation(LinearLayout.HORIZONTAL);
                    l5.setGravity(Gravity.CENTER);
                    // 认证方图标布局
                    {
                        LinearLayout linearLayout6 = new LinearLayout(root.context);
                        linearLayout6.setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
                        linearLayout6.setOrientation(LinearLayout.VERTICAL);
                        linearLayout6.setGravity(Gravity.CENTER);
                        // 认证方图标
                        {
                            ImageView imageView9 = new ImageView(root.context);
                            imageView9.setLayoutParams(new LinearLayout.LayoutParams(
                                CommonUtils.dpToPx(root.context, 60), CommonUtils.dpToPx(root.context, 60)));
                            if (ZzxOAuthProvider.environment == ZzxEnvironment.CUCC) {
                                imageView9.setImageBitmap(AssetUtil.loadBitmap(root.context, "ZzxOAuth/oauth_icon_cucc.png"));
                            } else {
                                imageView9.setImageBitmap(AssetUtil.loadBitmap(root.context, "ZzxOAuth/oauth_icon_zzx.png"));
                            }
                            imageView9.setTag("launcher_zzx_icon");
                            linearLayout6.addView(imageView9);
                        }
                        // 认证方名称文本框
                        {
                            TextView textView3 = new TextView(root.context);
                            LinearLayout.LayoutParams textView3Params = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            textView3Params.setMargins(0, CommonUtils.dpToPx(root.context, 15), 0, 0);
                            textView3.setLayoutParams(textView3Params);
                            textView3.setTextColor(Color.parseColor("#000000"));
                            textView3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                            textView3.setText(ZzxOAuthProvider.environment.getDisplayName());
                            textView3.setGravity(Gravity.CENTER);
                            textView3.setTag("launcher_zzx_name");
                            linearLayout6.addView(textView3);
                        }
                        l5.addView(linearLayout6);
                    }
                    // 连接线图标
                    {
                        ImageView imageView22 = new ImageView(root.context);
                        LinearLayout.LayoutParams imageView22Params = new LinearLayout.LayoutParams(
                            CommonUtils.dpToPx(root.context, 30), CommonUtils.dpToPx(root.context, 30));
                        imageView22Params.setMargins(CommonUtils.dpToPx(root.context, 12), 0,
                                CommonUtils.dpToPx(root.context, 12), CommonUtils.dpToPx(root.context, 15));
                        imageView22.setLayoutParams(imageView22Params);
                        imageView22.setImageBitmap(AssetUtil.loadBitmap(root.context, "ZzxOAuth/oauth_link.png"));
                        l5.addView(imageView22);
                    }
                    // 第三方图标布局
                    {
                        LinearLayout l7 = new LinearLayout(root.context);
                        {
                            l7.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT));
                            l7.setOrientation(LinearLayout.VERTICAL);
                            l7.setGravity(Gravity.CENTER);
                            // 第三方图标
                            {
                                ImageView imageView25 = new ImageView(root.context);
                                imageView25.setLayoutParams(new LinearLayout.LayoutParams(
                                    CommonUtils.dpToPx(root.context, 60), CommonUtils.dpToPx(root.context, 60)));
                                // The right-hand icon is the host app's own icon, while the left
                                // one depends on the environment.
                                imageView25.setImageDrawable(DeviceIdProvider.getAppIcon(root.context));
                                imageView25.setTag("launcher_third_icon");
                                l7.addView(imageView25);
                            }
                            // 第三方名称文本框
                            {
                                TextView textView18 = new TextView(root.context);
                                LinearLayout.LayoutParams textView18Params = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                textView18Params.topMargin = CommonUtils.dpToPx(root.context, 15);
                                textView18.setLayoutParams(textView18Params);
                                textView18.setTextColor(Color.parseColor("#000000"));
                                textView18.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                                textView18.setText("第三方");
                                textView18.setTag("launcher_third_name");
                                l7.addView(textView18);
                            }
                            l5.addView(l7);
                        }
                    }
                    oauthLauncher.addView(l5);
                }
            }
            oauthLauncher.setTag("launcher");
            root.addView(oauthLauncher);
        }
        // Fragment容器布局
        {
            LinearLayout linearLayout23 = new LinearLayout(root.context);
            linearLayout23.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            linearLayout23.setOrientation(LinearLayout.VERTICAL);
            // FragmentTransaction.replace needs a container view id, and a view built in code has
            // none until one is set. The tag branch later passes containerView.getId(), which is
            // this 1.
            linearLayout23.setId(1);
            linearLayout23.setTag("container");
            root.addView(linearLayout23);
        }
        // 确认按钮区布局
        {
            LinearLayout oauthContainerCommit = new LinearLayout(root.context);
            {
                oauthContainerCommit.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                oauthContainerCommit.setOrientation(LinearLayout.VERTICAL);
                oauthContainerCommit.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                // 协议布局
                {
                    LinearLayout l32 = new LinearLayout(root.context);
                    {
                        l32.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT));
                        l32.setOrientation(LinearLayout.HORIZONTAL);
                        l32.setGravity(Gravity.LEFT | Gravity.BOTTOM);
                        // 协议选中按钮布局
                        {
                            LinearLayout l33 = new LinearLayout(root.context);
                            {
                                l33.setLayoutParams(new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.WRAP_CONTENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT));
                                // The padding enlarges the tap area around the 16dp box to
                                // 24+16+14 = 54dp wide and 40+16+24 = 80dp tall. The listener is
                                // attached to this layout, not to the image.
                                l33.setPadding(CommonUtils.dpToPx(root.context, 24),
                                        CommonUtils.dpToPx(root.context, 40),
                                        CommonUtils.dpToPx(root.context, 14), CommonUtils.dpToPx(root.context, 24));
                                l33.setOrientation(LinearLayout.VERTICAL);
                                l33.setGravity(Gravity.BOTTOM);
                                l33.setTag("commit_boxlayout");
                                // 协议选中按钮图片
                                {
                                    ImageView imageView34 = new ImageView(root.context);
                                    imageView34.setLayoutParams(new LinearLayout.LayoutParams(
                                            CommonUtils.dpToPx(root.context, 16),
                                            CommonUtils.dpToPx(root.context, 16)));
                                    imageView34.setImageBitmap(
                                            AssetUtil.loadBitmap(root.context, "ZzxOAuth/oauth_box.png"));
                                    imageView34.setTag("commit_box");
                                    l33.addView(imageView34);
                                }
                                l32.addView(l33);
                            }
                        }
                        // 协议内容布局
                        {
                            LinearLayout linearLayout35 = new LinearLayout(root.context);
                            {
                                LinearLayout.LayoutParams linearLayout35Params = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.WRAP_CONTENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT);
                                // The 40dp top padding matches the checkbox layout, so the terms
                                // text lines up with the box.
                                linearLayout35.setPadding(0, CommonUtils.dpToPx(root.context, 40),
                                        0, CommonUtils.dpToPx(root.context, 20));
                                linearLayout35.setLayoutParams(linearLayout35Params);
                                linearLayout35.setOrientation(LinearLayout.HORIZONTAL);
                                linearLayout35.setTag("commit_txt");
                                // 协议服务条款文本框
                                {
                                    TextView textView37 = new TextView(root.context);
                                    LinearLayout.LayoutParams textView37Params = new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.WRAP_CONTENT,
                                            LinearLayout.LayoutParams.WRAP_CONTENT);
                                    textView37Params.setMargins(0, 0, CommonUtils.dpToPx(root.context, 2), 0);
                                    textView37.setGravity(Gravity.CENTER_VERTICAL);
                                    textView37.setLayoutParams(textView37Params);
                                    textView37.setTextColor(Color.parseColor("#c1c1c3"));
                                    textView37.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                                    textView37.setText("服从条款");
                                    linearLayout35.addView(textView37);
                                }
                                // 协议标题文本框
                                {
                                    TextView textView38 = new TextView(root.context);
                                    LinearLayout.LayoutParams textView38Params = new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.WRAP_CONTENT,
                                            LinearLayout.LayoutParams.WRAP_CONTENT);
                                    textView38.setGravity(Gravity.CENTER_VERTICAL);
                                    textView38.setLayoutParams(textView38Params);
                                    textView38.setTextColor(Color.parseColor("#078CE5"));
                                    textView38.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                                    textView38.setText("《手机号认证条款》");
                                    linearLayout35.addView(textView38);
                                }
                                l32.addView(linearLayout35);
                            }
                        }
                        oauthContainerCommit.addView(l32);
                    }
                }
                // 认证登录按钮
                {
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
                        // Both colors passed to the selector are the same #03A9F5.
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
            LinearLayout linearLayout40 = new LinearLayout(root.context);
            LinearLayout.LayoutParams linearLayout40Params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            linearLayout40.setLayoutParams(linearLayout40Params);
            linearLayout40.setTag("protocol");
            linearLayout40.setOrientation(LinearLayout.VERTICAL);
            // Starts hidden. showProtocol shows it and onBackPressed hides it again.
            linearLayout40.setVisibility(View.GONE);
            // 协议WebView
            {
                WebView webView = new WebView(root.context);
                {
                    // Shares the parent's params object, which is MATCH_PARENT in both directions,
                    // so the WebView fills the terms section.
                    webView.setLayoutParams(linearLayout40Params);
                    webView.setTag("protocol_webview");
                    linearLayout40.addView(webView);
                }
            }
            root.addView(linearLayout40);
        }
        // 下方版权布局
        {
            final LinearLayout fRelativeLayout43 = new LinearLayout(root.context);
            LinearLayout.LayoutParams fRelativeLayout43Params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            fRelativeLayout43.setOrientation(LinearLayout.HORIZONTAL);
            fRelativeLayout43.setPadding(0, 0, 0, CommonUtils.dpToPx(root.context, 5));
            fRelativeLayout43Params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            fRelativeLayout43.setLayoutParams(fRelativeLayout43Params);
            fRelativeLayout43.setGravity(Gravity.CENTER);
            fRelativeLayout43.setTag("bottom");
            final LinearLayout innerLayout44 = new LinearLayout(root.context);
            LinearLayout.LayoutParams innerLayout44Params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            innerLayout44Params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            innerLayout44.setLayoutParams(innerLayout44Params);
            innerLayout44.setGravity(Gravity.CENTER);
            innerLayout44.setOrientation(LinearLayout.VERTICAL);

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
                innerLayout44.addView(downView);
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
                innerLayout44.addView(downLink);
            }

            fRelativeLayout43.addView(innerLayout44);
            root.addView(fRelativeLayout43);
        }
            oauthView = root;
        }
        // 设置资源布局
        setContentView(oauthView);

        if (loadLayout) {
            try {
                // Every id is resolved by name from the host app's resources. An exception
                // anywhere in this block is reported through reportErrorAndFinish with the
                // exception's message.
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

                launcherName.setText(ZzxOAuthProvider.environment.getDisplayName());

                footnoteNameView.setText(ZzxOAuthProvider.environment.getDisplayName());

                if (ZzxOAuthProvider.environment == ZzxEnvironment.CUCC) {
                    launcherIcon.setImageBitmap(AssetUtil.loadBitmap(context, "ZzxOAuth/oauth_icon_cucc.png"));
                    footnoteUrlView.setText(ZzxOAuthProvider.copyrightLink);
                } else {
                    launcherIcon.setImageBitmap(AssetUtil.loadBitmap(context, "ZzxOAuth/oauth_icon_zzx.png"));
                    footnoteUrlView.setText(ZzxOAuthProvider.copyrightWebsite);
                }

                // Forced visible so that views which the host layout declares hidden still appear.
                // showViewTree applies the same to every child of the four main sections.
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
                reportErrorAndFinish(e.getMessage());
            }
        } else {
            // Views are found by the tags set while building the layout above, searched from each
            // section's root. Renaming a tag on one side breaks the lookup on the other.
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

            // In the built-in layout the footnote text is set while the layout is built, so only
            // the footnote section itself is kept here. footnoteNameView and footnoteUrlView stay
            // null.
            bottomLayout = oauthView.findViewWithTag("bottom");
        }

        // Registers this activity as the session's AuthCallback before the mobile-number request
        // is sent.
        reporter.callback = this;

        new StatsReporter();

        // 发起取号请求
        Context sessionContext = reporter.context;
        int requestType = OAuthSession.authType;
        AuthResultHandler resultHandler = new AuthResultHandler(reporter);
        // Starts the mobile-number request as soon as the page is built, using AuthMode.MOBILE and
        // the session's static authType.
        reporter.request("getMobile",
                new SignRequestTask(sessionContext, requestType, resultHandler).createRequest(AuthMode.MOBILE));

        // Listeners are attached only after both branches have resolved the views. Moving these
        // lines above would attach to null fields.
        backView.setOnClickListener(new BackClickListener3(this));
        commitBoxLayout.setOnClickListener(new CheckBoxClickListener(this));
        commitProtocolView.setOnClickListener(new SubmitClickListener2(this));

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        // Looks up an existing fragment by tag first, so a restored fragment is reused instead of
        // stacked twice. The tag "mobileFrament" must be spelled exactly as in the replace calls
        // below.
        MobileFragment fragment = (MobileFragment) fm.findFragmentByTag("mobileFrament");
        if (fragment == null) {
            fragment = new MobileFragment();
        }

        // authListener is static and always points at the fragment from the latest onCreate.
        // onError forwards code-1 messages to it.
        authListener = fragment;

        if (loadLayout) {
                // The xml branch targets the container by resource id, and the built-in branch by
                // the id 1 set earlier. Both use the same fragment tag.
                transaction.replace(CommonUtils.getResourceId(context, "id", "zzx_activity_oauth_container_fragment"),
                        fragment, "mobileFrament");
        } else {
            transaction.replace(containerView.getId(), fragment, "mobileFrament");
        }
        // commitAllowingStateLoss does not throw if the activity state was already saved. In that
        // case the transaction can be lost when the activity is restored.
        transaction.commitAllowingStateLoss();
    }
}
