/*
 * Shows a project's progress page by loading a remote web page into a WebView. The page address is
 * formed from a base address plus the "mMarchId" int extra and a type parameter. onCreate reads
 * the id, binds the views (building the URL at the same time), starts the load and then attaches a
 * chrome client constructed with this activity. The progress bar is exposed through a static
 * getter. Tapping the amount text opens GongYiUserWealActivity.
 */
package com.daldevan.anxindainew.ui.gongyi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ui.BaseActivity;

import unnamed.ProjectMarchHandler;
import unnamed.ProjectMarchWebChromeClient;

/**
 * 项目进展<br>
 * 
 * @ClassName ProjectMarchActivity
 */
public class ProjectMarchActivity extends BaseActivity implements
		View.OnClickListener {

	private ProgressBar progressBar;
	private WebView webView;

	private TextView amountView;

	private int marchId;
	private Context context;	
	private ImageView headerImage;
	private String url = "https://m.lender.example/GongYi/ProjectJindu/?id=";
	/**
	 * The handler is created during field initialisation, so it exists before onCreate runs.
	 */
	public Handler handler = new ProjectMarchHandler(this);

	public static ProgressBar getProgressBar(ProjectMarchActivity activity) {
		return activity.progressBar;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_public_welfare_listview);

		showBackButton();

		// A missing "mMarchId" key gives 0, which is then used as the page id.
		marchId = getIntent().getExtras().getInt("mMarchId");

		initViews();
		loadPage();
		setChromeClient();
	}

	public void initViews() {
		context = this;
		// The id is appended to the url field in place, so this line must run exactly once.
		// Example: id 12 adds "12&type=iphone" to the base address.
		url += marchId + "&type=iphone";
		progressBar = (ProgressBar) findViewById(R.id.webview_progressbar);
		amountView = (TextView) findViewById(R.id.myamount1);
		amountView.setOnClickListener(this);
		webView = (WebView) findViewById(R.id.jinzhan_webview);
	}

	public void setChromeClient() {
		// The chrome client is attached after loadPage has already asked the web view to load.
		webView.setWebChromeClient(new ProjectMarchWebChromeClient(this));
	}

	public void loadPage() {
		// JavaScript, wide viewport and overview mode are set right after the load request.
		// Together the last two scale the page to fit the screen width.
		webView.loadUrl(url);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
	}


	public void processClickEvent(View view) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The amount text opens the user's donation record screen.
		case R.id.myamount1:
			Intent intent = new Intent(this, GongYiUserWealActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

}
