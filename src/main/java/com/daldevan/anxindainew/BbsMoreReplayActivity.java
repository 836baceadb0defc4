/*
 * Shows one forum reply with its sub-replies and lets the user post a reply to it. onCreate reads
 * the topic, floor, post and relation ids from the intent, builds the header and list views, and
 * then requests the post detail. Network results come back through the listener and callback
 * classes, which reach the activity's fields through the static accessors below. For example,
 * ReplyListSuccessCallback gets the request type and fills the list and header through bindReply.
 * A posted reply goes checkComment, then checkAndSubmit, then submitReply, and each step can stop
 * on a dialog or toast first.
 */
package com.daldevan.anxindainew;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.retrofit.ParserBody;
import com.daldevan.anxindainew.retrofit.PostBody;
import com.daldevan.anxindainew.retrofit.RetrofitUtils;
import com.daldevan.anxindainew.ui.BaseOnClickFragmentActivity;
import com.daldevan.anxindainew.widget.KeyboardLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import unnamed.ReplyAdapter;
import unnamed.RefreshHeader;
import unnamed.SkinSettings;
import unnamed.EmptyLog;
import unnamed.AppPreferences;
import unnamed.LoadingDialog;
import unnamed.CustomAlertDialog;
import unnamed.ExclamationToast;
import unnamed.ColorTextWatcher;
import unnamed.ReplyDetailLoader;
import unnamed.ReplySubmitCallback;
import unnamed.ReplyFailureCallback;
import unnamed.NoopConfirmListener;
import unnamed.ReplyActionConfirmListener;
import unnamed.ReplyDialogCancelListener;
import unnamed.OneKeyLoginConfirmListener;
import unnamed.ReplyDialogDismissListener;
import unnamed.ReReplyClickListener;
import unnamed.DismissProgressRunnable;
import unnamed.ReplyListSuccessCallback;
import unnamed.ReplyListFailureCallback;
import unnamed.ZanClickListener2;
import unnamed.ReplyButtonClickListener;
import unnamed.ReplyListLoadMoreListener;
import unnamed.SubreplyItemClickListener;

public class BbsMoreReplayActivity extends BaseOnClickFragmentActivity {

    /**
     * Request-type tags. fetchReplies compares the type it is given with normalType, and passes
     * the type on to the success callback so the callback can tell a first load from a refresh or
     * a load-more.
     */
    private static String loadMoreType = "loadmore";
    private static String refreshType = "refresh";
    private static String replyType = "type_huifu";
    private static String orderKey = "order";
    private static String normalType = "TYPE_NORMAL";

    private AppPreferences prefs;
    private String topicId;
    private String floor;
    private String postsId;
    private SoundPool soundPool;
    private int soundId;
    private LocalBroadcastManager broadcastManager;
    private View headerView;
    private ImageView avatarView;
    private TextView nameView;
    private TextView zanCountView;
    private TextView levelView;
    private TextView louzhuView;
    private TextView timeView;
    private TextView contentView;
    private EditText inputEdit;
    private ImageButton replyButton;
    private View.OnClickListener replyClickListener;
    private ImageButton zanButton;
    private String relationNo;
    private ZrcListView listView;
    private String content;
    private String poster;
    private int posterId;
    /**
     * Read and written only by the callbacks, through getLastIndex and setLastIndex.
     */
    private int lastIndex;
    private List<ParserBody.Subreply> replies;
    private ParserBody bodyData;
    private String replyTarget;
    private ReplyAdapter adapter;
    private KeyboardLayout rootLayout;
    /**
     * Starts empty and is the list that the adapter built in initHeader holds. Items reach the
     * screen through whatever the callbacks do with the adapter and the replies list.
     */
    private List<ParserBody.Subreply> replyList = new ArrayList<>();
    private Button commentButton;
    /**
     * The page number starts at 1 and goes, with pageSize 12, to every fetchReplies call made from
     * this class.
     */
    private int page = 1;
    private LoadingDialog loadingDialog;
    private ViewStub loadingStub;
    private int pageSize = 12;
    /**
     * Holds the activity itself, so dialogs, preferences and drawables made with it are tied to
     * this activity.
     */
    private Context appContext = this;
    /**
     * One handler on the main thread posts both the 500 ms dismiss task and the 800 ms
     * reply-detail task.
     */
    Handler handler = new Handler();
    TextWatcher commentWatcher = new ColorTextWatcher(this);
    private DisplayImageOptions avatarOptions;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Ten level badges. bindReply picks one by the poster's gold group id minus one, so group "1"
     * maps to index 0 and group "10" to index 9.
     */
    private int[] levelIcons = {R.drawable.bbs_userlevle, R.drawable.bbs_userlevle2, R.drawable.bbs_userlevle3, R.drawable.bbs_userlevle4, R.drawable.bbs_userlevle5, R.drawable.bbs_userlevle6, R.drawable.bbs_userlevle7, R.drawable.bbs_userlevle8, R.drawable.bbs_userlevle9, R.drawable.bbs_userlevle10};
    private int itemPosition = 0;
    /**
     * Set to true by showReplyHint. The callbacks can also set it through setReplying.
     */
    private boolean replying = false;
    private String unusedText;

