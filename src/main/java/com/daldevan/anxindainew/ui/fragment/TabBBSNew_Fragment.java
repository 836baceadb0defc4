/*
 * Builds the forum board tab. onCreateView inflates the layout, reads the stored user id and name
 * and loads a sound clip. It then calls initViews, which binds every button and section row to
 * this fragment as click listener and adds count badges, and loadData, which runs a SkinSettings
 * check. onClick sends each tap, only while the network is available, to a search, reply, account
 * or login, gold market, publish or MyListBbsActivity screen; the list screen learns its section
 * from an activity_type extra. A local broadcast receiver is registered in onAttach and
 * unregistered in onDestroyView, and the static MainTabFragmentActivity.fromBackground flag
 * decides whether the reply red dot starts visible.
 */
package com.daldevan.anxindainew.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.daldevan.anxindainew.BbsReplyActivity;
import com.daldevan.anxindainew.LoginActivity;
import com.daldevan.anxindainew.PublishActivity;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.SearchActivity;
import com.daldevan.anxindainew.ui.BbsAcctountActivity;
import com.daldevan.anxindainew.ui.GoldMoneyMarketNewActivity;
import com.daldevan.anxindainew.ui.MainTabFragmentActivity;
import com.daldevan.anxindainew.ui.MyListBbsActivity;
import com.readystatesoftware.viewbadger.BadgeView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import unnamed.LoadingDialog;
import unnamed.ExclamationToast;
import com.daldevan.anxindainew.utils.MyNetworkBroadcastReceiver;
import unnamed.AppPreferences;
import unnamed.SkinSettings;
import unnamed.UpdateReceiver;

public class TabBBSNew_Fragment extends BaseFragment implements View.OnClickListener {
	private View rootView;
	/**
	 * Shared image loader singleton, fetched once when the fragment object is constructed rather
	 * than once per view.
	 */
	private ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Set in onAttach and used both to register the receiver and, in onClick, to send the
	 * reply-read broadcast, so onClick relies on onAttach having already run.
	 */
	private LocalBroadcastManager broadcastManager;
	private UpdateReceiver updateReceiver;
	public List<Fragment> fragments = new ArrayList<Fragment>();
	/**
	 * Created in onCreateView; onResume reads from it, which works because the fragment lifecycle
	 * runs onCreateView before onResume.
	 */
	private AppPreferences preferences;
	private View replyRedDot;
	private SoundPool soundPool;
	/**
	 * Id of the clip loaded into soundPool in onCreateView.
	 */
	private int soundId;
	private LoadingDialog loadingDialog = null;
	private BadgeView categoryTenBadge;
	private BadgeView categorySixBadge;
	private BadgeView myPostsBadge;
	/**
	 * Read from preferences on each view creation; an empty string when nothing is stored.
	 */
	private String userId;
	private String userName;
	private ImageView replyButton;
	private ImageView searchButton;
	private ImageView accountButton;
	private ImageView goldMoneyButton;
	private ImageView publishButton;

	private RelativeLayout goodPointLayout;
	private RelativeLayout digestLayout;
	private RelativeLayout faqLayout;
	private RelativeLayout activityLayout;
	private RelativeLayout categoryTwoLayout;
	private RelativeLayout categoryNineLayout;
	private RelativeLayout categoryTenLayout;
	private RelativeLayout categoryFourLayout;
	private RelativeLayout categorySixLayout;
	private RelativeLayout categoryElevenLayout;
	private RelativeLayout categoryTwelveLayout;
	private RelativeLayout categoryThirteenLayout;
	private RelativeLayout myPostsLayout;

	/**
	 * Static entry point so code holding a fragment instance can rerun loadData. That only runs a
	 * new SkinSettings check, nothing else.
	 */
	public static void refresh(TabBBSNew_Fragment fragment) {
		fragment.loadData();
	}

