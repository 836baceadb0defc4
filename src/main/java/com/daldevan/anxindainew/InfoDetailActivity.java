/*
 * Shows one information article with its forum comments and related news. onCreate calls
 * loadArticle, which starts DetailLoadTask with the id from the intent. That task fetches the
 * detail and related news, starts the header image load, wraps the article HTML in a styled body
 * and, when content exists, starts CommentLoadTask for the forum topic. CommentLoadTask removes
 * the loading view and puts either a WebViewFragment or an InfoDetailListFragment into
 * comment_frame. The tasks share detailData, htmlContent, bbsUrl, topicId and aboutNews: the first
 * task writes them and the second task and the share menu read them.
 */
package com.daldevan.anxindainew;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.Xml;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldevan.anxindainew.domain.BBsCommentData;
import com.daldevan.anxindainew.domain.InfoDetailData;
import com.daldevan.anxindainew.domain.ModData;
import com.daldevan.anxindainew.entity.AboutNewsEntity;
import com.daldevan.anxindainew.fragment.WebViewFragment;
import com.daldevan.anxindainew.ui.BaseSwipeBackActivity;
import com.daldevan.anxindainew.ui.fragment.InfoDetailListFragment;
import com.daldevan.anxindainew.widget.LoadingView;

import java.io.StringReader;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

import unnamed.SkinSettings;
import unnamed.AsyncImageLoader;
import unnamed.EmptyLog;
import unnamed.BbsDataFetcher;
import unnamed.InfoImageCallback;
import unnamed.ShareData;
import unnamed.ShareImage;
import unnamed.XmlDataFetcher2;

