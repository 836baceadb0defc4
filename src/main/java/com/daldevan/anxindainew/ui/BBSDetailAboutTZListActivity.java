/*
 * Shows one forum topic. The opening post is rendered in a WebView header, followed by a paged
 * list of replies with pull-to-refresh and load-more, a reply box with an emoji panel, sort-order
 * radios and a praise button. Requests go out through HttpClient2, and their results come back to
 * callback and listener objects in another package. Those objects reach this activity's private
 * views, counters and methods through the static accessor pairs near the top. onCreate builds the
 * views first, then starts the first page load and the praise lookup; later pages are driven by
 * loadNextPage and reloadFirstPage. XML replies become BBsCommentData lists through parseComments
 * and ModData through parseModResult.
 */
package com.daldevan.anxindainew.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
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
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebSettings.LayoutAlgorithm;
import android.webkit.WebSettings.RenderPriority;
import android.webkit.WebSettings.TextSize;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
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
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.Tencent;

import java.io.StringReader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

import unnamed.BbsDetailCommentsCallback;
import unnamed.BbsDetailDebounceClick;
import unnamed.BbsDetailIgnoreErrorCallback;
import unnamed.BbsDetailInfoCallback;
import unnamed.BbsDetailKeyboardListener;
import unnamed.BbsDetailLikeClick;
import unnamed.BbsDetailNetworkErrorCallback;
import unnamed.BbsDetailPraiseCallback;
import unnamed.BbsDetailPublishCallback;
import unnamed.BbsDetailReplyClick;
import unnamed.BbsDetailReverseOrderClick;
import unnamed.BbsDetailTextWatcher;
import unnamed.BbsDetailToggleKeyboardClick;
import unnamed.CommentListAdapter;
import unnamed.CommentSubmitListener;
import unnamed.AppPreferences;
import unnamed.EmojiManager;
import unnamed.EmptyLog;
import unnamed.HtmlFormatter;
import unnamed.HttpClient2;
import unnamed.ItemClickListener;
import unnamed.LoadMoreListener;
import unnamed.LoadingDialog;
import unnamed.LoadingDots;
import unnamed.PullRefreshListener;
import unnamed.RefreshHeader;
import unnamed.ReplyItemClickListener;
import unnamed.ReplyListScrollListener;
import unnamed.SkinSettings;
import unnamed.ShareHelper;
import unnamed.SortAscClickListener;
import unnamed.SortDescClickListener;


@SuppressLint({"SetJavaScriptEnabled", "InflateParams", "DefaultLocale",
        "ClickableViewAccessibility"})
@SuppressWarnings("deprecation")
public class BBSDetailAboutTZListActivity extends BaseOnClickFragmentActivity {

    // Created lazily by showLoadingDialog and set back to null when dismissed, so each show after
    // a dismiss builds a fresh dialog.
    private LoadingDialog loadingDialog;

    private ImageLoader imageLoader = ImageLoader.getInstance();

    private ImageView userImage;
    private TextView userNameText;
    private TextView dateTimeText;
    private TextView floorNumText;
    private TextView replyText;
    private TextView relatedCommentText;
    private WebView webView;
    private String userId;
    private String topicId;
    private ZrcListView listView;
    private View topView, headerView;
    private CommentListAdapter postHelper;
    private int selectedFloor;
    private List<BBsCommentData> commentList;
    private GetPraiseData getPraiseData;
    private PostPraiseData postPraiseData;
    private TextView bbsNameText, bbsTimeText;
    // Turned true only by EnableLoadTask, 300 ms after that task is executed; outside callbacks
    // read it through isDelayElapsed.
    private boolean delayElapsed = false;
    // Exposed as isLoadMoreEnabled and setLoadMoreEnabled; nothing in this class reads it
    // directly.
    private boolean canRefresh = true;
    private EditText commentEdit;
    private DisplayImageOptions imageOptions;
    // currentPage counts the pages fetched so far and only grows in loadNextPage. refreshPage
    // stays 1 here, so a pull refresh always asks for the first page.
    private int currentPage = 1, refreshPage = 1;
    // Written and read only through the static accessors, by code outside this class.
    private long lastRefreshTime = 0L;
    private int pageSize = 12;
    protected int pageNumber;
    private WebSettings webSettings;
    public static Tencent tencent;
    private Button commentButton;
    private IWXAPI wxApi;
    private LinearLayout bottomLayout;
    protected String pageTitle;
    public static String defaultCountText = "0";
    private BadgeView replyBadge;
    private BadgeView secondBadge;
    private SoundPool soundPool;

