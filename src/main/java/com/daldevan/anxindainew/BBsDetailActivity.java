/*
 * Shows one forum topic's posts and lets a logged-in user post a reply. onCreate calls initViews,
 * which starts CommentLoaderTask to fetch the posts in the background and then puts a
 * BBSDetailListFragment into the content frame. The comment button builds a post URL, shows a
 * progress dialog and passes the URL to ApiRequest with success and failure callbacks. postId,
 * floor, isNewTopic, commentInput and hintView are public static fields, so all instances share
 * them. Static accessors expose private views and state to the helper listener and callback
 * classes. canSubmit blocks a second submission until setCanSubmit turns it back on.
 */
package com.daldevan.anxindainew;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextWatcher;
import android.util.Xml;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldevan.anxindainew.domain.BBsCommentData;
import com.daldevan.anxindainew.domain.ModData;
import com.daldevan.anxindainew.emoji.FaceRelativeLayout;
import com.daldevan.anxindainew.ui.BaseSwipeBackActivity;
import com.daldevan.anxindainew.ui.fragment.BBSDetailListFragment;
import com.daldevan.anxindainew.widget.KeyboardLayout;
import com.daldevan.anxindainew.widget.LoadingView;

import java.io.StringReader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

import unnamed.ApiRequest;
import unnamed.AppPreferences;
import unnamed.BbsDataFetcher;
import unnamed.BbsNetworkErrorCallbackAlt;
import unnamed.CommentSubmitCallback;
import unnamed.CustomAlertDialog;
import unnamed.EmptyLog;
import unnamed.ExclamationToast;
import unnamed.KeyboardVisibilityListener;
import unnamed.LoginRedirectAction;
import unnamed.NoOpAction;
import unnamed.SendButtonWatcher;
import unnamed.ShowKeyboardClickListener;
import unnamed.SkinSettings;

