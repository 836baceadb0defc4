/*
 * Shows one forum topic: the post body in a WebView header, a paged list of replies below it, and
 * a bottom bar for writing comments, liking and sharing. onCreate builds the views, then asks the
 * server for page 1 of replies and for the viewer's like state; the replies come back as XML that
 * parseComments turns into BBsCommentData items. The first item becomes data_bbs, and bindView
 * fills the header and loads its HTML. The comment list stays invisible until that HTML finishes
 * loading. The many listener classes get this activity's private state only through the public
 * static accessors, so they share currentPage, isReverse, canLoadMore, reply target and praise
 * data with it.
 */
package com.daldevan.anxindainew.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextWatcher;
import android.util.Xml;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldevan.anxindainew.NormalWebViewActivity;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.domain.BBsCommentData;
import com.daldevan.anxindainew.domain.GetPraiseData;
import com.daldevan.anxindainew.domain.ModData;
import com.daldevan.anxindainew.domain.PostPraiseData;
import com.daldevan.anxindainew.emoji.FaceRelativeLayout;
import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.widget.BadgeView;
import com.daldevan.anxindainew.widget.KeyboardLayout;
import com.daldevan.anxindainew.widget.MyBbsWebView;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.io.StringReader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

import unnamed.AsyncImageLoader;
import unnamed.CommentListAdapter;
import unnamed.ActivityLoadMoreListener;
import unnamed.ActivityRefreshListener;
import unnamed.AppPreferences;
import unnamed.CommentItemClickListener;
import unnamed.CommentLoadCallback;
import unnamed.CommentTextWatcher;
import unnamed.DoubleClickGuardListener;
import unnamed.EmojiManager;
import unnamed.EmptyClickListener;
import unnamed.EmptyLog;
import unnamed.ExclamationToast;
import unnamed.ForwardOrderClickListener;
import unnamed.HtmlFormatter;
import unnamed.HttpClient2;
import unnamed.ItemClickListener;
import unnamed.KeyboardStateListener;
import unnamed.KeyboardToggleClickListener;
import unnamed.LikeClickListener2;
import unnamed.LikeClickListener3;
import unnamed.ListScrollVisibilityListener;
import unnamed.LoadingDialog;
import unnamed.LoadingDots;
import unnamed.NetworkErrorCallback2;
import unnamed.NoopErrorCallback;
import unnamed.PostDetailCallback;
import unnamed.PostReplyCallback;
import unnamed.PraiseCallback2;
import unnamed.RefreshHeader;
import unnamed.ReplyHostClickListener;
import unnamed.ReplyHostDialogListener;
import unnamed.ReverseOrderClickListener;
import unnamed.ReverseOrderToggleListener;
import unnamed.ShareClickListener3;
import unnamed.SkinSettings;
import unnamed.SubmitCommentClickListener;
import unnamed.WeiboTokenStore;

/**
 * The suppressions cover enabling JavaScript in the post WebView and the casts of views found by
 * id.
 */
@SuppressLint({ "SetJavaScriptEnabled", "InlinedApi", "WrongViewCast"})
public class BBSDetailListActivity extends BaseOnClickFragmentActivity {
	// Request-type strings passed as the first argument to HttpClient2.load. NORMAL_TYPE is also
	// the one type that inflates the loading stub, so it marks the first load only.
	private static String LOAD_MORE_TYPE ="loadmore";
	private static String REFRESH_TYPE ="refresh";
	private static String REPLY_TYPE ="type_huifu";
	private static String NORMAL_TYPE ="normal";
	private static String ORDER_KEY ="order";
	private static final int SHARE_FLAG = 0x21020001;
	// Pull-to-refresh list holding the comment rows; its refresh and load-more hooks call back
	// into refresh() and loadMore() through the listener objects.
	private ZrcListView listView;
	private CommentListAdapter dataHelper;

	private ImageLoader imageLoader = ImageLoader.getInstance();
	private String topicUrl;
	private String topicId;
	public static Tencent tencent;
	private EditText editText;
	protected int pageCount;
	private ImageView userImg;
	private TextView userName;
	private View headerView;
	private View headerView2;

	private AsyncImageLoader asyncImageLoader;
	private Bitmap bitmap;
	private TextView bbsName; // 帖子标题
	private TextView bbsTime;
	private MyBbsWebView webview;
	private WebSettings settings;
	private TextView replyText;
	private View halfBBlackBg;

	// Sort direction of the comments, reread from the "isReverse" preference each time the order
	// controls are set up or a page is requested.
	private boolean isReverse;
	private TextView xiangguanpinglun;
	private KeyboardLayout layout;
	private RelativeLayout bottomInputLayout;

	private RelativeLayout htmlExtraLayout;
	private DisplayImageOptions options;
	private RelativeLayout comment_title;

	private BadgeView badgeView;
	private RelativeLayout bbs_comment_replay;
	private RelativeLayout bbs_comment_share3;

	// Rebuilt by every parseComments call and returned from it, so callers get the list that was
	// last filled.
	private List<BBsCommentData> commentsList;
	private AlertDialog progressDialog;
	private SoundPool soundPool;
	private int dingSoundId;

	private TextView dialogMessage;
	private TextView goldMessage;
	// Target of the next reply, with replyFloor; both are set and read only through the static
	// accessors.
	private String replyPostId;
	private int commentCount;
	// The post used for the header, which bindView reads; loadMore also reads its page count.
	private BBsCommentData data_bbs;