    private ImageView zanImage;
    private TextView zanNumText;
    private TextView zanLabel;
    private Animation praiseAnimation;
    private RelativeLayout floorLayout,bottomTitleLayout;
    private RadioButton orderYesRadio,orderNoRadio;
    private RadioButton headerOrderYesRadio,headerOrderNoRadio;
    // Mirrors the "isReverse" preference, which defaults to true. loadComments and setupSortRadios
    // re-read the preference on every call, so the preference, not this field, decides the order.
    private boolean isReverse;
    private String shareUrl;
    private IWeiboShareAPI weiboShareApi;
    private SsoHandler weiboSsoHandler;
    private Oauth2AccessToken weiboToken;
    private Bitmap shareBitmap;
    private RelativeLayout replyLayout;
    private int soundId;
    private FaceRelativeLayout faceLayout;
    private RelativeLayout allLayout;
    private View halfBlackBg;
    private int order;
    // totalCount comes from the "tcount" intent extra in onCreate and is handed out through
    // getTotalCount.
    private int totalCount, pendingCount;
    private static String orderKey = "order";
    private int tempIndex;
    private ShareHelper shareHelper;
    private String replyContent, replyUser;
    private String htmlContent;
    // The comment most recently set by the callbacks. loadNextPage reads its page count and
    // updateHeaderView fills the header from it, so both need it to be non-null.
    private BBsCommentData currentComment;
    private RelativeLayout praiseLayout;
    // Tags passed to loadComments and on to HttpClient2.send, so the shared comments callback can
    // tell an initial load, a refresh and a load-more apart; tzszType and replyType are only
    // handed out through getters.
    private static String loadMoreType = "loadmore", refreshType = "refresh",
            tzszType = "TZSZ", replyType = "type_huifu",
            normalType = "normal";
    private KeyboardLayout keyboardLayout;
    private ImageView headerIcon;
    private TextView headerInfoText;
    private int themeMode;
    private AppPreferences preferences;

    private TextView dialogMessage, dialogGoldText;
    private AlertDialog submitDialog;

    private LocalBroadcastManager broadcastManager;
    final static private int sdkRequestCode = 0x21020001;
    private RelativeLayout commentTitleLayout;
    private LinearLayout functionLayout;
    private ViewStub loadingStub;

    // These listener fields are built when the activity object is constructed, before onCreate, so
    // they already exist when initViews attaches them.
    TextWatcher textWatcher = new BbsDetailTextWatcher(this);

    private View.OnClickListener commentClickListener = new CommentSubmitListener(this);

    private ItemClickListener itemClickListener = new ReplyItemClickListener(this);


    // The static methods below let the listener and callback classes in another package read and
    // change this activity's private fields and call its private methods; each one only forwards
    // to the given instance.
    public static String getTzszType() {
        return tzszType;
    }

    public static String getReplyType() {
        return replyType;
    }

    public static String getOrderKey() {
        return orderKey;
    }

    public static void hideLoading(BBSDetailAboutTZListActivity a) {
        a.dismissLoadingDialog();
    }

    public static void showLoading(BBSDetailAboutTZListActivity a) {
        a.showLoadingDialog();
    }

    public static void showPostingDialog(BBSDetailAboutTZListActivity a) {
        a.showSubmitDialog();
    }

    public static void callUpdateHeaderView(BBSDetailAboutTZListActivity a) {
        a.updateHeaderView();
    }

    public static void callUpdatePraiseState(BBSDetailAboutTZListActivity a) {
        a.updatePraiseView();
    }

    public static void setupSortRadiosStatic(BBSDetailAboutTZListActivity a) {
        a.setupSortRadios();
    }

    public static String getLocalIp(BBSDetailAboutTZListActivity a) {
        return a.resolveLocalIp();
    }

    public static LocalBroadcastManager getBroadcastManager(BBSDetailAboutTZListActivity a) {
        return a.broadcastManager;
    }

    public static EditText getCommentEdit(BBSDetailAboutTZListActivity a) {
        return a.commentEdit;
    }

    public static Button getCommentButton(BBSDetailAboutTZListActivity a) {
        return a.commentButton;
    }

    public static RelativeLayout getCommentTitleLayout(BBSDetailAboutTZListActivity a) {
        return a.commentTitleLayout;
    }

    public static TextView getDialogGoldText(BBSDetailAboutTZListActivity a) {
        return a.dialogGoldText;
    }

    public static TextView getDialogMessage(BBSDetailAboutTZListActivity a) {
        return a.dialogMessage;
    }

    public static AlertDialog getSubmitDialog(BBSDetailAboutTZListActivity a) {
        return a.submitDialog;
    }

    public static FaceRelativeLayout getFaceLayout(BBSDetailAboutTZListActivity a) {
        return a.faceLayout;
    }

    public static View getHalfBlackBg(BBSDetailAboutTZListActivity a) {
        return a.halfBlackBg;
    }

    public static RadioButton getOrderYesRadio(BBSDetailAboutTZListActivity a) {
        return a.orderYesRadio;
    }

    public static RadioButton getOrderNoRadio(BBSDetailAboutTZListActivity a) {
        return a.orderNoRadio;
    }

    public static RadioButton getHeaderOrderYesRadio(BBSDetailAboutTZListActivity a) {
        return a.headerOrderYesRadio;
    }

    public static RadioButton getHeaderOrderNoRadio(BBSDetailAboutTZListActivity a) {
        return a.headerOrderNoRadio;
    }

    public static View getHeaderView(BBSDetailAboutTZListActivity a) {
        return a.headerView;
    }

    public static View getTopView(BBSDetailAboutTZListActivity a) {
        return a.topView;
    }

    public static ZrcListView getListView(BBSDetailAboutTZListActivity a) {
        return a.listView;
    }

    public static ViewStub getLoadingStub(BBSDetailAboutTZListActivity a) {
        return a.loadingStub;
    }