public class BBsDetailActivity extends BaseSwipeBackActivity implements View.OnClickListener {
	/**
	 * Set to the first post's id when the posts load, and sent as postid when replying to a reply.
	 */
	public static String postId;
	/**
	 * Read only in the reply-to-reply URL. It starts at "1" until other code changes it.
	 */
	public static String floor ="1";
	private Button commentButton;
	private RelativeLayout topBar;
	private TextView titleView;
	public static EditText commentInput;
	public static TextView hintView;
	private View halfBlackBg;
	private RelativeLayout backgroundLayout;
	private LinearLayout bottomBar;
	private FaceRelativeLayout faceLayout;
	private AppPreferences prefs;
	private Animation fadeIn;
	private Animation fadeOut;
	private int soundId;
	private SoundPool soundPool;
	private String requestUrl;
	private int themeMode;
	private String topicTitle;
	private LocalBroadcastManager localBroadcastManager;
    private FragmentPagerAdapter pagerAdapter;
    /**
     * True sends the reply to the topic; false sends it to post postId at floor.
     */
    public static boolean isNewTopic = true;
    private RelativeLayout contentLayout;
    public static interface CommentPostedListener {
        public void onRefresh();
    }
    private String topicId;
	private CommentPostedListener refreshListener;
	int pendingCount = 0;
	private AlertDialog progressDialog;
	private TextView dialogMessageView;
	private TextView dialogGoldView;
	private Window dialogWindow;
	/**
	 * Cleared when a submission starts, so repeated taps on the button send only one request.
	 */
	private boolean canSubmit = true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_bbs_detail);
		localBroadcastManager = LocalBroadcastManager.getInstance(this);
		// The field is static and can keep a value from an earlier instance, so each new screen
		// starts as a plain topic reply.
		isNewTopic = true;
		// The keyboard starts hidden, and the window resizes when the keyboard opens so the bottom
		// input bar stays visible.
		getWindow().setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		initViews();

	}

    @SuppressLint("NewApi")
    private void initViews(){
		topBar = (RelativeLayout) findViewById(R.id.appTop);
		titleView = (TextView)findViewById(R.id.text_view_title);
		hintView = (TextView) findViewById(R.id.textview_hint);

		this.themeMode = new SkinSettings(this).getSkinType();
		commentButton = (Button) findViewById(R.id.btn_comment);
		// Holds up to 10 simultaneous streams on the system stream. load() loads the sound
		// asynchronously and returns the id used to play it later.
		soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM,5);
		soundId = soundPool.load(this, R.raw.diaoluo_da, 1);
		commentInput = (EditText) findViewById(R.id.editName);
		commentInput.addTextChangedListener(textWatcher);
		bottomBar = (LinearLayout) findViewById(R.id.linearLayout1);
		bottomBar.setOnClickListener(this);
		commentButton.setOnClickListener(this);
		RelativeLayout rela_back = (RelativeLayout)findViewById(R.id.rela_back);
		contentLayout = (RelativeLayout)findViewById(R.id.all_relativelayout);
		rela_back.setOnClickListener(this);
		Intent intent = getIntent();
		topicId = intent.getStringExtra("tid");
		// Asks for page 1 with 12 posts per page for this topic. The same URL is later passed to
		// the list fragment.
		requestUrl = "http://bbs.example/pub/mobileBBSTopic.aspx?pt=1&tpp=12&topicid="+ topicId;
		EmptyLog.logMessage("bbscommentpath=="+requestUrl);
		// The task's constructor adds a loading view to contentLayout, so contentLayout must be
		// looked up before this line.
		CommentLoaderTask commentlist = new CommentLoaderTask();
		// From Honeycomb on, execute() runs tasks one after another on one thread. The thread pool
		// lets this load run alongside other tasks.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			commentlist.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,requestUrl);
		} else {
			commentlist.execute(requestUrl);
		}
        halfBlackBg = findViewById(R.id.halfblack_bg);
        faceLayout = (FaceRelativeLayout)findViewById(R.id.real_layout_bottom);
        // The emoji/input panel starts visible and the dimming overlay hidden. Tapping the overlay
        // is handled by ShowKeyboardClickListener.
        faceLayout.setVisibility(View.VISIBLE);
        halfBlackBg.setVisibility(View.GONE);
        halfBlackBg.setOnClickListener(
            new ShowKeyboardClickListener(BBsDetailActivity.this));
		fadeIn = AnimationUtils.loadAnimation(this, R.anim.fade);
		fadeOut = AnimationUtils.loadAnimation(this, R.anim.fade_gone);
		// Both fades are shortened to 100 ms whatever duration the animation resources set.
		fadeOut.setDuration(100);
		fadeIn.setDuration(100);
		KeyboardLayout keyboardLayout = (KeyboardLayout) findViewById(R.id.keyboardLayout1);
		keyboardLayout.setOnkbdStateListener(
		    new KeyboardVisibilityListener(BBsDetailActivity.this));
	}

	public static int getThemeMode(BBsDetailActivity activity) {
	    return activity.themeMode;
	}

	public static LocalBroadcastManager getLocalBroadcastManager(BBsDetailActivity activity) {
	    return activity.localBroadcastManager;
	}

	public static FaceRelativeLayout getFaceLayout(BBsDetailActivity activity) {
	    return activity.faceLayout;
	}

	public static View getHalfBlackBg(BBsDetailActivity activity) {
	    return activity.halfBlackBg;
	}

	/**
	 * Initialized before onCreate runs, so the watcher holds this activity before initViews
	 * attaches it to the input.
	 */
	TextWatcher textWatcher = new SendButtonWatcher(this);

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first closes the emoji panel if hidePanel reports it was open. Only otherwise does
		// the default back handling run.
		if (keyCode == KeyEvent.KEYCODE_BACK && faceLayout.hidePanel()) {
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rela_back: {
				finish();
				// Called right after finish() so the exit uses these animations instead of the
				// default transition.
				overridePendingTransition(R.layout.back_in, R.layout.back_out);
				break;
			}
			case R.id.btn_comment: {
				faceLayout.hidePanel();
				// Encoding turns spaces into "+", so only a truly empty input fails the empty
				// check below.
				String content = URLEncoder.encode(commentInput
						.getText().toString());
				// The "isdenglu" preference is the login flag. Without it, the user gets a login
				// prompt instead of a post.
				boolean isLogin = new AppPreferences(this).getBoolean("isdenglu", false);
				if (isLogin) {
					if(!content.equals("")) {
						AppPreferences prefsLogin = new AppPreferences(this);
						String uid = prefsLogin.getString("userid", null);
						String uname = prefsLogin.getString("username", null);
						// Only the name is encoded. A missing name or user id goes into the URL as
						// the text "null".
						if (uname != null) uname = URLEncoder.encode(uname);
						String ip = getLocalIpAddress();
						if(isNewTopic) {
							// 回复评论
							requestUrl = "https://bbs.example/pub/mobileBBSPost.aspx?topicid="
									+ topicId
									+ "&uid="
									+ uid
									+ "&uname="
									+ uname
									+ "&quote=0"
									+ "&postreplynotice=true"
									+ "&content="
									+ content
									+ "&pip=" + ip;
							EmptyLog.logMessage("path---1"+requestUrl);
						} else {
							// 回复评论的回复
							requestUrl = "https://bbs.example/pub/mobileBBSPost.aspx?postid="
									+ postId + "&topicid="
									+ topicId
									+ "&floor="
									+ floor
									+ "&uid="
									+ uid
									+ "&uname="
									+ uname
									+ "&quote=0"
									+ "&postreplynotice=true"
									+ "&content="
									+ content
									+ "&pip=" + ip;
						}
						// The first tap shows the dialog, clears the flag and sends. Later taps
						// build the URL but send nothing until setCanSubmit(this, true) is called.
						if(canSubmit) {
							showSubmitDialog();
							canSubmit = false;
							submitComment(requestUrl);
						}
					}else{
						ExclamationToast toast = new ExclamationToast(this, Gravity.BOTTOM, true, "评论不能为空");
						toast.showShort();
					}
				} else {
					// Shows a two-button dialog whose actions are LoginRedirectAction and
					// NoOpAction.
					LoginRedirectAction okAction = new LoginRedirectAction(this);
					NoOpAction cancelAction = new NoOpAction(this);
					CustomAlertDialog dialog = new CustomAlertDialog(this, okAction, cancelAction, "取消", "登录", "您还没有登录，请登录后回复");
					dialog.show();
				}
				break;
			}
			default:
				break;
		}
	}

	/**
	 * With Wi-Fi off, scans all network interfaces; with Wi-Fi on, formats the Wi-Fi address.
	 */
	private String getLocalIpAddress() {
		String strIp;
		WifiManager wimanager = (WifiManager) this
				.getSystemService(Context.WIFI_SERVICE);
		if (!wimanager.isWifiEnabled()) {
			strIp = getNetworkIp();
		} else {
			WifiInfo wifiinfo = wimanager.getConnectionInfo();
			strIp = formatIpAddress(wifiinfo.getIpAddress());
		}
		return strIp;
	}

	private String getNetworkIp() {
		String strIp = "";
		try {
			// Keeps the last non-loopback address found on any interface, which may be IPv6.
			// Returns "" if there is none or if listing the interfaces fails.
			for (Enumeration<NetworkInterface> en = NetworkInterface
					.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf
						.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress()) {
						strIp = inetAddress.getHostAddress().toString();

					}
				}
			}
		} catch (SocketException ex) {
			ex.printStackTrace();
		}
		return strIp;
	}

	private String formatIpAddress(int i) {
		String strIp = (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "."
				+ ((i >> 16) & 0xFF) + "." + (i >> 24 & 0xFF);
		return strIp;
	}

	// 评论提交
	private void submitComment(String path) {
	    // ApiRequest performs the request and calls success or failure. Either callback is where
	    // submission state is handled afterwards.
	    ApiRequest request = new ApiRequest(path, BBsDetailActivity.this, null);
	    CommentSubmitCallback success = new CommentSubmitCallback(this);
	    BbsNetworkErrorCallbackAlt failure = new BbsNetworkErrorCallbackAlt(this);
	    request.execute(success, failure);
	}

	public static TextView getDialogMessage(BBsDetailActivity thisObject) {
	    return thisObject.dialogMessageView;
	}

	/**
	 * Waits two seconds off the UI thread, then cancels the progress dialog on the UI thread if
	 * one was created. An interrupted sleep still leads to the cancel.
	 */
	public class DelayedDismissTask extends AsyncTask<Void, Void, String[]> {

		@Override
		protected String[] doInBackground(Void... params) {
			try {
				Thread.sleep(2000);
			} catch (InterruptedException e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(String[] result) {
			if (getProgressDialog(BBsDetailActivity.this) != null) {
				getProgressDialog(BBsDetailActivity.this).cancel();
			}
			super.onPostExecute(result);
		}
	}

	private void showSubmitDialog() {
		// The dialog is shown before its window content is replaced, because AlertDialog installs
		// its own layout when first shown and would overwrite earlier content.
		progressDialog = new AlertDialog.Builder(this).create();
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
		dialogWindow = progressDialog.getWindow();
		dialogWindow.setContentView(R.layout.alert_addgold);
		dialogMessageView = (TextView) dialogWindow
				.findViewById(R.id.dialog_message);
		dialogGoldView = (TextView) dialogWindow.findViewById(R.id.dialog_gold);
		// The gold line stays hidden while submitting, and the helper classes reach it through
		// getDialogGoldView.
		dialogGoldView.setVisibility(View.GONE);
		dialogMessageView.setText("正在提交，请稍等...");
	}

	public static AlertDialog getProgressDialog(BBsDetailActivity thisObject) {
	    return thisObject.progressDialog;
	}

	// 评论加载
	class CommentLoaderTask extends AsyncTask<String, String, List<BBsCommentData>> {
		private List<BBsCommentData> comments;
        private LoadingView loadingView = new LoadingView(BBsDetailActivity.this);

		public CommentLoaderTask() {
			super();
			// The task is created on the UI thread in initViews, so the loading view is added
			// there before any background work starts.
			contentLayout.addView(loadingView);
            loadingView.startLoading();
		}

        @Override
		protected List<BBsCommentData> doInBackground(String...params) {
			String path = params[0];
			try {
			    // Any exception leaves comments null, which showComments treats as nothing to
			    // display.
			    comments = new BbsDataFetcher(path, BBsDetailActivity.this).fetchComments();
			} catch(Exception e) {
				e.printStackTrace();
			}
			return comments;
		}
		@Override
		protected void onPostExecute(List<BBsCommentData> comments) {
			showComments(comments);
		}
		/**
		 * The loading view is removed in every case. A null or empty list leaves the content frame
		 * empty.
		 */
		protected void showComments(List<BBsCommentData> result) {
	        loadingView.stopLoading();
		    contentLayout.removeView(loadingView);
			if(result != null && result.size() != 0) {
				// 初始化评论页
			    topicTitle = comments.get(0).getTitle();
				// The first post becomes the default target for a reply to a reply.
				postId = result.get(0).getPid();
				try {
				    BBSDetailListFragment listFragment =
				        BBSDetailListFragment.newInstance(comments, requestUrl, topicId,
				            topBar, titleView);
				    FragmentManager fragmentManager = getSupportFragmentManager();
	                FragmentTransaction transaction = fragmentManager.beginTransaction();
	                // commitAllowingStateLoss keeps the commit from throwing if the activity's
	                // state was already saved when the load finished.
	                transaction.replace(R.id.content_frame, listFragment).commitAllowingStateLoss();
				} catch (Exception e) {
				    e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Turns submission back on after a request finishes, so the comment button works again.
	 */
	public static void setCanSubmit(BBsDetailActivity thisObj, boolean canSubmit) {
	    thisObj.canSubmit = canSubmit;
	}

	public static Button getCommentButton(BBsDetailActivity thisActivity) {
	    return thisActivity.commentButton;
	}

	public static SoundPool getSoundPool(BBsDetailActivity thisActivity) {
	    return thisActivity.soundPool;
	}

	public static int getSoundId(BBsDetailActivity thisActivity) {
	    return thisActivity.soundId;
	}

	public static TextView getDialogGoldView(BBsDetailActivity thisActivity) {
	    return thisActivity.dialogGoldView;
	}

	/**
	 * Walks the XML with a pull parser and creates ModData at a root tag. Only result and scores
	 * tags seen after a root tag are stored. A later root tag starts a fresh object. Any parse
	 * error is swallowed, so the method returns null or whatever was read so far.
	 */
	public ModData parseModData(String xmlData) throws Exception {
		ModData modData = null;
		XmlPullParser pullParser = Xml.newPullParser();
		try {
			pullParser.setInput(new StringReader(xmlData));
			int event = pullParser.getEventType();
			while (event != XmlPullParser.END_DOCUMENT) {
				switch (event) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					String name = pullParser.getName();
					if ("root".equals(name)) {
						modData = new ModData();
					}
					if (modData != null) {
						if ("result".equals(name)) {
							modData.setResult(pullParser.nextText());
						} else if ("scores".equals(name)) {
							modData.setScores(pullParser.nextText());
						}
					}
					break;
				}
				event = pullParser.next();
			}
		} catch (Exception e) {
		}
		return modData;
	}

}
