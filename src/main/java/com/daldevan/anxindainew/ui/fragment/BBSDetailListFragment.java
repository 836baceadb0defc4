/*
 * Shows one forum topic. The opening post is rendered as HTML in a WebView header, a second header
 * holds the title and like controls, and the other posts sit in a list with pull-to-refresh and
 * load-more. newInstance hands over the comment list that was already fetched, and onCreateView
 * reprocesses and binds it. The list stays hidden until the WebView finishes loading, then
 * reappears after a short background delay. Comment and like requests go through HttpClient2 with
 * handler objects, which reach back into this fragment through the static accessors at the bottom.
 * A local broadcast registered in onAttach reloads the comments.
 */
package com.daldevan.anxindainew.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldevan.anxindainew.BBsDetailActivity;
import com.daldevan.anxindainew.NormalWebViewActivity;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.domain.BBsCommentData;
import com.daldevan.anxindainew.domain.GetPraiseData;
import com.daldevan.anxindainew.domain.PostPraiseData;
import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.ui.BBSImageViewActivity;
import com.daldevan.anxindainew.widget.MyBbsWebView;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

import unnamed.AppPreferences;
import unnamed.BbsCommentAdapter;
import unnamed.BbsDetailCommentsErrorHandler;
import unnamed.BbsDetailCommentsResponseHandler;
import unnamed.BbsDetailDoubleTapListener;
import unnamed.BbsDetailLikeClickListener;
import unnamed.BbsDetailLoadMoreListener;
import unnamed.BbsDetailPcCountHandler;
import unnamed.BbsDetailPraiseResultHandler;
import unnamed.BbsDetailRefreshListener;
import unnamed.CommentListProcessor;
import unnamed.EmojiManager;
import unnamed.HtmlFormatter;
import unnamed.HttpClient2;
import unnamed.LoadingDots;
import unnamed.RefreshHeader;

/**
 * 描述: 论坛详情列表
 */
@SuppressLint("InlinedApi")
public class BBSDetailListFragment extends Fragment implements View.OnClickListener {
	private WebSettings webSettings;
	private ImageLoader imageLoader = ImageLoader.getInstance();// 声明 ImageLoader 对象
	private DisplayImageOptions displayOptions;
	/** 当前页码 */
	private int page = 1;
	/**
	 * Starts as the list passed to newInstance. onCreateView replaces it with the
	 * CommentListProcessor output, and other classes may replace it later through setCommentList.
	 */
	private List<BBsCommentData> commentList;
	/** 第一个帖子主体内容 */
	private BBsCommentData firstComment;
	/**
	 * These three strings are passed as comefrom to fetchComments, which hands them to both
	 * HttpClient2.request and the error handler, so each request carries which path started it.
	 */
	private String loadMoreAction = "loadmore";// 加载更过
	private String refreshAction = "refresh";// 刷新
	private String receiverAction = "RECIVER";// 刷新
	/**
	 * Starts at zero and is only read or written through the static accessors below.
	 */
	private long lastTimestamp = 0L;
	private BbsCommentAdapter commentAdapter;
	/**
	 * headerLayout holds the opening post and its WebView; headDetailLayout holds the topic title
	 * and the like views. Both are added to the list as header rows.
	 */
	private RelativeLayout headerLayout;// webview_header
	private RelativeLayout headDetailLayout;
	private ZrcListView listView;
	private RelativeLayout topLayout;// 顶部栏
	private TextView titleView;// 标题栏文字
	private Activity activity;
	private View rootView;

	private MyBbsWebView webView;

	private String url;
	private String htmlContent;
	private TextView bbsNameView;
	private String topicId;
	private TextView relatedCommentsView;

	private AppPreferences prefs;
	private PostPraiseData postPraiseData;
	private GetPraiseData getPraiseData;
	private ImageView zanImage;
	private TextView zanNumView;
	private TextView zanLabelView;
	private String userId;
	private boolean isLoggedIn;
	private Animation zanAnimation;
	private LocalBroadcastManager broadcastManager;
	private CommentRefreshReceiver commentRefreshReceiver;

