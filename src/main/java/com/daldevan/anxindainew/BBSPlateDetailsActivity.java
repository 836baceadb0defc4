/*
 * Shows one forum topic and its paged replies, and lets a signed-in user reply to the topic, like
 * it, reward its poster and share it to the WeChat moments feed. On creation the views are built,
 * then cached topic JSON is bound directly through onTopicLoaded, or else a detail request is sent
 * with the paging arguments passed to its callback. onTopicLoaded fills the header, shows cached
 * replies at once and requests the live page, and onRepliesLoaded merges each page into the
 * adapter under a mode string that decides whether posts are appended, replaced or scrolled to.
 * pageIndex, the stored isReverse preference and the static reverseOrder and orderBy fields
 * together decide which page and sort order every request asks for.
 */
package com.daldevan.anxindainew;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.daldevan.anxindainew.domain.BbsDetailsData;
import com.daldevan.anxindainew.domain.BbsHomeData;
import com.daldevan.anxindainew.domain.GetPraiseData;
import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.retrofit.ParserBody;
import com.daldevan.anxindainew.retrofit.PostBody;
import com.daldevan.anxindainew.retrofit.RetrofitUtils;
import com.daldevan.anxindainew.ui.BaseOnClickFragmentActivity;
import com.daldevan.anxindainew.widget.KeyboardLayout;
import com.daldevan.anxindainew.widget.MyBbsWebView;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.umeng.socialize.ShareAction;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.TimerTask;

import unnamed.BbsListAdapter;
import unnamed.CommentListAdapter;
import unnamed.ItemClickListener;
import unnamed.EmojiManager;
import unnamed.LoadingDots;
import unnamed.RefreshHeader;
import unnamed.HttpClient2;
import unnamed.IosDialog;
import unnamed.SkinSettings;
import unnamed.ShareData;
import unnamed.CacheManager;
import unnamed.DateUtils2;
import unnamed.EmptyLog;
import unnamed.HtmlFormatter;
import unnamed.AppPreferences;
import unnamed.LayoutSizer;
import unnamed.LoadingDialog;
import unnamed.ShareHelper;
import unnamed.CustomAlertDialog;
import unnamed.ExclamationToast;
import unnamed.EventTracker;
import unnamed.ShareMedia;
import unnamed.ShareImage;
import unnamed.BBSPlateTextWatcher;
import unnamed.BBSPlateRefreshListener;
import unnamed.BBSPlateScrollListener;
import unnamed.BBSPlateKeyboardListener;
import unnamed.BBSPlateRefreshCallback;
import unnamed.BBSPlateNoopCallback;
import unnamed.BBSPlateLoginRedirect;
import unnamed.PlateDetailsEmptyConfirm;
import unnamed.PlateDetailsEmptyCancel;
import unnamed.PlateReplySubmitCallback;
import unnamed.PlateLoadFailureCallback;
import unnamed.ReverseToggleClickListener;
import unnamed.PlateDetailLoadCallback;
import unnamed.PlateDetailFailureCallback;
import unnamed.RewardClickListener;
import unnamed.PlateImageItemClickListener;
import unnamed.PlateFirstImageClickListener;
import unnamed.PlateListReloadCallback;
import unnamed.PlateDetailsStoreCallback;
import unnamed.PostListStoreCallback;
import unnamed.PostListLoadCallback;
import unnamed.PostListFailureCallback;
import unnamed.InvertedToggleClickListener;
import unnamed.HideViewRunnable2;
import unnamed.PlateDetailsResultCallback;
import unnamed.PlateActionSuccessCallback;
import unnamed.PlateActionFailureCallback;
import unnamed.AlertConfirmCallback;
import unnamed.AdapterAttachRunnable;
import unnamed.BbsShareListener;
import unnamed.BbsNetworkErrorCallback;
import unnamed.ReplyItemClickListener2;
import unnamed.CountdownHandler3;
import unnamed.DismissProgressTask;
import unnamed.LoginGatedLoader;
import unnamed.LoginGatedPageLoader;
import unnamed.BbsRefreshListener;

/**
 * prefs, reverseOrder, orderBy, dataCache and tencent are static, so all instances and the static
 * request helpers below share them; a second open copy of this screen overwrites them for the
 * first. The one onClick switch handles every view registered with this listener: title bar,
 * comment button, dimmed background, share, like and reply.
 */