    // Accessors used by the listener and callback classes.
    public static String getRefreshType() {
        return refreshType;
    }

    public static ZrcListView getListView(BbsMoreReplayActivity activity) {
        return activity.listView;
    }

    public static void setAdapter(BbsMoreReplayActivity activity, ReplyAdapter adapter) {
        activity.adapter = adapter;
    }

    public static ReplyAdapter getAdapter(BbsMoreReplayActivity activity) {
        return activity.adapter;
    }

    public static View getHeaderView(BbsMoreReplayActivity activity) {
        return activity.headerView;
    }

    public static int getPage(BbsMoreReplayActivity activity) {
        return activity.page;
    }

    public static int getPageSize(BbsMoreReplayActivity activity) {
        return activity.pageSize;
    }

    public static Context getContext(BbsMoreReplayActivity activity) {
        return activity.appContext;
    }

    public static AppPreferences getPrefs(BbsMoreReplayActivity activity) {
        return activity.prefs;
    }

    public static void setLoadingDialog(BbsMoreReplayActivity activity, LoadingDialog loadingDialog) {
        activity.loadingDialog = loadingDialog;
    }

    public static LoadingDialog getLoadingDialog(BbsMoreReplayActivity activity) {
        return activity.loadingDialog;
    }

    public static Button getCommentButton(BbsMoreReplayActivity activity) {
        return activity.commentButton;
    }

    public static EditText getInputEdit(BbsMoreReplayActivity activity) {
        return activity.inputEdit;
    }

    public static String getTopicId(BbsMoreReplayActivity activity) {
        return activity.topicId;
    }

    public static LocalBroadcastManager getBroadcastManager(BbsMoreReplayActivity activity) {
        return activity.broadcastManager;
    }

    public static SoundPool getSoundPool(BbsMoreReplayActivity activity) {
        return activity.soundPool;
    }

    public static int getSoundId(BbsMoreReplayActivity activity) {
        return activity.soundId;
    }

    public static ViewStub getLoadingStub(BbsMoreReplayActivity activity) {
        return activity.loadingStub;
    }

    /**
     * Lets a callback schedule the delayed DismissProgressRunnable without reaching the handler
     * itself.
     */
    public static void scheduleLoad(BbsMoreReplayActivity activity) {
        activity.loadDelayed();
    }

    public static int getLastIndex(BbsMoreReplayActivity activity) {
        return activity.lastIndex;
    }

    public static void setLastIndex(BbsMoreReplayActivity activity, int lastIndex) {
        activity.lastIndex = lastIndex;
    }

    public static void setReplies(BbsMoreReplayActivity activity, List list) {
        activity.replies = list;
    }

    public static List<ParserBody.Subreply> getReplies(BbsMoreReplayActivity activity) {
        return activity.replies;
    }

    public static void setBodyData(BbsMoreReplayActivity activity, ParserBody body) {
        activity.bodyData = body;
    }

    public static ParserBody getBodyData(BbsMoreReplayActivity activity) {
        return activity.bodyData;
    }