	public BBSDetailListFragment() {
	}

	/**
	 * Listens for the comment-refresh action on the LocalBroadcastManager. It is registered in
	 * onAttach and unregistered in onDestroyView.
	 */
	class CommentRefreshReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action
					.equals("com.daldevan.anxindainew.bbscomment.refresh")) {
				// Requests with page 1000 and size 20 under the receiver tag, whatever the current
				// page field holds.
				fetchComments(1000, 20,
						getReceiverAction(BBSDetailListFragment.this));// 重新加载评论
			}
		}
	}

	/**
	 * commentList must hold at least one entry, because element 0 becomes firstComment. The top
	 * bar and title views are only set on instances built here, not on ones created through the
	 * empty constructor.
	 */
	public static BBSDetailListFragment newInstance(
			List<BBsCommentData> commentList, String url, String topicId,
			RelativeLayout topLayout, TextView titleView) {
		BBSDetailListFragment f = new BBSDetailListFragment();
		f.commentList = commentList;
		f.firstComment = commentList.get(0);
		f.url = url;
		f.topicId = topicId;
		f.topLayout = topLayout;
		f.titleView = titleView;
		return f;
	}

	@Override
	public void onAttach(Activity activity) {
		// onAttach runs before onCreateView, so prefs and userId are ready by the time
		// bindBbsHeader calls fetchPraiseStatus and initPraiseState reads prefs.
		this.activity = activity;
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.daldevan.anxindainew.bbscomment.refresh");
		commentRefreshReceiver = new CommentRefreshReceiver();
		broadcastManager = LocalBroadcastManager.getInstance(activity);
		broadcastManager.registerReceiver(commentRefreshReceiver, filter);
		EmojiManager.getInstance().loadEmojis(activity);
		prefs = new AppPreferences(activity);
		userId = prefs.getString("userid", "");
		super.onAttach(activity);
	}

	/**
	 * Builds a fresh DisplayImageOptions on every call. The same placeholder drawable is used
	 * while loading, for an empty URI and on failure, and the image is shown with rounded corners.
	 */
	private void loadAvatar(ImageView headimage, String imgUrl) {
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.mybbs_userimg)
				// 设置图片在下载期间显示的图片
				.bitmapConfig(Bitmap.Config.ARGB_8888)
				.showImageForEmptyUri(R.drawable.mybbs_userimg)
				// 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.drawable.mybbs_userimg)
				// 设置图片加载/解码过程中错误时候显示的图片
				.cacheInMemory(true)
				// 设置下载的图片是否缓存在内存中
				.cacheOnDisc(true)
				// 设置下载的图片是否缓存在SD卡中
				.displayer(new RoundedBitmapDisplayer(200))
				// 圆角显示
				.build(); // 构建完成
		imageLoader.displayImage(imgUrl, headimage, displayOptions, null);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(
				R.layout.layout_fragment_comment_all_zlistview, container,
				false);
		listView = (ZrcListView) rootView.findViewById(R.id.list_view);
		headDetailLayout = (RelativeLayout) inflater.inflate(
				R.layout.head_detail, null);
		headerLayout = (RelativeLayout) inflater.inflate(
				R.layout.layout_fragment_comment_afirst, null);

		// If processing throws, the exception is logged and commentList keeps the list passed to
		// newInstance.
		try {
			CommentListProcessor processor = new CommentListProcessor();
			commentList = processor.process(commentList);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 设置第一楼评论信息
		if (firstComment != null) {
			bindFirstComment();
			bindBbsHeader();
		} else {
			activity.finish();
		}

		return rootView;
	}

	/**
	 * Fills the opening-post header and starts loading its HTML. It must run before bindBbsHeader,
	 * which writes to relatedCommentsView, the view looked up here.
	 */
	private void bindFirstComment() {
		relatedCommentsView = (TextView) headerLayout
				.findViewById(R.id.xiangguanpinglun);
		ImageView imgViewAvatar = (ImageView) headerLayout
				.findViewById(R.id.comment_user_img);
		TextView commentTimeView = (TextView) headerLayout
				.findViewById(R.id.comment_date_time);
		TextView commentFloorView = (TextView) headerLayout
				.findViewById(R.id.floor_num);
		TextView commentUserView = (TextView) headerLayout
				.findViewById(R.id.comment_user_name);
		TextView huifu = (TextView) headerLayout.findViewById(R.id.huifu);
		webView = (MyBbsWebView) headerLayout.findViewById(R.id.webview);

		commentTimeView.setText(firstComment.getAddtime());
		commentUserView.setText(firstComment.getEditer());
		loadAvatar(imgViewAvatar, firstComment.getAvatar());
		commentFloorView.setText("楼主");

		huifu.setOnClickListener(this);
		setupWebView();
	}

	/**
	 * Wires the list: it adds the refresh header and load-more footer, hooks up the listeners that
	 * call back into this fragment, adds the two header rows and the adapter, and finally asks for
	 * the like status.
	 */
	private void bindBbsHeader() {
		bbsNameView = (TextView) headDetailLayout.findViewById(R.id.bbsName);
		zanImage = (ImageView) headDetailLayout.findViewById(R.id.image_zan);
		zanNumView = (TextView) headDetailLayout.findViewById(R.id.bbs_zan_num);
		zanLabelView = (TextView) headDetailLayout.findViewById(R.id.tv_one);

		// The list is made visible again by DelayedLoadTask, which starts once the WebView reports
		// the page as finished.
		listView.setVisibility(View.INVISIBLE);// 先隐藏，网页加载完后再显示
		bbsNameView.setText(firstComment.getTitle());

		// 配置下拉刷新头
		RefreshHeader refreshHeader = new RefreshHeader(activity);
		listView.setHeadable(refreshHeader);

		// 配置加载更多底部
		LoadingDots loadingFooter = new LoadingDots(activity);
		listView.setFootable(loadingFooter);

		listView.startLoadMore();
		listView.setOnRefreshStartListener(new BbsDetailRefreshListener(this));
		listView.setOnLoadMoreStartListener(new BbsDetailLoadMoreListener(this));
		// A size of 1 means the list holds only the opening post, so there are no replies to
		// label.
		if (commentList.size() == 1) {
			relatedCommentsView.setText("暂无评论");
		} else {
			relatedCommentsView.setText("相关评论");
		}
		commentAdapter = new BbsCommentAdapter(activity, commentList);
		// Header order sets row order: the title and like block comes first, then the opening
		// post.
		listView.addHeaderView(headDetailLayout);
		listView.addHeaderView(headerLayout);
		listView.setAdapter(commentAdapter);
		topLayout.setOnClickListener(new BbsDetailDoubleTapListener(this));
		fetchPraiseStatus();
	}


	@SuppressLint("SetJavaScriptEnabled")
	private void setupWebView() {
		webView.setScrollBarStyle(2);
		webSettings = webView.getSettings();
		webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		webSettings.setBlockNetworkImage(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDefaultTextEncodingName("UTF_8");
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webSettings.setTextSize(WebSettings.TextSize.NORMAL);
		// This second call replaces the scroll bar style set at the top of the method.
		webView.setScrollBarStyle(0);
		webView.setFocusable(false);
		// 使用默认缓存策略
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		webView.requestFocus();
		// If HtmlFormatter throws, the raw post contents are loaded as they are.
		try {
			htmlContent = new HtmlFormatter(getActivity(),
					firstComment.getContents()).formatHtmlWithImages();
		} catch (Exception e) {
			e.printStackTrace();
			htmlContent = firstComment.getContents();
		}
		webView.loadDataWithBaseURL(null, htmlContent, "text/html", "utf-8",
				null);
		webView.setWebViewClient(new ContentWebViewClient());
	}

	/**
	 * Reads the login flag. For a logged-in user it also reads a per-topic flag under "praise"
	 * plus topicId (topic "57" gives "praise57"), shows the red like icon if that flag is set,
	 * loads the like animation and attaches the click listener. Otherwise all three like views are
	 * hidden. Other classes reach this through the static initPraiseState wrapper.
	 */
	private void initPraiseState() {
		isLoggedIn = prefs.getBoolean("isdenglu", false);
		if (isLoggedIn) {
			boolean isPraised = prefs.getBoolean("praise" + topicId, false);
			if (isPraised) {
				zanImage.setImageResource(R.drawable.bbsdetails_like_red);
			}
			zanAnimation = AnimationUtils.loadAnimation(getActivity(),
					R.anim.nn);
			zanImage.setOnClickListener(new BbsDetailLikeClickListener(this));
		} else {
			zanImage.setVisibility(View.GONE);
			zanNumView.setVisibility(View.GONE);
			zanLabelView.setVisibility(View.GONE);
		}
	}

	/**
	 * Method Name : fetchComments <br/>
	 * Method Description : 加载评论列表<br/>
	 */
	protected void fetchComments(final int page, int pageSize,
			final String comefrom) {
		// The page and pageSize values are sent as "page" and "tpp". The page parameter shadows
		// the field, so this method never changes the stored page.
		RequestParams params = new RequestParams();
		params.put("page", page);
		params.put("tpp", pageSize);
		HttpClient2 client = new HttpClient2(url, activity, params);
		BbsDetailCommentsResponseHandler resultHandler = new BbsDetailCommentsResponseHandler(
				this);
		BbsDetailCommentsErrorHandler errorHandler = new BbsDetailCommentsErrorHandler(
				this, comefrom);
		client.request(comefrom, resultHandler, errorHandler);
	}

	/**
	 * Sends tid and uid with an empty tag and passes null in the error-handler slot. Only
	 * BbsDetailPcCountHandler receives the response.
	 */
	protected void fetchPraiseStatus() {
		String praiseStatusUrl = "http://bbs.forum.example/pub/moblieBBSGetPraise.aspx";
		RequestParams params = new RequestParams();
		params.put("tid", topicId);
		params.put("uid", userId);
		HttpClient2 client = new HttpClient2(praiseStatusUrl, activity, params);
		BbsDetailPcCountHandler countHandler = new BbsDetailPcCountHandler(this);
		client.request("", countHandler, null);
	}

	/**
	 * Sends the like request with act "1" and m "android" besides tid and uid, and lets
	 * BbsDetailPraiseResultHandler process the result.
	 */
	public void submitPraise() {
		String praiseUrl = "http://bbs.forum.example/tools/prarseAcation.aspx";
		RequestParams params = new RequestParams();
		params.put("tid", topicId);
		params.put("uid", userId);
		params.put("act", "1");
		params.put("m", "android");
		String fullUrl = new StringBuilder().append(praiseUrl).append("?tid=")
				.append(topicId).append("&uid=").append(userId)
				.append("&act=1&m=android").toString();
		HttpClient2 client = new HttpClient2(praiseUrl, activity, params);
		BbsDetailPraiseResultHandler praiseHandler = new BbsDetailPraiseResultHandler(this);
		client.request("", praiseHandler, null);
	}

	/**
	 * Method Name : loadMore <br/>
	 * Method Description : 加载更多 <br/>
	 */
	public void loadMore() {
		// Example: a page count of "3" with page 1 raises page to 2 and fetches 12 comments. Once
		// page reaches 3, stopLoadMore ends further loading.
		int pageCount = Integer.parseInt(firstComment.getPagecount());
		if (pageCount > page) {
			try {
				page++;
				fetchComments(page, 12, loadMoreAction);
			} catch (Exception e) {
			}
		} else {
			listView.stopLoadMore();
		}
	}

	/**
	 * Method Name : refreshComments <br/>
	 * Method Description : 刷新评论列表和点赞状态<br/>
	 */
	public void refreshComments() {
		// Fetches page 1 under the refresh tag and re-reads the like status. It does not reset the
		// page field itself.
		fetchComments(1, 12, refreshAction);
		fetchPraiseStatus();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroyView() {
		// Pairs with the registration in onAttach. Any exception from unregistering is logged and
		// teardown goes on.
		try {
			broadcastManager.unregisterReceiver(commentRefreshReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroyView();
	}

	/**
	 * Catches every link tapped in the post. Image links open BBSImageViewActivity, and every
	 * other link opens NormalWebViewActivity. Each case plays the same transition animation.
	 */
	final class ContentWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			try {
				// Example: "toImageActivityANXINDAI_IMAGEpic.jpg" splits into "toImageActivity"
				// and "pic.jpg", and the second part becomes the image_url extra.
				String utl_parts[] = url.split("ANXINDAI_IMAGE");
				String urlPrefix = utl_parts[0];
				if (urlPrefix.equals("toImageActivity")) {
					Intent intent = new Intent(getActivity(),
							BBSImageViewActivity.class);
					intent.putExtra("image_url", utl_parts[1]);
					startActivity(intent);
					activity.overridePendingTransition(R.layout.main_in,
							R.layout.main_out);

				} else if (urlPrefix.equals("about:toImageActivity")) {
					Intent intent = new Intent(getActivity(),
							BBSImageViewActivity.class);
					String url_part = utl_parts[1];
					intent.putExtra("image_url", url_part);
					startActivity(intent);
					activity.overridePendingTransition(R.layout.main_in,
							R.layout.main_out);
				} else {
					// Any other prefix hands the whole URL to the in-app web page with a fixed
					// title.
					Intent intent = new Intent(getActivity(),
							NormalWebViewActivity.class);
					intent.putExtra("title", "示例财富");
					intent.putExtra("url", url);
					startActivity(intent);
					activity.overridePendingTransition(R.layout.main_in,
							R.layout.main_out);
				}
			} catch (Exception e) {
				e.printStackTrace();
				// A URL with an image prefix but no marker gives a one-element array, so index 1
				// throws. That case lands here and opens the URL as a normal page.
				Intent intent = new Intent(getActivity(),
						NormalWebViewActivity.class);
				intent.putExtra("title", "示例财富");
				intent.putExtra("url", url);
				startActivity(intent);
				activity.overridePendingTransition(R.layout.main_in,
						R.layout.main_out);
			}
			// Always returns true, so the WebView itself never navigates away from the post.
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			// Lifts the image block set in setupWebView, then starts the delay that reveals the
			// list.
			webSettings.setBlockNetworkImage(false);
			new DelayedLoadTask().execute();
			super.onPageFinished(view, url);
		}

	}

	/**
	 * Sleeps 50 ms on a background thread. onPostExecute then runs on the UI thread and makes the
	 * comment list visible.
	 */
	class DelayedLoadTask extends AsyncTask<Void, Void, String[]> {

		protected String[] delay(Void... unused) {
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
			}
			return null;
		}

		protected void finishLoad(String[] unused) {
			// Calls AsyncTask's own onPostExecute directly before showing the list.
			super.onPostExecute(unused);
			getListView(BBSDetailListFragment.this).setVisibility(View.VISIBLE);
		}

		@Override
		protected String[] doInBackground(Void... params) {
			return delay(params);
		}

		@Override
		protected void onPostExecute(String[] result) {
			finishLoad(result);
		}
	}

	/**
	 * Waits 1500 ms in the background, then sets the fixed heading. The text goes into titleView,
	 * the top-bar label from newInstance, because getBbsNameView returns that view and not
	 * bbsNameView.
	 */
	public class DelayedTitleTask extends AsyncTask<Void, Void, String[]> {

		protected String[] delay(Void... unused) {
			try {
				Thread.sleep(1500);
			} catch (InterruptedException e) {
			}
			return null;
		}

		protected void finishLoad(String[] unused) {
			super.onPostExecute(unused);
			getBbsNameView(BBSDetailListFragment.this).setText("社区详情");
		}

		@Override
		protected String[] doInBackground(Void... params) {
			return delay(params);
		}

		@Override
		protected void onPostExecute(String[] result) {
			finishLoad(result);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// Toggles the soft keyboard and switches the host activity's static input state to
		// replying to the opening post. This relies on BBsDetailActivity having set up hintView
		// and commentInput beforehand.
		case R.id.huifu:
			InputMethodManager imm = (InputMethodManager) activity
					.getSystemService(getActivity().INPUT_METHOD_SERVICE);
			imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			BBsDetailActivity.isNewTopic = true;
			BBsDetailActivity.hintView.setVisibility(View.VISIBLE);
			BBsDetailActivity.hintView.setText("回复楼主：");
			BBsDetailActivity.commentInput.setFocusable(true);
			BBsDetailActivity.commentInput.setFocusableInTouchMode(true);
			break;
		default:
			break;
		}
	}
	// get、set方法
	public static void setPostPraiseData(BBSDetailListFragment obj,
			PostPraiseData pcData) {
		// From here on, static accessors take the fragment as obj and let the handler and listener
		// classes read or replace its private state.
		obj.postPraiseData = pcData;
	}

	public static PostPraiseData getPostPraiseData(BBSDetailListFragment obj) {
		return obj.postPraiseData;
	}

	public static void setGetPraiseData(BBSDetailListFragment obj,
			GetPraiseData praiseCountData) {
		obj.getPraiseData = praiseCountData;
	}

	public static GetPraiseData getGetPraiseData(BBSDetailListFragment obj) {
		return obj.getPraiseData;
	}

	public static AppPreferences getPrefs(BBSDetailListFragment obj) {
		return obj.prefs;
	}

	public static ZrcListView getListView(BBSDetailListFragment obj) {
		return obj.listView;
	}

	public static void setCommentList(BBSDetailListFragment obj,
			List commentList) {
		obj.commentList = commentList;
	}

	public static List getCommentList(BBSDetailListFragment obj) {
		return obj.commentList;
	}

	public static String getTopicId(BBSDetailListFragment obj) {
		return obj.topicId;
	}

	public static ImageView getZanImage(BBSDetailListFragment obj) {
		return obj.zanImage;
	}

	public static TextView getZanNumView(BBSDetailListFragment obj) {
		return obj.zanNumView;
	}

	public static TextView getZanLabelView(BBSDetailListFragment obj) {
		return obj.zanLabelView;
	}

	public static String getUserId(BBSDetailListFragment obj) {
		return obj.userId;
	}

	public static Animation getZanAnimation(BBSDetailListFragment obj) {
		return obj.zanAnimation;
	}

	public static BbsCommentAdapter getCommentAdapter(BBSDetailListFragment obj) {
		return obj.commentAdapter;
	}

	public static void setPage(BBSDetailListFragment obj, int page) {
		obj.page = page;
	}

	public static int getPage(BBSDetailListFragment obj) {
		return obj.page;
	}

	public static String getLoadMoreAction(BBSDetailListFragment obj) {
		return obj.loadMoreAction;
	}

	public static String getRefreshAction(BBSDetailListFragment obj) {
		return obj.refreshAction;
	}

	public static String getReceiverAction(BBSDetailListFragment obj) {
		return obj.receiverAction;
	}

	public static TextView getBbsNameView(BBSDetailListFragment obj) {
		// Returns titleView, the top-bar text passed to newInstance, not the bbsName header view.
		return obj.titleView;
	}

	public static void setLastTimestamp(BBSDetailListFragment obj,
			long lastTimestamp) {
		obj.lastTimestamp = lastTimestamp;
	}

	public static long getLastTimestamp(BBSDetailListFragment obj) {
		return obj.lastTimestamp;
	}

	public static LocalBroadcastManager getBroadcastManager(
			BBSDetailListFragment obj) {
		return obj.broadcastManager;
	}

	public static TextView getRelatedCommentsView(BBSDetailListFragment obj) {
		return obj.relatedCommentsView;
	}

	public static void initPraiseState(BBSDetailListFragment obj) {
		obj.initPraiseState();
	}

}
