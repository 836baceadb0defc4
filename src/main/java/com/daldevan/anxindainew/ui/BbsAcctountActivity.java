/*
 * Shows the forum account page: it reads the stored user id, name and avatar path from
 * preferences, then fetches account info over HTTP on create and again on each pull-to-refresh.
 * Tapping the sign row sends a sign-in request. Replies are handled by separate callback objects,
 * and the public static accessors and setters are the only way outside code can reach this
 * activity's private views and fields. A fresh sign-in opens a dialog that two chained AsyncTasks
 * drive: the gold panel shows for 1.5 s, then the info panel shows, and the dialog is cancelled
 * about 1.5 s later. parseUserData turns an XML reply into a MybbsData.
 */
package com.daldevan.anxindainew.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.util.Xml;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.domain.MybbsData;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.readystatesoftware.viewbadger.BadgeView;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;

import unnamed.AppPreferences;
import unnamed.BbsAccountFailCallback;
import unnamed.BbsAccountInfoCallback;
import unnamed.BbsMessageCallback;
import unnamed.BbsMessageFailCallback;
import unnamed.EmptyLog;
import unnamed.HttpClient2;
import unnamed.LoadingDialog;

public class BbsAcctountActivity extends BaseOnClickFragmentActivity implements SwipeRefreshLayout.OnRefreshListener,
		View.OnClickListener {

	/**
	 * signLayout is hidden once a sign result is applied, so the sign row cannot be tapped twice
	 * on the same screen.
	 */
	private RelativeLayout signLayout, replyLayout, goldLayout, postLayout,
			goldShopLayout;
	private TextView prestigeView, usernameView, goldView, postCountView,
			replyCountView, signRankView, signedStatusView,
			continuousSignView, missedSignView, signTimeView;

	/**
	 * Loaded in onCreate and played only when a new sign-in dialog opens and the "issound"
	 * preference is true, which is its default.
	 */
	private SoundPool soundPool;
	private int soundId;
	/**
	 * token and openId are only written and read through the static setToken/getToken and
	 * setOpenId/getOpenId methods; nothing else in this class uses them.
	 */
	private String openId;
	private String token;
	private String userId, userName, vipLevel;

	/**
	 * Stays null until setUserData is called; until then a tap on the gold row only clears the
	 * preference flag.
	 */
	private MybbsData userData;
	private SwipeRefreshLayout swipeRefresh;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_newbbsaccount);
		showBackButton();

		// prefsHelper must exist before initViews runs, because initViews reads the avatar path
		// and loadUserInfo posts the userId read here.
		localBroadcastManager = LocalBroadcastManager.getInstance(this);
		prefsHelper = new AppPreferences(this);
		userId = prefsHelper.getString("userid", "");
		userName = prefsHelper.getString("username", "");
		vipLevel = prefsHelper.getString("Uservip", "");
		// Allows up to 10 simultaneous streams on the system stream; load returns an id right away
		// while decoding continues in the background.
		soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
		soundId = soundPool.load(BbsAcctountActivity.this, R.raw.diaoluo_da, 1);
		initViews();
	}

	@SuppressLint("InlinedApi")
	private void initViews() {
		swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.id_swipe_ly);
		// Pull-to-refresh calls onRefresh, which re-runs loadUserInfo.
		swipeRefresh.setOnRefreshListener(this);
		swipeRefresh.setColorSchemeResources(R.color.red_invest_dialog);
		signLayout = (RelativeLayout) findViewById(R.id.rela_sign);
		replyLayout = (RelativeLayout) findViewById(R.id.wodehuitie);
		goldLayout = (RelativeLayout) findViewById(R.id.jinbi);
		postLayout = (RelativeLayout) findViewById(R.id.wodefatie);
		goldShopLayout = (RelativeLayout) findViewById(R.id.jinbishangcheng);
		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.linearlayout_three);
		// Only the gold and sign rows get this activity as their click listener here.
		goldLayout.setOnClickListener(this);
		signLayout.setOnClickListener(this);
		avatarView = (ImageView) findViewById(R.id.my_user_img);
		usernameView = (TextView) findViewById(R.id.username_mybbs_textview);
		prestigeView = (TextView) findViewById(R.id.weiwang_mybbs_textview);
		goldView = (TextView) findViewById(R.id.jinbi_mybbs_textview);
		postCountView = (TextView) findViewById(R.id.textview_wodefatie);
		replyCountView = (TextView) findViewById(R.id.textview_wodehuitie);
		signRankView = (TextView) findViewById(R.id.textview_sign_rank);
		signedStatusView = (TextView) findViewById(R.id.textview_issign);
		missedSignView = (TextView) findViewById(R.id.textview_louqian);
		continuousSignView = (TextView) findViewById(R.id.textview_lianxuqiaodao);
		signTimeView = (TextView) findViewById(R.id.textview_sign_time);

		String user_imgPath = prefsHelper.getString("user_img_path", "");
		loadAvatar(avatarView, user_imgPath);
		// The loading dialog is shown before the request starts so that dismissLoading can close
		// it when a reply arrives.
		showLoadingDialog();
		loadUserInfo();
	}

	private void loadAvatar(ImageView avatarView, String user_img) {
		// The same placeholder is used while loading, for an empty path (no stored avatar) and on
		// failure; RoundedBitmapDisplayer(200) rounds the corners with a 200 px radius.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.mybbs_userimg)
				.bitmapConfig(Bitmap.Config.ARGB_8888)
				.showImageForEmptyUri(R.drawable.mybbs_userimg)
				.showImageOnFail(R.drawable.mybbs_userimg).cacheInMemory(true)
				.cacheOnDisc(true).displayer(new RoundedBitmapDisplayer(200))
				.build();
		imageLoader.displayImage(user_img, avatarView, displayOptions, null);
	}

	public static void setToken(BbsAcctountActivity activity, String token) {
		activity.token = token;
	}

	public static void setOpenId(BbsAcctountActivity activity, String openId) {
		activity.openId = openId;
	}

	public static void setUserData(BbsAcctountActivity activity,
			MybbsData userData) {
		activity.userData = userData;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.rela_back:
			finish();
			overridePendingTransition(R.layout.back_in, R.layout.back_out);
			break;
		case R.id.rela_sign:
			// A sign tap reuses the loading dialog and then posts the sign-in request.
			showLoadingDialog();
			requestSignIn();
			break;
		case R.id.jinbi:
			// The flag is cleared on every tap, even when userData is still null and no screen
			// opens.
			prefsHelper.saveBoolean("isNew_bbs_account_jinbishouru", false);
			if (null != userData) {
				double gold = Double.parseDouble(userData.getGold());
				Intent intent = new Intent(this,MyIncomeRecordActivity.class);
				startActivity(intent);
				overridePendingTransition(R.layout.main_in, R.layout.main_out);
			}
			break;
		default:
			break;
		}
	}

	private AlertDialog signDialog;
	private LoadingDialog loadingDialog = null;

	private void showLoadingDialog() {
		// Created lazily; dismissLoadingDialog sets it back to null, so each show after a dismiss
		// builds a new dialog.
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.create(BbsAcctountActivity.this);
		}
		loadingDialog.show();
	}

	public static void dismissLoading(BbsAcctountActivity homePageActivity) {
		homePageActivity.dismissLoadingDialog();
	};

	private void dismissLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	public static void showSignResult(BbsAcctountActivity activity,
			String continuousDays, String missedDays, String signRank,
			String gold, boolean isSigned, String signTime) {
		activity.applySignResult(continuousDays, missedDays, signRank, gold,
				isSigned, signTime);
	}

	private void applySignResult(String continuousDays, String missedDays,
			String signRank, String signGold, boolean isSigned, String signTime) {
		// Marks the result as OK so a caller that started this activity for a result learns that a
		// sign-in state arrived.
		setResult(RESULT_OK, new Intent());
		signLayout.setVisibility(View.GONE);
		// When isSigned is true only the labels are updated; when it is false the success dialog
		// with the gold amount is shown, and then the same labels are updated.
		if (isSigned) {
			signedStatusView.setText("已签到");
			// The counts are placed inside font tags, and Html.fromHtml renders them white; the
			// values are inserted as given.
			String missing_content = "本月漏签<font color=\"#ffffff\">"
					+ missedDays + "</font>天";
			missedSignView.setText(Html.fromHtml(missing_content));
			String continue_sign = "连续签到<font color=\"#ffffff\">"
					+ continuousDays + "</font>天";
			continuousSignView.setText(Html.fromHtml(continue_sign));
			String rocord_content = "今日第<font color=\"#ffffff\">" + signRank
					+ "</font>个签到";
			signRankView.setText(Html.fromHtml(rocord_content));
			// signTime must not be null; an empty string hides the time label.
			if (!signTime.equals("")) {
				signTimeView.setVisibility(View.VISIBLE);
				signTimeView.setText("签到时间：" + signTime);
			} else {
				signTimeView.setVisibility(View.GONE);
			}
		} else {
			// The dialog is shown before its window content is replaced, and the view lookups
			// below only work after setContentView.
			signDialog = new AlertDialog.Builder(this).create();
			signDialog.setCanceledOnTouchOutside(false);
			signDialog.show();
			Window window = signDialog.getWindow();
			window.setContentView(R.layout.alert_sign_detail);
			addGoldLayout = (RelativeLayout) window
					.findViewById(R.id.sign_addgold);
			signInfoLayout = (RelativeLayout) window
					.findViewById(R.id.sign_info);
			signTopLayout = (RelativeLayout) window
					.findViewById(R.id.rela_sign_top);
			dialogGoldView = (TextView) window.findViewById(R.id.dialog_gold);
			dialogTopImage = (ImageView) window
					.findViewById(R.id.sign_dialog_top_imageview);
			dialogTitleView = (TextView) window
					.findViewById(R.id.sign_dialog_top_textview);
			dialogMessageView = (TextView) window
					.findViewById(R.id.dialog_message);
			if (prefsHelper.getBoolean("issound", true) && soundPool != null){
                soundPool.play(soundId, 1, 1, 0, 0, 1); // 播放金币弹出音
            }

			// The dialog starts with only the gold panel visible; SignAnimationTask later hides it
			// and reveals the info and top panels.
			addGoldLayout.setVisibility(View.VISIBLE);
			signInfoLayout.setVisibility(View.INVISIBLE);
			signTopLayout.setVisibility(View.INVISIBLE);
			dialogGoldView.setText("金币+" + signGold);
			String dialogMessageContent = "连续签到<font color=\"#ff0000\">"
					+ continuousDays
					+ "</font>天<br>本月漏签<font color=\"#ff0000\">"
					+ missedDays
					+ "</font>天<br>签到排名：今日第<font color=\"#ff0000\">"
					+ signRank + "</font>个签到";
			dialogMessageView.setText(Html.fromHtml(dialogMessageContent));
			dialogTopImage.setImageResource(R.drawable.sign_dialog_top_02);
			dialogTitleView.setText("签到成功");

			signedStatusView.setText("已签到");
			String missing_content = "本月漏签<font color=\"#ffffff\">"
					+ missedDays + "</font>天";
			missedSignView.setText(Html.fromHtml(missing_content));
			String continue_sign = "连续签到<font color=\"#ffffff\">"
					+ continuousDays + "</font>天";
			continuousSignView.setText(Html.fromHtml(continue_sign));
			String rocord_content = "今日第<font color=\"#ffffff\">" + signRank
					+ "</font>个签到";
			signRankView.setText(Html.fromHtml(rocord_content));
			if (!signTime.equals("")) {
				signTimeView.setVisibility(View.VISIBLE);
				signTimeView.setText("签到时间：" + signTime);
			} else {
				signTimeView.setVisibility(View.GONE);
			}
			// Starts the timed sequence: this task swaps the panels, and the task it starts closes
			// the dialog.
			new SignAnimationTask().execute();
		}
	}

	private RelativeLayout addGoldLayout;
	private RelativeLayout signInfoLayout;
	private TextView dialogGoldView, dialogMessageView;
	private RelativeLayout signTopLayout;
	private ImageView dialogTopImage;
	private TextView dialogTitleView;
	private ImageView avatarView;
	SharedPreferences prefs;
	private BadgeView badgeView;
	private LocalBroadcastManager localBroadcastManager;
	private AppPreferences prefsHelper;
	DisplayImageOptions displayOptions;
	ImageLoader imageLoader = ImageLoader.getInstance();

	/**
	 * The background step only sleeps, and onPostExecute runs on the UI thread, so the panel
	 * changes happen there about 1.5 s after the dialog opens.
	 */
	class SignAnimationTask extends AsyncTask<Void, Void, String[]> {

		@Override
		protected String[] doInBackground(Void... params) {
			return waitBeforeResult(params);
		}

		protected String[] waitBeforeResult(Void... params) {
			try {
                // An interrupt just ends the wait early; the result is always null.
                Thread.sleep(1500L);
            } catch (InterruptedException e) {
            }
			return null;
		}

		@Override
		protected void onPostExecute(String[] result) {
			showSignSuccess(result);
		}

		protected void showSignSuccess(String[] jsonResult) {
			addGoldLayout.setVisibility(View.GONE);
			signInfoLayout.setVisibility(View.VISIBLE);
			signTopLayout.setVisibility(View.VISIBLE);
			// Started from onPostExecute, so the second task is created on the UI thread; the
			// dialog closes about 3 s after it opened.
			new DismissDialogTask().execute();
			super.onPostExecute(jsonResult);
		}
	}

	class DismissDialogTask extends AsyncTask<Void, Void, String[]> {
		@Override
		protected String[] doInBackground(Void... params) {
			return waitBeforeResult(params);
		}

		protected String[] waitBeforeResult(Void... params) {
			try {
                Thread.sleep(1500L);
            } catch (InterruptedException e) {
            }
			return null;
		}

		@Override
		protected void onPostExecute(String[] result) {
			dismissDialog(result);
		}

		protected void dismissDialog(String[] jsonResult) {
			// Cancels the most recent sign dialog; the null check covers the case where none was
			// created.
			if (null != signDialog)
				signDialog.cancel();
			super.onPostExecute(jsonResult);
		}
	}

	/**
	 * 显示我的信息(用户名，金币，威望)
	 */
	public static void reloadUserInfo(BbsAcctountActivity activity) {
		activity.loadUserInfo();
	}

	/**
	 * Posts the stored uid, which is an empty string if none is saved, and passes this activity to
	 * the success and failure callbacks.
	 */
	private void loadUserInfo() {
		RequestParams params = new RequestParams();
		params.put("uid", userId);
		new HttpClient2(
				"http://bbs.lendingsite.example/pub/mobileBBSmyinfo.aspx", this,
				params).request("", new BbsAccountInfoCallback(this),
				new BbsAccountFailCallback(this));
	}

	public static TextView getUsernameView(BbsAcctountActivity activity) {
		return activity.usernameView;
	}

	public static String getUserName(BbsAcctountActivity activity) {
		return activity.userName;
	}

	public static TextView getPrestigeView(BbsAcctountActivity activity) {
		return activity.prestigeView;
	}

	public static TextView getGoldView(BbsAcctountActivity activity) {
		return activity.goldView;
	}

	public static String getToken(BbsAcctountActivity activity) {
		return activity.token;
	}

	public static String getOpenId(BbsAcctountActivity activity) {
		return activity.openId;
	}

	public static TextView getPostCountView(BbsAcctountActivity activity) {
		return activity.postCountView;
	}

	public static TextView getReplyCountView(BbsAcctountActivity activity) {
		return activity.replyCountView;
	}

	public static RelativeLayout getSignLayout(BbsAcctountActivity activity) {
		return activity.signLayout;
	}

	public static SwipeRefreshLayout getSwipeRefresh(BbsAcctountActivity activity) {
		return activity.swipeRefresh;
	}

	/**
	 * 签到
	 */
	public static void triggerSignIn(BbsAcctountActivity activity) {
		activity.requestSignIn();
	}

	/**
	 * Sends axid, cmd and ma as form parameters; the reply goes to BbsMessageCallback or
	 * BbsMessageFailCallback.
	 */
	private void requestSignIn() {
		RequestParams params = new RequestParams();
		params.put("axid", userId);
		params.put("cmd", "signin");
		params.put("ma", "1");
		EmptyLog.logMessage("签到接口：http://bbs.lendingsite.example/tools/signInHandler.ashx"
				+ params);
		new HttpClient2("http://bbs.lendingsite.example/tools/signInHandler.ashx",
				this, params).request("", new BbsMessageCallback(this),
				new BbsMessageFailCallback(this));
	}

	public static MybbsData getUserData(BbsAcctountActivity activity) {
		return activity.userData;
	}

	/**
	 * parse xml
	 */
	public com.daldevan.anxindainew.domain.MybbsData parseUserData(String xml)
			throws Exception {
		// Stays null until a result start tag is seen, so field tags that come before it are
		// ignored, and a second result tag starts a new, empty object.
		com.daldevan.anxindainew.domain.MybbsData bbsData = null;
		XmlPullParser parser = Xml.newPullParser();
		try {
			parser.setInput(new StringReader(xml));
			int type = parser.getEventType();
			while (type != XmlPullParser.END_DOCUMENT) {
				switch (type) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					String name = parser.getName();
					if ("result".equals(name)) {
						bbsData = new com.daldevan.anxindainew.domain.MybbsData();
						break;
					}
					if (bbsData != null) {
						if ("scores".equals(name)) {
							// nextText reads the element's text and moves the parser to its end
							// tag; for example, "<result><gold>12</gold></result>" gives gold "12"
							// and leaves the other fields unset.
							bbsData.setScores(parser.nextText());
							break;
						} else if ("prestige".equals(name)) {
							bbsData.setPrestige(parser.nextText());
							break;
						} else if ("gold".equals(name)) {
							bbsData.setGold(parser.nextText());
							break;
						} else if ("topics".equals(name)) {
							bbsData.setTopics(parser.nextText());
							break;
						} else if ("posts".equals(name)) {
							bbsData.setPosts(parser.nextText());
							break;
						} else if ("yestodayGold".equals(name)) {
							bbsData.setYestodayGold(parser.nextText());
							break;
						} else if ("todayGold".equals(name)) {
							bbsData.setTodayGold(parser.nextText());
							break;
						}
					}
					break;
				}
				type = parser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bbsData;
	}

	@Override
	public void onRefresh() {
		// Sets the refreshing indicator explicitly before the account info is reloaded.
		swipeRefresh.setRefreshing(true);
		loadUserInfo();
	}
}