public class InfoDetailActivity extends BaseSwipeBackActivity implements
		View.OnClickListener {

	private RelativeLayout allLayout;
	private RelativeLayout appTopLayout;
	private Window dialogWindow;
	private TextView dialogMessage;

	private InfoDetailData detailData;
	private OnDoneListener callback;
	/**
	 * The id extra is concatenated directly; a missing extra becomes the text "null" in the
	 * request.
	 */
	private String listUrlPrefix = "http://www.lender.example/pub/mobileInformationList.aspx?id=";
	private String topicId;
	private String bbsUrl;
	private TextView titleView;
	private TextView headerView;
	private RelativeLayout menuButtonLayout;
	private TextView goldView;
	private RelativeLayout loadingLayout;
	private Animation animation;
	private int loadState;
	private LocalBroadcastManager broadcastManager;
	private LoadingView loadingView;
	private int statusBarHeight;
	private List<AboutNewsEntity> aboutNews;
	int counter = 0;
	public int pageIndex = 1;

	/**
	 * Assigned in onCreate so other classes can reach the most recently created instance.
	 */
	public static InfoDetailActivity instance;
	/**
	 * Set from the first comment whenever comments load; it keeps its earlier value when none do.
	 */
	public static String firstCommentPid;

	public static boolean soundEnabled = true;
	private SoundPool soundPool;
	private int soundLoadId;


	private String type;
	private AsyncImageLoader webLoader;
	private String htmlContent;

	private static final int REQUEST_CODE = 553779201;
	private Bitmap shareBitmap;

	/**
	 * Static setter so code outside this class, such as an image callback, can store the bitmap
	 * for sharing.
	 */
	public static void setShareBitmap(InfoDetailActivity activity, Bitmap bitmap) {
		activity.shareBitmap = bitmap;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		setContentView(R.layout.layout_activity_infodetail_all);
		broadcastManager = LocalBroadcastManager.getInstance(this);
		// The keyboard stays hidden on entry, and the window resizes when it opens.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		loadArticle();
	}

	protected void onDestroy() {
		super.onDestroy();
	}

	private void loadArticle() {
		Intent intent = getIntent();
		String value = intent.getStringExtra("title");
		appTopLayout = (RelativeLayout) findViewById(R.id.appTop);
		titleView = (TextView) findViewById(R.id.text_view_title);
		SkinSettings stateManager = new SkinSettings(
				InfoDetailActivity.this);
		statusBarHeight = stateManager.getSkinType();

		// Up to 10 simultaneous streams on the system stream; load returns the id used to play the
		// sound later.
		soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
		soundLoadId = soundPool.load(this, R.raw.diaoluo_da, 1);

		type = intent.getStringExtra("type");
		webLoader = new AsyncImageLoader();

		RelativeLayout backButtonLayout = (RelativeLayout) findViewById(R.id.rela_back);

		allLayout = (RelativeLayout) findViewById(R.id.all_relativelayout);
		menuButtonLayout = (RelativeLayout) findViewById(R.id.rela_menu);

		backButtonLayout.setOnClickListener(this);
		menuButtonLayout.setOnClickListener(this);

		// 加载内容
		DetailLoadTask detailLoadTask = new DetailLoadTask();
		// The task constructor adds its loading view to allLayout, so allLayout must be looked up
		// before this point.
		detailLoadTask.execute(listUrlPrefix + intent.getStringExtra("id"));

		// A null or empty title extra falls back to the default title.
		if (TextUtils.isEmpty(value))
			titleView.setText("公告详情");
		else
			titleView.setText(value);
	}

	/**
	 * Maps the numeric type code to a path segment and returns null for any other code; type must
	 * be non-null because equals is called on it. For example, type "17" with id "42" gives a path
	 * ending in industry/42.html/noheader?pl=2&shpl=.
	 */
	private String buildMobileUrl(String type, String id) {

		String typeName;
		String url = null;
		if (type.equals("1")) {
			typeName = "notice";// 公告
		} else if (type.equals("17")) {
			typeName = "industry";// 行业
		} else if (type.equals("11")) {
			typeName = "media";// 媒体报道
		} else if (type.equals("20")) {
			typeName = "shequ";// 社区
		} else if (type.equals("21")) {
			typeName = "read";// 解读
		} else if(type.equals("23")){
			typeName="todaytopic";//今日话题
        } else if(type.equals("300")){
			typeName="original";//精品原创
        } else if(type.equals("22")){
			typeName="article";//投资文章
        } else{
			return null;
        }
		url = "http://m.lender.example/news/" + typeName + "/" + id
				+ ".html/noheader?pl=2&shpl=";

		EmptyLog.logMessage("path===" + url);

		return url;
	}

	private String appendTimestamp(String url) {
		// A null url yields only the current milliseconds; otherwise the milliseconds are appended
		// with no separator.
		if (url == null)
			return String.valueOf(System.currentTimeMillis());
		return url + System.currentTimeMillis();
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rela_back:
			finish();
			overridePendingTransition(R.layout.back_in, R.layout.back_out);
			break;
		case R.id.rela_menu:
			// The share menu does nothing until DetailLoadTask has delivered a result.
			if (detailData == null)
				break;
			ShareData shareHelper = new ShareData();
			shareHelper.title = detailData.getTitle();
			shareHelper.description = detailData.getSubtitle1();
			shareHelper.shareImage = new ShareImage(this, detailData.getHtmlurl());
			// webPageUrl is null when the type code has no mapping.
			shareHelper.webPageUrl = buildMobileUrl(type, detailData.getId());

			View parent = findViewById(R.id.info);
			showShare(shareHelper).showAtLocation(parent,
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

			break;

		}
	}

	// 异步刷新
	public class DetailLoadTask extends
			AsyncTask<String, Void, InfoDetailData> {
		/**
		 * Stays null when fetching throws.
		 */
		private InfoDetailData detail;

		public DetailLoadTask() {
			loadingView = new LoadingView(InfoDetailActivity.this);
			allLayout.addView(loadingView);
			loadingView.startLoading();
		}

		@Override
		protected InfoDetailData doInBackground(String... params) {
			String path = params[0];
			try {
				detail = new XmlDataFetcher2(path, InfoDetailActivity.this)
						.fetchInfoDetail();
				// A second fetcher reads related news from the same path; if fetchInfoDetail
				// throws, this line is skipped and aboutNews keeps its previous value. aboutNews
				// is written on the background thread and read later by CommentLoadTask.
				aboutNews = new XmlDataFetcher2(path, InfoDetailActivity.this)
						.fetchAboutNews();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return detail;
		}

		@Override
		protected void onPostExecute(InfoDetailData result) {
			super.onPostExecute(result);
			if (result != null) {

				// The pid becomes the forum topic id used to build bbsUrl.
				topicId = result.getPid();
				detailData = result;
				webLoader.loadDrawable(detailData.getHtmlurl(), new InfoImageCallback(DetailLoadTask.this));

				bbsUrl = "http://bbs.lender.example/pub/mobileBBSTopic.aspx?pt=1&topicid="
						+ topicId;
				EmptyLog.logMessage("path---1" + bbsUrl);
				if (result.getContent() != null) {

					htmlContent = result.getContent();
					// Turns non-breaking space entities into spaces, swaps the favicon file name,
					// and strips white backgrounds so the grey body colour set below shows
					// through.
					htmlContent = htmlContent.replaceAll("&nbsp;", " ").replaceAll("favicon.ico", "favicon.jpg").replaceAll("background: white", "");
					htmlContent = "<body style=\"background-color:#f0f0f0;color:#000;line-height:24px;font-size:17px;\">" +
							"<style>p{text-indent:2em;}</style>"
							+ htmlContent+"</body>";

					// Comments are loaded only when the article has content, and CommentLoadTask
					// is then what removes the loading view.
					CommentLoadTask commentLoadTask = new CommentLoadTask();
					commentLoadTask.execute(bbsUrl);
				}
			}
			// Covers every case where CommentLoadTask was not started, so the loading view never
			// stays on screen.
			if (result == null || result.getContent() == null) {
				loadingView.stopLoading();
				allLayout.removeView(loadingView);
			}
		}

	}

	class CommentLoadTask extends
			AsyncTask<String, Void, List<BBsCommentData>> {
		/**
		 * Stays null when fetching throws, which onPostExecute treats the same as no comments.
		 */
		private List<BBsCommentData> comments;

		public CommentLoadTask() {

		}

		@Override
		protected List<BBsCommentData> doInBackground(String... params) {
			String path = params[0];
			try {
				comments = new BbsDataFetcher(path, InfoDetailActivity.this)
						.fetchComments();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return comments;
		}

		@Override
		protected void onPostExecute(List<BBsCommentData> result) {

			// On the comment path the loading view added by DetailLoadTask is stopped and removed
			// here.
			if (loadingView != null & loadingView.isLoading()) {
				loadingView.stopLoading();
				allLayout.removeView(loadingView);
			}

			// With no comments, only the article HTML is shown in a WebViewFragment.
			if (result == null || result.size() == 0) {

				try {
					Fragment webFragment = WebViewFragment.newInstance(
							htmlContent, 1008);
					FragmentManager fm = getSupportFragmentManager();
					FragmentTransaction transaction = fm.beginTransaction();
					// commitAllowingStateLoss lets the replace run even after the activity has
					// saved its state, which can happen because the task finishes asynchronously.
					transaction.replace(R.id.comment_frame, webFragment)
					.commitAllowingStateLoss();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else {
				
				firstCommentPid = result.get(0).getPid();
				try {
					// The list fragment receives the comments together with the topic data,
					// article HTML, related news, type and the top bar views.
					InfoDetailListFragment listFragment = InfoDetailListFragment.newInstance(
							result,bbsUrl, topicId, htmlContent, aboutNews, type,appTopLayout,titleView);
					FragmentManager fm = getSupportFragmentManager();
					FragmentTransaction transaction = fm.beginTransaction();
					transaction.replace(R.id.comment_frame, (Fragment) listFragment)
							.commitAllowingStateLoss();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

	}

	public interface OnDoneListener {
		public void onDone();
	}

	private AlertDialog progressDialog;

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void showSubmitDialog() {
		// The custom layout is set after show() so it replaces the content the dialog installs
		// when shown; touching outside cannot dismiss it.
		progressDialog = new AlertDialog.Builder(this).create();
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
		dialogWindow = progressDialog.getWindow();
		dialogWindow.setContentView(R.layout.alert_addgold);
		dialogMessage = (TextView) dialogWindow.findViewById(R.id.dialog_message);
		goldView = (TextView) dialogWindow.findViewById(R.id.dialog_gold);
		goldView.setVisibility(View.GONE);
		dialogMessage.setText("正在提交，请稍等...");

	}

	/**
	 * Walks the pull parser events; result and scores are read only after a root tag has created
	 * the ModData. For example, <root><result>ok</result></root> gives result "ok" with scores
	 * unset. A document without root returns null, and parse errors are logged and return whatever
	 * was filled in so far.
	 */
	public ModData parseModData(String data) throws Exception {
		XmlPullParser parser = Xml.newPullParser();
		ModData modData = null;
		try {
			parser.setInput(new StringReader(data));
			int type = parser.getEventType();
			while (type != XmlPullParser.END_DOCUMENT) {
				switch (type) {
				case XmlPullParser.START_TAG:
					String name = parser.getName();
					if ("root".equals(name)) {
						modData = new ModData();
					} else if (modData != null) {
						if ("result".equals(name)) {
							modData.setResult(parser.nextText());
						} else if ("scores".equals(name)) {
							modData.setScores(parser.nextText());
						}
					}
					break;
				case XmlPullParser.START_DOCUMENT:
					break;
				}
				// nextText leaves the parser on the matching end tag, so next() moves on to the
				// following event.
				type = parser.next();
			}
		} catch (Exception e) {
			Log.e("xml pull error", e.toString());
		}

		return modData;
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		// Adds one item with the text "menu" before the default menu handling.
		menu.add("menu");

		return super.onCreateOptionsMenu(menu);
	}

	// 延迟结束后，让progressDialog消失
	class DismissDelayTask extends AsyncTask<Void, Void, String[]> {
		/**
		 * The private constructor still lets the outer activity create the task.
		 */
		private DismissDelayTask() {
		}

		/**
		 * Waits two seconds off the UI thread; an interrupt ends the wait early and is ignored.
		 */
		protected String[] doInBackground(Void... params) {

			try {
				Thread.sleep(2000);
			} catch (InterruptedException e) {

			}

			return null;
		}

		@Override
		protected void onPostExecute(String[] result) {

			// Runs on the UI thread after the wait and cancels the submit dialog if one was
			// created.
			if (progressDialog != null) {
				progressDialog.cancel();
			}
			super.onPostExecute(result);
		}

	}
}