	/**
	 * Every lookup runs against rootView, so this must run after inflation in onCreateView. Each
	 * button and row gets this fragment as its listener, and onClick tells them apart by view id.
	 */
	private void initViews() {
		replyButton = (ImageView) rootView.findViewById(R.id.fragment_bbs_boad_replyButton);
		replyButton.setOnClickListener(this);
		searchButton = (ImageView) rootView.findViewById(R.id.fragment_bbs_boad_searchButton);
		searchButton.setOnClickListener(this);
		accountButton = (ImageView) rootView.findViewById(R.id.fragment_bbs_boad_accountButton);
		accountButton.setOnClickListener(this);
		goldMoneyButton = (ImageView) rootView.findViewById(R.id.fragment_bbs_boad_goldMoneyButton);
		goldMoneyButton.setOnClickListener(this);
		publishButton = (ImageView) rootView.findViewById(R.id.fragment_bbs_boad_publishButton);
		publishButton.setOnClickListener(this);
		goodPointLayout = (RelativeLayout) rootView.findViewById(R.id.fragment_bbs_boad_goodPointLayout);
		goodPointLayout.setOnClickListener(this);
		digestLayout = (RelativeLayout) rootView.findViewById(R.id.fragment_bbs_boad_digestLayout);
		digestLayout.setOnClickListener(this);
		faqLayout = (RelativeLayout) rootView.findViewById(R.id.fragment_bbs_boad_faqLayout);
		faqLayout.setOnClickListener(this);
		activityLayout = (RelativeLayout) rootView.findViewById(R.id.fragment_bbs_boad_activityLayout);
		activityLayout.setOnClickListener(this);
		categoryTwoLayout = (RelativeLayout) rootView.findViewById(R.id.fragment_bbs_boad_categoryTwoLayout);
		categoryTwoLayout.setOnClickListener(this);
		categoryNineLayout = (RelativeLayout) rootView.findViewById(R.id.fragment_bbs_boad_categoryNineLayout);
		categoryNineLayout.setOnClickListener(this);
		categoryTenLayout = (RelativeLayout) rootView.findViewById(R.id.fragment_bbs_boad_categoryTenLayout);
		categoryTenLayout.setOnClickListener(this);
		categoryFourLayout = (RelativeLayout) rootView.findViewById(R.id.fragment_bbs_boad_categoryFourLayout);
		categoryFourLayout.setOnClickListener(this);
		categorySixLayout = (RelativeLayout) rootView.findViewById(R.id.fragment_bbs_boad_categorySixLayout);
		categorySixLayout.setOnClickListener(this);
		categoryElevenLayout = (RelativeLayout) rootView.findViewById(R.id.fragment_bbs_boad_categoryElevenLayout);
		categoryElevenLayout.setOnClickListener(this);
		categoryTwelveLayout = (RelativeLayout) rootView.findViewById(R.id.fragment_bbs_boad_categoryTwelveLayout);
		categoryTwelveLayout.setOnClickListener(this);
		categoryThirteenLayout = (RelativeLayout) rootView.findViewById(R.id.fragment_bbs_boad_categoryThirteenLayout);
		categoryThirteenLayout.setOnClickListener(this);
		myPostsLayout = (RelativeLayout) rootView.findViewById(R.id.fragment_bbs_boad_myPostsLayout);
		myPostsLayout.setOnClickListener(this);
		replyRedDot = rootView.findViewById(R.id.fragment_bbs_boad_replyRedDot);
		// show the red dot while there are unread replies
		if (MainTabFragmentActivity.fromBackground) {
			replyRedDot.setVisibility(View.VISIBLE);
		}
		// The badges attach to the layouts found above, so this call must come after those
		// lookups; calling it earlier would pass fields that are still null.
		initBadges();
	}

	/**
	 * Needs the activity field, so it must not run before onAttach has set it. Each call builds a
	 * fresh SkinSettings.
	 */
	private void loadData() {
		SkinSettings themeChecker = new SkinSettings(activity);
		themeChecker.check();
	}

