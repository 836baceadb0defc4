/*
 * Gesture-lock screen whose layout depends on the "type_lock" intent extra. "login" and "setlock"
 * show the pattern area with a "设置手势密码" link. "getlock" and "modlock" show it with "forgot
 * gesture" and "other account" links. Any other value hides the pattern area and shows the user's
 * avatar and name from preferences. Touch and click handling lives in separate listener classes,
 * which reach the private fields through the static getters. After a text view is animated,
 * DelayTask clears the drawn pattern about one second later.
 */
package com.daldevan.anxindainew;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldevan.anxindainew.ui.BaseFragmentActivity;
import com.daldevan.anxindainew.ui.MainTabFragmentActivity;
import com.daldevan.anxindainew.lockpattern.MyLockPatternView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import unnamed.AppPreferences;
import unnamed.CustomAlertDialog;
import unnamed.LockPatternBackListener;
import unnamed.LockPatternCancelListener;
import unnamed.LockPatternEventListener;
import unnamed.LockPatternForgotGestureListener;
import unnamed.LockPatternLoginConfirmListener;
import unnamed.LockPatternOtherAccountListener;
import unnamed.LockPatternUtils;

public class LockPatternActivity extends BaseFragmentActivity {
	private MyLockPatternView patternView;
	private LockPatternUtils patternChecker;
	private String lockType;

	private TextView titleText;
	private TextView leftText;
	private TextView midText;
	private TextView rightText;
	private RelativeLayout backLayout;

	private AppPreferences prefHelper;
	private RelativeLayout patternLayout;
	
	private ImageView userImage;
	private TextView userNameText;
	private RelativeLayout userImageLayout;
	
	DisplayImageOptions displayOptions;
	ImageLoader imageLoader = ImageLoader.getInstance();

	/**
	 * These static getters take the activity as an argument and expose its private fields to the
	 * listener classes that handle its events.
	 */
	public static MyLockPatternView getPatternView(
			LockPatternActivity lockPatternActivity) {
		return lockPatternActivity.patternView;
	}

	public static LockPatternUtils getPatternHelper(
			LockPatternActivity lockPatternActivity) {
		return lockPatternActivity.patternChecker;
	}

	public static String getLockType(LockPatternActivity lockPatternActivity) {
		return lockPatternActivity.lockType;
	}

	public static TextView getTitleText(LockPatternActivity lockPatternActivity) {
		return lockPatternActivity.titleText;
	}

	public static TextView getLeftText(LockPatternActivity lockPatternActivity) {
		return lockPatternActivity.leftText;
	}

	public static TextView getMidText(LockPatternActivity lockPatternActivity) {
		return lockPatternActivity.midText;
	}

	public static TextView getRightText(LockPatternActivity lockPatternActivity) {
		return lockPatternActivity.rightText;
	}

	public static AppPreferences getPrefHelper(
			LockPatternActivity lockPatternActivity) {
		return lockPatternActivity.prefHelper;
	}

