/*
 * Shows the user's forum profile: avatar, gold, post and reply tabs, and the daily sign-in state.
 * onCreate reads the user id, name and photo path from AppPreferences and loads the avatar. It
 * then starts UserInfoTask, which fetches the profile XML in the background. On success that task
 * fills the gold text, rewrites the tab titles with counts, attaches the pager and sends the
 * sign-in request. Sign-in replies go to SignInSuccessListener and SignInErrorListener, which get
 * the activity and can reach it through the static helpers. A fresh sign-in opens a dialog that
 * shows the gold gained, switches to the sign details after 1.5 s and closes 1.5 s later through
 * chained AsyncTasks that share signDialog and its views.
 */
package com.daldevan.anxindainew;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldevan.anxindainew.domain.MybbsData;
import com.daldevan.anxindainew.ui.BaseSwipeBackActivity;
import com.daldevan.anxindainew.ui.fragment.BaseShareFragment;
import com.daldevan.anxindainew.ui.fragment.MyBBSWDFTFragment;
import com.daldevan.anxindainew.ui.fragment.MyBBSWDHTFragment;
import com.daldevan.anxindainew.widget.LoadingView;
import com.daldevan.anxindainew.widget.PagerSlidingTabStrip;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import unnamed.AppPreferences;
import unnamed.HttpClient2;
import unnamed.LoadingDialog;
import unnamed.SignInErrorListener;
import unnamed.SignInSuccessListener;
import unnamed.SignPreferences;
import unnamed.XmlDataFetcher;

/**
 * 我的论坛界面：金币、签到、发帖与回帖
 */