	/**
	 * Gives the category ten row, the category six row and the my-posts row each a BadgeView with
	 * identical styling: text 5, white on red, text size 12, margin 50. It needs the activity
	 * field, so it must not run before onAttach.
	 */
	public void initBadges() {
		categoryTenBadge = new BadgeView(activity, categoryTenLayout);
		categoryTenBadge.setText("5");
		categoryTenBadge.setBadgePosition(6);
		categoryTenBadge.setTextColor(Color.WHITE);
		categoryTenBadge.setBadgeBackgroundColor(Color.RED);
		categoryTenBadge.setTextSize(12);
		categoryTenBadge.setBadgeMargin(50);

		categorySixBadge = new BadgeView(activity, categorySixLayout);
		categorySixBadge.setText("5");
		categorySixBadge.setBadgePosition(6);
		categorySixBadge.setTextColor(Color.WHITE);
		categorySixBadge.setBadgeBackgroundColor(Color.RED);
		categorySixBadge.setTextSize(12);
		categorySixBadge.setBadgeMargin(50);

		myPostsBadge = new BadgeView(activity, myPostsLayout);
		myPostsBadge.setText("5");
		myPostsBadge.setBadgePosition(6);
		myPostsBadge.setTextColor(Color.WHITE);
		myPostsBadge.setBadgeBackgroundColor(Color.RED);
		myPostsBadge.setTextSize(12);
		myPostsBadge.setBadgeMargin(50);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Stores the host in the activity field that loadData, initBadges, onCreateView and
		// onClick use to build intents and helpers.
		this.activity = activity;
		// The receiver listens on the local broadcast manager for two app-defined actions and is
		// handed this fragment.
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.daldevan.anxindainew.background.model");
		filter.addAction("com.daldevan.anxindainew.zhanghu.login");
		updateReceiver = new UpdateReceiver(this);
		broadcastManager = LocalBroadcastManager.getInstance(activity);
		broadcastManager.registerReceiver(updateReceiver, filter);

	}