	public DelayTask delayTask = null;
	public boolean patternEnabled = true;
	public boolean feedbackEnabled = true;
	public int maxAttempts = 5;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_handpwd);
		// lockType must be read before initViews, because initViews chooses its layout by
		// comparing this value.
		lockType = this.getIntent().getStringExtra("type_lock");

		prefHelper = new AppPreferences(this);
		initViews();
	}

	private void initUserInfo() {
		// Reads the "user_img_path" and "username" keys, with empty defaults. With an empty path
		// the loader shows lockpattern_user_img, as it does while loading and on failure.
		AppPreferences helper = new AppPreferences(this);
		String userImgPath = helper.getString("user_img_path", "");
		String userName = helper.getString("username", "");
		
		userImage.setVisibility(View.VISIBLE);
		userNameText.setVisibility(View.VISIBLE);
		userImageLayout.setVisibility(View.VISIBLE);
		
		userNameText.setText(userName);
		
		// ARGB_8888 keeps full colour for the avatar. A corner radius of 200 rounds it far more
		// than the global options' radius of 1.
		displayOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.lockpattern_user_img)
		.bitmapConfig(Bitmap.Config.ARGB_8888)
		.showImageForEmptyUri(R.drawable.lockpattern_user_img)
		.showImageOnFail(R.drawable.lockpattern_user_img)
		.cacheInMemory(true)
		.cacheOnDisc(true)
		.displayer(new RoundedBitmapDisplayer(200))
		.build();
		
		imageLoader.displayImage(userImgPath, userImage, displayOptions, null);
	}
	
	private void initViews() {
		userImage = (ImageView) findViewById(R.id.lockpattern_user_img);
		userNameText = (TextView) findViewById(R.id.lockpattern_username);
		userImageLayout = (RelativeLayout) findViewById(R.id.relativeLayout_userimg);
		
		// The avatar starts hidden. Only the last branch below calls initUserInfo, which makes it
		// visible again.
		userImage.setVisibility(View.GONE);
		userImageLayout.setVisibility(View.GONE);
		
		titleText = (TextView) findViewById(R.id.textview_jiesuo);
		patternLayout = (RelativeLayout) findViewById(R.id.relativeLayout);
		backLayout = (RelativeLayout) findViewById(R.id.rela_back);
		backLayout.setOnClickListener(new LockPatternBackListener(this));

		leftText = (TextView) findViewById(R.id.textview_left);
		midText = (TextView) findViewById(R.id.textview_mid);
		rightText = (TextView) findViewById(R.id.textview_right);

		leftText.setVisibility(View.GONE);
		midText.setVisibility(View.GONE);
		rightText.setVisibility(View.GONE);

		// All three links start hidden above. Each branch shows only the links that its mode uses.
		if(lockType.equals("login")){
			
			patternLayout.setVisibility(View.VISIBLE);
			backLayout.setVisibility(View.GONE);
			
			midText.setVisibility(View.VISIBLE);
			titleText.setText("请绘制手势图案");
			midText.setText(Html.fromHtml("<u>设置手势密码</u>"));
		}else if (lockType.equals("setlock")) {
			// 设置密码
			patternLayout.setVisibility(View.VISIBLE);
			backLayout.setVisibility(View.GONE);

			midText.setVisibility(View.VISIBLE);
			titleText.setText("请绘制手势图案");
			midText.setText(Html.fromHtml("<u>设置手势密码</u>"));
		} else if (lockType.equals("getlock")) {// 获取手势密码
			patternLayout.setVisibility(View.VISIBLE);
			backLayout.setVisibility(View.GONE);

			titleText.setText("请输入手势密码解锁");
			leftText.setVisibility(View.VISIBLE);
			leftText.setText(Html.fromHtml("<u>忘记手势密码？</u>"));

			rightText.setVisibility(View.VISIBLE);
			rightText.setText(Html.fromHtml("<u>用其他账户登录</u>"));

			midText.setVisibility(View.GONE);
		}else if(lockType.equals("modlock")){
			
			patternLayout.setVisibility(View.VISIBLE);
			backLayout.setVisibility(View.GONE);
			
			titleText.setText("请输入手势密码解锁");
			leftText.setVisibility(View.VISIBLE);
			leftText.setText(Html.fromHtml("<u>忘记手势密码？</u>"));
			
			rightText.setVisibility(View.VISIBLE);	
			rightText.setText(Html.fromHtml("<u>用其他账户登录</u>"));
			
			midText.setVisibility(View.GONE);
		} else {// 解锁
			patternLayout.setVisibility(View.GONE);
			backLayout.setVisibility(View.GONE);
			
			initUserInfo();
			
			titleText.setText("请输入手势密码解锁");
			leftText.setVisibility(View.VISIBLE);
			leftText.setText(Html.fromHtml("<u>忘记手势密码？</u>"));

			rightText.setVisibility(View.VISIBLE);
			rightText.setText(Html.fromHtml("<u>用其他账户登录</u>"));

			midText.setVisibility(View.GONE);
		}
		// These click listeners are attached in every mode, even when the corresponding text view
		// stays hidden.
		leftText.setOnClickListener(new LockPatternForgotGestureListener(this));
		rightText
				.setOnClickListener(new LockPatternOtherAccountListener(this));
		patternView = (MyLockPatternView) findViewById(R.id.lpv_lock);
		patternChecker = new LockPatternUtils(this);

		// Tactile feedback is switched off, and every pattern event goes to
		// LockPatternEventListener, which receives this activity.
		patternView.setTactileFeedbackEnabled(false);
		patternView
				.setOnPatternListener(new LockPatternEventListener(this));
	}

	/**
	 * Shows a dialog with "取消" and "登录" buttons, whose actions are handled by the cancel and
	 * confirm listener classes.
	 */
	public void showLoginDialog(String message) {
		LockPatternLoginConfirmListener confirmListener = new LockPatternLoginConfirmListener(
				this);
		LockPatternCancelListener cancelListener = new LockPatternCancelListener(
				this);
		CustomAlertDialog dialog = new CustomAlertDialog(this,
				confirmListener, cancelListener, "取消", "登录", message);
		dialog.show();
	}

	public static void startViewAnimation(LockPatternActivity patternActivity,
			TextView textView) {
		patternActivity.animateView(textView);
	}

	/**
	 * Each call starts a new DelayTask and keeps only the latest one in delayTask.
	 */
	private void animateView(TextView view) {
		view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.animlayout));
		delayTask = new DelayTask();
		delayTask.execute();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 limits this to the first back press of a hold. Only "setlock"
		// redirects to the main tab and finishes this screen. super.onKeyDown is still called for
		// every key.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			if (lockType.equals("setlock")) {
				Intent intent = new Intent(this, MainTabFragmentActivity.class);
				intent.putExtra("main_tab_num", "account.appapi.anxin.com");
				startActivity(intent);
				overridePendingTransition(R.layout.main_in, R.layout.main_out);
				finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	public class DelayTask extends AsyncTask<Void, Void, String[]> {
		/**
		 * The private constructor means only this activity creates the task, through animateView.
		 */
		private DelayTask() {
		}

		// 延迟一秒
		@Override
		protected String[] doInBackground(Void... params) {
			try {
				// An interrupted sleep is ignored, and the task still finishes and clears the
				// pattern.
				Thread.sleep(1000);
			} catch (InterruptedException e) {
			}
			return null;
		}

		// 加载完成后的动作
		@Override
		protected void onPostExecute(String[] result) {
			// onPostExecute runs on the UI thread, which lets the pattern view be cleared from
			// here.
			onTaskFinished(result);
		}

		protected void onTaskFinished(String[] resault) {
			super.onPostExecute(resault);
			LockPatternActivity.getPatternView(
					LockPatternActivity.this).clearPattern();
		}
	}
}
