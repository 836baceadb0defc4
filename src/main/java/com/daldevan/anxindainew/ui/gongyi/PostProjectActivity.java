/*
 * Shows the closing report of a charity project, identified by the "mPostId" int extra of the
 * launching intent. onCreate reads the id, binds the views and configures the web view, then
 * loadData asks the CommonWeal service's GetEndReprot method for the report. SetDataForBack parses
 * the reply. A present, non-empty report is rendered as HTML in the web view; otherwise the web
 * view is replaced by the empty image. Static accessors and reload expose the empty-state views
 * and the request to other classes.
 */
package com.daldevan.anxindainew.ui.gongyi;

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
import com.daldevan.anxindainew.entity.PostProjectEntity;
import com.daldevan.anxindainew.ui.BaseOnClickFragmentActivity;
import com.daldevan.anxindainew.widget.LoadingView;
import com.daldevan.anxindainew.widget.MyBbsWebView;
import com.loopj.android.http.RequestParams;

import unnamed.PostProjectFirstClickListener;
import unnamed.PostProjectSecondClickListener;

/** 
 * 公益项目结束报告<br>
 *
 * @ClassName PostProjectActivity
 */
public class PostProjectActivity extends BaseOnClickFragmentActivity {

	private MyBbsWebView webView;
	
	//公益项目id
	private int postId;
	
	/**
	 * Static accessors return the fields directly; they are null until initViews has run.
	 */
	public static ImageView getEmptyImage(PostProjectActivity activity) {
		return activity.emptyImage;
	}

	public static TextView getEmptyHint(PostProjectActivity activity) {
		return activity.emptyHint;
	}

	public static LoadingView getLoadingView(PostProjectActivity activity) {
		return activity.loadingView;
	}

	private LoadingView loadingView;
	private ImageView emptyImage;
	private TextView emptyHint;
	
	private String endReport;
	private TextView titleView;
	
	private String serviceName = "CommonWeal";
	private String methodName = "GetEndReprot";
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_public_welfare_post_webview);
		showBackButton();
		
		// The launching intent must carry extras. If the "mPostId" key is missing, getInt returns
		// 0 and the request is sent for id 0.
		postId = getIntent().getExtras().getInt("mPostId");

		initViews();
		loadData();
	}
	
	/*
	 * 初始化布局，绑定监听器
	 */
	public void initViews(){
		emptyImage = (ImageView) findViewById(R.id.imageview_zanwushuju);
		// Both empty-state views start hidden; the loading view keeps the visibility given in the
		// layout.
		emptyImage.setVisibility(View.GONE);
		loadingView = (LoadingView) findViewById(R.id.loading_view);
		emptyHint = (TextView) findViewById(R.id.textview_nodata_hint);
		emptyHint.setVisibility(View.GONE);
		// Each empty-state view gets its own click listener constructed with this activity.
		emptyImage.setOnClickListener(new PostProjectFirstClickListener(this));
		emptyHint.setOnClickListener(new PostProjectSecondClickListener(this));

		// 项目结束报告
		webView = (MyBbsWebView) findViewById(R.id.post_webview);
		WebSettings webSetting = webView.getSettings();

		// JavaScript is enabled so that scripts inside the report HTML run. SINGLE_COLUMN reflows
		// the content to the screen width.
		webSetting.setJavaScriptEnabled(true);
		webSetting.setBuiltInZoomControls(false);
		webSetting.setTextSize(WebSettings.TextSize.NORMAL);

		webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		// Installs the inner client so that links followed from the report open in this same web
		// view.
		webView.setWebViewClient(new PostWebViewClient());
		
	}
	
	/*
	 * 重新加载
	 */
	public static void reload(PostProjectActivity activity) {
		activity.loadData();
	}
	
	private void loadData() {
		RequestParams params = new RequestParams();
		// The project id is sent as the "Id" parameter.
		params.put("Id", postId);
		getDataFromWeb(params, "",serviceName,methodName,true);
	}
	
	@Override
	public void SetDataForBack(String result, String methodName) {
		super.SetDataForBack(result, methodName);
		Gson gson = new Gson();
		PostProjectEntity entity;
		try {
			entity = gson.fromJson(result, PostProjectEntity.class);
			// A report is shown only when the entity, its data and the report string are all
			// present and the string is not "". Example: a reply whose report is "" falls to the
			// empty-state branch.
			if(entity != null && entity.getData()!=null && entity.getData().getEndreport() != null && !entity.getData().getEndreport().equals("")){
				showReport(entity.getData());
			}else {
				emptyImage.setVisibility(View.VISIBLE);
				webView.setVisibility(View.GONE);
				loadingView.setVisibility(View.GONE);
				emptyImage.setVisibility(View.VISIBLE);
				emptyHint.setVisibility(View.GONE);
			}
			
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}
	}
	
	private void showReport(PostProjectEntity.Data data) {
		// With a null base URL the HTML is loaded without a base, so relative links in it have
		// nothing to resolve against.
		webView.loadDataWithBaseURL(null, data.getEndreport(), "text/html", "utf-8",null);
	}
	
	/**
	 * Returning true from shouldOverrideUrlLoading after calling loadUrl keeps every clicked link
	 * inside this web view instead of handing it to another app.
	 */
	class PostWebViewClient extends WebViewClient {
		private PostWebViewClient() {
		}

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