    /**
     * Entry point for the refresh and load-more listeners. It sends whatever type tag they pass
     * straight on to fetchReplies.
     */
    public static void loadPageStatic(BbsMoreReplayActivity activity, int page, int pageSize, String type) {
        activity.fetchReplies(page, pageSize, type);
    }

    public static String getContent(BbsMoreReplayActivity activity) {
        return activity.content;
    }

    public static void setItemPosition(BbsMoreReplayActivity activity, int position) {
        activity.itemPosition = position;
    }

    public static void setReplying(BbsMoreReplayActivity activity, boolean replying) {
        activity.replying = replying;
    }

    public static String getPostsId(BbsMoreReplayActivity activity) {
        return activity.postsId;
    }

    public static void setReplyTarget(BbsMoreReplayActivity activity, String replyTarget) {
        activity.replyTarget = replyTarget;
    }

    public static void setRelationNo(BbsMoreReplayActivity activity, String relationNo) {
        activity.relationNo = relationNo;
    }

    public static ImageButton getZanButton(BbsMoreReplayActivity activity) {
        return activity.zanButton;
    }

    public static TextView getZanCountView(BbsMoreReplayActivity activity) {
        return activity.zanCountView;
    }

    /**
     * Called when a sub-reply is chosen, to turn the input box into a reply to that entry.
     */
    public static void showReplyHintStatic(BbsMoreReplayActivity activity, String replyId, String floorInfo) {
        activity.showReplyHint(replyId, floorInfo);
    }

    public static void runCheckComment(BbsMoreReplayActivity activity) {
        activity.checkComment();
    }

    /**
     * The title depends on the floor extra, so this must run after onCreate has read the intent.
     * With floor "5" the title is "5楼", and with no floor a fixed title is used.
     */
    private void setupTitle() {
        showBackButton();
        hideMenu();

        if (TextUtils.isEmpty(floor)) {
            setTitleText("评论详情");
        } else {
            setTitleText(floor + "楼");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bbs_more_replay);

        // Every intent extra is read before setupTitle runs, because the title and the first
        // request depend on them.
        prefs = new AppPreferences(appContext);
        topicId = getIntent().getStringExtra("topicid");
        floor = getIntent().getStringExtra("floor");
        postsId = getIntent().getStringExtra("postsid");
        relationNo = getIntent().getStringExtra("relationno");

        // Up to ten streams on the system stream. The callbacks fetch the pool and the loaded
        // sound id through getSoundPool and getSoundId.
        soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
        soundId = soundPool.load(this, R.raw.diaoluo_da, 1);

        broadcastManager = LocalBroadcastManager.getInstance(this);

        setupTitle();
        // initHeader has to run before the first request so the header views exist when bindReply
        // fills them. initViews has to run before applyKeyboardBackground and fetchReplies,
        // because it sets rootLayout and loadingStub.
        initHeader();
        initViews();
        showSoftInput();
        applyKeyboardBackground();

        // The first load uses normalType, which is the only type that inflates the loading stub.
        fetchReplies(page, pageSize, normalType);
    }

    /**
     * Skin type 0 gives the root layout a white background. Any other skin value uses the black
     * colour resource.
     */
    private void applyKeyboardBackground() {
        SkinSettings skinSettings = new SkinSettings(this);
        if (skinSettings.getSkinType() == 0) {
            rootLayout.setBackgroundColor(Color.WHITE);
        } else {
            rootLayout.setBackgroundColor(getResources().getColor(R.color.black));
        }
    }

    private void initViews() {
        loadingStub = (ViewStub) findViewById(R.id.stub_loading_view);
        commentButton = (Button) findViewById(R.id.btn_comment);
        rootLayout = (KeyboardLayout) findViewById(R.id.rootLayout);

        // The comment button's listener ends in runCheckComment, which starts the checkComment,
        // checkAndSubmit, submitReply chain.
        commentButton.setOnClickListener(new ReReplyClickListener(this));
        inputEdit = (EditText) findViewById(R.id.editName);
        // Reacts to every edit of the input box, for example to recolour the send button.
        inputEdit.addTextChangedListener(commentWatcher);
    }