    public static TextView getRelatedCommentText(BBSDetailAboutTZListActivity a) {
        return a.relatedCommentText;
    }

    public static BadgeView getReplyBadge(BBSDetailAboutTZListActivity a) {
        return a.replyBadge;
    }

    public static SoundPool getSoundPool(BBSDetailAboutTZListActivity a) {
        return a.soundPool;
    }

    public static int getSoundId(BBSDetailAboutTZListActivity a) {
        return a.soundId;
    }

    public static AppPreferences getPreferences(BBSDetailAboutTZListActivity a) {
        return a.preferences;
    }

    // Returns the reply item click listener held in itemClickListener.
    public static ItemClickListener getPraiseCallback(BBSDetailAboutTZListActivity a) {
        return a.itemClickListener;
    }

    public static Animation getPraiseAnimation(BBSDetailAboutTZListActivity a) {
        return a.praiseAnimation;
    }

    public static ImageView getZanImage(BBSDetailAboutTZListActivity a) {
        return a.zanImage;
    }

    public static TextView getZanLabel(BBSDetailAboutTZListActivity a) {
        return a.zanLabel;
    }

    public static TextView getZanNumText(BBSDetailAboutTZListActivity a) {
        return a.zanNumText;
    }

    public static String getTopicId(BBSDetailAboutTZListActivity a) {
        return a.topicId;
    }

    public static String getUserId(BBSDetailAboutTZListActivity a) {
        return a.userId;
    }

    public static int getTotalCount(BBSDetailAboutTZListActivity a) {
        return a.totalCount;
    }

    public static int getPageSize(BBSDetailAboutTZListActivity a) {
        return a.pageSize;
    }

    public static int getRefreshPage(BBSDetailAboutTZListActivity a) {
        return a.refreshPage;
    }

    public static boolean isDelayElapsed(BBSDetailAboutTZListActivity a) {
        return a.delayElapsed;
    }

    public static CommentListAdapter getPostHelper(BBSDetailAboutTZListActivity a) {
        return a.postHelper;
    }

    public static void setPostHelper(BBSDetailAboutTZListActivity a, CommentListAdapter value) {
        a.postHelper = value;
    }

    public static GetPraiseData getGetPraiseData(BBSDetailAboutTZListActivity a) {
        return a.getPraiseData;
    }

    public static void setGetPraiseData(BBSDetailAboutTZListActivity a, GetPraiseData value) {
        a.getPraiseData = value;
    }

    public static PostPraiseData getPostPraiseData(BBSDetailAboutTZListActivity a) {
        return a.postPraiseData;
    }

    public static void setPostPraiseData(BBSDetailAboutTZListActivity a, PostPraiseData value) {
        a.postPraiseData = value;
    }

    public static int getCurrentPage(BBSDetailAboutTZListActivity a) {
        return a.currentPage;
    }

    public static void setCurrentPage(BBSDetailAboutTZListActivity a, int value) {
        a.currentPage = value;
    }

    public static int getOrder(BBSDetailAboutTZListActivity a) {
        return a.order;
    }

    public static void setOrder(BBSDetailAboutTZListActivity a, int value) {
        a.order = value;
    }

    public static int getSelectedFloor(BBSDetailAboutTZListActivity a) {
        return a.selectedFloor;
    }

    public static void setSelectedFloor(BBSDetailAboutTZListActivity a, int value) {
        a.selectedFloor = value;
    }

    public static long getLastRefreshTime(BBSDetailAboutTZListActivity a) {
        return a.lastRefreshTime;
    }

    public static void setLastRefreshTime(BBSDetailAboutTZListActivity a, long value) {
        a.lastRefreshTime = value;
    }

    public static String getReplyContent(BBSDetailAboutTZListActivity a) {
        return a.replyContent;
    }

    public static void setReplyContent(BBSDetailAboutTZListActivity a, String value) {
        a.replyContent = value;
    }

    public static String getReplyUser(BBSDetailAboutTZListActivity a) {
        return a.replyUser;
    }

    public static void setReplyUser(BBSDetailAboutTZListActivity a, String value) {
        a.replyUser = value;
    }

    public static boolean isReverse(BBSDetailAboutTZListActivity a) {
        return a.isReverse;
    }

    public static void setReverse(BBSDetailAboutTZListActivity a, boolean value) {
        a.isReverse = value;
    }

    public static boolean isLoadMoreEnabled(BBSDetailAboutTZListActivity a) {
        return a.canRefresh;
    }

    public static void setLoadMoreEnabled(BBSDetailAboutTZListActivity a, boolean value) {
        a.canRefresh = value;
    }

    public static void setCurrentComment(BBSDetailAboutTZListActivity a, BBsCommentData value) {
        a.currentComment = value;
    }

    // Forwards to the private loadComments. The type should be one of the tag strings above, and
    // passing normalType inflates the loading stub again.
    public static void loadComments(BBSDetailAboutTZListActivity a, int page, int size, String type) {
        a.loadComments(page, size, type);
    }