	// The static accessors below take the activity as an argument and read or write its private
	// fields or call its private methods. The listener and callback objects, which are built with
	// this activity, can use them to share state.
	public static BBsCommentData getCurrentPost(BBSDetailListActivity activity) {
		return activity.data_bbs;
	}

	public static String getTopicUrl(BBSDetailListActivity activity) {
		return activity.topicUrl;
	}

	public static CommentListAdapter getDataHelper(BBSDetailListActivity activity) {
		return activity.dataHelper;
	}

	public static void setDataHelper(BBSDetailListActivity activity, CommentListAdapter dataHelper) {
		activity.dataHelper = dataHelper;
	}

	public static ZrcListView getListView(BBSDetailListActivity activity) {
		return activity.listView;
	}

	public static void setCurrentPost(BBSDetailListActivity activity, BBsCommentData post) {
		activity.data_bbs = post;
	}

	public static void bindPostData(BBSDetailListActivity activity) {
		activity.bindView();
	}

	public static ItemClickListener getDataListener(BBSDetailListActivity activity) {
		return activity.itemClickListener;
	}

	public static View getHeaderView(BBSDetailListActivity activity) {
		return activity.headerView;
	}

	public static View getCommentHeaderView(BBSDetailListActivity activity) {
		return activity.headerView2;
	}

	public static ViewStub getLoadingStub(BBSDetailListActivity activity) {
		return activity.viewStub;
	}

	public static TextView getRelatedCommentText(BBSDetailListActivity activity) {
		return activity.xiangguanpinglun;
	}

	public static RadioButton getRadioYes(BBSDetailListActivity activity) {
		return activity.orderYes;
	}

	public static RadioButton getRadioNo(BBSDetailListActivity activity) {
		return activity.orderNO;
	}

	public static RadioButton getRadioYesTop(BBSDetailListActivity activity) {
		return activity.orderYes1;
	}

	public static RadioButton getRadioNoTop(BBSDetailListActivity activity) {
		return activity.orderNO1;
	}

	public static int getCurrentPage(BBSDetailListActivity activity) {
		return activity.currentPage;
	}

	public static void setCurrentPage(BBSDetailListActivity activity, int page) {
		activity.currentPage = page;
	}

	public static void showLoadingDialog(BBSDetailListActivity activity) {
		activity.showLoading();
	}

	public static void hideLoadingDialog(BBSDetailListActivity activity) {
		activity.hideLoading();
	}

	public static View getBottomShadowBg(BBSDetailListActivity activity) {
		return activity.bottomEditBg;
	}

	public static FaceRelativeLayout getFaceLayout(BBSDetailListActivity activity) {
		return activity.faceRelLayout;
	}

	public static View getHalfBlackBg(BBSDetailListActivity activity) {
		return activity.halfBBlackBg;
	}

	public static RelativeLayout getCommentTitleLayout(BBSDetailListActivity activity) {
		return activity.comment_title;
	}

	public static EditText getCommentEdit(BBSDetailListActivity activity) {
		return activity.editText;
	}

	public static Button getCommentButton(BBSDetailListActivity activity) {
		return activity.btcomment;
	}

	public static int getWxApiFlag(BBSDetailListActivity activity) {
		return activity.wxApiFlag;
	}

	public static boolean isCanLoadMore(BBSDetailListActivity activity) {
		return activity.canLoadMore;
	}

	public static void setCanLoadMore(BBSDetailListActivity activity, boolean canLoadMore) {
		activity.canLoadMore = canLoadMore;
	}

	public static String getReplyPostId(BBSDetailListActivity activity) {
		return activity.replyPostId;
	}

	public static void setReplyPostId(BBSDetailListActivity activity, String postId) {
		activity.replyPostId = postId;
	}

	public static String getReplyFloor(BBSDetailListActivity activity) {
		return activity.replyFloor;
	}

	public static void setReplyFloor(BBSDetailListActivity activity, String floor) {
		activity.replyFloor = floor;
	}

	public static String getLocalIpAddress(BBSDetailListActivity activity) {
		return activity.getWifiIpAddress();
	}

	public static void showProgressDialog(BBSDetailListActivity activity) {
		activity.showProgressDialog();
	}

	public static AlertDialog getProgressDialog(BBSDetailListActivity activity) {
		return activity.progressDialog;
	}

	public static TextView getDialogMessage(BBSDetailListActivity activity) {
		return activity.dialogMessage;
	}

	public static TextView getGoldText(BBSDetailListActivity activity) {
		return activity.goldMessage;
	}

	public static SoundPool getSoundPool(BBSDetailListActivity activity) {
		return activity.soundPool;
	}

	public static int getDingSoundId(BBSDetailListActivity activity) {
		return activity.dingSoundId;
	}

	public static void postComment(BBSDetailListActivity activity, RequestParams params) {
		activity.submitComment(params);
	}

	public static AppPreferences getPrefs(BBSDetailListActivity activity) {
		return activity.sharedPreferences;
	}

	public static boolean isReverse(BBSDetailListActivity activity) {
		return activity.isReverse;
	}

	public static void setReverse(BBSDetailListActivity activity, boolean reverse) {
		activity.isReverse = reverse;
	}

	public static void updateSortOrder(BBSDetailListActivity activity) {
		activity.initReverseOrderController();
	}

	public static void loadCommentPage(BBSDetailListActivity activity, int page, int size, String type) {
		activity.loadCommentPage(page, size, type);
	}

	public static long getLastClickTime(BBSDetailListActivity activity) {
		return activity.lastClickReply;
	}

