/*
 * Shows details of one charity project partner: name, short introduction, image and an HTML
 * description, fetched from the CommonWeal service's GetPublic method using the "mExecuteId"
 * extra. onCreate prepares image options, reads both ids, binds views, raises a modal loading
 * dialog and sends the request. Both the data callback and the error callback dismiss that dialog.
 * A parsed reply fills the views; a reply without data shows the empty image only when partnerId
 * is -1. The donation text opens GongYiUserWealActivity.
 */
package com.daldevan.anxindainew.ui.gongyi;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.entity.ProjectExecuteEntity;
import com.daldevan.anxindainew.ui.BaseOnClickFragmentActivity;
import com.daldevan.anxindainew.widget.CirclePageIndicator;
import com.daldevan.anxindainew.widget.LoadingView;
import com.daldevan.anxindainew.widget.MyBbsWebView;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import unnamed.LoadingDialog;

/**
 * 善合作方<br> 
 * 
 * @ClassName ProjectExecuteActivity
 */
public class ProjectExecuteActivity extends BaseOnClickFragmentActivity
		implements View.OnClickListener {
	
	//合作方id
	private int partnerId;
	//项目实施方id
	private int executeId;

	/**
	 * 加载提示
	 */
	private LoadingDialog loadingDialog;	
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;
	private CirclePageIndicator pageIndicator;
	private ImageView partnerImage;
	private TextView nameView;
	private TextView introView;
	private MyBbsWebView webView;

	private TextView errorView;
	private LoadingView loadingView;
	private ImageView zanwuImage;	
	private TextView donateView;
	
	private String serviceName = "CommonWeal";	//访问服务名
	private String methodName = "GetPublic";	//访问方法名
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_public_welfare_partner);
		
		imageLoader = ImageLoader.getInstance();
		// Placeholders use a colour resource for the loading, empty-URI and failure states.
		// ARGB_8888 keeps full colour quality at four bytes per pixel. Images are cached in memory
		// and on disk and stretched to the view size.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.color.nocolor)
				.bitmapConfig(Bitmap.Config.ARGB_8888)
				.showImageForEmptyUri(R.color.nocolor)
				.showImageOnFail(R.color.nocolor).cacheInMemory(true)// 开启内存缓存
				.cacheOnDisc(true)// 开启硬盘缓存
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build();	
		
		// getInt returns 0 for a missing key, so partnerId is -1 only when the caller passes -1
		// explicitly.
		partnerId = getIntent().getExtras().getInt("hezuofangId");
		executeId = getIntent().getExtras().getInt("mExecuteId");
		
		showBackButton();
		initViews();
		// The dialog is raised before the request, so it already exists when either callback calls
		// hideLoading.
		showLoading();
		loadData();
	}
	
	private void initViews() {
		zanwuImage = (ImageView) findViewById(R.id.zanwu_imageview);
		loadingView = (LoadingView) findViewById(R.id.loading_view);
		nameView = (TextView) findViewById(R.id.txt_name);
		introView= (TextView) findViewById(R.id.text_content3);
		partnerImage = (ImageView) findViewById(R.id.image_hezuofang);
		donateView = (TextView) findViewById(R.id.myjuankuan);
		donateView.setOnClickListener(this);
		
		// 项目内容
		webView = (MyBbsWebView) findViewById(R.id.webvw_gongyi);
		WebSettings webSetting = webView.getSettings();

		// JavaScript and single-column layout are set the same way as in the other web screens of
		// this package.
		webSetting.setJavaScriptEnabled(true);
		webSetting.setBuiltInZoomControls(false);
		webSetting.setTextSize(WebSettings.TextSize.NORMAL);

		webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webView.setWebViewClient(new ExecuteWebViewClient());
	}
	
	private void loadData() {
		RequestParams params = new RequestParams();
		// Only executeId is sent. partnerId never reaches the server and only decides the empty
		// state in SetDataForBack.
		params.put("Id", executeId);
		getDataFromWeb(params, "",serviceName, methodName, false);
	}

	@Override
	public void SetDataForBack(String result, String methodName) {
		super.SetDataForBack(result, methodName);

		// The dialog is dismissed before parsing, so it closes even if the response is unusable.
		// parseEntity returns null for a malformed response.
		hideLoading();
		ProjectExecuteEntity entity = parseEntity(result);
		// Example: with partnerId 5 and a reply lacking data, no branch runs, so only the dialog
		// is dismissed and the screen keeps its initial layout.
		if (entity != null && entity.getData() != null) {
			showDetail(entity.getData());
		}else if(partnerId==-1){
			zanwuImage.setVisibility(View.VISIBLE);
		}
	}

	private void showDetail(ProjectExecuteEntity.Data data) {
		// If a field is null, TextView.setText treats it as empty text.
		nameView.setText(data.getName());
		introView.setText(data.getJianjie());		
		imageLoader.displayImage(data.getImg(), partnerImage, displayOptions,
				null);
		// The description is HTML and is rendered without a base URL.
		webView.loadDataWithBaseURL(null, data.getDescription(), 
			"text/html", "utf-8",null);
	}

	@Override
	public void SetErrorBack(String error) {
		super.SetErrorBack(error);
		hideLoading();
		// The inline loading view is hidden along with the dialog, so neither loading indicator
		// stays up after a failure.
		loadingView.setVisibility(View.GONE);
		// errorView is never bound to a view in this screen
		if (errorView != null) {
			errorView.setVisibility(View.VISIBLE);
			errorView.setText("加载网络失败，请下拉刷新重试！");
		}
	}

	private void showLoading() {
		// The dialog is created lazily. Because hideLoading clears the field, each show after a
		// hide builds a new dialog.
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.create(this);
		}
		loadingDialog.show();
	}

	private void hideLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			// Clearing the field means a second hideLoading call finds null and does nothing.
			loadingDialog = null;
		}
	}
	
    /**
     * Returns null for an empty or null input string, or for malformed JSON.
     */
    private ProjectExecuteEntity parseEntity(String result) {
		// A new Gson instance is built on each call; no parser state is kept between replies.
		Gson gson = new Gson();
		ProjectExecuteEntity entity = null;
		try {
			entity = gson.fromJson(result, ProjectExecuteEntity.class);
		} catch (JsonSyntaxException e) {
			entity = null;
		}
		return entity;
	}

    class ExecuteWebViewClient extends WebViewClient {
		private ExecuteWebViewClient() {
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loading the URL in the same view and returning true keeps navigation inside this
			// screen.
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

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The donation text opens the user's donation record screen.
		case R.id.myjuankuan:
			Intent intent = new Intent(this, GongYiUserWealActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
}