    public static void postComment(BBSDetailAboutTZListActivity a, RequestParams params) {
        a.postRequest(params);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes the emoji panel. hidePanel's result says whether it did, and only when
        // it did not does the key go on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            boolean flag = false;
            flag = faceLayout.hidePanel();
            return flag ? true : super.onKeyDown(keyCode, event);
        } else
            return super.onKeyDown(keyCode, event);
    }

    private void showLoadingDialog() {
        if (loadingDialog == null)
            loadingDialog = LoadingDialog.createDialog(this);
        loadingDialog.show();
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    // Runs on every start, so returning to this screen restores the back button, the hidden menu
    // and the community-details title through the base class helpers.
    @Override
    protected void onStart() {
        super.onStart();
        showBackButton();
        hideMenu();
        setTitleText("社区详情");
    }

    // The order of steps matters. initViews must run first because it creates preferences and
    // finds keyboardLayout, both used below, and requestPraiseData needs topicId and userId read
    // before it is called.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_bbs_detail_list);
        EmojiManager.getInstance().loadEmojis(this);
        broadcastManager = LocalBroadcastManager.getInstance(this);
        initViews();
        // Skin type 0 gets the grey background; any other value gets black.
        if (0 == new SkinSettings(this).getSkinType()) {
            keyboardLayout.setBackgroundColor(getResources().getColor(R.color.back_bg_grey));
        } else {
            keyboardLayout.setBackgroundColor(getResources().getColor(R.color.black));
        }
        // The first page is requested before the extras below are parsed. normalType makes
        // loadComments inflate the loading stub, which a ViewStub allows only once, so this is the
        // only call that passes that tag.
        loadComments(currentPage, pageSize, normalType);

        // Both extras arrive as strings and are parsed here; a missing or non-numeric value throws
        // NumberFormatException and stops onCreate.
        order = Integer.parseInt(getIntent().getStringExtra(orderKey));
        totalCount = Integer.parseInt(getIntent().getStringExtra("tcount"));
        // Falls back to an empty string when no user id was saved; the value is sent as-is in the
        // praise requests.
        userId = preferences.getString("userid", "");
        topicId = getIntent().getStringExtra("tid");
        requestPraiseData();

    }

    // Finds and wires every view. The order inside matters: setupSortRadios needs preferences and
    // all four radios, and all of them are assigned just before it is called.
    private void initViews() {
        themeMode = new SkinSettings(this).getSkinType();
        preferences = new AppPreferences(this);
        loadingStub = (ViewStub) findViewById(R.id.stub_loading_view);
        // Allows up to 10 simultaneous streams on the system stream. load returns an id at once
        // while the sound decodes in the background, and that id is handed out through getSoundId.
        soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
        soundId = soundPool.load(this, R.raw.diaoluo_da, 1);

        RelativeLayout layout = (RelativeLayout) findViewById(R.id.title);
        halfBlackBg = findViewById(R.id.halfblack_bg);
        topicId = getIntent().getStringExtra("tid");
        // headerView holds the opening post, and topView holds the related-comment bar with its
        // own radio pair; both are inflated without a parent here.
        headerView = View.inflate(this, R.layout.layout_bbs_detail_listview_header_old, null);
        topView = View.inflate(this, R.layout.layout_bbs_detail_listview_top_aboutcomment,
                null);
        relatedCommentText = (TextView) topView.findViewById(R.id.xiangguanpinglun);
        faceLayout = (FaceRelativeLayout) findViewById(R.id.real_layout_bottom);
        allLayout = (RelativeLayout) findViewById(R.id.all_relativelayout);
        commentTitleLayout = (RelativeLayout) findViewById(R.id.comment_title);
        replyLayout = (RelativeLayout) findViewById(R.id.bbs_comment_replay);
        replyLayout.setOnClickListener(new SortAscClickListener(this));
        replyBadge = new BadgeView(this);
        replyBadge.setTargetView(replyLayout);
        replyBadge.setGravity(Gravity.RIGHT | Gravity.TOP);
        replyBadge.setBadgeStyle(11, Color.parseColor("#ff0000"));
        // Two radio pairs share the ids radio_yes and radio_no, one in the activity layout and one
        // in topView, so each pair is looked up in its own view and the pairs are kept in step.
        orderYesRadio = (RadioButton) findViewById(R.id.radio_yes);
        orderNoRadio = (RadioButton) findViewById(R.id.radio_no);
        headerOrderYesRadio = (RadioButton) topView.findViewById(R.id.radio_yes);
        headerOrderNoRadio = (RadioButton) topView.findViewById(R.id.radio_no);
        setupSortRadios();
        commentButton = (Button) findViewById(R.id.btn_comment);
        commentEdit = (EditText) findViewById(R.id.editName);

        commentEdit.addTextChangedListener(textWatcher);
        commentButton.setOnClickListener(commentClickListener);
        userImage = (ImageView) headerView.findViewById(R.id.comment_user_img);
        dateTimeText = (TextView) headerView.findViewById(R.id.comment_date_time);
        floorNumText = (TextView) headerView.findViewById(R.id.floor_num);
        userNameText = (TextView) headerView.findViewById(R.id.comment_user_name);
        replyText = (TextView) headerView.findViewById(R.id.huifu);
        webView = (WebView) headerView.findViewById(R.id.webview);
        bbsNameText = (TextView) headerView.findViewById(R.id.bbsName);
        bbsTimeText = (TextView) headerView.findViewById(R.id.bbsTime);

        zanImage = (ImageView) headerView.findViewById(R.id.image_zan);
        zanNumText = (TextView) headerView.findViewById(R.id.bbs_zan_num);
        zanLabel = (TextView) headerView.findViewById(R.id.tv_one);
        praiseLayout = (RelativeLayout) headerView.findViewById(R.id.ll_dianzan);
        functionLayout = (LinearLayout) headerView.findViewById(R.id.ll_gongneng);
        functionLayout.setVisibility(View.GONE);

        listView = (ZrcListView) findViewById(R.id.listview);
        // Kept invisible while the first page loads.
        listView.setVisibility(View.INVISIBLE);
        RefreshHeader header = new RefreshHeader(this);
        listView.setHeadable(header);
        LoadingDots loadingDots = new LoadingDots(this);
        listView.setFootable(loadingDots);
        // The header and footer views drive the pull-to-refresh and load-more gestures, which call
        // back through PullRefreshListener and LoadMoreListener.
        listView.enableLoadMore();
        listView.setOnRefreshStartListener(new PullRefreshListener(this));
        listView.setOnLoadMoreStartListener(new LoadMoreListener(this));
        ReplyListScrollListener scrollListener = new ReplyListScrollListener(this);
        listView.setOnScrollListener(scrollListener);
        layout.setOnClickListener(new BbsDetailDebounceClick(this));


        // The emoji panel and the dimming overlay start hidden; tapping the overlay is handled by
        // BbsDetailToggleKeyboardClick.
        faceLayout.setVisibility(View.GONE);
        halfBlackBg.setVisibility(View.GONE);
        halfBlackBg.setOnClickListener(new BbsDetailToggleKeyboardClick(this));
        // A 100 ms fade serves as the praise animation until updatePraiseView swaps in another one
        // for logged-in users.
        praiseAnimation = AnimationUtils.loadAnimation(this, R.anim.fade);
        praiseAnimation.setDuration(100);
        keyboardLayout = (KeyboardLayout) findViewById(R.id.keyboardLayout1);
        keyboardLayout.setOnkbdStateListener(new BbsDetailKeyboardListener(this));
        replyText.setOnClickListener(new BbsDetailReplyClick(this));


    }

    // Reads the sort preference and sets both radio pairs from it, so they always agree. With the
    // default true, the yes radios show the reverse-order label unchecked and the no radios are
    // checked; with false, the yes radios show the normal-order label and are checked.
    private void setupSortRadios() {
        isReverse = preferences.getBoolean("isReverse", true);
        if (isReverse) {
            orderYesRadio.setText("倒序");
            headerOrderYesRadio.setText("倒序");
        } else {
            orderYesRadio.setText("正序");
            headerOrderYesRadio.setText("正序");
        }
        orderYesRadio.setChecked(!isReverse);
        orderNoRadio.setChecked(isReverse);
        headerOrderYesRadio.setChecked(!isReverse);
        headerOrderNoRadio.setChecked(isReverse);
        orderYesRadio.setOnClickListener(orderClickListener);
        headerOrderYesRadio.setOnClickListener(orderClickListener);
        orderNoRadio.setOnClickListener(reverseClickListener);
        headerOrderNoRadio.setOnClickListener(reverseClickListener);
    }

    // Field initializers run at construction, so both listeners are non-null by the time
    // setupSortRadios attaches them, even though they are declared after that method.
    private View.OnClickListener orderClickListener = new BbsDetailReverseOrderClick(this);

    private View.OnClickListener reverseClickListener = new SortDescClickListener(this);

    // Uses the Wi-Fi connection address when Wi-Fi is on and otherwise scans all interfaces; the
    // result can be an empty string.
    private String resolveLocalIp() {
        String ip = "";
        WifiManager wifiManager = (WifiManager) getSystemService(WIFI_SERVICE);
        if (!wifiManager.isWifiEnabled()) {
            ip = getFirstNonLoopbackIp();
        } else {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            int ipAddress = wifiInfo.getIpAddress();
            ip = formatIpAddress(ipAddress);
        }
        return ip;
    }

    // Walks every address of every interface and keeps overwriting ip, so the result is the last
    // non-loopback address enumerated, IPv4 or IPv6. It stays empty if none is found or if the
    // enumeration throws SocketException.
    private String getFirstNonLoopbackIp() {
        String ip = "";
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()) {
                NetworkInterface nif = en.nextElement();
                Enumeration<InetAddress> inet = nif.getInetAddresses();
                while (inet.hasMoreElements()) {
                    InetAddress ip2 = inet.nextElement();
                    if (!ip2.isLoopbackAddress()) {
                        ip = ip2.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return ip;
    }

    // The int from WifiInfo holds the low octet first, so bytes are emitted from least to most
    // significant; 0x0500000A becomes 10.0.0.5. The leading unary plus keeps the first term an
    // int, and adding the "." string turns the rest into string concatenation.
    private String formatIpAddress(int ip) {
        return + (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "."
                + ((ip >> 16) & 0xFF) + "." + (ip >> 24 & 0xFF);
    }

    // Builds a new dialog on each call and replaces the field, so dialogMessage, dialogGoldText
    // and DismissDialogTask always act on the latest one. Touching outside the dialog does not
    // dismiss it.
    private void showSubmitDialog() {
        submitDialog = new AlertDialog.Builder(this).create();
        submitDialog.setCanceledOnTouchOutside(false);
        submitDialog.show();
        Window window = submitDialog.getWindow();
        // The custom layout is set on the window only after show(), once the dialog's window has
        // been set up.
        window.setContentView(R.layout.alert_addgold);
        dialogMessage = (TextView) window.findViewById(R.id.dialog_message);
        dialogGoldText = (TextView) window.findViewById(R.id.dialog_gold);
        dialogGoldText.setVisibility(View.GONE);
        dialogMessage.setText("正在提交，请稍等...");
    }

    // Posts the reply form; success is handled by BbsDetailPublishCallback and failure by
    // BbsDetailIgnoreErrorCallback. The log line joins the URL with the params' string form.
    private void postRequest(RequestParams params) {
        String url = "http://bbs.forum.example/pub/mobileBBSPost.aspx";
        HttpClient2 client = new HttpClient2(url, this, params);
        EmptyLog.logMessage("回帖：" + url + params);
        client.sendPost("", new BbsDetailPublishCallback(this), new BbsDetailIgnoreErrorCallback(this));
    }

    // Called for load-more. With pagecount "3" and currentPage 2, currentPage becomes 3 and page 3
    // is requested; with currentPage 3, no request goes out and the footer is stopped. currentPage
    // is raised before the request, so it names the page in flight.
    public void loadNextPage() {

        // parseInt throws on an empty or non-numeric page count, and this throw happens outside
        // the try below.
        if (Integer.parseInt(currentComment.getPagecount()) > currentPage)
            try {
                currentPage++;
                loadComments(currentPage, pageSize, loadMoreType);
            } catch (Exception e) {
                e.printStackTrace();
            }
        else
            listView.stopLoadMore();
    }

    // Always requests page 1 with the refresh tag.
    public void reloadFirstPage() {
        loadComments(refreshPage, pageSize, refreshType);
    }

    // Fills the header from currentComment. The floor label is fixed to the opening-post marker,
    // and the WebView content is rebuilt on every call.
    private void updateHeaderView() {
        dateTimeText.setText(currentComment.getAddtime());
        userNameText.setText(currentComment.getEditer());
        displayAvatar(userImage, currentComment.getAvatar());
        floorNumText.setText("楼主");
        bbsNameText.setText(currentComment.getTitle());
        bbsTimeText.setText(currentComment.getAddtime());
        initWebView();
    }

    // Sends a page request. Apart from page, page size and topic id, the param values are fixed.
    // Results go to BbsDetailCommentsCallback tagged with type, and network errors go to
    // BbsDetailNetworkErrorCallback.
    private void loadComments(int pageindex, int pageSize, final String type) {
        if (type.equals(normalType))

            loadingStub.inflate();

        // Re-read so that a toggle made by the sort listeners applies to this request.
        isReverse = preferences.getBoolean("isReverse", true);
        RequestParams params = new RequestParams();
        params.put("pl", "2");
        params.put("pt", "1");
        params.put("page", pageindex);
        // "order" is sent as "2" only in reverse mode; otherwise it is left out and the server's
        // default order applies.
        if (isReverse)
            params.put("order", "2");
        params.put("tpp", pageSize);
        // The topic id is read from the intent on each call, not from the topicId field.
        params.put("topicid", getIntent().getStringExtra("tid"));
        String url = "http://bbs.forum.example/pub/mobileBBSTopic.aspx";
        HttpClient2 client = new HttpClient2(url, this, params);
        client.send(type, new BbsDetailCommentsCallback(this),
                new BbsDetailNetworkErrorCallback(this));
    }
    // Fetches praise info for this topic and user. Only a success callback is given; the error
    // handler is null.
    protected void requestPraiseData() {

        RequestParams params = new RequestParams();
        params.put("tid", topicId);
        params.put("uid", userId);
        String url = "http://bbs.forum.example/pub/moblieBBSGetPraise.aspx";
        HttpClient2 client = new HttpClient2(url, this, params);
        client.send("", new BbsDetailInfoCallback(this), null);

    }
    // Login state is read from the "isdenglu" preference. Praise state is stored per topic under
    // "praise" followed by the topic id, so topic 42 uses the key "praise42", and when that key is
    // set the red icon is shown. Logged-out users get the praise views hidden and no click
    // listener.
    private void updatePraiseView() {
        if (preferences.getBoolean("isdenglu", false)) {
            if (preferences.getBoolean("praise" + topicId, false)) {
                zanImage.setImageResource(R.drawable.bbsdetails_like_red);
            }
            // Logged-in users get the R.anim.nn animation in place of the fade set in initViews.
            praiseAnimation = AnimationUtils.loadAnimation(this, R.anim.nn);

            praiseLayout.setOnClickListener(new BbsDetailLikeClick(this));
        } else {
            zanImage.setVisibility(View.GONE);
            zanNumText.setVisibility(View.GONE);
            zanLabel.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    // Sends the praise action for this topic and user with fixed act and platform fields. The
    // result goes to BbsDetailPraiseCallback, and errors have no handler.
    public void postPraise() {

        RequestParams params = new RequestParams();
        params.put("tid", topicId);
        params.put("uid", userId);
        params.put("act", "1");
        params.put("m", "android");
        String url = "http://bbs.forum.example/tools/prarseAcation.aspx";
        HttpClient2 client = new HttpClient2(url, this, params);
        client.send("", new BbsDetailPraiseCallback(this), null);
    }

    // Options are rebuilt on every call and kept in imageOptions. The default avatar shows while
    // loading, for an empty URL and on failure. With a 200 px corner radius, an image up to 400 px
    // on a side has its corners meet in the middle and comes out round.
    private void displayAvatar(ImageView image, String url) {
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.mybbs_userimg)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .showImageForEmptyUri(R.drawable.mybbs_userimg)
                .showImageOnFail(R.drawable.mybbs_userimg).cacheInMemory(true)
                .cacheOnDisc(true).displayer(new RoundedBitmapDisplayer(200))
                .build();
        imageLoader.displayImage(url, image, imageOptions,
                null);
    }

    private void initWebView() {
        webView.setScrollBarStyle(2);
        webSettings = webView.getSettings();
        webSettings.setRenderPriority(RenderPriority.HIGH);
        // Network images stay blocked until onPageFinished lifts the block, so the text renders
        // before remote images load.
        webSettings.setBlockNetworkImage(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF_8");
        webSettings.setLayoutAlgorithm(LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setTextSize(TextSize.NORMAL);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setFocusable(false);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.requestFocus();
        try {
            // Lollipop and later use formatHtmlPlain, and older releases use formatHtmlWithImages.
            // If formatting throws, the raw contents are loaded instead.
            HtmlFormatter htmlFormatter = new HtmlFormatter(this,
                    currentComment.getContents());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                htmlContent = htmlFormatter.formatHtmlPlain();
            } else {
                htmlContent = htmlFormatter.formatHtmlWithImages();
            }
        } catch (Exception e) {
            e.printStackTrace();
            htmlContent = currentComment.getContents();
        }

        // With a null base URL, the string is loaded as the page content without an origin.
        webView.loadDataWithBaseURL(null, htmlContent, "text/html", "utf-8", null);

        webView.setWebViewClient(new ArticleWebViewClient());

    }

    final class ArticleWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {

                // Image links carry the marker between an action word and the image address.
                // Splitting on it gives the action in urls[0] and the address in urls[1]:
                // toImageActivity, then the marker, then an address, yields those two parts.
                String[] urls = url.split("ANXINDAI_IMAGE");

                if (urls[0].equals("toImageActivity")) {

                    Intent intent = new Intent(BBSDetailAboutTZListActivity.this,
                            BBSImageViewActivity.class);
                    intent.putExtra("image_url", urls[1]);
                    startActivity(intent);
                    overridePendingTransition(R.layout.main_in, R.layout.main_out);
                }
                else if ((urls[0]).equals("about:toImageActivity")) {
                    Intent intent = new Intent(BBSDetailAboutTZListActivity.this,
                            BBSImageViewActivity.class);
                    intent.putExtra("image_url", urls[1]);
                    startActivity(intent);
                    overridePendingTransition(R.layout.main_in, R.layout.main_out);
                }
                else {
                    // Any other link opens in NormalWebViewActivity with a fixed title.
                    Intent intent = new Intent(BBSDetailAboutTZListActivity.this,
                            NormalWebViewActivity.class);
                    intent.putExtra("title", "示例金融");
                    intent.putExtra("url", url);
                    startActivity(intent);
                    overridePendingTransition(R.layout.main_in, R.layout.main_out);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Also reached when a link carries the action word but no second part, because
                // urls[1] then throws ArrayIndexOutOfBoundsException and the link is opened as a
                // plain page.
                Intent intent = new Intent(BBSDetailAboutTZListActivity.this,
                        NormalWebViewActivity.class);
                intent.putExtra("title", "示例金融");
                intent.putExtra("url", url);
                startActivity(intent);
                overridePendingTransition(R.layout.main_in, R.layout.main_out);
            }


            // Returning true keeps the header WebView from navigating itself; every tap opens
            // another activity instead.
            return true;


        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            super.onPageStarted(view, url, favicon);


        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Lifts the image block set in initWebView, so images start loading once the page has
            // finished.
            webSettings.setBlockNetworkImage(false);





            new FinishWaitTask().execute();
            super.onPageFinished(view, url);

        }
    }


    // Waits 200 ms on a background thread and then finishes. An interrupt is swallowed, so
    // onPostExecute still runs.
    class FinishWaitTask extends AsyncTask<Void, Void, String[]> {

        @Override
        protected String[] doInBackground(Void... params) {
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(String[] result) {
            super.onPostExecute(result);

        }

    }

    // Turns the topic XML into a list of BBsCommentData, one per bbspost element, each carrying
    // the topic's postcount and pagecount. The list lives in the commentList field and is replaced
    // only when the loop sees START_DOCUMENT. When an exception is caught, whatever the field
    // holds is returned, which can be a partial list or one left from an earlier call.
    public List<BBsCommentData> parseComments(String xml) throws Exception {

        final XmlPullParser parser = Xml.newPullParser();
        BBsCommentData comment = null;
        try {
            parser.setInput(new StringReader(xml));
            // The event type is taken before the count scans move the parser. The first pass of
            // the loop therefore still sees START_DOCUMENT and creates the list, and parser.next()
            // then resumes right after the page count. Both counts must come before the posts,
            // postcount before pagecount; any posts ahead of them are never collected.
            int eventType = parser.getEventType();
            // the counts are read first; the parser then continues after them
            String postcount = parsePostCount(parser);
            String pagecount = parsePageCount(parser);
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        commentList = new ArrayList<BBsCommentData>();
                    {
                        break;
                    }
                    case XmlPullParser.START_TAG:
                        String name = parser.getName();

                        if ("bbspost".equals(name)) {
                            comment = new BBsCommentData();
                            comment.setPostcount(postcount);
                            comment.setPagecount(pagecount);
                        } else if (comment != null) {
                            // Child tags count only once a bbspost has opened. nextText reads the
                            // element's text and leaves the parser on that element's end tag.
                            if ("pid".equals(name)) {
                                comment.setPid(parser.nextText());
                            } else if ("floor".equals(name)) {
                                comment.setFloor(parser.nextText());
                            } else if ("editer".equals(name)) {
                                comment.setEditer(parser.nextText());
                            } else if ("title".equals(name)) {
                                comment.setTitle(parser.nextText());
                            } else if ("contents".equals(name)) {
                                comment.setContents(parser.nextText());
                            } else if ("addtime".equals(name)) {
                                comment.setAddtime(parser.nextText());
                            } else if ("avatar".equals(name)) {
                                comment.setAvatar(parser.nextText());
                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if ("bbspost".equals(parser.getName())) {
                            // A post is added only when its closing tag arrives.
                            commentList.add(comment);
                        }
                        break;
                    default:
                        break;
                }
                eventType = parser.next();
            }

            return commentList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return commentList;
    }

    // Advances the shared parser to the first postcount element and returns its text, leaving the
    // parser on that element's end tag. If the tag never appears, it returns an empty string after
    // consuming the whole document.
    private String parsePostCount(XmlPullParser parser) throws Exception {
        String postcount = "";
        try {
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        String name = parser.getName();
                        if ("postcount".equals(name)) {
                            String nextText = parser.nextText();
                            postcount = nextText;
                            return postcount;
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if ("postcount".equals(parser.getName())) {
                            return postcount;
                        }
                        break;
                    default:
                        break;
                }
                eventType = parser.next();
            }
            return postcount;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return postcount;
    }

    // Runs the same scan for pagecount, starting wherever parsePostCount left the parser.
    private String parsePageCount(XmlPullParser parser) throws Exception {
        String pagecount = "";
        try {
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        String name = parser.getName();
                        if ("pagecount".equals(name)) {
                            String nextText = parser.nextText();
                            pagecount = nextText;
                            return pagecount;
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if ("pagecount".equals(parser.getName())) {
                            return pagecount;
                        }
                        break;
                    default:
                        break;
                }
                eventType = parser.next();
            }
            return pagecount;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pagecount;
    }

    // Reads a root element holding result and scores into ModData. It returns null when there is
    // no root element and, if parsing throws, whatever had been filled in by then.
    public ModData parseModResult(String xml) throws Exception {

        XmlPullParser parser = Xml.newPullParser();
        ModData modResult = null;
        try {

            parser.setInput(new StringReader(xml));
            int eventType = parser.getEventType();

            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:

                        break;
                    case XmlPullParser.START_TAG:

                        String name = parser.getName();

                        if ("root".equals(name)) {
                            modResult = new ModData();
                        } else if (modResult != null) {
                            if ("result".equals(name)) {
                                modResult.setResult(parser.nextText());
                            } else if ("scores".equals(name)) {
                                modResult.setScores(parser.nextText());
                            }
                        }
                        break;
                    default:
                        break;
                }
                eventType = parser.next();
            }

            return modResult;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return modResult;
    }

    // Puts the community-details title back 1.5 s after being executed, undoing any title set in
    // between.
    public class ResetTitleTask extends AsyncTask<Void, Void, String[]> {
        @Override
        protected String[] doInBackground(Void... params) {
            try {
                Thread.sleep(1500);
            } catch (InterruptedException e1) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(String[] result) {
            super.onPostExecute(result);
            setTitleText("社区详情");
        }
    }

    // Cancels the latest submit dialog 2 s after being executed; if no dialog was ever shown, it
    // does nothing.
    public class DismissDialogTask extends AsyncTask<Void, Void, String[]> {
        @Override
        protected String[] doInBackground(Void... params) {
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e1) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(String[] result) {
            if (submitDialog != null) {
                submitDialog.cancel();
            }
        }
    }

    // Sets delayElapsed 300 ms after being executed. No code here resets the flag, so it stays
    // true for the rest of the activity.
    public class EnableLoadTask extends AsyncTask<Void, Void, String[]> {
        @Override
        protected String[] doInBackground(Void... params) {
            try {
                Thread.sleep(300);
            } catch (InterruptedException e1) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(String[] result) {
            super.onPostExecute(result);
            delayElapsed = true;
        }
    }


}