	public static void setLastClickTime(BBSDetailListActivity activity, long time) {
		activity.lastClickReply = time;
	}

	public static String getUserId(BBSDetailListActivity activity) {
		return activity.userId;
	}

	public static String getTopicId(BBSDetailListActivity activity) {
		return activity.topicId;
	}

	public static GetPraiseData getPraiseData(BBSDetailListActivity activity) {
		return activity.praiseData;
	}

	public static void setPraiseData(BBSDetailListActivity activity, GetPraiseData praiseData) {
		activity.praiseData = praiseData;
	}

	public static PostPraiseData getPostPraiseData(BBSDetailListActivity activity) {
		return activity.postPraiseData;
	}

	public static void setPostPraiseData(BBSDetailListActivity activity, PostPraiseData postPraiseData) {
		activity.postPraiseData = postPraiseData;
	}

	public static ImageView getPraiseImage(BBSDetailListActivity activity) {
		return activity.unPraiseBgImage;
	}

	public static ImageView getPraiseIcon(BBSDetailListActivity activity) {
		return activity.huifuImg;
	}

	public static TextView getPraiseNumText(BBSDetailListActivity activity) {
		return activity.praiseTv;
	}

	public static TextView getPraiseHintText(BBSDetailListActivity activity) {
		return activity.tv_one;
	}

	public static Animation getPraiseAnim(BBSDetailListActivity activity) {
		return activity.anim;
	}

	public static void updatePraiseState(BBSDetailListActivity activity) {
		activity.updatePraiseState();
	}

	public static LocalBroadcastManager getBroadcastManager(BBSDetailListActivity activity) {
		return activity.localBroadcastManager;
	}

	// Shows the message as an ExclamationToast at the bottom of the screen.
	public void showToast(String toSay) {
		new ExclamationToast(this, Gravity.BOTTOM, false, toSay).showToast();
	}
	private RadioButton orderYes, orderNO, orderYes1, orderNO1;
	private  Animation anim;
	private LinearLayout huifuLayout, fenXiangLayout;
	private FrameLayout llcomment;
	private RelativeLayout dianzanLayoutImg;

	private ImageView huifuImg;
	private TextView bbsReplyNum;
	private GetPraiseData praiseData;
	private TextView tv_one;
	private RelativeLayout praiseImg;
	private TextView praiseTv;
	private String like;
	private String userId;

	private PostPraiseData postPraiseData;

	private String commentNum;

	public static String zeroValue = "0";
	private ImageView unPraiseBgImage;
	private AppPreferences sharedPreferences;
	private String replyFloor;
	private FaceRelativeLayout faceRelLayout;
	private LocalBroadcastManager localBroadcastManager;
	private RelativeLayout comment_title2;
	private ImageView  bottomEditBg;

	public static String getReplyType(){
		return REPLY_TYPE;
	}

	public static String  getOrderKey(){
		return ORDER_KEY;
	}