@SuppressLint("SetJavaScriptEnabled")
public class BBSPlateDetailsActivity extends BaseOnClickFragmentActivity
		implements View.OnClickListener {
	private LinearLayout likerPhotoLayout;
	private ImageButton likeButton;
	private ImageButton shareButton;
	private RelativeLayout replyButtonLayout;
	private TextView levelText;
	private LinearLayout rewardLayout;
	private LinearLayout shareLayout;
	private RadioButton sortYesTop;
	private RadioButton sortNoTop;
	private TextView relatedCommentText;
	private TextView posterNameText;
	private RadioButton sortYesHeader;
	private RadioButton sortNoHeader;
	private Button commentButton;
	private View halfBlackBg;
	protected int clickCount;
	public String subject;
	public int listPosition;
	public int replyIndex;
	private int totalCount;
	public String extraText;
	/**
	 * Created in initViews and set back to null in onDestroy, so code that reads it outside those
	 * points must allow for null.
	 */
	public static Tencent tencent;
	private int remainderCount;
	private RelativeLayout commentTitleLayout;
	private KeyboardLayout keyboardLayout;
	private EditText commentEdit;
	private ZrcListView listView;
	private ParserBody topicBody;
	private ArrayList<BbsHomeData> replyList;
	private BbsDetailsData topicDetails;
	private CommentListAdapter adapter;
	private LocalBroadcastManager broadcastManager;
	private View headerView;
	private View aboutCommentView;
	private ViewStub loadingStub;
	private String topicId;
	private MyBbsWebView contentWebView;
	private WebSettings webSettings;
	private String contentHtml;
	private DisplayImageOptions avatarOptions;
	private ImageView posterImage;
	private ImageView zanIcon;
	private TextView zanCountText;
	private TextView oneText;
	private ImageView likeIcon;
	private static int orderBy = 1;// 1为倒序，0为正序
	/**
	 * One-based page of replies last requested. loadMoreReplies advances it, refresh and order
	 * results reset it to 1, and the notification path sets it to the page that holds the target
	 * reply.
	 */
	private int pageIndex = 1;
	private static String loadMoreMode = "loadmore";// 上拉加载
	private static String refreshMode = "refresh";// 下拉刷新
	private static String replyMode = "type_huifu";// 回复模式
	private static String normalMode = "normal";// 正常加载
	private static String orderMode = "order";// 排序
	private static String tzszMode = "TZSZ";// 通知设置
	private String shareTitle;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	public static String defaultCount = "0";// 默认值
	/**
	 * Copy of the stored isReverse preference, read again before each detail request and in
	 * setupSortOptions; true becomes orderBy 1 and false becomes 0 when posts are requested.
	 */
	private static boolean reverseOrder;
	private TextView replyCountTextView;
	private TextView viewCountText;
	private TextView bbsNameText;
	private TextView timeText;
	private TextView replyCountText;
	private View dividerView;
	private GridView imageGrid;
	private ImageView singleImage;
	private ScrollView scrollView;
	/**
	 * Parallel to levelIcons: the name at index i selects the drawable at the same index, so both
	 * arrays must keep ten entries in the same order.
	 */
	private String[] levelNames = { "安心百姓", "安心小资", "安心小康", "安心中产", "安心富人",
			"安心富豪", "安心大富豪", "超级大富豪", "明星大富豪", "安心首富" };
	private int[] levelIcons = { R.drawable.bbs_userlevle,
			R.drawable.bbs_userlevle2, R.drawable.bbs_userlevle3,
			R.drawable.bbs_userlevle4, R.drawable.bbs_userlevle5,
			R.drawable.bbs_userlevle6, R.drawable.bbs_userlevle7,
			R.drawable.bbs_userlevle8, R.drawable.bbs_userlevle9,
			R.drawable.bbs_userlevle10, };
	private GetPraiseData praiseData;
	/**
	 * Replies per page; it sets the paging arithmetic in loadMoreReplies and the notification
	 * jump, and the window used when appending new replies in the type_huifu mode.
	 */
	private int pageSize = 12;
	Handler handler = new Handler();
	public Context context = this;
	/**
	 * Stays false until DelayedTask finishes after the notification jump, and isReplyLoaded
	 * exposes it to code outside the class.
	 */
	private boolean replyLoaded = false;
	private String typeClass = "";
	private int scrollIndex;
	private LinearLayout bottomLayout;
	private ImageView bottomShadow;
	private Animation fadeInAnim;
	private int status;
	private LoadingDialog loadingDialog;
	private Animation fadeOutAnim;
	private int soundId;
	private int pageCount;

	/**
	 * Each public static accessor like this one takes the activity explicitly, which lets listener
	 * and callback objects built with this activity reach its private fields and methods.
	 */
	public static RelativeLayout getCommentTitleLayout(
			BBSPlateDetailsActivity activity) {
		return activity.commentTitleLayout;
	}
	
	public static void setTopicBody(BBSPlateDetailsActivity activity,
			ParserBody topicBody) {
		activity.topicBody = topicBody;
	}
	
	public static ParserBody getTopicBody(BBSPlateDetailsActivity activity) {
		return activity.topicBody;
	}
	
	public static TextView getRelatedCommentText(BBSPlateDetailsActivity activity) {
		return activity.relatedCommentText;
	}
	
	public static ImageView getZanIcon(BBSPlateDetailsActivity activity) {
		return activity.zanIcon;
	}
	
	public static TextView getZanCountText(BBSPlateDetailsActivity activity) {
		return activity.zanCountText;
	}
	
	public static ZrcListView getListView(BBSPlateDetailsActivity activity) {
		return activity.listView;
	}
	
	public static void setLoadingDialog(BBSPlateDetailsActivity activity,
			LoadingDialog loadingDialog) {
		activity.loadingDialog = loadingDialog;
	}
	
	public static LoadingDialog getLoadingDialog(BBSPlateDetailsActivity activity) {
		return activity.loadingDialog;
	}
	
	public static String getOrderMode() {
		return orderMode;
	}
	
	public static CommentListAdapter getAdapter(BBSPlateDetailsActivity activity) {
		return activity.adapter;
	}
	
	public static LocalBroadcastManager getBroadcastManager(BBSPlateDetailsActivity activity) {
		return activity.broadcastManager;
	}
	
	public static LinearLayout getBottomLayout(BBSPlateDetailsActivity activity) {
		return activity.bottomLayout;
	}
	
	public static View getHalfBlackBg(BBSPlateDetailsActivity activity) {
		return activity.halfBlackBg;
	}
	
	public static void setDraftText(BBSPlateDetailsActivity activity,
			String draftText) {
		activity.draftText = draftText;
	}
	
	public static String getDraftText(BBSPlateDetailsActivity activity) {
		return activity.draftText;
	}
	
	private String draftText;
	private View loadingView;
	/**
	 * Creates the dialog lazily on first use and reuses the same instance afterwards; outside code
	 * can replace or read it through setLoadingDialog and getLoadingDialog.
	 */
	private void showLoadingDialog() {
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.create(this);
		}
		loadingDialog.show();
	}

	public static void setShareTitle(BBSPlateDetailsActivity activity,
			String shareTitle) {
		activity.shareTitle = shareTitle;
	}
	
	public static SoundPool getSoundPool(BBSPlateDetailsActivity activity) {
		return activity.soundPool;
	}
	
	public static void setScrollIndex(BBSPlateDetailsActivity activity,
			int scrollIndex) {
		activity.scrollIndex = scrollIndex;
	}
	
	public static int getTotalCount(BBSPlateDetailsActivity activity) {
		return activity.totalCount;
	}
	
	public static boolean isReplyLoaded(BBSPlateDetailsActivity activity) {
		return activity.replyLoaded;
	}
	
	public static String getTypeClass(BBSPlateDetailsActivity activity) {
		return activity.typeClass;
	}
	
	public static int getStatus(BBSPlateDetailsActivity activity) {
		return activity.status;
	}
	
	public static ImageButton getLikeButton(BBSPlateDetailsActivity activity) {
		return activity.likeButton;
	}
	
	public static ImageView getLikeIcon(BBSPlateDetailsActivity activity) {
		return activity.likeIcon;
	}
	
	public static void invokeShowLoading(BBSPlateDetailsActivity activity) {
		activity.showLoadingDialog();
	}
	
	public static void invokeScheduleScroll(BBSPlateDetailsActivity activity) {
		activity.scheduleDelayedAction();
	}
	
	private void scheduleDelayedAction() {
		// Posts a DismissProgressTask to the main-thread handler, where it runs 500 ms later;
		// nothing here cancels it if the activity finishes first.
		handler.postDelayed(new DismissProgressTask(this), 500);
	}
	
	@Override
	protected void onStart() {
		// Runs on every start, so the back button, hidden menu and title text are applied again
		// each time the screen returns from the background.
		super.onStart();
		showBackButton();
		hideMenu();
		setTitleText("社区详情");

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The order matters. initViews must run before loadTopicFromCache because the cache read
		// needs topicId and binding needs the found views. applyThemeBackground needs
		// keyboardLayout and commentEdit, which initViews assigns.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_bbs_details);
		EmojiManager.getInstance().loadEmojis(this);
		broadcastManager = LocalBroadcastManager.getInstance(this);
		// loadTopicFromCache reads through this static cache, so it must be assigned before that
		// call; writeCache also replaces it with a new instance for the context it is given.
		dataCache = new CacheManager(context);
		// Options for the single-image preview: ARGB_4444 halves bitmap memory compared with
		// ARGB_8888, a failed load shows plain white, and the tiny rounding radius leaves corners
		// almost square.
		imageOptions = new DisplayImageOptions.Builder()
				.bitmapConfig(Bitmap.Config.ARGB_4444)
				.showImageOnFail(R.color.white).cacheInMemory(true)
				.cacheOnDisc(true).displayer(new RoundedBitmapDisplayer(1))
				.build();
		initViews();
		loadTopicFromCache();
		applyThemeBackground();
		listView.setVisibility(View.VISIBLE);

	}

	public static LinearLayout getRewardLayout(BBSPlateDetailsActivity activity) {
		return activity.rewardLayout;
	}

	public static String getPosterDisplayName(BBSPlateDetailsActivity activity) {
		return activity.posterDisplayName;
	}

	public static TextView getRewardCountText(BBSPlateDetailsActivity activity) {
		return activity.rewardCountText;
	}

	public static TextView getLikeCountText(BBSPlateDetailsActivity activity) {
		return activity.likeCountText;
	}

	public static LinearLayout getLikerPhotoLayout(BBSPlateDetailsActivity activity) {
		return activity.likerPhotoLayout;
	}

	public static TextView getRewardButtonText(BBSPlateDetailsActivity activity) {
		return activity.rewardButtonText;
	}

	public static View getLoadingView(BBSPlateDetailsActivity activity) {
		return activity.loadingView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reads both reply flags from the launching intent. Because this runs on every resume, the
		// 800 ms loaders are posted again each time the screen returns while the extras remain on
		// the intent. The delay leaves time for the first layout and load to start.
		boolean isHuiFu = getIntent().getBooleanExtra("isHuiFu", false);
		boolean isHuiFuSomeOne = getIntent().getBooleanExtra("isHuiFuSomeOne",
				false);
		if (isHuiFu) {
			handler.postDelayed(new LoginGatedLoader(this), 800);
		}
		if (isHuiFuSomeOne) {
			handler.postDelayed(new LoginGatedPageLoader(this), 800);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the shared static Tencent instance created in initViews.
		tencent = null;
	}

	private void applyThemeBackground() {
		// Skin type 0 gives the input area a grey background. Any other value turns both the edit
		// box and the keyboard layout black.
		if (new SkinSettings(this).getSkinType() == 0) {
			keyboardLayout.setBackgroundColor(getResources().getColor(
					R.color.back_bg_grey));
		} else {
			commentEdit.setBackgroundColor(getResources().getColor(
					R.color.black));
			keyboardLayout.setBackgroundColor(getResources().getColor(
					R.color.black));
		}
	}

	private void toggleKeyboard() {
		// With flags 0 and HIDE_NOT_ALWAYS this shows the soft keyboard if it is hidden and hides
		// it if it is showing; tapping the dimmed background calls it.
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}

	@SuppressLint("InflateParams")
	private void initViews() {
		// prefs must be set here because setupSortOptions, called a few lines below, reads
		// isReverse from it.
		prefs = new AppPreferences(this);
		currentUserId = prefs.getString("userid", ""); // 当前登陆者
		Intent intent = getIntent();
		topicId = intent.getStringExtra("tid");
		typeClass = intent.getStringExtra("typeClass");// 判断从通知页面获取的参数类型
		// Only a notification launch passes typeClass. When it is present, the tcount extra must
		// parse as an integer, or parseInt throws and creation fails; totalCount later sets which
		// page and row the notification jump targets.
		if (typeClass != null) {
			posterDisplayName = intent.getStringExtra("uName");
			totalCount = Integer.parseInt(intent.getStringExtra("tcount"));
		}
		tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
		// The share link is fixed at creation from the topic id, so shareToWeChatCircle always
		// shares the topic this activity was opened with.
		shareUrl = "http://bbs.example/wap/topic.aspx?topicid=" + topicId;
		bottomShadow = (ImageView) findViewById(R.id.bottom_shadow_bg);
		// The pool allows up to 10 simultaneous streams on the system audio stream. The sound id
		// kept here is read later through getSoundId to play the loaded clip.
		soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
		soundId = soundPool.load(this, R.raw.diaoluo_da, 1); // 声音
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
		loadingStub = (ViewStub) findViewById(R.id.stub_loading_view);
		RelativeLayout titleLayout = (RelativeLayout) findViewById(R.id.title);
		halfBlackBg = findViewById(R.id.halfblack_bg);
		bottomLayout = (LinearLayout) findViewById(R.id.real_layout_bottom);
		commentTitleLayout = (RelativeLayout) findViewById(R.id.comment_title);
		// These header views are inflated without a parent and are not attached to the list until
		// onTopicLoaded adds them in normal mode.
		aboutCommentView = View.inflate(this,
				R.layout.layout_bbs_detail_listview_top_aboutcomment, null);
		loadingView = View.inflate(this, R.layout.loadingview_onlyone, null);
		relatedCommentText = (TextView) aboutCommentView
				.findViewById(R.id.xiangguanpinglun);
		sortYesTop = (RadioButton) findViewById(R.id.radio_yes);
		sortNoTop = (RadioButton) findViewById(R.id.radio_no);
		sortYesHeader = (RadioButton) aboutCommentView.findViewById(R.id.radio_yes);
		sortNoHeader = (RadioButton) aboutCommentView.findViewById(R.id.radio_no);
		// All four radio buttons, the two at the top of the screen and the two inside the comment
		// header, must be found before this call, because it sets text, checked state and
		// listeners on each of them.
		setupSortOptions();
		commentButton = (Button) findViewById(R.id.btn_comment);
		commentButton.setOnClickListener(this);
		commentEdit = (EditText) findViewById(R.id.editName);
		// textWatcher is a field initializer, so it already exists when onCreate runs.
		commentEdit.addTextChangedListener(textWatcher);
		headerView = View.inflate(this, R.layout.layout_bbs_detail_listview_header, null);
		posterImage = (ImageView) headerView.findViewById(R.id.comment_user_img);
		posterNameText = (TextView) headerView.findViewById(R.id.comment_user_name);
		levelText = (TextView) headerView.findViewById(R.id.userLevel_txt);
		rewardCountText = (TextView) headerView
				.findViewById(R.id.bbs_detail_shangNum);
		likeCountText = (TextView) headerView
				.findViewById(R.id.bbs_detail_zanNum);
		likerPhotoLayout = (LinearLayout) headerView
				.findViewById(R.id.bbs_detail_zanPhotoList);
		shareLayout = (LinearLayout) headerView
				.findViewById(R.id.bbs_shareRel_3);
		bottomShareLayout = (LinearLayout) headerView
				.findViewById(R.id.bbs_shareRel_4);
		dividerView = headerView.findViewById(R.id.view1);
		imageGrid = (GridView) headerView.findViewById(R.id.gv_gridview);
		singleImage = (ImageView) headerView.findViewById(R.id.iv_onlyOne);
		imageGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		shareButton = (ImageButton) headerView.findViewById(R.id.ll_fenxiang);
		replyButtonLayout = (RelativeLayout) headerView.findViewById(R.id.ll_huifu);
		likeButton = (ImageButton) headerView.findViewById(R.id.ll_dianzan);
		rewardLayout = (LinearLayout) headerView .findViewById(R.id.bbs_shareRel_2);
		rewardButtonText = (TextView) headerView .findViewById(R.id.btn_dashang);
		likeIcon = (ImageView) headerView.findViewById(R.id.img_zan);
		replyCountText = (TextView) headerView.findViewById(R.id.bbs_huifu_num);
		contentWebView = (MyBbsWebView) headerView.findViewById(R.id.webview);
		bbsNameText = (TextView) headerView.findViewById(R.id.bbsName);
		timeText = (TextView) headerView.findViewById(R.id.bbsTime);
		replyCountTextView = (TextView) headerView .findViewById(R.id.tv_numreply);
		viewCountText = (TextView) headerView.findViewById(R.id.tv_numview);
		zanIcon = (ImageView) headerView.findViewById(R.id.image_zan);
		zanCountText = (TextView) headerView.findViewById(R.id.bbs_zan_num);
		oneText = (TextView) headerView.findViewById(R.id.tv_one);
		titleLayout.setOnClickListener(this);
		listView = (ZrcListView) findViewById(R.id.listview);
		// Hidden while the views are wired; onCreate makes it visible after the first load is
		// started, and onPageFinished makes it visible again once the content web page has loaded.
		listView.setVisibility(View.INVISIBLE);
		RefreshHeader header = new RefreshHeader(this);
		listView.setHeadable(header);
		LoadingDots footer = new LoadingDots(this);
		listView.setFootable(footer);
		// Pull-to-refresh and load-more each go through a listener object holding this activity,
		// which leads back to refreshReplies and loadMoreReplies through their own code.
		listView.setOnRefreshStartListener(new BbsRefreshListener(this));
		listView.setOnLoadMoreStartListener(new BBSPlateRefreshListener(this));
		BBSPlateScrollListener listener = new BBSPlateScrollListener(this);
		listView.setOnScrollListener(listener);
		bottomShadow.setVisibility(View.GONE);
		bottomLayout.setVisibility(View.GONE);
		halfBlackBg.setVisibility(View.GONE);
		halfBlackBg.setOnClickListener(this);
		fadeInAnim = AnimationUtils.loadAnimation(this, R.anim.fade);
		fadeOutAnim = AnimationUtils.loadAnimation(this, R.anim.fade_gone);
		fadeOutAnim.setDuration(100);
		fadeInAnim.setDuration(100);
		keyboardLayout = (KeyboardLayout) findViewById(R.id.keyboardLayout1);
		// Reports keyboard show and hide events from the root layout, which can then toggle the
		// bottom bar and dimmed background that this activity hides at first.
		keyboardLayout.setOnkbdStateListener(new BBSPlateKeyboardListener(this));
		likeButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		replyButtonLayout.setOnClickListener(this);
	}

	public static void setCommentEnabled(BBSPlateDetailsActivity activity,
			boolean isReplyToTopic) {
		activity.isReplyToTopic = isReplyToTopic;
	}

	public static void refreshSortOptions(BBSPlateDetailsActivity activity) {
		activity.setupSortOptions();
	}
	
	private void setupSortOptions() {
		// The preference defaults to true, so a user who never chose an order sees replies newest
		// first.
		reverseOrder = prefs.getBoolean("isReverse", true);
		if (reverseOrder) {
			// The "yes" buttons show the current order as their label: reverse order when
			// reverseOrder is true, forward order otherwise.
			sortYesTop.setText("倒序");
			sortYesHeader.setText("倒序");

		} else {
			sortYesTop.setText("正序");
			sortYesHeader.setText("正序");
		}
		// Each pair is kept in step, top bar and list header alike, so the two copies of the sort
		// control never disagree.
		sortYesTop.setChecked(!reverseOrder);
		sortNoTop.setChecked(reverseOrder);

		sortYesHeader.setChecked(!reverseOrder);
		sortNoHeader.setChecked(reverseOrder);

		// One listener serves both "yes" buttons and the other serves both "no" buttons, so a tap
		// on either copy of the control behaves the same way.
		sortYesTop.setOnClickListener(clickListener);
		sortYesHeader.setOnClickListener(clickListener);
		sortNoTop.setOnClickListener(clickListener2);
		sortNoHeader.setOnClickListener(clickListener2);
	}

	/**
	 * Shared by every instance and reachable through getPrefs; requestUserShare replaces it with a
	 * fresh object each time it runs.
	 */
	private static AppPreferences prefs;
	private String currentUserId;
	private TextView rewardButtonText;
	private TextView likeCountText;
	private TextView rewardCountText;
	private String commentContent;
	private String posterName;
	private int posterId;
	private String posterDisplayName;
	private String relationNo;
	private TimerTask timerTask;
	private LinearLayout bottomShareLayout;
	public static String getCommentContent(BBSPlateDetailsActivity activity) {
		return activity.commentContent;
	}
	
	private void submitComment() {
		// 点击回复按钮
		String commentContent = commentEdit.getText().toString();
		// Login state comes from a fresh preferences object, not the static prefs field. Without a
		// login, a dialog offers to go to the login screen.
		boolean isdenglu = new AppPreferences(this).getBoolean("isdenglu", false);
		if (isdenglu) {
			EmptyLog.logMessage("comment_content--" + commentContent);
			if (!commentContent.equals("")) {
				// A non-empty reply under 10 characters, such as one of 2 characters, asks for
				// confirmation first, because such content earns no coin reward. Ten or more
				// characters go straight to sendReplyIfAllowed.
				if (commentContent.length() < 10) {
					BBSPlateRefreshCallback confirmCallback = new BBSPlateRefreshCallback(
							this);
					BBSPlateNoopCallback noopCallback = new BBSPlateNoopCallback(
							this);
					new CustomAlertDialog(
							this,
							confirmCallback,
							noopCallback,
							"否",
							"是",
							"内容少于10个字无法获得金币奖励",
							"是否发送？").show();

				} else {
					sendReplyIfAllowed();
				}

			} else {
				new ExclamationToast(this, Gravity.BOTTOM, true, "评论不能为空")
						.showShort();
			}

		} else {
			BBSPlateLoginRedirect bbsPlateLoginRedirect = new BBSPlateLoginRedirect(
					this);
			PlateDetailsEmptyConfirm confirmCallback = new PlateDetailsEmptyConfirm(
					this);
			new CustomAlertDialog(this, bbsPlateLoginRedirect, confirmCallback,
					"取消", "登录", "您还没有登录，请登录后回复").show();
		}

	}

	public void sendReplyIfAllowed() {
		// The last posted reply and its topic id are read from preferences to catch duplicate
		// replies.
		String postContent = prefs.getString("postContent", null);
		String mPostTid = prefs.getString("mPostTid", null);
		PlateDetailsEmptyCancel emptyCancel = new PlateDetailsEmptyCancel(this);
		// When the stored topic id matches this topic and the stored text equals the edit box, the
		// duplicate-reply dialog is built and nothing is sent. Any other combination shows the
		// loading dialog and posts.
		if (topicId.equals(mPostTid)) {

			if (postContent.equals(commentEdit.getText().toString())) {
				
				new CustomAlertDialog(this, "确定", "回复内容重复！", emptyCancel);
			} else {
				showLoadingDialog();
				postReply();
			}

		} else {
			showLoadingDialog();
			postReply();
		}
	}

	private String getDeviceIp() {
		WifiManager mWifiManager = (WifiManager) getSystemService(WIFI_SERVICE);
		// With Wi-Fi off, the address comes from scanning the network interfaces. Otherwise it
		// comes from the Wi-Fi connection info as a packed integer.
		if (!mWifiManager.isWifiEnabled()) {
			return findNetworkAddress();
		} else {
			WifiInfo wifiInfo = mWifiManager.getConnectionInfo();

			int ipAddress = wifiInfo.getIpAddress();
			return formatIpAddress(ipAddress);
		}

	}

	private String findNetworkAddress() {
		String ipAddress = "";
		try {
			// Walks every interface and every address on it, overwriting the result each time, so
			// the last non-loopback address found wins. It returns an empty string when there is
			// none or when the enumeration throws SocketException.
			Enumeration<NetworkInterface> enNetI = NetworkInterface
					.getNetworkInterfaces();
			while (enNetI.hasMoreElements()) {
				NetworkInterface netI = enNetI.nextElement();
				Enumeration<InetAddress> enumIpAddr = netI.getInetAddresses();
				while (enumIpAddr.hasMoreElements()) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress()) {
						ipAddress = inetAddress.getHostAddress().toString();
					}
				}
			}
		} catch (SocketException e) {
			e.printStackTrace();
		}
		return ipAddress;
	}

	private String formatIpAddress(int ipAddress) {
		// The integer holds the lowest octet in its lowest byte, so shifting by 0, 8, 16 and 24
		// gives the dotted order. For example, 0x0100A8C0 yields 192.168.0.1.
		String ip = (ipAddress & 0xFF) + "." + ((ipAddress >> 8) & 0xFF) + "."
				+ ((ipAddress >> 16) & 0xFF) + "."
				+ ((ipAddress >> 24) & 0xFF);

		return ip;
	}

	private void postReply() {
		PostBody postBody = new PostBody();
		postBody.setPassword(prefs.getString("userpwd", ""));
		Intent i = getIntent();
		// The forum id falls back to 2 when the launching intent carries no fid extra.
		int fid = i.getIntExtra("fid", 2);
		postBody.setForumid(fid);
		postBody.setTid(topicId);
		postBody.setRelationno(relationNo);
		postBody.setTitle("");
		postBody.setPoster(posterName);
		postBody.setPosterId(posterId);
		// The sent text is also kept in commentContent, where callbacks can read it back through
		// getCommentContent after the request completes.
		commentContent = commentEdit.getText().toString();
		postBody.setContent(commentContent);
		// The reply goes out as JSON with the user id. The success and failure callbacks are built
		// with this activity, so their results come back to this screen.
		RetrofitUtils.postJson(null, "Topics/PostReply", prefs.getString("userid", ""),
				postBody, new PlateReplySubmitCallback(this),
				new PlateLoadFailureCallback(this));
	}
	
	// 加载更多
	public void loadMoreReplies() {
		// Fetches the next page only while the reply count exceeds the replies already covered.
		// With 30 replies and pageSize 12, page 2 is fetched from pageIndex 1 (30 > 12) and page 3
		// from pageIndex 2 (30 > 24). At pageIndex 3, 30 > 36 fails and the list just reports
		// load-more done.
		int replies = topicBody.getReplies();
		if (replies > 0) {
			if (replies > (pageIndex*pageSize)) {
				try {
					pageIndex++;
					int pageIndex2 = pageIndex;
					int pageSize2 = pageSize;
					String flag = loadMoreMode;
					requestReplyPage(pageIndex2, pageSize2, flag);
				} catch (Exception e) {

				}
			} else {
				// No further page exists, so the footer is told loading succeeded without sending
				// a request.
				listView.setLoadMoreSuccess();
			}
		} else {
			listView.setLoadMoreSuccess();
		}

	}
	
	// 下拉刷新
	public void refreshReplies() {
		// Refresh always restarts from page 1 with 12 rows, the same as the pageSize default.
		// onRepliesLoaded then sets pageIndex back to 1 in refresh mode.
		int pageIndex2 = 1;
		int pageSize2 = 12;
		String flag = refreshMode;
		requestReplyPage(pageIndex2, pageSize2, flag);
	}

	// 刷新主题
	public void reloadTopic() {
		// Requests the topic detail again, with success and failure handled by callbacks built on
		// this activity; onActivityResult calls this for request code 111.
		PostBody postBody = new PostBody();
		postBody.setRecordId(topicId);
		RetrofitUtils.postJson(null, "/Topics/SelectTopicsDetail",
				new AppPreferences(context).getString("userid", ""), postBody,
				new PlateDetailLoadCallback(this), new PlateDetailFailureCallback(
		this));
	}

	@SuppressLint("SimpleDateFormat")
	private void bindTopicHeader(ParserBody topicBody) {
		// Poster name and id are stored in fields because postReply sends them with every reply.
		posterName = topicBody.getPoster();
		posterId = topicBody.getPosterid();
		posterNameText.setText(posterName);
		String posterImg = topicBody.getPosterimg();
		loadAvatarImage(posterImage, posterImg);
		BbsListAdapter.setHighlightTitleWithBadge(context, bbsNameText, topicBody.getTitle(), "(#.*#)(.*)", topicBody.getIdentify()+"");
		String reportTime = topicBody.getAddtime();
		// When addtime does not match this pattern, the parse error is printed and the current
		// time is kept, so the relative-time label reads as just posted.
		SimpleDateFormat mFormatter = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		Date reportDate = new Date();
		try {
			reportDate = mFormatter.parse(reportTime);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		timeText.setText(DateUtils2.relativeTimeBefore(reportDate));
		// A non-empty gold group name is shown as text. When it equals one of the ten level names,
		// the icon at the same index is drawn to its left.
		if (!TextUtils.isEmpty(topicBody.getGoldgroup())) {
			levelText.setText(topicBody.getGoldgroup() + "  ");
			for (int i = 0; i < levelNames.length; i++ ) {
				if (topicBody.getGoldgroup().equals(levelNames[i])) {
					setTextDrawable(levelText, levelIcons[i]);
				}
			}
		}
		replyCountTextView.setText(topicBody.getReplies() + "");
		viewCountText.setText(topicBody.getViews() + "");
		rewardCountText.setText(topicBody.getReward() + "人打赏");
		View.OnClickListener shangClickListener = new RewardClickListener(this,
				topicBody);
		// The reward button is active only when isreward is exactly "0". Any other value,
		// including an empty one, shows the rewarded state and removes the click listener so the
		// button does nothing.
		if (!TextUtils.isEmpty(topicBody.getIsreward()) && "0".equals(topicBody.getIsreward())) {
			rewardButtonText.setText("打赏");
			rewardLayout.setBackgroundResource(R.drawable.dashang_btn_bg);
			rewardLayout.setOnClickListener(shangClickListener);

		} else {
			rewardLayout
					.setBackgroundResource(R.drawable.dashang_btn_bg_cannot);
			rewardButtonText.setText("已打赏");
			rewardLayout.setOnClickListener(null);// 禁止打赏
		}
		
		// A liked state of "1" shows the highlighted like background; any other value shows the
		// plain one.
		if ("1".equals(topicBody.getIszan())) {
			likeButton.setBackgroundResource(R.drawable.bbs_detail_zanicon_ok);
		} else {
			likeButton.setBackgroundResource(R.drawable.bbs_detail_zanicon);
		}
		likeCountText.setText(topicBody.getZan() + " ");
		String zanlist = topicBody.getZanlist();
		// zanlist is a comma-separated list of avatar URLs. At most the first five are shown, and
		// the old avatars are removed first, so binding again does not stack more images.
		if (!TextUtils.isEmpty(zanlist)) {
			String[] zalis = {};
			if (zanlist.contains(",")) {
				zalis = zanlist.split(",");
			} else {
				zalis = new String[] { zanlist };
			}
			int length = zalis.length;
			if (length > 5) {
				length = 5;
			}
			if (length > 0) {
				likerPhotoLayout.removeAllViews();
				ImageView imageView;
				for (int i = 0; i < length; i++) {
					imageView = new ImageView(context);
					LayoutSizer.setWidthByScreenRatioWithMargin(context, imageView, 12, true, 6);
					setImageOrHide(imageView, zalis[i]);
					likerPhotoLayout.addView(imageView);
				}
				likerPhotoLayout.setVisibility(View.VISIBLE);
			} else {
				likerPhotoLayout.setVisibility(View.INVISIBLE);
			}
		}
		// The HTML body is loaded before the images are laid out; setupWebContent also makes the
		// reward, divider and share rows visible.
		setupWebContent();
		// Image previews appear only when ispc is "1" and imgsmall is non-empty. A comma means
		// several images in a grid; no comma means one sized image.
		if ("1".equals(topicBody.getIspc()) && !TextUtils.isEmpty(topicBody.getImgsmall())) {
			if (topicBody.getImgsmall().contains(",")) {
				String [] listImg = topicBody.getImgsmall().split(",");
				EmptyLog.logMessage("listImg.length:"+listImg.length);
				// Four images use two columns, which gives a 2×2 square; every other count uses
				// three columns.
				if (listImg.length == 4) {
					imageGrid.setNumColumns(2);
				}else {
					imageGrid.setNumColumns(3);
				}
				adjustGridLayout(imageGrid, listImg.length);
				imageAdapter = new GridImageAdapter(context, listImg);
				imageGrid.setAdapter(imageAdapter);
				imageGrid.setOnItemClickListener(new PlateImageItemClickListener(this, topicBody));
				imageGrid.setVisibility(View.VISIBLE);
				singleImage.setVisibility(View.GONE);
			} else {
				String imgList = topicBody.getImgsmall();
				imageGrid.setVisibility(View.GONE);
				// The single URL must hold a "__" followed by the size, which is parsed from the
				// text before ".jp". For example, a URL ending in __300x400.jpg gives width 300
				// and height 400.
				String [] split = imgList.split("__");
				String split2 = split[1];
				float width = Float.parseFloat(split2.split("x")[0]);
				float height = Float.parseFloat(split2.split("x")[1].split(".jp")[0]);
				LinearLayout.LayoutParams params = null;
				// 宽小于高,纵向图片
				if (width < height) {
					float dimension = 190;
					dimension = (int) (dimension * getResources().getDisplayMetrics().density);
					int newWidth = (int) (dimension / height * width);
					int newHeight = (int) dimension;
					params = new LinearLayout.LayoutParams(newWidth, newHeight);
					singleImage.setLayoutParams(params);
				} else {
					// For a landscape or square image the width is fixed at 210 dp. At density 3
					// that is 630 px, so an 800x600 image gets height 630/800×600 = 472 px, plus a
					// 16 px bottom margin.
					float dimension = 210;
					dimension = (int) (dimension * getResources().getDisplayMetrics().density);
					int newWidth = (int) dimension;
					int newHeight = (int) ((dimension / width)*height);
					params = new LinearLayout.LayoutParams(newWidth, newHeight);
					params.bottomMargin = 16;
					singleImage.setLayoutParams(params);
				}
				singleImage.setVisibility(View.VISIBLE);
				imageLoader.displayImage(imgList, singleImage, imageOptions, null);
				EmptyLog.logMessage("imgList:"+imgList);
				singleImage.setOnClickListener(new PlateFirstImageClickListener(this, topicBody));
			}
		} else {
			imageGrid.setVisibility(View.GONE);
			singleImage.setVisibility(View.GONE);
		}
	}

	/**
	 * Sizes the grid from the screen width; because getWidth()/3 is integer division, fractions
	 * drop early. On a 1080 px screen, 4 images give a 594×594 square. Other counts are 900 px
	 * wide and 900 tall above 6 images, 594 tall for 4 to 6, and 306 tall for 3 or fewer.
	 */
	private void adjustGridLayout(GridView gv_gridview, int size) {
		WindowManager wm = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);
		int width = 0;
		int height = 0;
		if (size == 4) {
			width = (int) (wm.getDefaultDisplay().getWidth() / 3 * 1.65);
			height = (int) (wm.getDefaultDisplay().getWidth() / 3 * 1.65);
		} else {
			width = (int) (wm.getDefaultDisplay().getWidth() / 1.2);
			if (size > 6) {
				height = width;
			} else if (size > 3) {
				height = (int) (wm.getDefaultDisplay().getWidth() / 3 * 1.65);
			} else {
				height = (int) (wm.getDefaultDisplay().getWidth() / 3
						* 1.7 / 2);
			}
		}
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,
				height);
		gv_gridview.setLayoutParams(params);
	}

	public static void loadImageIfPresent(BBSPlateDetailsActivity activity,
			ImageView imageView, String imageUrl) {
		activity.setImageOrHide(imageView, imageUrl);
	}
	
	/**
	 * An empty or null URL hides the view instead of loading a placeholder, so missing avatars
	 * take up no space in the liker row.
	 */
	private void setImageOrHide(ImageView imageView, String imageUrl) {
		if (TextUtils.isEmpty(imageUrl)) {
			imageView.setVisibility(View.GONE);
		} else {
			loadAvatarImage(imageView, imageUrl);
			imageView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Backs the multi-image grid with an array of URLs. getItem returns null and every id is 0, so
	 * item clicks must use the position alone. The checked and selected-position state is only
	 * stored and returned here.
	 */
	public class GridImageAdapter extends BaseAdapter {
		private Context context;
		private LayoutInflater inflater; // 视图容器
		private String[] imageUrls;
		private boolean checked;
		private int selectedPosition = -1;// 选中的位置
		private DisplayImageOptions mOptions;

		public boolean isChecked() {
			return checked;
		}

		public void setChecked(boolean checked) {
			this.checked = checked;
		}

		public GridImageAdapter(Context context, String [] imageUrls) {
			this.inflater = LayoutInflater.from(context);
			// Sets the enclosing activity's shared loader to the singleton again, so the adapter
			// and the activity draw through the same loader.
			BBSPlateDetailsActivity.this.imageLoader = ImageLoader.getInstance();
			mOptions = new DisplayImageOptions.Builder()
					.bitmapConfig(Bitmap.Config.ARGB_4444)
					.showImageOnFail(R.color.white).cacheInMemory(true)
					.cacheOnDisc(true).displayer(new RoundedBitmapDisplayer(1))
					.build();
			this.imageUrls = imageUrls;
			this.context = context;
		}

		@Override
		public int getCount() {
			return imageUrls.length;
		}

		@Override
		public Object getItem(int item) {
			return null;
		}

		@Override
		public long getItemId(int id) {
			return 0;
		}

		// 设置选中的position
		public void setSelectedPosition(int position) {
			selectedPosition = position;
		}

		// 获取选中的position
		public int getSelectedPosition() {
			return selectedPosition;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// The standard holder pattern: a recycled convertView keeps its ImageView in the tag,
			// so inflation and findViewById happen only once per row view.
			final GridItemHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.item_published_grida, parent, false);
				holder = new GridItemHolder();
				holder.imageView = (ImageView) convertView
						.findViewById(R.id.item_grida_image);
				convertView.setTag(holder);
			} else {
				holder = (GridItemHolder) convertView.getTag();
			}
			applyItemSize(holder.imageView);
			BBSPlateDetailsActivity.this.imageLoader.displayImage(imageUrls[position], holder.imageView,
					mOptions, null);
			return convertView;
		}

		public class GridItemHolder {
			public ImageView imageView;
		}

		/**
		 * Each cell is a square about one 3.8th of the screen width; on a 1080 px screen that is
		 * 284 px. Display metrics are read again for every getView call.
		 */
		private void applyItemSize(ImageView imageView) {
			WindowManager wm = (WindowManager) context
					.getSystemService(Context.WINDOW_SERVICE);
			int screenWidth = wm.getDefaultDisplay().getWidth();
			int targetSize = (int) (screenWidth / 3.8);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					targetSize, targetSize);
			imageView.setLayoutParams(params);
		}
	}

	 /**
	  * The bounds halve the drawable's minimum size, so level icons are drawn at half their
	  * natural size, 12 px from the text.
	  */
	 private void setTextDrawable(TextView textView, //设置TextView的左边图标
			 int resource) {
		 Drawable drawable = ContextCompat.getDrawable(context,resource);
		 drawable.setBounds(0, 0, drawable.getMinimumWidth()/2,drawable.getMinimumHeight()/2);
		 textView.setCompoundDrawables( drawable, null, null, null);
		 textView.setCompoundDrawablePadding(12);
	 }

	public static void saveToCache(String key, Context context,
			String jsonData, String splitTag, int pageNo) {
		writeCache(key, context, jsonData, splitTag, pageNo);
	}

	/**
	 * The cache key joins key, splitTag and page number. Reads in readCache join key, topicId and
	 * page, so a write is found only when splitTag is the topic id. For example,
	 * "/Topics/SelectTopicsDetail" + "123" + 0 matches the topic read for id 123.
	 */
	private static void writeCache(String key, Context context,
			String jsonData, String splitTag, int pageNo) {
		String urlKey = (key + splitTag + pageNo);
		if (!TextUtils.isEmpty(jsonData)) {
			dataCache = new CacheManager(context);
			dataCache.put(jsonData, urlKey);
		}
	}

	/**
	 * Any exception from the cache, including an unset cache, is printed and turned into null,
	 * which callers treat as a cache miss.
	 */
	private String readCache(String key, int pageNo) {
		String allKey = (key + topicId + pageNo);
		String cacheData = null;
		try {
			cacheData = dataCache.get(allKey);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cacheData;
	}

	/**
	 * Topic details are cached under page 0. A hit inflates the loading stub and binds the cached
	 * JSON in normal mode on page 1. A miss sends a network request in the same normal mode.
	 */
	private void loadTopicFromCache() {
		final String cacheData = readCache("/Topics/SelectTopicsDetail", 0);
		if (!TextUtils.isEmpty(cacheData)) {

			try {
				loadingStub.inflate();
				onTopicLoaded(cacheData, normalMode, pageSize, 1);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			requestReplyPage(1, pageSize, normalMode);
		}
	}

	public static void loadReplyPage(BBSPlateDetailsActivity activity,
						int pageIndex, int pageSize, String flag) {
		activity.requestReplyPage(pageIndex, pageSize, flag);
	}
	
	/**
	 * Only the "normal" flag inflates the loading stub. The request asks for topic detail only;
	 * page size, page index and flag travel in the callback for use when the response arrives. The
	 * request passes no failure callback.
	 */
	private void requestReplyPage(final int pageIndex, final int pageSize, final String flag) {
		if (flag.equals("normal")) {
			loadingStub.inflate();
		}
		reverseOrder = prefs.getBoolean("isReverse", true);
		PostBody postBody = new PostBody();
		postBody.setRecordId(topicId);
		RetrofitUtils.postJson(null, "/Topics/SelectTopicsDetail",
				new AppPreferences(context).getString("userid", ""), postBody,
				new PlateListReloadCallback(this, flag, pageSize, pageIndex), null);
	}
	
	/**
	 * Static form used with just a context: fetches a topic's detail and hands it, with the topic
	 * id, to a callback that stores it, with no activity involved.
	 */
	public static void requestTopicDetail(Context context, String topicId) {
		PostBody postBody = new PostBody();
		postBody.setRecordId(topicId);
		RetrofitUtils.postJson(null, "/Topics/SelectTopicsDetail",
				new AppPreferences(context).getString("userid", ""), postBody,
				new PlateDetailsStoreCallback(context, topicId), null);
	}
	
	/**
	 * Always asks for the first 10 posts, sorted by the shared static reverseOrder. This also
	 * rewrites the static orderBy seen by any open instance of this screen.
	 */
	public static void requestPosts(Context context, String topicId) {
		if (reverseOrder) {
			orderBy = 1;
		}else {
			orderBy = 0;
		}
		PostBody postBody = new PostBody();
		postBody.setRecordId(topicId);
		postBody.setPageIndex(1);
		postBody.setPageSize(10);
		postBody.setOrderby(orderBy);
		RetrofitUtils.postJson(null, "/Posts/SelectPosts",
				new AppPreferences(context).getString("userid", ""), postBody,
				new PostListStoreCallback(context, topicId), null);
	}

	/**
	 * Parses the topic and enables the bottom input bar. In normal mode it also rebuilds the list
	 * headers and a fresh empty adapter before loading posts. The other modes keep the existing
	 * adapter, so only onRepliesLoaded changes its contents.
	 */
	public void onTopicLoaded(String jsonData, String loadMode, int pageSize,int pageIndex) {
		bottomShadow.setVisibility(View.GONE);
		bottomLayout.setVisibility(View.VISIBLE);
		
		Gson gson = new Gson();
		topicBody = gson.fromJson(jsonData, ParserBody.class);
		// With zero replies, the comment header shows "no comments" and all sort buttons are
		// hidden; otherwise only the "yes" buttons, which show the current order, stay visible.
		if (topicBody.getReplies() == 0) {
			relatedCommentText.setText("暂无评论");
			sortYesTop.setVisibility(View.GONE);
			sortNoTop.setVisibility(View.GONE);
			sortYesHeader.setVisibility(View.GONE);
			sortNoHeader.setVisibility(View.GONE);
		}else {
			relatedCommentText.setText("全部评论");
			sortYesTop.setVisibility(View.VISIBLE);
			sortNoTop.setVisibility(View.GONE);
			sortYesHeader.setVisibility(View.VISIBLE);
			sortNoHeader.setVisibility(View.GONE);
		}
		
		// The headers are removed before being added so that binding again in normal mode, for
		// example after a cache hit, does not stack a second copy above the list.
		if (normalMode.equals(loadMode)) {
			listView.removeHeaderView(headerView);
			listView.removeHeaderView(aboutCommentView);
			bindTopicHeader(topicBody);
			listView.addHeaderView(headerView);
			listView.addHeaderView(aboutCommentView);
			// The loading placeholder header is added only when replies exist; onRepliesLoaded
			// removes it in normal mode once posts arrive.
			if (topicBody.getReplies() != 0) {
				listView.addHeaderView(loadingView);
			}
			replyList = new ArrayList<BbsHomeData>();
			adapter = new CommentListAdapter(context, replyList, itemClickListener);
			adapter.setForumId(listPosition);
			listView.setAdapter(adapter);
			scheduleScroll();
		}
		// Cached posts for this page are shown at once, and the live request below then replaces
		// or extends them through its callback.
		final String cacheData = readCache("/Posts/SelectPosts", pageIndex);
		if (!TextUtils.isEmpty(cacheData)) {
			onRepliesLoaded(cacheData, loadMode);
		}
		// Maps the current reverseOrder to the server's sort flag: 1 for reverse and 0 for
		// forward.
		if (reverseOrder) {
			orderBy = 1;
		}else {
			orderBy = 0;
		}
		PostBody postBody = new PostBody();
		postBody.setRecordId(topicId);
		postBody.setPageIndex(pageIndex);
		postBody.setPageSize(pageSize);
		postBody.setOrderby(orderBy);
		RetrofitUtils.postJson(null, "/Posts/SelectPosts",
				new AppPreferences(context).getString("userid", ""), postBody,
				new PostListLoadCallback(this, loadMode, pageIndex),
				new PostListFailureCallback(this));
	}

	/**
	 * Parses one page of posts and applies it by mode; the comment header and sort buttons are
	 * reset first from whether this page is empty.
	 */
	public void onRepliesLoaded(String jsonData, String loadMode) {
		Gson gson = new Gson();
		ParserBody topicBody = gson.fromJson(jsonData, ParserBody.class);
		List<BbsHomeData> posts = topicBody.getRows();
		
		if (posts.size() < 1) {
			relatedCommentText.setText("暂无评论");
			sortYesTop.setVisibility(View.GONE);
			sortNoTop.setVisibility(View.GONE);
			sortYesHeader.setVisibility(View.GONE);
			sortNoHeader.setVisibility(View.GONE);
		}else {
			relatedCommentText.setText("全部评论");
			sortYesTop.setVisibility(View.VISIBLE);
			sortNoTop.setVisibility(View.GONE);
			sortYesHeader.setVisibility(View.VISIBLE);
			sortNoHeader.setVisibility(View.GONE);
		}
		switch (loadMode) {
		// Load-more appends in arrival order. An empty page or a missing adapter stops the footer
		// instead of marking it done.
		case "loadmore":
			if (posts != null && posts.size() != 0 && adapter != null) {
				relatedCommentText.setText("全部评论");
				for (int i = 0; i < posts.size(); i++) {
					BbsHomeData item = posts.get(i);
					adapter.posts.add(item);
				}
				adapter.notifyDataSetChanged();
				listView.setLoadMoreSuccess();
			}else {
				listView.stopLoadMore();
			}
			break;
		// Refresh replaces the whole list with page 1 only when posts came back. An empty response
		// keeps the old rows but still resets pageIndex and reports success.
		case "refresh":
			listView.startLoadMore();
			if (posts.size() != 0) {
				if (adapter != null) {
					if (adapter.posts != null) {
						relatedCommentText.setText("全部评论");
						adapter.posts = posts;
						adapter.notifyDataSetChanged();
					}
				}
			}
			pageIndex = 1;
			listView.setRefreshSuccess("加载成功");
			break;
		// After a new reply: an empty adapter gets every post except the first, which starts at
		// index 1. A non-empty adapter gets only posts whose fid lies just beyond the last shown
		// fid.
		case "type_huifu":
			relatedCommentText.setText("全部评论");
			if (adapter.getCount() == 0) {
				for (int i = 1; i < posts.size(); i++) {
					BbsHomeData item = posts.get(i);
					adapter.posts.add(item);
				}
				adapter.notifyDataSetChanged();
			} else {
				for (int i = 0; i < posts.size(); i++) {
					BbsHomeData item = posts.get(i);
					int fid = Integer.parseInt(item.getFid());
					int fid2 = Integer.parseInt(adapter.posts.get(adapter.getCount()-1).getFid());
					// The last fid is read again each pass, so every added post moves the bar up.
					// With last fid 20 and pageSize 12, posts 21 and 22 are both added, while 33
					// is skipped because 33 − 20 = 13 > 12.
					if (fid > fid2 && (fid - fid2) <= pageSize) {
						adapter.posts.add(item);
						listView.stopLoadMore();
					}
				}
				adapter.notifyDataSetChanged();
			}
			break;
		// A sort change replaces the rows, resets paging and, when more than 5 rows are present,
		// selects position 1 so the view moves back to the start.
		case "order":
			if (posts.size() != 0) {
				relatedCommentText.setText("全部评论");
				adapter.posts = posts;
				adapter.notifyDataSetChanged();
			}
			pageIndex = 1;
			listView.setRefreshSuccess("加载成功");
			if(adapter.getCount() > 5){
				listView.setSelection(1);
			}
			break;
		// On first load, posts replace the rows, the loading header is removed and the input
		// becomes focusable. A launch from a notification then forces forward order and requests
		// the page that holds the target reply.
		case "normal":
			if (posts.size() != 0) {
				relatedCommentText.setText("全部评论");
				adapter.posts = posts;
				adapter.notifyDataSetChanged();
			}
			listView.removeHeaderView(loadingView);
			commentEdit.setFocusable(true);
			commentEdit.setFocusableInTouchMode(true);
			if ("notifications".equals(typeClass)) {
				prefs.putBoolean("isReverse", false);
				setupSortOptions();
				// With forward order the target reply is on page totalCount / pageSize + 1 in
				// integer division. For example, totalCount 30 and pageSize 12 give page 3, with
				// remainder 6 kept as the row offset.
				pageIndex = (totalCount / pageSize + 1);
				remainderCount = (totalCount % pageSize);
				requestReplyPage(pageIndex, pageSize, tzszMode);
			}
			break;
		// Jump mode for notifications: off the first page, the remainder is raised by one, so page
		// 3 with remainder 6 selects row 7. The comment title bar is hidden, and the offset is
		// then cleared.
		case "TZSZ":
			listView.setVisibility(View.VISIBLE);
			if (pageIndex != 1) {
				remainderCount += 1;
			}
			if (posts.size() != 0) {
				relatedCommentText.setText("全部评论");
				adapter.posts = posts;
				adapter.notifyDataSetChanged();
			}
			commentTitleLayout.setVisibility(View.GONE);
			new DelayedTask().execute();
			listView.setSelection(remainderCount);
			remainderCount = 0;
			break;
		default:
			break;
		}
	}

	private void scheduleScroll() {
		// Posts a HideViewRunnable2 to run 100 ms later, after the new adapter has been attached
		// in onTopicLoaded.
		handler.postDelayed(new HideViewRunnable2(this), 100);
	}



	// 点赞相关的操作开始 =========================================
	// 判断刚加载页面状态，点赞点亮和未点亮
	protected void requestPraise() {
		// Requests the like state for this topic and the logged-in user id through the
		// form-parameter HTTP client, and gives the result to a callback built on this activity.
		RequestParams httpParams = new RequestParams();
		httpParams.put("tid", topicId);
		httpParams.put("uid", currentUserId);
		HttpClient2 httpClient = new HttpClient2(
				"http://bbs.example/pub/moblieBBSGetPraise.aspx", this,
				httpParams);
		httpClient.execute("", new PlateDetailsResultCallback(this), null);
	}

	public static void setRelationNo(BBSPlateDetailsActivity activity, String relationNo) {
		activity.relationNo = relationNo;
	}
	
	public static GetPraiseData getPraiseData(BBSPlateDetailsActivity activity) {
		return activity.praiseData;
	}
	
	public static void setPraiseData(BBSPlateDetailsActivity activity, GetPraiseData praiseData) {
		activity.praiseData = praiseData;
	}
	
	public static void invokeRefreshLike(BBSPlateDetailsActivity activity) {
		activity.refreshLikeState();
	}
	
	/**
	 * A logged-in user sees the grey like icon only when a praise flag for this topic id is
	 * stored, and the like button listener is set again. A logged-out user gets the grey icon with
	 * the like counters hidden.
	 */
	private void refreshLikeState() {
		if (prefs.getBoolean("isdenglu", false)) {

			boolean isAlreadyLike = prefs.getBoolean("praise" + topicId, false);

			if (isAlreadyLike) {
				likeIcon.setImageResource(R.drawable.shequ_dianzan_grey);
			}
			fadeInAnim = AnimationUtils.loadAnimation(this, R.anim.nn);
			likeButton.setOnClickListener(this);
		} else {
			zanIcon.setVisibility(View.GONE);
			likeIcon.setImageResource(R.drawable.shequ_dianzan_grey);
			zanCountText.setVisibility(View.GONE);
			oneText.setVisibility(View.GONE);
		}
	}

	/**
	 * The loading dialog is shown before the like request; the success and failure callbacks, both
	 * built on this activity, receive the result.
	 */
	protected void likeTopic() {
		showLoadingDialog();
		postLike(context, topicId, shareTitle, new PlateActionSuccessCallback(
				this), new PlateActionFailureCallback(this));
	}

	/**
	 * The third argument is sent as the post id; likeTopic passes shareTitle there. The user id
	 * and password come from a fresh preferences object, not the static prefs field.
	 */
	public static void postLike(Context context, String topicId,
			String pid, RetrofitUtils.SuccessCallBack callBack, RetrofitUtils.FailureCallBack callback) {
		AppPreferences preferences = new AppPreferences(context);
		PostBody postBody = new PostBody();
		postBody.setRecordId(topicId);
		postBody.setPid(pid);
		postBody.setPassword(preferences.getString("userpwd", ""));
		RetrofitUtils.postJson(null, "/Users/UsersLike",
				preferences.getString("userid", ""), postBody,
				callBack, callback);
	}
	// 点赞相关的操作结束 =========================================

	public static AppPreferences getPrefs() {
		return prefs;
	}

	public static String getTopicId(BBSPlateDetailsActivity activity) {
		return activity.topicId;
	}

	public static Button getCommentButton(BBSPlateDetailsActivity activity) {
		return activity.commentButton;
	}

	public static EditText getCommentEdit(BBSPlateDetailsActivity activity) {
		return activity.commentEdit;
	}

	public static int getSoundId(BBSPlateDetailsActivity activity) {
		return activity.soundId;
	}

	public static ViewStub getLoadingStub(BBSPlateDetailsActivity activity) {
		return activity.loadingStub;
	}

	public static ImageView getBottomShadow(BBSPlateDetailsActivity activity) {
		return activity.bottomShadow;
	}

	public static TimerTask getTimerTask(BBSPlateDetailsActivity activity) {
		return activity.timerTask;
	}

	/**
	 * The options are rebuilt on every call. The default avatar shows while loading and for an
	 * empty or failed URL, and the large rounding radius draws the avatar as a circle.
	 */
	private void loadAvatarImage(ImageView imageView, String imageUrl) {
		EmptyLog.logMessage("imgurl:" + imageUrl);
		avatarOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.mybbs_userimg)
				.bitmapConfig(Bitmap.Config.ARGB_8888)
				.showImageForEmptyUri(R.drawable.mybbs_userimg)
				.showImageOnFail(R.drawable.mybbs_userimg).cacheInMemory(true)
				.cacheOnDisc(true).displayer(new RoundedBitmapDisplayer(200))
				.build();
		imageLoader.displayImage(imageUrl, imageView, avatarOptions, null);
	}

	// 帖子正文用WebView显示，图片在页面加载完后再放开
	@SuppressLint("InlinedApi")
	private void setupWebContent() {
		// Network images stay blocked until onPageFinished unblocks them, so the text lays out
		// first. Single-column layout keeps the body inside the list header's width.
		contentWebView.setScrollBarStyle(2);
		webSettings = contentWebView.getSettings();
		webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		webSettings.setBlockNetworkImage(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDefaultTextEncodingName("UTF_8");
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webSettings.setTextSize(WebSettings.TextSize.NORMAL);
		webSettings.setUseWideViewPort(false);
		contentWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		contentWebView.setFocusable(false);
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		contentWebView.requestFocus();
		// The body HTML is built from the topic message and loaded with a null base URL, so
		// relative links in it have no origin to resolve against.
		contentHtml = new HtmlFormatter(this, topicBody.getMessage()).format();
		contentWebView.setWebViewClient(new ContentWebViewClient());
		contentWebView.loadDataWithBaseURL(null, contentHtml, "text/html", "utf-8", null);
		rewardLayout.setVisibility(View.VISIBLE);
		dividerView.setVisibility(View.VISIBLE);
		bottomShareLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * These listeners are field initializers; they run during construction, before onCreate, so
	 * initViews and setupSortOptions can attach them right away.
	 */
	TextWatcher textWatcher = new BBSPlateTextWatcher(this);
	private View.OnClickListener clickListener = new ReverseToggleClickListener(
			this);
	private View.OnClickListener clickListener2 = new InvertedToggleClickListener(
			this);
	private ItemClickListener itemClickListener = new ReplyItemClickListener2(
			this);
	Handler messageHandler = new CountdownHandler3(this);

	/**
	 * Sleeps 300 ms on a worker thread, then on the main thread sets replyLoaded to true, which
	 * gives the notification jump's setSelection time to take effect first.
	 */
	class DelayedTask extends AsyncTask<Void, Void, String[]> {
		private DelayedTask() {
		}

		@Override
		protected final String[] doInBackground(Void... params) {
			return delayBackground(params);
		}

		@Override
		protected final void onPostExecute(final String[] result) {
			onDelayFinished(result);
		}

		protected String[] delayBackground(Void... params) {
			try {
				Thread.sleep(300);
			} catch (InterruptedException e) {
			}
			return null;
		}

		protected void onDelayFinished(String[] result) {
			super.onPostExecute(result);
			replyLoaded = true;
		}
	}

	/**
	 * Intercepts every link in the topic body. Image links open the image viewer, and any other
	 * link, or any exception, opens a separate web view screen, so the body page itself never
	 * navigates.
	 */
	final class ContentWebViewClient extends WebViewClient {
		
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			try {
				EmptyLog.logMessage("mhtml---url:" + url);
				// Image taps carry the marker text in their URL. Once the marker is removed, the
				// rest must equal one of the large image URLs, or the viewer opens at index 0.
				if (url.contains("mywebimage")) {
					url = url.replace("mywebimage", "");
					if (!TextUtils.isEmpty(topicBody.getImgbig())) {
						String imgbig = topicBody.getImgbig();
						String[] image_urls = {};
						if (imgbig.contains(",")) {
							String[] split = imgbig.split(",");
							image_urls = split;
						}else {
							image_urls = new String[] { imgbig };
						}
						// Position stays 0 when no large URL matches, so the viewer still opens,
						// at the first image.
						int position = 0;
						for (int i = 0; i < image_urls.length; i++) {
							if (url.equals(image_urls[i])) {
								position = i;
								break;
							}
						}
						Intent intent = new Intent();
						intent.putExtra("image_urls", imgbig);
						intent.putExtra("position", position);
						intent.setClass(context,
								BbsShowWebImageActivity.class);
						startActivity(intent);
						return true;
					}
				} else {
					Intent i = new Intent(BBSPlateDetailsActivity.this,
							NormalWebViewActivity.class);
					i.putExtra("title", "惠信理财");
					i.putExtra("url", url);
					startActivity(i);
					overridePendingTransition(R.layout.main_in,
							R.layout.main_out);
				}
			}catch (Exception e) {
				e.printStackTrace();
				Intent i = new Intent(BBSPlateDetailsActivity.this,
						NormalWebViewActivity.class);
				i.putExtra("title", "惠信理财");
				i.putExtra("url", url);
				startActivity(i);
				overridePendingTransition(R.layout.main_in,
						R.layout.main_out);
			}
			// Returning true on every path keeps the WebView from loading any URL itself,
			// including an image tap whose large-image list is empty, which opens nothing.
			return true;
		}

		@Override
		public void onLoadResource(WebView view, String url) {
			super.onLoadResource(view, url);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {

			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onPageFinished(WebView view, String url) {

			// Images blocked in setupWebContent are released only now, after the HTML has loaded,
			// and the list is shown as well.
			webSettings.setBlockNetworkImage(false);
			listView.setVisibility(View.VISIBLE);
			super.onPageFinished(view, url);
		}
	}

	private SoundPool soundPool;

	
	private DisplayImageOptions imageOptions;

	
	private GridImageAdapter imageAdapter;

	private boolean isReplyToTopic = true;

	private static CacheManager dataCache;

	private IWXAPI wxApi;

	private String shareUrl;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Time of the last title tap that started a new double-tap window, in milliseconds.
	 */
	private long lastClickTime = 0;

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		// A second tap within 500 ms of the recorded one runs AdapterAttachRunnable. For example,
		// taps at 1000 and 1300 ms trigger it. The time is not updated on the triggering tap, so a
		// third tap at 1400 ms triggers it too.
		case R.id.title:
			long currentTimeMillis2 = System.currentTimeMillis();
			if (currentTimeMillis2 - lastClickTime > 500) {
				lastClickTime = currentTimeMillis2;
			}else {
				listView.postDelayed(new AdapterAttachRunnable(this), 50);
			}
			break;
		case R.id.btn_comment:
			submitComment();
			EventTracker.onEvent(context, "articleReply");
			break;
		case R.id.halfblack_bg:
			toggleKeyboard();
			break;
		// Sharing asks for confirmation only when WeChat is installed; otherwise it shows a toast.
		// The share event is recorded in both cases.
		case R.id.ll_fenxiang:
			if (isWeChatInstalled(context)) {
				IosDialog.show(context, "提示", "确定分享到微信朋友圈？", new AlertConfirmCallback(this));
			} else {
				new ExclamationToast(getBaseContext(), Gravity.BOTTOM, false,
						"您未安装微信客户端").showShort();
			}
			EventTracker.onEvent(context, "shareFriends");
			break;
		case R.id.ll_dianzan:
			likeTopic();
			EventTracker.onEvent(context, "articleAgree");
			break;
		case R.id.ll_huifu:
			focusReplyInput();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Scans the full installed-package list for the WeChat package name. A null list is treated
	 * the same as not installed.
	 */
	public static boolean isWeChatInstalled(Context context) {
		List<PackageInfo> pInfos = context.getPackageManager().getInstalledPackages(0);
		if (pInfos != null) {
			for (int i = 0; i < pInfos.size(); i++) {
				if (pInfos.get(i).packageName.equals("com.tencent.mm")) {
					return true;
				}
			}
			return false;
		}
		return false;
	}
	
	public static void invokeShareToCircle(BBSPlateDetailsActivity activity) {
		activity.shareToWeChatCircle();
	}

	/**
	 * The plain-text title is taken from the HTML title and used as both the share text and the
	 * share title; the link gets a platform code appended by getPlatformCode.
	 */
	private void shareToWeChatCircle() {
		ShareData shareData = new ShareData();
		String title = "惠信社区";
		shareData.title = title;
		String subject2 = Html.fromHtml(topicBody.getTitle()).toString();
		shareData.description = subject2;
		shareData.shareImage = new ShareImage(BBSPlateDetailsActivity.this, BitmapFactory.decodeResource(getResources(), R.drawable.anxin));
		shareData.webPageUrl = shareUrl;
		new ShareAction((Activity) context).setPlatform(ShareMedia.WEIXIN_CIRCLE)
		.setCallback(new BbsShareListener(this)).withText(shareData.description)
		.withTitle(shareData.description).withMedia(shareData.shareImage)
		.withTargetUrl(shareData.webPageUrl+getPlatformCode(shareData.webPageUrl, ShareMedia.WEIXIN_CIRCLE)).share();
	}

	/**
	 * Only a link ending in "shpl=" gets a code: 4 for WeChat, 3 for moments, 2 for QQ, 6 for
	 * QZone, 0 for Sina, null for any other platform. Any other link, or an empty one, gets an
	 * empty string, so nothing is appended.
	 */
	public String getPlatformCode(String link, ShareMedia platform) {
		String code = "";
		if (!TextUtils.isEmpty(link) && link.endsWith("shpl=")) {
			switch (platform) {
			case WEIXIN:
				code = "4";
				break;

			case WEIXIN_CIRCLE:
				code = "3";
				break;

			case QQ:
				code = "2";
				break;

			case QZONE:
				code = "6";
				break;

			case SINA:
				code = "0";
				break;

			default:
				code = null;
				break;
			}
		}
		return code;
	}
	
	/**
	 * Builds a share dialog helper for the given activity and share data.
	 */
	public ShareHelper createShareDialog(Activity activity, ShareData shareData, ShareHelper.ShareHelperCallback callback) {
		return new ShareHelper(activity, shareData, callback);
	}

	public static void invokeUserShare(BBSPlateDetailsActivity activity, String topicId, HttpClient2.SuccessCallback callback) {
		activity.requestUserShare(topicId, callback);
	}
	
	/**
	 * Records a share for the given topic with the user id and password as form parameters. The
	 * cache string is empty, and network errors go to a callback built on this activity.
	 */
	private void requestUserShare(String topicId, HttpClient2.SuccessCallback callback) {
		RequestParams httpParams = new RequestParams();
		prefs = new AppPreferences(context);
		httpParams.put("axid", prefs.getString("userid", ""));
		httpParams.put("topicid", topicId);
		httpParams.put("method", "userfenxiang");
		httpParams.put("pwd", prefs.getString("userpwd", ""));
		HttpClient2 httpClient = new HttpClient2("https://bbs.example/pub2/UserInfo.aspx",
				context, httpParams);
		final String cacheData = "";
		EmptyLog
				.logMessage("userdianzan:https://bbs.example/pub2/UserInfo.aspx");
		httpClient.execute(cacheData, callback,
				new BbsNetworkErrorCallback(this));
	}
	
	public static void startReplyToFloor(BBSPlateDetailsActivity activity) {
		activity.focusReplyInput();
	}

	/**
	 * Targets the topic's author: the hint switches to reply-to-poster, the relation number is
	 * read again from the intent, and the edit box takes focus before the keyboard is shown.
	 */
	private void focusReplyInput() {
		isReplyToTopic = true;
		commentEdit.setHint("回复楼主：");
		commentEdit.setFocusable(true);
		commentEdit.setFocusableInTouchMode(true);
		commentEdit.requestFocus();
		commentEdit.findFocus();
		relationNo = getIntent().getStringExtra("relationno");
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(0, InputMethodManager.SHOW_IMPLICIT);
	}

	public static void startReplyToUser(BBSPlateDetailsActivity activity, String content2, String userName) {
		activity.applyReplyHint(content2, userName);
	}

	/**
	 * Same as focusReplyInput except that the hint names the user being answered; the hint goes
	 * through Html.fromHtml, so markup in the user name is interpreted.
	 */
	private void applyReplyHint(String content2, String userName) {
		isReplyToTopic = true;
		String text = "回复 "+userName+" :";
		commentEdit.setHint(Html.fromHtml(text));
		commentEdit.setFocusable(true);
		commentEdit.setFocusableInTouchMode(true);
		commentEdit.requestFocus();
		commentEdit.findFocus();
		relationNo = getIntent().getStringExtra("relationno");
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(0, InputMethodManager.SHOW_IMPLICIT);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 111 reloads the topic detail whatever the result code, so changes made on
		// the screen it launched show up here.
		if (requestCode == 111) {
			reloadTopic();
		}
	}
}