    private void showSoftInput() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles the soft keyboard as soon as the screen opens, so the user can type a reply
        // right away.
        inputManager.toggleSoftInput(0, 2);
    }

    /**
     * The dialog is created the first time it is needed and reused after that. The callbacks can
     * also swap it through setLoadingDialog.
     */
    private void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.create(appContext);
        }
        loadingDialog.show();
    }

    private void loadDelayed() {
        // Dismissal is delayed by 500 ms, and it runs on the shared handler, so it executes on the
        // main thread.
        handler.postDelayed(new DismissProgressRunnable(this), 500L);
    }

    private void fetchReplies(int page, int pageSize, String type) {
        // ViewStub.inflate may be called only once per stub, so only the one initial normalType
        // request may inflate it. Refresh and load-more requests skip this step.
        if (type.equals(normalType)) {
            loadingStub.inflate();
        }

        // The body carries only the post record id and the stored password. The page and size
        // arguments are not added to it.
        PostBody body = new PostBody();
        body.setRecordId(postsId);
        body.setPassword(prefs.getString("userpwd", ""));

        // Posts to the post-detail endpoint with the stored user id. The success callback gets the
        // type tag, and the failure callback gets only the activity.
        RetrofitUtils.postJson(
                null, 
                "Posts/SelectPostsDetail", 
                prefs.getString("userid", ""), 
                body, 
                new ReplyListSuccessCallback(this, type), 
                new ReplyListFailureCallback(this)
        );
    }

    private void loadAvatar(ImageView imageView, String url) {
        EmptyLog.logMessage("imgurl:" + url);
        // Options are rebuilt on every call. The same placeholder shows while loading, for an
        // empty URL and on failure, and results are cached in memory and on disk.
        avatarOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.mybbs_userimg)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .showImageForEmptyUri(R.drawable.mybbs_userimg)
                .showImageOnFail(R.drawable.mybbs_userimg)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .displayer(new RoundedBitmapDisplayer(200))
                .build();
        imageLoader.displayImage(url, imageView, avatarOptions, null);
    }

    /**
     * Fills the header from the loaded post. It stores poster and posterId, which submitReply
     * later sends as the reply's target.
     */
    public void bindReply(ParserBody replyData) {
        loadAvatar(avatarView, replyData.getPosterimg());
        avatarView.setVisibility(View.VISIBLE);

        poster = replyData.getPoster().trim();
        posterId = replyData.getPosterid();

        nameView.setText(poster);
        timeView.setText(replyData.getAddtime());
        contentView.setText(replyData.getMessage());

        // The group id is one-based. For example, "3" becomes index 2 and that badge is used. "11"
        // becomes index 10, which is out of range, so the first badge and the default label are
        // shown.
        if (!TextUtils.isEmpty(replyData.getGoldgroupid())) {
            int groupId = Integer.parseInt(replyData.getGoldgroupid()) - 1;
            if (groupId >= 0 && groupId < levelIcons.length) {
                setLevelIcon(levelView, levelIcons[groupId]);
                if (!TextUtils.isEmpty(replyData.getGoldgroup())) {
                    levelView.setText(replyData.getGoldgroup());
                } else {
                    levelView.setText("安心百姓");
                }
            } else {
                setLevelIcon(levelView, levelIcons[0]);
                levelView.setText("安心百姓");
            }
        } else {
            levelView.setText("安心百姓");
            setLevelIcon(levelView, levelIcons[0]);
        }

        // The level line is hidden whenever the raw poster name is empty, whatever badge was
        // chosen above.
        if (TextUtils.isEmpty(replyData.getPoster())) {
            levelView.setVisibility(View.GONE);
        } else {
            levelView.setVisibility(View.VISIBLE);
        }

        View.OnClickListener zanClickListener = new ZanClickListener2(this, replyData);
        // Appending "" turns the zan count into a string. Passing the int directly would make
        // setText treat it as a resource id.
        zanCountView.setText(replyData.getZan() + "");

        // Only an iszan value of exactly "0" leaves the like button active with its listener. Any
        // other value, including null or empty, shows the liked icon and removes the listener, so
        // a second like cannot be sent.
        if (!TextUtils.isEmpty(replyData.getIszan()) && "0".equals(replyData.getIszan())) {
            zanButton.setBackgroundResource(R.drawable.bbs_detail_zanicon);
            zanButton.setOnClickListener(zanClickListener);
        } else {
            zanButton.setBackgroundResource(R.drawable.bbs_detail_zanicon_ok);
            zanButton.setOnClickListener(null);
        }
    }

    private void setLevelIcon(TextView textView, int iconResId) {
        Drawable drawable = ContextCompat.getDrawable(appContext, iconResId);
        // The bounds are half the drawable's minimum size, so the badge shows at half size beside
        // the level text.
        drawable.setBounds(0, 0, drawable.getMinimumWidth() / 2, drawable.getMinimumHeight() / 2);
        textView.setCompoundDrawables(drawable, null, null, null);
        textView.setCompoundDrawablePadding(12);
    }

    private void initHeader() {
        // The header is inflated with no parent. ZrcListView gets it later through getHeaderView
        // in the callbacks.
        headerView = View.inflate(this, R.layout.bbs_morereplay_header, null);
        replyButton = (ImageButton) headerView.findViewById(R.id.bbs_detail_liuyanBtn);
        zanButton = (ImageButton) headerView.findViewById(R.id.btn_dianzan);
        replyClickListener = new ReplyButtonClickListener(this);
        replyButton.setOnClickListener(replyClickListener);

        avatarView = (ImageView) headerView.findViewById(R.id.comment_user_img);
        nameView = (TextView) headerView.findViewById(R.id.comment_user_name);
        zanCountView = (TextView) headerView.findViewById(R.id.tv_zanNum);
        levelView = (TextView) headerView.findViewById(R.id.userLevel_txt);
        louzhuView = (TextView) headerView.findViewById(R.id.icon_isLouZhu);
        timeView = (TextView) headerView.findViewById(R.id.comment_date_time);
        contentView = (TextView) headerView.findViewById(R.id.comment_textview);
        // The reply-count row in the shared header layout is always hidden on this screen.
        headerView.findViewById(R.id.linear_huifu).setVisibility(View.GONE);

        listView = (ZrcListView) findViewById(R.id.listview);
        listView.setVisibility(View.VISIBLE);
        RefreshHeader refreshHeader = new RefreshHeader(this);
        listView.setHeadable(refreshHeader);
        // Starts the pull-to-refresh animation at once, so the list shows as loading while the
        // first request runs.
        listView.refresh();
        // The refresh-start listener reloads the list through loadPageStatic.
        listView.setOnRefreshStartListener(new ReplyListLoadMoreListener(this));

        // The adapter wraps the empty replyList but is not attached to the list here. The
        // callbacks can replace it through setAdapter and attach it.
        adapter = new ReplyAdapter(this, replyList);
        listView.setOnItemClickListener(new SubreplyItemClickListener(this));
    }

    protected void onPrepare() {
    }

    /**
     * Reloads the current page with the refresh tag, so the loading stub is not inflated again.
     */
    public void refreshReplies() {
        fetchReplies(page, pageSize, refreshType);
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the intent asks to reply to someone, the reply-detail loader runs 800 ms later on
        // every resume, after the first load has had time to start.
        if (getIntent().getBooleanExtra("isHuiFuSomeOne", false)) {
            EmptyLog.logMessage("isHuiFuSomeOne");
            handler.postDelayed(new ReplyDetailLoader(this), 800L);
        }
    }

    /**
     * Switches the input box into reply mode. It sets replying, puts the target's floor text in
     * the hint, and moves focus to the box so the keyboard opens on it.
     */
    private void showReplyHint(String replyId, String floorInfo) {
        EmptyLog.logMessage("huiFu");
        replying = true;
        inputEdit.setHint(Html.fromHtml("回复 " + floorInfo + " :"));
        inputEdit.setFocusable(true);
        inputEdit.setFocusableInTouchMode(true);
        inputEdit.requestFocus();
        inputEdit.findFocus();
        // relationNo is read back from the intent, so any value set earlier through setRelationNo
        // is replaced here.
        relationNo = getIntent().getStringExtra("relationno");
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * The checks run in this order. With no login flag, a login prompt is shown. With empty text,
     * a toast is shown. Under ten characters, a confirm dialog warns that no coin reward is given.
     * Otherwise the reply goes to checkAndSubmit.
     */
    private void checkComment() {
        String content = inputEdit.getText().toString();
        AppPreferences loginPrefs = new AppPreferences(appContext);
        if (loginPrefs.getBoolean("isdenglu", false)) {
            EmptyLog.logMessage("comment_content--" + content);
            if (!content.equals("")) {
                // A nine-character reply opens the dialog, and its confirm listener decides
                // whether to send anyway. A ten-character reply goes straight on.
                if (content.length() < 10) {
                    ReplyActionConfirmListener confirmListener = new ReplyActionConfirmListener(this);
                    ReplyDialogCancelListener cancelListener = new ReplyDialogCancelListener(this);
                    new CustomAlertDialog(appContext, confirmListener, cancelListener, "否", 
                            "是", "内容少于10个字无法获得金币奖励", "是否发送？").show();
                } else {
                    checkAndSubmit();
                }
            } else {
                new ExclamationToast(appContext, Gravity.BOTTOM, true, "评论不能为空").showShort();
            }
        } else {
            OneKeyLoginConfirmListener loginConfirmListener = new OneKeyLoginConfirmListener(this);
            ReplyDialogDismissListener dismissListener = new ReplyDialogDismissListener(this);
            new CustomAlertDialog(appContext, loginConfirmListener, dismissListener, "取消", "登录", "您还没有登录，请登录后回复").show();
        }
    }

    /**
     * With Wi-Fi on, the address comes from the Wi-Fi connection. Otherwise the network interfaces
     * are scanned.
     */
    private String getLocalIp() {
        WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        String ip;
        if (!wifiManager.isWifiEnabled()) {
            ip = getNetworkIp();
        } else {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            int ipAddress = wifiInfo.getIpAddress();
            ip = formatIp(ipAddress);
        }
        return ip;
    }

    /**
     * Every interface is scanned and the last non-loopback address wins. An empty string is
     * returned when there is none, or when listing the interfaces throws SocketException.
     */
    private String getNetworkIp() {
        String ip = "";
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            while (networkInterfaces.hasMoreElements()) {
                Enumeration<InetAddress> inetAddresses = networkInterfaces.nextElement().getInetAddresses();
                while (inetAddresses.hasMoreElements()) {
                    InetAddress inetAddress = inetAddresses.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        ip = inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return ip;
    }

    private String formatIp(int ip) {
        return (ip & 255) + "." + (ip >> 8 & 255) + "." + (ip >> 16 & 255) + "." + (ip >> 24 & 255);
    }

    /**
     * Blocks a duplicate reply. The stored last-post content and topic id are compared with the
     * current topic and text, and only an exact match of both stops the send.
     */
    public void checkAndSubmit() {
        String localContent = prefs.getString("postContent", null);
        String localTid = prefs.getString("mPostTid", null);
        NoopConfirmListener listener = new NoopConfirmListener(this);
        EmptyLog.logMessage("mTid" + topicId);
        EmptyLog.logMessage("samePost--" + localTid);

        if (topicId.equals(localTid)) {
            if (localContent.equals(inputEdit.getText().toString())) {
                new CustomAlertDialog(appContext, "确定", "回复内容重复！", listener);
            } else {
                submitReply();
            }
        } else {
            submitReply();
        }
    }

    private void submitReply() {
        PostBody body = new PostBody();
        body.setPassword(prefs.getString("userpwd", ""));
        // The forum id defaults to 2 when the intent has no "fid" extra.
        body.setForumid(getIntent().getIntExtra("fid", 2));
        body.setTid(topicId);
        body.setRelationno(relationNo);
        body.setTitle("");
        body.setPoster(poster);
        body.setPosterId(posterId);
        // The text is kept in the content field so the submit callback can read it back through
        // getContent.
        content = inputEdit.getText().toString();
        body.setContent(content);

        // Posts the reply to the topic-reply endpoint. Success and failure are handled by the two
        // callbacks, which hold a reference to this activity.
        RetrofitUtils.postJson(
                null, 
                "Topics/PostReply", 
                prefs.getString("userid", ""), 
                body, 
                new ReplySubmitCallback(this), 
                new ReplyFailureCallback(this)
        );
    }
}
