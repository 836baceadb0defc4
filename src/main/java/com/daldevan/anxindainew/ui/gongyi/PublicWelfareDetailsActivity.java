/*
 * Shows one charity project's details and lets a logged-in user donate to it. onCreate reads the
 * project id, wires the views and requests the details. Both the detail load and a donation go
 * through getDataFromWeb. The reply comes back in SetDataForBack, which uses the DETAIL_TYPE or
 * DONATE_TYPE tag to either fill the screen or report the donation. After a donation succeeds, the
 * details are loaded again. The click rows open sub-pages only once detailsEntity is set, and the
 * donate check reads the percent label that bindDetails writes.
 */
package com.daldevan.anxindainew.ui.gongyi;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.entity.BaseJsonEntity;
import com.daldevan.anxindainew.entity.PublicWelfareDetailsEntity;
import com.daldevan.anxindainew.ui.BaseOnClickFragmentActivity;
import com.daldevan.anxindainew.widget.CirclePageIndicator;
import com.daldevan.anxindainew.widget.LoadingView;
import com.daldevan.anxindainew.widget.MyBbsWebView;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import unnamed.AmountTextWatcher2;
import unnamed.CustomAlertDialog;
import unnamed.LoadingDialog;
import unnamed.LoginChecker;
import unnamed.PublicWelfareDecreaseListener;
import unnamed.PublicWelfareIncreaseListener;
import unnamed.AppPreferences;
import unnamed.ExclamationToast;