public class MyBbsActivity extends BaseSwipeBackActivity implements View.OnClickListener {
	private RelativeLayout backLayout;// 返回布局
	private RelativeLayout signLayout;// 签到布局
	private TextView usernameText;// 用户名的文本
	private TextView goldText;// 金币的文本
	private TextView signRankText;
	private TextView signTimeText;
	private TextView signStatusText;
	private TextView missedSignText;
	private TextView continuousSignText;
	private PagerSlidingTabStrip tabStrip;
	private ImageView userImage;
	private RelativeLayout noDataLayout;
	/**
	 * Sign-in cache read only by checkSignStatus.
	 */
	private SignPreferences signCache;
	private AppPreferences prefs;
	private LoadingDialog loadingDialog = null;
	private AlertDialog signDialog;
	private String userId;
	private TextView dialogMessageText;
	private ImageView signDialogImage;
	private int signSoundId;
	/**
	 * Played only when non-null and when the "issound" preference is true (default true).
	 */
	private SoundPool soundPool;
	private RelativeLayout addGoldLayout;
	private RelativeLayout signInfoLayout;
	private RelativeLayout signTopLayout;
	private TextView dialogGoldText;
	private TextView signDialogTitle;
	private TextView spareText;
	DisplayImageOptions displayOptions;
	ImageLoader imageLoader = ImageLoader.getInstance();
	private String postCount;
	private String topicCount;
	private String username;
	/**
	 * The array reference is final but its elements are overwritten in applyUserInfo. Because it
	 * is static, the titles with counts remain for later instances until overwritten again.
	 */
	private final static String[] tabTitles = { "我的发帖", "我的回帖" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_mybbs);
		prefs = new AppPreferences(MyBbsActivity.this);
		// Defaults to an empty string, which is then sent as the uid and as the sign-in axid.
		userId = prefs.getString("userid", "");
		signCache = new SignPreferences(MyBbsActivity.this);
		initViews();
	}

	private void initViews() {
		signLayout = (RelativeLayout) findViewById(R.id.rela_sign);
		backLayout = (RelativeLayout) findViewById(R.id.rela_back);
		userImage = (ImageView) findViewById(R.id.my_user_img);
		noDataLayout = (RelativeLayout) findViewById(R.id.nodata);
		usernameText = (TextView) findViewById(R.id.username_mybbs_textview);
		goldText = (TextView) findViewById(R.id.jinbi_mybbs_textview);
		signRankText = (TextView) findViewById(R.id.textview_sign_rank);
		signStatusText = (TextView) findViewById(R.id.textview_issign);
		missedSignText = (TextView) findViewById(R.id.textview_louqian);
		continuousSignText = (TextView) findViewById(R.id.textview_lianxuqiaodao);
		signTimeText = (TextView) findViewById(R.id.textview_sign_time);
		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		String photo = prefs.getString("user_img_path", "");
		loadUserImage(userImage, photo);
		username = prefs.getString("username", "");
		// The profile URL is the base address with the user id appended.
		String baseURI = "http://bbs.forum-site.example/pub/mobileBBSmyinfo.aspx?uid=";
		String URI = baseURI + userId;
		// The task's constructor runs here on the main thread and shows the loading dialog before
		// the background fetch starts.
		new UserInfoTask().execute(URI);
		backLayout.setOnClickListener(this);
		signLayout.setOnClickListener(this);
	}

	/**
	 * Static accessors give code outside this class that holds the activity access to its sign
	 * layout and user id.
	 */
	public static RelativeLayout getSignLayout(MyBbsActivity activity) {
		return activity.signLayout;
	}

	public static String getUserId(MyBbsActivity activity) {
		return activity.userId;
	}

	private void loadUserImage(ImageView view, String url) {
		// One placeholder is used while loading, for an empty path and on failure. Images are
		// cached in memory and on disc and drawn with a 200 px corner radius.
		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.mybbs_userimg)
				.bitmapConfig(Bitmap.Config.ARGB_8888).showImageForEmptyUri(R.drawable.mybbs_userimg)
				.showImageOnFail(R.drawable.mybbs_userimg).cacheInMemory(true).cacheOnDisc(true)
				.displayer(new RoundedBitmapDisplayer(200)).build();
		imageLoader.displayImage(url, view, displayOptions, null);
	}

	/**
	 * Two pages with titles read from tabTitles at the time they are asked for. Position 0 is the
	 * posts fragment, 1 is the replies fragment, and any other position throws.
	 */
	class TabPagerAdapter extends FragmentPagerAdapter {

		public TabPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return tabTitles[position];
		}

		@Override
		public int getCount() {
			return tabTitles.length;
		}

		@Override
		public Fragment getItem(int pos) {
			BaseShareFragment fragment;
			switch (pos) {
			case 0:
				fragment = MyBBSWDFTFragment.newInstance();
				break;
			case 1:
				fragment = MyBBSWDHTFragment.newInstance();
				break;
			default:
				throw new IllegalStateException("No fragment at position " + pos);
			}
			return fragment;
		}
	}

	public class GoldInfoTask extends AsyncTask<String, Void, MybbsData> {
		private ProgressDialog pd;
		private LoadingView loadingView;
		private MybbsData result;

		/**
		 * Any exception is printed and leaves result as it was (null on first use); onPostExecute
		 * then gets null and changes nothing.
		 */
		protected MybbsData fetchData(String... params) {
			String url = params[0];
			try {
				XmlDataFetcher dataFetcher = new XmlDataFetcher(url, MyBbsActivity.this);
				result = dataFetcher.fetchMybbsScores();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}

		@Override
		protected void onPostExecute(MybbsData ma) {
			showGoldInfo(ma);
		}

		@Override
		protected MybbsData doInBackground(String... params) {
			return fetchData(params);
		}

		protected void showGoldInfo(MybbsData ma) {
			super.onPostExecute(ma);
			if (ma != null) {
				// The gold value is wrapped in a red font tag after the "金币：" label.
				String goldTemplateHtml = "<body style=\"background-color:#ffffff;text-indent:2em;text-color:#000;line-height:24px;text-size:12px;\">金币："
						+ "<font color=\"#ff0000\">" + ma.getGold() + "</font> ";
				goldText.setText(Html.fromHtml(goldTemplateHtml));
				topicCount = ma.getTopics();
				postCount = ma.getPosts();
				usernameText.setText(username);
			}
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rela_back:
			finish();
			overridePendingTransition(R.layout.back_in, R.layout.back_out);
			break;
		case R.id.rela_sign:
			// Shows the loading dialog and posts the sign-in request; the result arrives through
			// the listener classes.
			showLoading();
			doSign();
			break;
		}
	}

	/**
	 * 检查签到状态
	 */
	private void checkSignStatus() {
		// Signs in when the cache says not signed. It also signs in when the cache says signed but
		// both the streak and the missed values are empty strings.
		if (!signCache.isSigned()) {
			showLoading();
			doSign();
		} else {
			String connectValue = signCache.getValue(SignPreferences.connectSignKey);
			String missValue = signCache.getValue(SignPreferences.missSignKey);
			signCache.getValue(SignPreferences.orderSignKey);
			if (connectValue.equals("") && missValue.equals("")) {
				showLoading();
				doSign();
			}
		}
	}

	private void showLoading() {
		// Reuses a showing dialog; dismissLoading nulls it so the next call creates a new one.
		if (loadingDialog == null)
			loadingDialog = LoadingDialog.create(MyBbsActivity.this);
		loadingDialog.show();
	}

	/**
	 * Static wrapper so that a caller holding the activity can close the loading dialog.
	 */
	public static void hideLoading(MyBbsActivity activity) {
		activity.dismissLoading();
	}

	private void dismissLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	public static void showSignResult(MyBbsActivity activity, String connectedSign, String missedSign, String todayRank,
			String gold, boolean isSigned, String time) {
		activity.displaySignResult(connectedSign, missedSign, todayRank, gold, isSigned, time);
	}

	private void displaySignResult(String connectedSign, String missedSign, String todayRank, String gold,
			boolean isSigned, String time) {

		// The sign button is hidden in both branches, so it cannot be tapped again after any
		// result.
		signLayout.setVisibility(View.GONE);
		String connected, missed, rank;
		// true only refreshes the page texts. false means a new sign-in: it opens the reward
		// dialog and then updates the same texts.
		if (isSigned) {
			signStatusText.setText("已签到");
			missed = "本月漏签" + "<font color=\"#ff0000\">" + missedSign + "</font>" + "天";
			missedSignText.setText(Html.fromHtml(missed));
			connected = "连续签到" + "<font color=\"#ff0000\">" + connectedSign + "</font>" + "天";
			continuousSignText.setText(Html.fromHtml(connected));
			rank = "今日第" + "<font color=\"#ff0000\">" + todayRank + "</font>" + "个签到";
			signRankText.setText(Html.fromHtml(rank));
			// An empty time hides the time row instead of showing the label alone.
			if (!time.equals("")) {
				signTimeText.setVisibility(View.VISIBLE);
				signTimeText.setText("签到时间：" + time);
			} else {
				signTimeText.setVisibility(View.GONE);
			}
		} else {
			// The custom layout is set after show() because AlertDialog installs its own content
			// when first shown and would replace a layout set earlier.
			signDialog = new AlertDialog.Builder(MyBbsActivity.this).create();
			// Outside touches do not close it; CloseDialogTask cancels it after the timed
			// sequence.
			signDialog.setCanceledOnTouchOutside(false);
			signDialog.show();
			Window window = signDialog.getWindow();
			window.setContentView(R.layout.alert_sign_detail);
			addGoldLayout = (RelativeLayout) window.findViewById(R.id.sign_addgold);
			signInfoLayout = (RelativeLayout) window.findViewById(R.id.sign_info);
			signTopLayout = (RelativeLayout) window.findViewById(R.id.rela_sign_top);
			dialogGoldText = (TextView) window.findViewById(R.id.dialog_gold);
			signDialogImage = (ImageView) window.findViewById(R.id.sign_dialog_top_imageview);
			signDialogTitle = (TextView) window.findViewById(R.id.sign_dialog_top_textview);
			dialogMessageText = (TextView) window.findViewById(R.id.dialog_message);
			if (prefs.getBoolean("issound", true)) {
				if (soundPool != null) {
					soundPool.play(signSoundId, 1, 1, 0, 0, 1);
				}
			}
			// First stage shows only the gold gained; the info and header areas stay hidden but
			// keep their space.
			addGoldLayout.setVisibility(View.VISIBLE);
			signInfoLayout.setVisibility(View.INVISIBLE);
			signTopLayout.setVisibility(View.INVISIBLE);
			dialogGoldText.setText("金币+" + gold);
			// The dialog message uses <br> for three lines. For example, streak "5", missed "2"
			// and rank "10" give 连续签到5天, 本月漏签2天, 签到排名：今日第10个签到, with the numbers in red.
			connected = "连续签到" + "<font color=\"#ff0000\">" + connectedSign + "</font>" + "天" + "<br>";
			missed = "本月漏签" + "<font color=\"#ff0000\">" + missedSign + "</font>" + "天" + "<br>";
			rank = "签到排名：今日第" + "<font color=\"#ff0000\">" + todayRank + "</font>" + "个签到";
			String message = connected + missed + rank;
			dialogMessageText.setText(Html.fromHtml(message));
			signDialogImage.setImageResource(R.drawable.sign_dialog_top_02);
			signDialogTitle.setText("签到成功");
			signStatusText.setText("已签到");
			// The page texts are rebuilt without <br>, because each sits in its own TextView.
			missed = "本月漏签" + "<font color=\"#ff0000\">" + missedSign + "</font>" + "天";
			missedSignText.setText(Html.fromHtml(missed));
			connected = "连续签到" + "<font color=\"#ff0000\">" + connectedSign + "</font>" + "天";
			continuousSignText.setText(Html.fromHtml(connected));
			rank = "今日第" + "<font color=\"#ff0000\">" + todayRank + "</font>" + "个签到";
			signRankText.setText(Html.fromHtml(rank));
			if (!time.equals("")) {
				signTimeText.setVisibility(View.VISIBLE);
				signTimeText.setText("签到时间：" + time);
			} else {
				signTimeText.setVisibility(View.GONE);
			}
			// Starts the 1.5 s timer that moves the dialog to its second stage.
			new SignSuccessTask().execute();
		}
	}

	/**
	 * 进行签到
	 */
	private void doSign() {
		// Posts axid (the user id), cmd "signin" and ma "1". Both listeners get this activity so
		// they can update the screen.
		RequestParams params = new RequestParams();
		params.put("axid", userId);
		params.put("cmd", "signin");
		params.put("ma", "1");
		HttpClient2 httpClient = new HttpClient2("http://bbs.forum-site.example/tools/signInHandler.ashx", MyBbsActivity.this,
				params);
		httpClient.request("", new SignInSuccessListener(this), new SignInErrorListener(this));
	}

	class UserInfoTask extends AsyncTask<String, Void, MybbsData> {
		private MybbsData result;

		public UserInfoTask() {
			showLoading();
		}

		protected MybbsData fetchData(String... params) {
			String url = params[0];
			try {
				XmlDataFetcher dataFetcher = new XmlDataFetcher(url, MyBbsActivity.this);
				result = dataFetcher.fetchMybbsScores();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}

		@Override
		protected void onPostExecute(MybbsData ma) {
			applyUserInfo(ma);
		}

		@Override
		protected MybbsData doInBackground(String... params) {
			return fetchData(params);
		}

		protected void applyUserInfo(MybbsData ma) {
			// AsyncTask's own onPostExecute does nothing, so this call has no effect on the
			// result.
			super.onPostExecute(ma);
			if (ma != null) {
				String goldTemplateHtml = "<body style=\"background-color:#ffffff;text-indent:2em;text-color:#000;line-height:24px;text-size:12px;\">金币："
						+ "<font color=\"#ff0000\">" + ma.getGold() + "</font> ";
				goldText.setText(Html.fromHtml(goldTemplateHtml));
				topicCount = ma.getTopics();
				postCount = ma.getPosts();
				usernameText.setText(username);
				// Counts are appended before the adapter is built, so the tabs show them: topics
				// "3" gives "我的发帖(3)".
				tabTitles[0] = "我的发帖" + "(" + ma.getTopics() + ")";
				tabTitles[1] = "我的回帖" + "(" + ma.getPosts() + ")";
				TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
				ViewPager pager = (ViewPager) findViewById(R.id.pager);
				pager.setAdapter(adapter);
				tabStrip.setViewPager(pager);
				// A successful profile load sends the sign-in request automatically, without
				// waiting for a tap.
				showLoading();
				doSign();
			}
			// Runs whether or not the profile loaded, so the loading dialog closes right after the
			// automatic sign-in request is sent.
			MyBbsActivity.hideLoading(MyBbsActivity.this);
		}
	}

	/**
	 * Waits 1.5 s off the main thread, then cancels the sign dialog if one exists.
	 */
	class CloseDialogTask extends AsyncTask<Void, Void, String[]> {

		protected String[] pauseBriefly(Void... params) {
			try {
				Thread.sleep(1500);
			} catch (InterruptedException e) {
			}
			return null;
		}

		@Override
		protected String[] doInBackground(Void... params) {
			return pauseBriefly(params);
		}

		@Override
		protected void onPostExecute(String[] output) {
			cancelDialog(output);
		}

		protected void cancelDialog(String[] output) {
			if (signDialog != null) {
				signDialog.cancel();
			}
			super.onPostExecute(output);

		}
	}

	/**
	 * Waits 300 ms off the main thread and then sends the sign-in request again; the loading
	 * dialog is left as it is.
	 */
	class HideLoadingTask extends AsyncTask<Void, Void, String[]> {

		protected String[] pauseShortly(Void... params) {
			try {
				Thread.sleep(300);
			} catch (InterruptedException e) {
			}
			return null;
		}

		@Override
		protected String[] doInBackground(Void... params) {
			return pauseShortly(params);
		}

		@Override
		protected void onPostExecute(String[] output) {
			hideLoadingAfter(output);
		}

		protected void hideLoadingAfter(String[] output) {
			super.onPostExecute(output);
			doSign();
		}
	}

	/**
	 * Second stage of the dialog: after 1.5 s it swaps the gold view for the info and header
	 * views, then starts CloseDialogTask. The dialog stays up for about 3 s in all.
	 */
	class SignSuccessTask extends AsyncTask<Void, Void, String[]> {

		protected String[] pauseBriefly(Void... params) {
			try {
				Thread.sleep(1500);
			} catch (InterruptedException e) {
			}
			return null;
		}

		@Override
		protected String[] doInBackground(Void... params) {
			return pauseBriefly(params);
		}

		@Override
		protected void onPostExecute(String[] output) {
			showSignSuccessLayout(output);
		}

		protected void showSignSuccessLayout(String[] output) {
			// These views were assigned in displaySignResult's new-sign-in branch; that branch is
			// the only place this task is started.
			addGoldLayout.setVisibility(View.GONE);
			signInfoLayout.setVisibility(View.VISIBLE);
			signTopLayout.setVisibility(View.VISIBLE);
			new CloseDialogTask().execute();
			super.onPostExecute(output);

		}
	}

}