	@Override
	public void onClick(View v) {
		// Every tap is gated on connectivity: with no network, no screen opens and only the toast
		// in the else branch appears.
		if (MyNetworkBroadcastReceiver.isNetworkAvailable(activity)) {
			Intent intent;
			switch (v.getId()) {
			case R.id.fragment_bbs_boad_searchButton:
				intent = new Intent(activity, SearchActivity.class);
				startActivity(intent);
				break;
			case R.id.fragment_bbs_boad_replyButton:
				intent = new Intent(activity, BbsReplyActivity.class);
				startActivity(intent);

				// Hiding the dot and clearing the static flag together means a later initViews,
				// for example after the view is rebuilt, leaves the dot hidden.
				replyRedDot.setVisibility(View.GONE);
				MainTabFragmentActivity.fromBackground = false;
				// tell other screens that the reply tip has been read
				intent = new Intent();
				intent.setAction("action_bbs_myreply_red_tips");
				broadcastManager.sendBroadcast(intent);
				break;
			case R.id.fragment_bbs_boad_accountButton:
				// logged-in users go to their account, others to the login screen
				AppPreferences userPrefsStore = new AppPreferences(activity);
				// isdenglu defaults to false, so a user with no stored flag takes the login
				// branch, which tags the intent with tabid shequ.
				if (userPrefsStore.getBoolean("isdenglu", false)) {
					intent = new Intent(activity, BbsAcctountActivity.class);
					activity.startActivityForResult(intent, 2015);
					activity.overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
				} else {
					intent = new Intent(activity, LoginActivity.class);
					intent.putExtra("tabid", "shequ");
					startActivity(intent);
				}
				break;
			case R.id.fragment_bbs_boad_goldMoneyButton:
				intent = new Intent(activity, GoldMoneyMarketNewActivity.class);
				startActivity(intent);
				Intent intent2 = new Intent();
				intent2.setAction("action_goldmoneymarket_hongdian_bbsAccountActivity");
				break;
			case R.id.fragment_bbs_boad_publishButton:
				intent = new Intent(activity, PublishActivity.class);
				startActivity(intent);

				break;
			// The section rows all open MyListBbsActivity and differ only in the activity_type
			// extra. The named sections send a word, and the category rows send their number as a
			// string; for example, the category ten row sends "10".
			case R.id.fragment_bbs_boad_goodPointLayout:
				intent = new Intent(activity, MyListBbsActivity.class);
				intent.putExtra("activity_type", "goodpoint");
				startActivity(intent);
				break;
			case R.id.fragment_bbs_boad_digestLayout:
				intent = new Intent(activity, MyListBbsActivity.class);
				intent.putExtra("activity_type", "digest");
				startActivity(intent);
				break;
			case R.id.fragment_bbs_boad_faqLayout:
				intent = new Intent(activity, MyListBbsActivity.class);
				intent.putExtra("activity_type", "faq");
				startActivity(intent);
				break;
			case R.id.fragment_bbs_boad_activityLayout:
				intent = new Intent(activity, MyListBbsActivity.class);
				intent.putExtra("activity_type", "activity");
				startActivity(intent);
				break;
			case R.id.fragment_bbs_boad_categoryTwoLayout:
				intent = new Intent(activity, MyListBbsActivity.class);
				intent.putExtra("activity_type", "2");
				startActivity(intent);
				break;
			case R.id.fragment_bbs_boad_categoryNineLayout:
				intent = new Intent(activity, MyListBbsActivity.class);
				intent.putExtra("activity_type", "9");
				startActivity(intent);
				break;
			case R.id.fragment_bbs_boad_categoryTenLayout:
				intent = new Intent(activity, MyListBbsActivity.class);
				intent.putExtra("activity_type", "10");
				startActivity(intent);
				break;
			case R.id.fragment_bbs_boad_categoryFourLayout:
				intent = new Intent(activity, MyListBbsActivity.class);
				intent.putExtra("activity_type", "4");
				startActivity(intent);
				break;
			case R.id.fragment_bbs_boad_categorySixLayout:
				intent = new Intent(activity, MyListBbsActivity.class);
				intent.putExtra("activity_type", "6");
				startActivity(intent);
				break;
			case R.id.fragment_bbs_boad_categoryElevenLayout:
				intent = new Intent(activity, MyListBbsActivity.class);
				intent.putExtra("activity_type", "11");
				startActivity(intent);
				break;
			case R.id.fragment_bbs_boad_categoryTwelveLayout:
				intent = new Intent(activity, MyListBbsActivity.class);
				intent.putExtra("activity_type", "12");
				startActivity(intent);
				break;
			case R.id.fragment_bbs_boad_categoryThirteenLayout:
				intent = new Intent(activity, MyListBbsActivity.class);
				intent.putExtra("activity_type", "13");
				startActivity(intent);
				break;
			case R.id.fragment_bbs_boad_myPostsLayout:
				intent = new Intent(activity, MyListBbsActivity.class);
				intent.putExtra("activity_type", "wodehuitie");
				startActivity(intent);
				break;
			}
		} else {

			// Shown instead of any navigation when offline; the message says there is no network
			// connection and to try again later.
			new ExclamationToast(activity, 80, true, "无网络连接，请稍后再试").show();
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with a null parent, so the root layout's own layout params are not resolved
		// against a container.
		rootView = inflater.inflate(R.layout.fragment_tabbbsnew_boad, null);
		preferences = new AppPreferences(activity);
		userId = preferences.getString("userid", "");
		userName = preferences.getString("username", "");
		// Allows up to 10 simultaneous streams on the system audio stream; the clip loaded next
		// has its id kept in soundId.
		soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
		soundId = soundPool.load(activity, R.raw.droid, 1);
		// initViews needs rootView, which was just inflated, and loadData needs only the activity
		// field set in onAttach.
		initViews();
		loadData();
		return rootView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onDestroyView() {
		try {
			// Paired with the registration in onAttach. Any exception is caught and printed so
			// that super.onDestroyView still runs.
			broadcastManager.unregisterReceiver(updateReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		// Depends on preferences having been created in onCreateView, which the lifecycle runs
		// before onResume.
		preferences.getBoolean("isSign", true);
		super.onResume();
	}

}
