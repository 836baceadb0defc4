/*
 * Shows one project partner's details: onCreate reads two int extras, sets up the views, shows a
 * loading dialog and sends the partner id to the "CommonWeal"/"GetInitiator" service through the
 * inherited getDataFromWeb. The base class then calls SetDataForBack or SetErrorBack. The success
 * path parses the JSON with Gson and either shows the empty image or binds the name, intro, head
 * image and HTML description. Pull-to-refresh and the static reloadData send the same request
 * again. The loading dialog is created lazily and dropped on hide, so each showLoading after a
 * hide builds a new one.
 */
package com.daldevan.anxindainew.ui.gongyi;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.entity.ProjectPartyEntity;
import com.daldevan.anxindainew.ui.BaseOnClickFragmentActivity;
import com.daldevan.anxindainew.widget.CirclePageIndicator;
import com.daldevan.anxindainew.widget.LoadingView;
import com.daldevan.anxindainew.widget.MyBbsWebView;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import unnamed.LoadingDialog;
import unnamed.ProjectPartnerTabClickListener;
import unnamed.ProjectPartnerTabResetListener;

/**
 * 执行方详情
 */
public class ProjectPartnerActivity extends BaseOnClickFragmentActivity implements
        SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    /**
     * The service and method names are passed unchanged to getDataFromWeb on every load.
     */
    private String serviceName = "CommonWeal";
    private String methodName = "GetInitiator";

    private LoadingDialog loadingDialog;
    /**
     * Used only in SetDataForBack: a value of -1, together with all four returned fields being
     * empty strings, selects the empty-image state.
     */
    private int zhixingfangId;
    /**
     * Sent as the "Id" request parameter.
     */
    private int partnerId;
    private SwipeRefreshLayout refreshLayout;
    private DisplayImageOptions imageOptions;
    private ImageLoader imageLoader;
    private CirclePageIndicator pageIndicator;
    private ImageView headImage;
    private TextView nameText;
    private TextView contentText;
    private TextView amountText;
    private MyBbsWebView webView;
    private View dividerView;
    private ImageView emptyImage;
    private TextView emptyText;
    private LoadingView loadingView;

    /**
     * These static accessors let code outside this class reach the private empty-state views and
     * loading view when it holds an instance.
     */
    public static ImageView getEmptyImage(ProjectPartnerActivity activity) {
        return activity.emptyImage;
    }

    public static TextView getEmptyText(ProjectPartnerActivity activity) {

        return activity.emptyText;
    }

    public static LoadingView getLoadingView(ProjectPartnerActivity activity) {

        return activity.loadingView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_public_welfare_zhixingfang);

        imageLoader = ImageLoader.getInstance();
        // All three placeholder states (loading, empty URI, failure) use the same color resource,
        // so the head image area looks the same in each case; images are cached in memory and on
        // disk and stretched to the view size.
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.color.nocolor) // 设置图片在下载期间显示的图片
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .showImageForEmptyUri(R.color.nocolor)// 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.color.nocolor) // 设置图片加载/解码过程中错误时候显示的图片
                .cacheInMemory(true)// 设置下载的图片是否缓存在内存中
                .cacheOnDisc(true)// 设置下载的图片是否缓存在SD卡中
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)// 设置图片以如何的编码方式显示
                .build();

        // Bundle.getInt returns 0 when a key is absent, so a missing "zhixingfangId" never matches
        // the -1 empty-state check.
        zhixingfangId = getIntent().getExtras().getInt("zhixingfangId");
        partnerId = getIntent().getExtras().getInt("mPartnerId");
        showBackButton();
        initViews();
        // The dialog shown here is dismissed by whichever callback arrives, success or error.
        showLoading();
        loadData();

    }

    /**
     * Both empty-state views start hidden; SetDataForBack and SetErrorBack reveal them later.
     */
    private void initViews() {
        // 不显示从网络获取公益数据失败界面
        emptyImage = (ImageView) findViewById(R.id.imageview_zanwus);
        emptyImage.setVisibility(View.GONE);
        loadingView = (LoadingView) findViewById(R.id.loading_views);

        emptyText = (TextView) findViewById(R.id.textview_nodata_hint);
        emptyText.setVisibility(View.GONE);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.id_swipe_ly);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.red_invest_dialog);
        dividerView = findViewById(R.id.view7);
        amountText = (TextView) findViewById(R.id.my_zhixingfang_amount);
        amountText.setOnClickListener(this);
        headImage = (ImageView) findViewById(R.id.image_h);
        nameText = (TextView) findViewById(R.id.text_names);
        contentText = (TextView) findViewById(R.id.text_content2);
        webView = (MyBbsWebView) findViewById(R.id.webv_gongyi);
        WebSettings settings = webView.getSettings();

        // JavaScript is enabled so scripts in the server-supplied description HTML can run in the
        // web view.
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(false);  //隐藏缩放控件
        settings.setTextSize(WebSettings.TextSize.NORMAL);   //设置为正常字体显示

        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); //设置单列布局

        // Installs the client that keeps link navigation inside this web view.
        webView.setWebViewClient(new PartnerWebClient());

        // Taps on the empty image and the error text are handled by separate listener classes that
        // receive this activity.
        emptyImage.setOnClickListener(new ProjectPartnerTabClickListener(this));
        emptyText.setOnClickListener(new ProjectPartnerTabResetListener(this));
    }

    /**
     * A static entry point so holders of an instance can trigger the same request as
     * pull-to-refresh.
     */
    public static void reloadData(ProjectPartnerActivity activity) {
        activity.loadData();
    }

    private void loadData() {
        RequestParams params = new RequestParams();
        params.put("Id", partnerId);
        getDataFromWeb(params, "", serviceName, methodName, true);
    }

    @Override
    public void SetDataForBack(String data, String methodName) {
        super.SetDataForBack(data, methodName);
        refreshLayout.setRefreshing(false);
        hideLoading();
        ProjectPartyEntity partyEntity = parseEntity(data);
        if (partyEntity == null || partyEntity.getData() == null) {
            return;
        }
        if (zhixingfangId == -1 && "".equals(partyEntity.getData().getImg())
                 && "".equals(partyEntity.getData().getJianjie())
                 && "".equals(partyEntity.getData().getName())
                 && "".equals(partyEntity.getData().getDescription())) {
            emptyImage.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
            webView.setVisibility(View.GONE);
        } else {
            bindData(partyEntity.getData());
        }
    }

    /**
     * The description is HTML text loaded directly into the web view with a null base URL, rather
     * than being fetched from a page address.
     */
    private void bindData(ProjectPartyEntity.Data data) {
        nameText.setText(data.getName());
        contentText.setText(data.getJianjie());
        imageLoader.displayImage(data.getImg(), headImage,imageOptions,null);
        // loading HTML content with web view
        webView.loadDataWithBaseURL(null, data.getDescription(),
                "text/html", "utf-8", null);

    }

    @Override
    public void SetErrorBack(String methodName) {
        super.SetErrorBack(methodName);
        refreshLayout.setRefreshing(false);
        hideLoading();
        loadingView.setVisibility(View.GONE);
        emptyText.setVisibility(View.VISIBLE);
        emptyText.setText("加载网络失败，请下拉刷新重试！");
    }

    // 显示对话框
    private void showLoading() {
        // Creates the dialog lazily, so repeated calls reuse one instance until hideLoading clears
        // it.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.create(this);
        }
        loadingDialog.show();
    }

    // 隐藏对话框
    private void hideLoading() {
        // Nulling the reference makes repeated hides harmless and forces the next showLoading to
        // build a new dialog.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    private ProjectPartyEntity parseEntity(String dataString) {
        Gson gson = new Gson();
        ProjectPartyEntity party = gson.fromJson(dataString, ProjectPartyEntity.class);
        return party;
    }

    @Override
    public void onRefresh() {
        refreshLayout.setRefreshing(true);
        loadData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_zhixingfang_amount:
                startActivity(new Intent(ProjectPartnerActivity.this, GongYiUserWealActivity.class));
                break;

            default:
                break;
        }
    }

    /**
     * Returning true from shouldOverrideUrlLoading after loading the URL in the same view keeps
     * clicked links inside this web view instead of handing them to another app. The page start
     * and finish hooks only delegate to the superclass.
     */
    class PartnerWebClient extends WebViewClient{
        private PartnerWebClient() {}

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
        }
    }

}
