/*
 * Lets the user tip a topic's author. onCreate reads the topic id, poster id, name and photo from
 * the intent, shows the name and the photo with rounded corners, and attaches listeners from
 * another package to the two coin groups and to the submit button. Those listeners reach the
 * private views and the chosen amount only through the static accessors below, and setCoinNum is
 * how a checked coin becomes the amount. submitReward then posts that amount with the stored user
 * id and password, and the success and failure callbacks receive the outcome.
 */
package com.daldevan.anxindainew;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.daldevan.anxindainew.retrofit.PostBody;
import com.daldevan.anxindainew.retrofit.RetrofitUtils;
import com.daldevan.anxindainew.ui.BaseOnClickFragmentActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import unnamed.AppPreferences;
import unnamed.RewardCoinCheckListener;
import unnamed.RewardFailureCallback;
import unnamed.RewardHighCoinCheckListener;
import unnamed.RewardSubmitClickListener;
import unnamed.RewardSuccessCallback;

/**
 * 打赏: the user picks 1, 2, 3, 6, 8 or 10 gold coins for the author of a topic and confirms. The
 * two rows of coins are two radio groups: group1 holds 6/8/10 and group2 holds 1/2/3; checking a
 * coin in one group clears the other group. Result 222 tells the topic page that a tip was made.
 */
public class BbsRewardActivity extends BaseOnClickFragmentActivity {

	private RadioGroup group1;
	private RadioGroup group2;
	private RadioButton btn1;
	private RadioButton btn2;
	private RadioButton btn3;
	private RadioButton btn6;
	private RadioButton btn8;
	private RadioButton btn10;
	/**
	 * Amount to send. It stays 0 until setCoinNum is called, so a submit with nothing checked
	 * sends "0".
	 */
	private int coinNum;
	private String topicId;
	/**
	 * Set to 0 when the intent has no "posterId" extra.
	 */
	private int posterId;

	/**
	 * These static accessors give the listener classes, which live in another package, access to
	 * this activity's private views and state.
	 */
	public static Context getContext(BbsRewardActivity activity) {
		return activity;
	}

	public static RadioGroup getGroup1(BbsRewardActivity activity) {
		return activity.group1;
	}

	public static RadioGroup getGroup2(BbsRewardActivity activity) {
		return activity.group2;
	}

	public static RadioButton getBtn1(BbsRewardActivity activity) {
		return activity.btn1;
	}

	public static RadioButton getBtn2(BbsRewardActivity activity) {
		return activity.btn2;
	}

	public static RadioButton getBtn3(BbsRewardActivity activity) {
		return activity.btn3;
	}

	public static RadioButton getBtn6(BbsRewardActivity activity) {
		return activity.btn6;
	}

	public static RadioButton getBtn8(BbsRewardActivity activity) {
		return activity.btn8;
	}

	public static RadioButton getBtn10(BbsRewardActivity activity) {
		return activity.btn10;
	}

	public static void setCoinNum(BbsRewardActivity activity, int coinNum) {
		activity.coinNum = coinNum;
	}

	public static int getRewardNum(BbsRewardActivity activity) {
		return activity.coinNum;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_bbs_reward);
		setTitleText("打赏");
		showBackButton();
		hideMenu();

		topicId = getIntent().getStringExtra("topicid");
		posterId = getIntent().getIntExtra("posterId", 0);
		((TextView) findViewById(R.id.bbs_reward_user_name)).setText(getIntent().getStringExtra("userName"));
		// Loading, empty and failed images all show the nocolor resource.
		// RoundedBitmapDisplayer(200) rounds the corners with a 200-pixel radius.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.color.nocolor)
				.showImageForEmptyUri(R.color.nocolor)
				.showImageOnFail(R.color.nocolor)
				.bitmapConfig(Bitmap.Config.ARGB_8888)
				.displayer(new RoundedBitmapDisplayer(200)).build();
		ImageLoader.getInstance().displayImage(getIntent().getStringExtra("userPhoto"),
				(ImageView) findViewById(R.id.bbs_reward_user_photo), options);

		group1 = (RadioGroup) findViewById(R.id.bbs_reward_group_1);
		group2 = (RadioGroup) findViewById(R.id.bbs_reward_group_2);
		btn1 = (RadioButton) findViewById(R.id.bbs_reward_btn_1);
		btn2 = (RadioButton) findViewById(R.id.bbs_reward_btn_2);
		btn3 = (RadioButton) findViewById(R.id.bbs_reward_btn_3);
		btn6 = (RadioButton) findViewById(R.id.bbs_reward_btn_6);
		btn8 = (RadioButton) findViewById(R.id.bbs_reward_btn_8);
		btn10 = (RadioButton) findViewById(R.id.bbs_reward_btn_10);
		group2.setOnCheckedChangeListener(new RewardCoinCheckListener(this));
		group1.setOnCheckedChangeListener(new RewardHighCoinCheckListener(this));
		((Button) findViewById(R.id.bbs_reward_submit)).setOnClickListener(new RewardSubmitClickListener(this));
	}

	/** Sends the tip: the coins move from this user to the topic's author. */
	public void submitReward() {
		// Reads the user id and password saved in the app preferences; each falls back to an empty
		// string when absent.
		AppPreferences prefs = new AppPreferences(this);
		PostBody body = new PostBody();
		// The topic id goes out as the record id. The coin count goes out as the content, as a
		// decimal string, so 6 becomes "6".
		body.setRecordId(topicId);
		body.setPosterId(posterId);
		body.setContent(String.valueOf(coinNum));
		body.setPassword(prefs.getString("userpwd", ""));
		// Posts to the /Users/UsersReward path with the user id. Both callbacks receive this
		// activity so they can react to the result.
		RetrofitUtils.postJson(null, "/Users/UsersReward", prefs.getString("userid", ""), body,
				new RewardSuccessCallback(this), new RewardFailureCallback(this));
	}
}