public class PublicWelfareDetailsActivity extends BaseOnClickFragmentActivity
		implements SwipeRefreshLayout.OnRefreshListener, OnClickListener {
	/**
	 * Tags passed as the second argument to getDataFromWeb; SetDataForBack switches on the
	 * returned methodName using these same strings, so the two must stay in step.
	 */
	private static final String DETAIL_TYPE = "TYPE_XIANGQING";
	private static final String DONATE_TYPE = "TYPE_JUANKUAN";
	private static final int DEFAULT_FLAG=1;
	private PublicWelfareDetailsEntity detailsEntity;
	private PublicWelfareDetailsEntity.Data detailData;
	private LoadingDialog loadingDialog;
	private ImageLoader imageLoader;
	private DisplayImageOptions imageOptions;
	private int counter;
	private ImageView increaseButton;
	private ImageView decreaseButton;
	private EditText countEdit;
	private int state;
	private String bufferedText;
	private Context context;
	private Button gongyiButton;
	private Boolean flag;
	public String defaultText = "";
	private int wealId;
	private SwipeRefreshLayout refreshLayout;
	private ImageView coverImage;
	private TextView peopleCountText;
	private TextView startTimeText;
	private TextView endTimeText;
	private TextView raisedText;
	private TextView neededText;
	private TextView leftText;
	private TextView amountText;
	private int retryCount;
	private RelativeLayout progressLayout;
	private RelativeLayout postLayout;
	private RelativeLayout mediaLayout;
	private RelativeLayout extraLayout;
	private TextView noDataText;
	private LoadingView loadingView;
	private ProgressBar progressBar;
	private TextView amountLabelText;
	private TextView percentText;
	private RelativeLayout recordLayout;
	private RelativeLayout cooperativeLayout;
	private RelativeLayout partnerLayout;
	private CirclePageIndicator pageIndicator;
	private MyBbsWebView webView;
	private TextView partnerText;
	private TextView cooperativeText;
	private ImageView partnerImage;
	private ImageView cooperativeImage;
	private AppPreferences welfareHelper;
	/**
	 * Module and method names sent with each request: detailMethod fetches the project, addMethod
	 * records a donation.
	 */
	private String commonModule="CommonWeal";
	private String detailMethod="GetWealDetail";
	private String addMethod ="AddWeal";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_public_welfares);
		imageLoader = ImageLoader.getInstance();
		// Every placeholder state shows the transparent nocolor resource. Images are cached in
		// memory and on disc and stretched to fill the cover view.
		imageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.color.nocolor)
				.bitmapConfig(Bitmap.Config.ARGB_8888)
				.showImageForEmptyUri(R.color.nocolor)
				.showImageOnFail(R.color.nocolor).cacheInMemory(true)
				.cacheOnDisc(true)
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build();
		showBackButton();
		// The launching intent must carry an int extra "WealId"; Bundle.getInt returns 0 when the
		// key is absent, which would request project 0.
		wealId = getIntent().getExtras().getInt("WealId");
		initViews();
		// The dialog stays up until SetDataForBack or SetErrorBack calls hideLoading.
		showLoading();
		loadDetails();
	}

	private void initViews() {
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.id_swipe_ly);
		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setColorSchemeResources(R.color.red_invest_dialog);
		noDataText = (TextView) findViewById(R.id.textview_nodata_hint);
		loadingView = (LoadingView) findViewById(R.id.loading_view);
		gongyiButton = (Button) findViewById(R.id.but_gongyi);
		amountLabelText = (TextView) findViewById(R.id.myamount);
		amountLabelText.setOnClickListener(this);
		coverImage=(ImageView) findViewById(R.id.img_gongyi);
		raisedText=(TextView) findViewById(R.id.yichoukuan);
		neededText = (TextView) findViewById(R.id.xuyaocoukuan);
		leftText=(TextView) findViewById(R.id.textview_choukuan);
		peopleCountText=(TextView) findViewById(R.id.textview_renshu);
		amountText=(TextView) findViewById(R.id.textview_amount);
		percentText=(TextView) findViewById(R.id.baifenbi2);
		startTimeText=(TextView) findViewById(R.id.start_time);
		endTimeText=(TextView) findViewById(R.id.end_time);
		countEdit = (EditText) findViewById(R.id.editCount_gongyi);
		increaseButton = (ImageView) findViewById(R.id.gongyi_jia);
		decreaseButton = (ImageView) findViewById(R.id.invest_jian);
		progressBar=(ProgressBar) findViewById(R.id.numberbar1);
		
		progressLayout = (RelativeLayout) findViewById(R.id.layt_jinzhan);
		progressLayout.setOnClickListener(this);
		mediaLayout = (RelativeLayout) findViewById(R.id.layout_meitibaodao);
		mediaLayout.setOnClickListener(this);
		extraLayout = (RelativeLayout) findViewById(R.id.layout_jiexiang);
		extraLayout.setOnClickListener(this);
		recordLayout = (RelativeLayout) findViewById(R.id.layout_juankuangjilu);
		recordLayout.setOnClickListener(this);
		
		cooperativeLayout = (RelativeLayout) findViewById(R.id.layout_hezuofang);
		cooperativeLayout.setOnClickListener(this);
		
		cooperativeImage = (ImageView) findViewById(R.id.img_hezhuofang);
		cooperativeText = (TextView) findViewById(R.id.textview_hezuofang);
		
		partnerLayout=(RelativeLayout) findViewById(R.id.layout_zhixingfang);
		partnerLayout.setOnClickListener(this);
		partnerText = (TextView) findViewById(R.id.textview_jzhixingfang);
		partnerImage= (ImageView) findViewById(R.id.image_zhixingfang);
		
		webView=(MyBbsWebView) findViewById(R.id.wv_gongyi);
		// JavaScript is enabled and layout is single-column so the project's HTML description
		// reflows to the screen width.
		final WebSettings settings = this.webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setBuiltInZoomControls(false);
		settings.setTextSize(WebSettings.TextSize.NORMAL);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		this.webView.setWebViewClient(new WebPageClient());

		// The listeners receive this activity and can reach its private widgets through the static
		// accessors at the end of the class.
		increaseButton.setOnClickListener(new PublicWelfareIncreaseListener(this));
		decreaseButton.setOnClickListener(new PublicWelfareDecreaseListener(this));	}

	
	/**
	 * Resets the amount to "10" and attaches AmountTextWatcher2. It runs after every successful
	 * detail load, including the reload that follows a donation.
	 */
	private void initAmountField() {
		String defaultAmount = "10";
		countEdit.setText(defaultAmount);
		countEdit.addTextChangedListener(new AmountTextWatcher2(this));	}
	//捐款
	public void OnClickJuanKuan(View view) {
		// Nothing happens unless LoginChecker approves the current user.
		if (new LoginChecker().checkLogin(this, 0+"")) {
			// fully funded: the percent label reads "100%"
			if ("100%".equals(percentText.getText().toString())) {
				gongyiButton.setBackgroundResource(R.drawable.shapedenglu_grey2);
				gongyiButton.setClickable(false);
			} else {
				gongyiButton.setBackgroundResource(R.drawable.btndenglubg);
				gongyiButton.setClickable(true);
				// Thousands separators are stripped, so "1,000" is sent as "1000". An empty field
				// sends no request and shows no dialog.
				String amount = countEdit.getText().toString().replace(",", "");
				if (!amount.equals("")) {
					showLoading();
					RequestParams params = new RequestParams();
					params.put("amount", amount);
					params.put("Id", wealId);
					getDataFromWeb(params, DONATE_TYPE, commonModule,addMethod, true);
				}
			}
		}
	}
	private void loadDetails() {
		RequestParams params = new RequestParams();
		params.put("Id", wealId);
		getDataFromWeb(params, DETAIL_TYPE, commonModule, detailMethod, true);
	}

	@SuppressWarnings("deprecation")
	@Override
	public void SetDataForBack(String result, String methodName) {
		// The spinner and loading dialog are cleared for both reply types before the switch.
		super.SetDataForBack(result, methodName);
		refreshLayout.setRefreshing(false);
		hideLoading();
		switch (methodName) {
		case DETAIL_TYPE:
			detailsEntity = parseDetails(result);
			// A reply with no data object leaves the screen and amount field untouched.
			// detailsEntity still holds whatever was parsed, so onClick keeps ignoring row taps.
			if (detailsEntity != null && detailsEntity.getData() != null) {
				bindDetails(detailsEntity.getData());
				initAmountField();
			}
			break;
		case DONATE_TYPE:
			Gson gson = new Gson();
			BaseJsonEntity entity = null;
			try {
				entity = gson.fromJson(result, BaseJsonEntity.class);
				if (entity != null) {
					// Error number 0 means success and triggers a fresh detail load so the totals
					// and progress update. Any non-null reply then clears the amount and shows the
					// server message in a dialog.
					if (entity.getErrorNo() == 0) {
						loadDetails();
					}
					countEdit.setText("");
					new CustomAlertDialog(this, "确定",entity.getMessage()).showDialog();

				}
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
			}
			break;
		}
	}

	/**
	 * Copies the server values into the views, loads the cover image, renders the HTML description
	 * and sets the progress bar.
	 */
	private void bindDetails(PublicWelfareDetailsEntity.Data data) {
		int progress = 0;
		peopleCountText.setText(data.getPeopleCount());
		startTimeText.setText(data.getBeginTime());
		endTimeText.setText(data.getEndTime());
		
		raisedText.setText(data.getWealAmount()+"");
		neededText.setText(data.getNeedAmount()+"");
		leftText.setText(data.getLeftAmount()+"");
		amountText.setText(data.getWealAmount()+"");
		
		imageLoader.displayImage(data.getImg(), coverImage, this.imageOptions, null);
		// A null base URL means the description HTML is rendered as given, with no base URL set.
		webView.loadDataWithBaseURL(null, data.getProintruction(), "text/html", "utf-8", null);
		try {
			// "45%" becomes 45, setting the bar to 45 and the label to "45%". Text that won't
			// parse, such as "12.5%", leaves progress at 0, so the label reads "0%".
			progress = Integer.parseInt(data.getJinDu().replaceAll("%", ""));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		progressBar.setProgress(progress);
		percentText.setText(progress+"%");
		percentText.setTextColor(getResources().getColor(R.color.text_invest_yellow));	}

	@Override
	public void onRefresh() {
		// The spinner is switched off again by SetDataForBack or SetErrorBack.
		refreshLayout.setRefreshing(true);
		loadDetails();
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		// Taps are ignored until a detail reply has been parsed with a data object, because each
		// target needs the project id.
		if (detailsEntity == null || detailsEntity.getData() == null) {
			return;
		}
		// Each row opens its own activity with the project id under a key specific to that screen
		// and uses the same slide transition.
		switch (v.getId()) {
		case R.id.layt_jinzhan:
			intent = new Intent(this, ProjectMarchActivity.class);
			intent.putExtra("mMarchId", detailsEntity.getData().getId());
			startActivity(intent);
			overridePendingTransition(R.layout.main_in,R.layout.main_out);
			break;
		case R.id.layout_jiexiang:
			intent = new Intent(this, PostProjectActivity.class);
			intent.putExtra("mPostId", detailsEntity.getData().getId());
			startActivity(intent);
			overridePendingTransition(R.layout.main_in,R.layout.main_out);
			break;
		case R.id.layout_meitibaodao:
			intent = new Intent(this, ProjectMediaBaodaoActity.class);
			intent.putExtra("mMediaId", detailsEntity.getData().getId());
			startActivity(intent);
			overridePendingTransition(R.layout.main_in,R.layout.main_out);
			break;
		// The cooperative row also passes the project's publicid. The row below passes
		// initiatorid. Each screen therefore gets a second id besides the project id.
		case R.id.layout_hezuofang:
			
			intent = new Intent(this, ProjectExecuteActivity.class);
			intent.putExtra("hezuofangId", detailsEntity.getData().getPublicid());
			intent.putExtra("mExecuteId", detailsEntity.getData().getId());
			startActivity(intent);
			overridePendingTransition(R.layout.main_in,R.layout.main_out);
			break;
			
	case R.id.layout_zhixingfang:
			
			intent = new Intent(this, ProjectPartnerActivity.class);
			intent.putExtra("zhixingfangId", detailsEntity.getData().getInitiatorid());
			intent.putExtra("mPartnerId", detailsEntity.getData().getId());
			startActivity(intent);
			overridePendingTransition(R.layout.main_in,R.layout.main_out);
			break;
		case R.id.layout_juankuangjilu:
			intent = new Intent(this, ProjectRecordActivity.class);
			intent.putExtra("mRecordId", detailsEntity.getData().getId());
			startActivity(intent);
			overridePendingTransition(R.layout.main_in,R.layout.main_out);
			break;
		
		default:
			break;
		}

	}

	@Override
	public void SetErrorBack(String error) {
		// Clears the spinner, the loading dialog and the loading view, then shows a bottom toast
		// asking the user to pull down to retry.
		super.SetErrorBack(error);
		refreshLayout.setRefreshing(false);
		hideLoading();
		loadingView.setVisibility(View.GONE);
		new ExclamationToast(this,Gravity.BOTTOM,true, "加载网络失败，请下拉刷新重试！").showToast();
	}

	/**
	 * The dialog is created lazily. hideLoading drops it, so each showLoading after a hide builds
	 * a new one.
	 */
	private void showLoading() {
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.create(this);
		}
		loadingDialog.show();
	}

	private void hideLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	/**
	 * Gson returns null for a null or empty result, and SetDataForBack checks for that. A
	 * JsonSyntaxException is not caught here.
	 */
	private PublicWelfareDetailsEntity parseDetails(String result) {
		PublicWelfareDetailsEntity model = null;
		Gson gson = new Gson();
		model = gson.fromJson(result, PublicWelfareDetailsEntity.class);
		return model;
	}

	/**
	 * Keeps navigation inside the page view: a tapped link is loaded into the same WebView.
	 */
	class WebPageClient extends WebViewClient {
		private WebPageClient() {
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

	/**
	 * Static accessors expose the private widgets to code outside the class, such as the listeners
	 * and text watcher that receive this activity.
	 */
	public static ImageView getIncreaseButton(PublicWelfareDetailsActivity activity) {
		return activity.increaseButton;
	}

	public static ImageView getDecreaseButton(PublicWelfareDetailsActivity activity) {
		return activity.decreaseButton;
	}

	public static EditText getCountEdit(PublicWelfareDetailsActivity activity) {
		return activity.countEdit;
	}
}