	// Back first tries to close the emoji panel. Only when hidePanel reports that it did is the
	// key consumed; otherwise normal back handling runs.
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && faceRelLayout.hidePanel()) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	// These listeners are built when the field is initialised, before onCreate, so their
	// constructors get the activity before any of its views exist.
	TextWatcher textWatcher = new  CommentTextWatcher(this);

	// Pair of order listeners: the "yes" radios use the toggle listener and the "no" radios use
	// the reverse-order listener, as wired in initReverseOrderController.
	private View.OnClickListener onClickListener = new ReverseOrderToggleListener(BBSDetailListActivity.this);

	private View.OnClickListener onClickReverseOrderListener = new
			ReverseOrderClickListener(BBSDetailListActivity.this);

	private View.OnClickListener onClickReplyListener = new SubmitCommentClickListener(this);
	private ItemClickListener itemClickListener = new CommentItemClickListener(this);

	private  LoadingDialog loadingDialog;

	// Creates the dialog lazily, so repeated calls reuse one dialog until hideLoading drops it.
	private void showLoading(){
		if(loadingDialog==null){

			loadingDialog  =LoadingDialog.create(this);

		}

		loadingDialog.show();

	}

	// Nulls the reference after dismissing it, so the next showLoading builds a new dialog and a
	// second hide does nothing.
	private void hideLoading(){
		if(loadingDialog !=null){
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}


	// Loading placeholder. A ViewStub can be inflated only once, which is why only the NORMAL_TYPE
	// load inflates it.
	private ViewStub viewStub;

	// The order of steps matters: initView must run before applyStyle and the loads, because it
	// creates the preferences, the edit box, the keyboard layout and the stub that those steps
	// use.
	@Override
	protected void                onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_bbs_detail_list);
		EmojiManager.getInstance().loadEmojis(this);
		localBroadcastManager = LocalBroadcastManager.getInstance(this);

		showBackButton();
		hideMenu();
		setTitleText("社区详情");
		initView();
		applyStyle();
		// First page, 12 replies per page, as the normal type, which also shows the loading stub.
		loadCommentPage(1, 12, NORMAL_TYPE);
		// Reads the user id again after the request is sent; initView has already set it, and
		// loadPraise below needs it.
		userId = sharedPreferences.getString("userid", "");
		loadPraise();




	}

	// Drops the static Tencent reference set in initView, so this activity's instance is not kept
	// in a static field after destroy.
	@Override
	protected void onDestroy() {
		super.onDestroy();
		tencent = null;

	}

	// A non-zero skin type gives black backgrounds to both the edit box and the keyboard layout.
	// Type 0 changes only the layout, to grey.
	private void applyStyle() {
		SkinSettings skinSettings = new SkinSettings(this);
		if (skinSettings.getSkinType() != 0) {
			editText.setBackgroundColor(getResources().getColor(R.color.black));
			layout.setBackgroundColor(getResources().getColor(R.color.black));
		}else{
			layout.setBackgroundColor(getResources().getColor(R.color.back_bg_grey));
		}
	}

	// Reads the topic id from the "tid" extra and builds the topic URL from it. It then finds or
	// inflates every view, creates the sound, share and badge helpers, and attaches all listeners.
	private void initView() {
		topicId = getIntent().getStringExtra("tid");

		tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);

		topicUrl = "http://bbs.example/wap/topic.aspx?topicid="+topicId;

		bottomEditBg = (ImageView) findViewById(R.id.bottom_shadow_bg);

		// Up to 10 streams on the system stream; the loaded id is kept in dingSoundId for later
		// playback through the accessor.
		soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
		dingSoundId = soundPool.load(this, R.raw.diaoluo_da, 1);// 加载音频
		asyncImageLoader = new AsyncImageLoader();
		// Registers with WeChat and keeps the supported API level, so the share code can check it.
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		api.registerApp("YOUR_WECHAT_APP_ID");
		wxSupportApi = api.getWXAppSupportAPI();

		weiboToken = WeiboTokenStore.readAccessToken(this);
		sharedPreferences = new AppPreferences(this);
		viewStub = (ViewStub) findViewById(R.id.stub_loading_view);


		RelativeLayout titleLayout = (RelativeLayout) findViewById(R.id.title);
		halfBBlackBg = findViewById(R.id.halfblack_bg);
		faceRelLayout = (FaceRelativeLayout) findViewById(R.id.real_layout_bottom);
		comment_title = (RelativeLayout) findViewById(R.id.comment_title);

		// Two inflated headers: headerView holds the post itself, and headerView2 holds the
		// "related comments" label and the sort radios.
		headerView2 = View.inflate(this, R.layout.layout_bbs_detail_listview_top_aboutcomment, null);
		headerView = View.inflate(this, R.layout.layout_bbs_detail_listview_header_old, null);
		xiangguanpinglun = (TextView) headerView2.findViewById(R.id.xiangguanpinglun);
		// The sort radios exist twice, once pinned in the activity layout (the ...1 fields) and
		// once inside headerView2. initReverseOrderController keeps both pairs in the same state.
		orderYes1 = (RadioButton) findViewById(R.id.radio_yes);
		orderNO1 = (RadioButton) findViewById(R.id.radio_no);
		orderYes = (RadioButton) headerView2.findViewById(R.id.radio_yes);
		orderNO = (RadioButton) headerView2.findViewById(R.id.radio_no);
		initReverseOrderController();
		btcomment = (Button) findViewById(R.id.btn_comment);
		editText = (EditText) findViewById(R.id.editName);
		editText.addTextChangedListener(textWatcher);
		btcomment.setOnClickListener(onClickReplyListener);
		userImg = (ImageView) headerView.findViewById(R.id.comment_user_img);
		userName = (TextView) headerView.findViewById(R.id.comment_user_name);
		replyText = (TextView) headerView.findViewById(R.id.huifu);
		fenXiangLayout = (LinearLayout) headerView.findViewById(R.id.ll_fenxiang);
		huifuLayout = (LinearLayout) headerView.findViewById(R.id.ll_huifu);
		dianzanLayoutImg = (RelativeLayout) headerView.findViewById(R.id.ll_dianzan);
		huifuImg = (ImageView) headerView.findViewById(R.id.img_zan);
		bbsReplyNum = (TextView) headerView.findViewById(R.id.bbs_huifu_num);
		webview = (MyBbsWebView) headerView.findViewById(R.id.webview);
		bbsName = (TextView) headerView.findViewById(R.id.bbsName);
		bbsTime = (TextView) headerView.findViewById(R.id.bbsTime);
		unPraiseBgImage = (ImageView) headerView.findViewById(R.id.image_zan);
		praiseTv = (TextView) headerView.findViewById(R.id.bbs_zan_num);
		tv_one = (TextView) headerView.findViewById(R.id.tv_one);
		llcomment = (FrameLayout) findViewById(R.id.fragment_list);
		bbs_comment_share3 = (RelativeLayout) findViewById(R.id.bbs_comment_share3);
		bbs_comment_share3.setOnClickListener(new EmptyClickListener(this));
		bbs_comment_replay = (RelativeLayout) findViewById(R.id.bbs_comment_replay);
		badgeView = new BadgeView(this);
		badgeView.setTargetView(bbs_comment_replay);
		badgeView.setGravity(Gravity.TOP|Gravity.RIGHT);
		badgeView.setBadgeStyle(8, 0xffff0000);
		userId = sharedPreferences.getString("userid", "");

		// The comment count comes in as a string extra. It is shown in parentheses and parsed as
		// an int, so a missing or non-numeric value makes parseInt throw here.
		commentNum = getIntent().getStringExtra("commentnum");
		bbsReplyNum.setText("(" + commentNum + ")");
		commentCount =Integer.parseInt(commentNum);
		// Badge rule: 0 hides the badge, 1 to 99 show the number, and 100 or more show "99+". For
		// example, 100 shows "99+" and 99 shows 99.
		if (commentCount != 0) {
			if (commentCount >= 100) {
				badgeView.setBadgeCount("99+");
			} else {
				badgeView.setBadgeCount(commentCount);
			}
		}else{
			badgeView.setVisibility(View.GONE);
		}

		bbs_comment_replay.setOnClickListener(new ForwardOrderClickListener(
				BBSDetailListActivity.this));

		listView = (ZrcListView) findViewById(R.id.listview);
		// Stays invisible until ShowListTask runs after the post HTML has loaded.
		listView.setVisibility(View.INVISIBLE);

		final RefreshHeader header = new RefreshHeader(this);
		listView.setHeadable(header);

		final LoadingDots footer = new LoadingDots(this);
		listView.setFootable(footer);
		// Load-more starts right away; loadMore stops it once currentPage reaches the server's
		// page count.
		listView.startLoadMore();

		listView.setOnRefreshStartListener(new ActivityRefreshListener(this));
		listView.setOnLoadMoreStartListener(new ActivityLoadMoreListener(this));

		listView.setOnScrollListener(new ListScrollVisibilityListener(this));

		titleLayout.setOnClickListener(new DoubleClickGuardListener(this));

		// The input shadow, emoji panel and dimming layer start hidden. Tapping the dim layer runs
		// the keyboard toggle listener.
		bottomEditBg.setVisibility(View.GONE);
		faceRelLayout.setVisibility(View.GONE);
		halfBBlackBg.setVisibility(View.GONE);

		halfBBlackBg.setOnClickListener(new KeyboardToggleClickListener(this));
		// Fade animation shortened to 100 ms; updatePraiseState replaces it with another animation
		// when the user is logged in.
		anim = AnimationUtils.loadAnimation(this,R.anim.fade);
		anim.setDuration(100);



		// Must be found before applyStyle runs, which colours it.
		layout = (KeyboardLayout) findViewById(R.id.keyboardLayout1);
		layout.setOnkbdStateListener(new KeyboardStateListener(this));
		replyText.setOnClickListener(new ReplyHostClickListener(this));
		dianzanLayoutImg.setOnClickListener(new LikeClickListener2(this));
		fenXiangLayout.setOnClickListener(new ShareClickListener3(this));
		huifuLayout.setOnClickListener(new ReplyHostDialogListener(this));

	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}


	// Restores the sort radios from the "isReverse" preference, which defaults to true here. It is
	// also called through updateSortOrder after the order changes, so it reattaches the same
	// listeners each time.
	private void initReverseOrderController() {

		isReverse= sharedPreferences.getBoolean("isReverse", true);
		if (isReverse) {
			orderYes.setText("倒序");
			orderYes1.setText("倒序");
		} else {
			orderYes.setText("正序");
			orderYes1.setText("正序");
		}

		// The "yes" radio is checked when the order is not reversed and the "no" radio when it is,
		// the same for both pairs.
		orderYes.setChecked(!isReverse);
		orderNO.setChecked(isReverse);
		orderYes1.setChecked(!isReverse);
		orderNO1.setChecked(isReverse);


		orderYes.setOnClickListener(onClickListener);
		orderYes1.setOnClickListener(onClickListener);
		orderNO.setOnClickListener(onClickReverseOrderListener);
		orderNO1.setOnClickListener(onClickReverseOrderListener);
	}


	
	// With Wi-Fi on, the address comes from the Wi-Fi connection info. With Wi-Fi off, every
	// network interface is scanned instead.
	private String getWifiIpAddress() {
		WifiManager wifiManager;
		wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		// 判断wifi是否开启
		if (!wifiManager.isWifiEnabled()) {
			return findNonLoopbackAddress();
		} else {
			WifiInfo wifiInfo = wifiManager.getConnectionInfo();
			return formatIpAddress(wifiInfo.getIpAddress());
		}
	}

	/**
	 * 返回在某个网卡上的IP地址
	 **/
	private String findNonLoopbackAddress() {
		// Starts empty and is overwritten for each non-loopback address found. The result is the
		// last such address over all interfaces, or "" when there is none or the interface list
		// throws SocketException.
		String ip = "";
        try {
            for (Enumeration nis = NetworkInterface.getNetworkInterfaces(); nis.hasMoreElements();) {
                NetworkInterface iface = (NetworkInterface) nis.nextElement();
                for (Enumeration addresses = iface.getInetAddresses(); addresses.hasMoreElements();) {
                    InetAddress inetAddr = (InetAddress) addresses.nextElement();
                    // Skips loopback addresses only, so IPv6 and link-local addresses can also be
                    // returned.
                    if (!inetAddr.isLoopbackAddress())  {
                        ip = inetAddr.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException ex)    {
            ex.printStackTrace();
        }
        return ip ;
	}

	/**
	 * 将整型IP地址转换为点分格式
	 **/
	private String formatIpAddress(int ipAdress) {
		return (ipAdress & 0xFF) + "." + ((ipAdress >> 8) & 0xFF) + "."
				+ ((ipAdress >> 16) & 0xFF) + "." + (ipAdress >> 24 & 0xFF);
	}

	// Each call builds a new dialog and replaces the progressDialog, dialogMessage and goldMessage
	// references that the callbacks reach through the accessors.
	private void showProgressDialog() {
		progressDialog = new AlertDialog.Builder(this).create();
		progressDialog.setCanceledOnTouchOutside(false);// 设置点击屏幕Dialog不消失
		progressDialog.show();
		// The custom layout is set after show() because an AlertDialog sets up its own content
		// when it is first shown, and that would replace a layout set earlier.
		Window window = progressDialog.getWindow();
		window.setContentView(R.layout.alert_addgold);
		dialogMessage = (TextView) window.findViewById(R.id.dialog_message);
		goldMessage = (TextView) window.findViewById(R.id.dialog_gold);
		goldMessage.setVisibility(View.GONE);
		dialogMessage.setText("正在提交，请稍等...");
	}

	// 提交评论
	private void submitComment(RequestParams params) {
		// Posts the comment parameters built by the caller. PostReplyCallback handles the reply,
		// and the error path uses the no-op callback.
		HttpClient2 client = new HttpClient2("http://bbs.example/pub/mobileBBSPost.aspx", this, params);
		client.post("", new PostReplyCallback(this), new NoopErrorCallback(this));
	}

	// Compares the server's page count, held as a string on data_bbs, with currentPage. With
	// pagecount "3" and currentPage 1, the page goes to 2 and page 2 is requested. At 3, load-more
	// is stopped instead. The page is incremented before the request, so a later page is never
	// asked for twice.
	public void loadMore(){
		if (Integer.parseInt(data_bbs.getPagecount())>currentPage) {
			try {
				currentPage++;
				loadCommentPage(currentPage, 12, LOAD_MORE_TYPE);
			}catch(Exception e){


			}
		} else {
			listView.stopLoadMore();

		}
	}
	
	// Always requests page 1 again with the refresh type.
	public void refresh(){
		loadCommentPage(1, 12,REFRESH_TYPE);
	}

	// Fills the header from data_bbs, so data_bbs must be set first through setCurrentPost.
	// Loading the HTML here is what finally makes the list visible.
	private void bindView() {
		userName.setText(data_bbs.getEditer());
		loadAvatar(userImg, data_bbs.getAvatar());
		bbsName.setText(data_bbs.getTitle());
		bbsTime.setText(data_bbs.getAddtime());
		setupWebView();
	}

	// Paging and interaction state shared with the listeners: the next page number (starting at
	// 1), the last reply-click time (starting at 0), and whether more pages may be loaded.
	private int        currentPage        = 1;
	private long       lastClickReply     = 0L;
	private boolean    canLoadMore = true;
	private Button     btcomment;
	private IWXAPI api;
	private int wxSupportApi;
	private int wxApiFlag;
	private Oauth2AccessToken weiboToken;
	private String htmlContent;

	// Builds the topic request for one page and sends it with the given type. CommentLoadCallback
	// handles the data and NetworkErrorCallback2 handles failures.
	private void loadCommentPage(int page,int size,String type) {
		// Only the first load (NORMAL_TYPE) inflates the loading stub; inflating the same stub
		// again would throw.
		if (type.equals(NORMAL_TYPE)) {
			viewStub.inflate();
		}
		// This preference read defaults to false, while initReverseOrderController defaults to
		// true, so with no stored value the radios and the request can disagree.
		isReverse = sharedPreferences.getBoolean("isReverse", false);
		final RequestParams params = new RequestParams();
		params.put("pl", "2");
		params.put("pt", "1");
		params.put("tpp", "12");
		params.put("page", page);
		// The order parameter is sent only for reverse order; otherwise the server's default order
		// is used.
		if (isReverse) {
			params.put(ORDER_KEY, "2");

		}
		params.put("tpp", size);
		params.put("topicid", getIntent().getStringExtra("tid"));
		HttpClient2 client = new HttpClient2("http://bbs.example/pub/mobileBBSTopic.aspx",this, params);
		EmptyLog.logMessage("社区---http://bbs.example/pub/mobileBBSTopic.aspx"+params);
		// The topic id comes from the intent again, the same value initView put into topicId.
		client.load(type, new CommentLoadCallback(this), new NetworkErrorCallback2(this));
	}


	// Asks for the like state of this topic for this user. PostDetailCallback handles the answer,
	// and no error callback is passed.
	protected void loadPraise(){
		final RequestParams params = new RequestParams();
		params.put("tid", topicId);
		params.put("uid", userId);
		HttpClient2 client = new HttpClient2("http://bbs.example/pub/moblieBBSGetPraise.aspx", BBSDetailListActivity.this, params);
		client.load("", new PostDetailCallback(this), null);

	}

	// A logged-in user (the "isdenglu" flag) who has liked this topic, stored under "praise" plus
	// the topic id (for example "praise42"), sees the filled icons. A logged-out user gets the
	// like count and hint hidden and a grey icon.
	private void               updatePraiseState() {

		if (sharedPreferences.getBoolean("isdenglu", false)){
			if(sharedPreferences.getBoolean("praise"+topicId, false)){
				unPraiseBgImage.setImageResource(R.drawable.bbsdetails_like_red);
				huifuImg.setImageResource(R.drawable.shequ_dianzan);
			}
			// Replaces the fade animation from initView for logged-in users; the accessor hands
			// this one to the like listeners.
			anim = AnimationUtils.loadAnimation(this, R.anim.nn);
			// praiseImg is checked for null before a listener is attached, so this step is skipped
			// while it is unset.
			if (praiseImg != null) {
				praiseImg.setOnClickListener(new LikeClickListener3(this));
			}
		}else{
			unPraiseBgImage.setVisibility(View.GONE);
			huifuImg.setImageResource(R.drawable.shequ_dianzan_grey);
			tv_one.setVisibility(View.GONE);
			praiseTv.setVisibility(View.GONE);

		}
	}

	// Sends a like action for this topic and user, marked as coming from android. PraiseCallback2
	// handles the result, and no error callback is passed.
	public void                postPraise(){
		final RequestParams params = new RequestParams();
		params.put("tid", topicId);
		params.put("uid", userId);
		params.put("act", "1");
		params.put("m", "android");
		HttpClient2 client = new HttpClient2("http://bbs.example/tools/prarseAcation.aspx", BBSDetailListActivity.this, params);
		client.load("", new PraiseCallback2(this), null);
	}
	// Builds new display options on every call: the default avatar shows while loading, for an
	// empty URI and on failure. Images are cached in memory and on disk and drawn rounded with
	// radius 200.
	private void               loadAvatar(ImageView userImg, String avatar) {
		options = new DisplayImageOptions.Builder()
		.showImageOnLoading(
				R.drawable.mybbs_userimg)
		.bitmapConfig(
				android.graphics.Bitmap.Config.ARGB_8888)
		.showImageForEmptyUri(
				R.drawable.mybbs_userimg)
		.showImageOnFail(
				R.drawable.mybbs_userimg)
		.cacheInMemory(true)
		.cacheOnDisc(true)
		.displayer(
				new RoundedBitmapDisplayer(200))
		.build();
		imageLoader.displayImage(avatar, userImg, options, null);
	}

	// Sets up the WebView and loads the post HTML. Network images stay blocked until
	// ContentWebViewClient.onPageFinished unblocks them, so the text shows before the pictures
	// download.
	private void setupWebView() {

		webview.setScrollBarStyle(2);

		settings = webview.getSettings();
		settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		settings.setBlockNetworkImage(true);
		// JavaScript is turned on for the formatted HTML.
		settings.setJavaScriptEnabled(true);
		settings.setDefaultTextEncodingName("UTF_8");
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		settings.setTextSize(WebSettings.TextSize.NORMAL);

		webview.setScrollBarStyle(0);
		webview.setFocusable(false);
		settings.setCacheMode(-1);
		webview.requestFocus();
		try {
			HtmlFormatter formatter = new HtmlFormatter(this,data_bbs.getContents());
			// Lollipop and later get the plain formatting; older versions get the formatting with
			// images. If formatting throws, the raw post contents are loaded unchanged.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				this.htmlContent = formatter.formatHtmlPlain();
			}
			else{
				this.htmlContent = formatter.formatHtmlWithImages();
			}
		} catch (Exception e) {
			e.printStackTrace();
			this.htmlContent = this.data_bbs.getContents();
		}
		// Loaded with no base URL; link clicks are then handled by ContentWebViewClient, which is
		// set right after.
		webview.loadDataWithBaseURL(null, this.htmlContent, "text/html", "utf-8", null);
		webview.setWebViewClient(new ContentWebViewClient());
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Adds one item titled "menu" before the default handling runs.
		menu.add("menu");
		return super.onCreateOptionsMenu(menu);
	}

	// Parses a topic XML reply into BBsCommentData items, one per bbspost element. Every item
	// carries the same postcount and pagecount. Exceptions are printed and swallowed, and whatever
	// commentsList holds at that point is returned.
	public List<BBsCommentData> parseComments(String xml)throws Exception {
		XmlPullParser pullParser = Xml.newPullParser();
		// This local hides the field of the same name, so parsing never changes the field.
		BBsCommentData data_bbs = null;
		try {
			pullParser.setInput(new StringReader(xml));
			// The event type is read before the two pre-scans move the parser. So the first pass
			// of the loop below sees START_DOCUMENT and creates the list, then continues from
			// where the pagecount scan stopped. Posts that come before the pagecount element are
			// therefore never read.
			int type = pullParser.getEventType();
			// Both scans use the same parser one after the other, so pagecount is found only if it
			// follows postcount.
			String total = parsePostCount(pullParser);
			String count = parsePageCount(pullParser);

			while (type != XmlPullParser.END_DOCUMENT) {
				switch (type) {
				case XmlPullParser.START_DOCUMENT:
					commentsList = new ArrayList<BBsCommentData>();
					break;
				case XmlPullParser.START_TAG:
					String name = pullParser.getName();
					if (name != null) {
						if ("bbspost".equals(name)) {
							data_bbs = new BBsCommentData();
							data_bbs.setPostcount(total);
							data_bbs.setPagecount(count);
							}else if(data_bbs != null){
							if ("pid".equals(name)) {
								data_bbs.setPid(pullParser.nextText());
								}else if("floor".equals(name)) {
									data_bbs.setFloor(pullParser.nextText());
								}else if ("editer".equals(name)) {
									data_bbs.setEditer(pullParser.nextText());
								}else if ("title".equals(name)) {
									data_bbs.setTitle(pullParser.nextText());
								}else if ("contents".equals(name)) {
									data_bbs.setContents(pullParser.nextText());
								}else if ("addtime".equals(name)) {
									data_bbs.setAddtime(pullParser.nextText());
								}else if("avatar".equals(name)){
									data_bbs.setAvatar(pullParser.nextText());
							}
						}
					}
					break;
				case XmlPullParser.END_TAG:
					String endName = pullParser.getName();
					// A post is added only when its end tag is reached, so a post cut off before
					// its end tag is not returned.
					if ("bbspost".equals(endName)) {
						commentsList.add(data_bbs);
					}
					break;
				}
				type = pullParser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return commentsList;
	}

	// Moves the parser forward to the first postcount element and returns its text. It returns ""
	// if there is none, and then the parser is left at the end of the document. After a match the
	// parser sits on the postcount end tag.
	private String parsePostCount(XmlPullParser pullParser) throws Exception{
		String total ="";
		try {
			int type = pullParser.getEventType();
			while (type != XmlPullParser.END_DOCUMENT) {
				switch (type) {
				case XmlPullParser.START_TAG:
					if ("postcount".equals(pullParser.getName())) {
						total = pullParser.nextText();
						return total;
					}
					break;
				case XmlPullParser.END_TAG:
					if ("postcount".equals(pullParser.getName())) {
						return total;
					}
					break;
				default:
					break;
				}
				type = pullParser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return total;
	}

	// Works the same way as parsePostCount for pagecount, starting from wherever the parser
	// currently is.
	private String parsePageCount(XmlPullParser pullParser) throws Exception{
		String count ="";
		try {
			int type = pullParser.getEventType();
			while (type != XmlPullParser.END_DOCUMENT) {
				switch (type) {
				case XmlPullParser.START_TAG:
					if ("pagecount".equals(pullParser.getName())) {
						count = pullParser.nextText();
						return count;
					}
					break;
				case XmlPullParser.END_TAG:
					if ("pagecount".equals(pullParser.getName())) {
						return count;
					}
					break;
				default:
					break;
				}
				type = pullParser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return count;
	}

	// Reads result and scores from a root element. It returns null when no root tag appears, and a
	// ModData with unset fields when those children are missing. Parse errors are printed and the
	// data read so far is returned.
	public ModData parseModResult(String xml)throws Exception {
		XmlPullParser pullParser = Xml.newPullParser();
		ModData data = null;
		try {
			pullParser.setInput(new StringReader(xml));
			int type = pullParser.getEventType();
			while (type != XmlPullParser.END_DOCUMENT) {
				switch (type) {
				case XmlPullParser.START_TAG:
					String name = pullParser.getName();
					if ("root".equals(name)) {
						data = new ModData();
					} else if (data != null) {
						if ("result".equals(name)) {
							data.setResult(pullParser.nextText());
						} else if ("scores".equals(name)) {
							data.setScores(pullParser.nextText());
						}
					}
					break;

				}
				type = pullParser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}


	// Waits 2 seconds in the background, then cancels the current progress dialog on the UI
	// thread, if one was created.
	public class DismissProgressTask extends AsyncTask<Void, Void, String[]> {
		protected String[] doInBackground(Void... urls) {
			try {
				Thread.sleep(2000);
			} catch (InterruptedException e) {
			}
			return null;
		}

		protected void onPostExecute(String[] result) {
			if (progressDialog != null) {
				progressDialog.cancel();
			}
		}
	}

	// Sets the title back to "社区详情" about 1.5 seconds after it is started.
	public class ReloadTitleTask extends AsyncTask<Void, Void, String[]> {
		protected String[] doInBackground(Void... urls) {
			try {
				Thread.sleep(1500);
			} catch (InterruptedException e) {
			}
			return null;
		}

		protected void onPostExecute(String[] result) {
			super.onPostExecute(result);
			setTitleText("社区详情");
		}
	}

	// Shows the comment list 200 ms after it is started; onPageFinished starts it.
	class ShowListTask extends AsyncTask<Void, Void, String[]> {
		protected String[] doInBackground(Void... urls) {
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
			}
			return null;
		}

		protected void onPostExecute(String[] result) {
			super.onPostExecute(result);
			listView.setVisibility(View.VISIBLE);

		}
	}


	// Sends every link in the post away from the inline WebView. Image links go to
	// BBSImageViewActivity and all other links go to NormalWebViewActivity.
	final class ContentWebViewClient extends WebViewClient{
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			try {
				String[] urlSlices = url.split("ANXINDAI_IMAGE");
				String urlHead = urlSlices[0];
				if (urlHead.equals("toImageActivity")) {
					Intent intent = new Intent(BBSDetailListActivity.this,BBSImageViewActivity.class);
					intent.putExtra("image_url", urlSlices[1]);
					BBSDetailListActivity.this.startActivity(intent);
					overridePendingTransition(R.layout.main_in, R.layout.main_out);
				}else if(urlHead.equals("about:toImageActivity")){
					Intent intent = new Intent(BBSDetailListActivity.this,BBSImageViewActivity.class);
					intent.putExtra("image_url", urlSlices[1]);
					BBSDetailListActivity.this.startActivity(intent);
					overridePendingTransition(R.layout.main_in, R.layout.main_out);
				} else {
					Intent intent = new Intent(BBSDetailListActivity.this,NormalWebViewActivity.class);
					intent.putExtra("title", "示例金融");
					intent.putExtra("url", url);
					BBSDetailListActivity.this.startActivity(intent);
					overridePendingTransition(R.layout.main_in, R.layout.main_out);
				}
			}catch (Exception e){
				e.printStackTrace();
				Intent intent = new Intent(BBSDetailListActivity.this,NormalWebViewActivity.class);
				intent.putExtra("title", "示例金融");
				intent.putExtra("url", url);
				BBSDetailListActivity.this.startActivity(intent);
				overridePendingTransition(R.layout.main_in, R.layout.main_out);
			}
			// Always true, so the post WebView itself never navigates away from the post.
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			// Unblocks the images blocked in setupWebView, then shows the list after a short
			// delay.
			settings.setBlockNetworkImage(false);
			new ShowListTask().execute();// 网页加载完后显示列表

			super.onPageFinished(view, url);
		}
	}
}
