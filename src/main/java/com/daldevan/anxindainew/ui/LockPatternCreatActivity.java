/*
 * Lets the user draw and save a new lock gesture. The pattern view reports drawing to
 * LockPatternCreateListener, which reads this screen's state through the static accessors and
 * changes stage through moveToStage. applyStage sets the hint and acts on each stage. Reaching
 * RightDraw saves chosenCells, then after a short background pause shows a toast, sets two
 * preference flags and closes the screen. A local broadcast refreshes the masked user name and
 * photo while the screen is open.
 */
package com.daldevan.anxindainew.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.lockpattern.MyLockPatternView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppPreferences;
import unnamed.ConfirmOtherAccountClickListener;
import unnamed.CustomAlertDialog;
import unnamed.ExclamationToast;
import unnamed.FinishClickListener;
import unnamed.LockPatternCreateListener;
import unnamed.LockPatternUtils;
import unnamed.NoOpCreateCallback;
import unnamed.OneKeyLoginCreateCallback;
import unnamed.PatternCreateResetTask;
import unnamed.RestartDrawClickListener;

public class LockPatternCreatActivity extends Activity {
	/**
	 * Bundle keys under which onSaveInstanceState stores the stage and chosen pattern, read back
	 * in onCreate.
	 */
	private final static String CHOSEN_PATTERN_KEY = "chosenPattern";
	private final static String UI_STAGE_KEY = "uiStage";
	private MyLockPatternView patternView;
	private TextView hintText;
	private TextView forgetText;
	private TextView changeAccountText;
	private final List<MyLockPatternView.Cell> cells = new ArrayList<MyLockPatternView.Cell>();
	/**
	 * Pattern kept from the drawing steps; saved through LockPatternUtils when the stage reaches
	 * RightDraw, and carried across recreation as a string.
	 */
	public List<MyLockPatternView.Cell> chosenCells = null;
	private DrawStage stage = DrawStage.FirstDraw;
	int unusedCounter;
	private LockPatternUtils patternHelper;
	private AppPreferences pref;
	String extraTag;
	private RelativeLayout resetLayout;// 重置按钮
	private ImageView userPhoto;
	private TextView userNameText;
	private UserInfoReceiver userReceiver;
	private LocalBroadcastManager broadcastManager;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions photoOptions;
	private String userPhotoPath;
	private String realName;

	// 手势提示当前
	public enum DrawStage {
		/**
		 * Each stage pairs its hint string with an input flag; every constant passes true, so
		 * applyStage always enables input. The ordinal is what gets saved, so reordering constants
		 * changes which stage a saved state restores.
		 */
		FirstDraw(R.string.lockpattern_recording_intro_header, true), SecondDraw(R.string.lockpattern_need_to_confirm,
				true), WrongDraw(R.string.lockpattern_need_to_unlock_wrong, true), RightDraw(
				R.string.lockpattern_pattern_entered_header, true);

		final int headerRes;
		final boolean showHint;

		DrawStage(int headerRes, boolean showHint) {
			this.headerRes = headerRes;
			this.showHint = showHint;
		}
	}

	/**
	 * Created during construction with this activity, before any view is bound.
	 */
	protected MyLockPatternView.OnPatternListener patternListener = new LockPatternCreateListener(this);

	/**
	 * Static accessors for the listeners and tasks of this screen.
	 */
	public static MyLockPatternView patternViewOf(LockPatternCreatActivity activity) {
		return activity.patternView;
	}

	public static Runnable clearRunnableOf(LockPatternCreatActivity activity) {
		return activity.clearPatternRunnable;
	}

	public static TextView hintTextOf(LockPatternCreatActivity activity) {
		return activity.hintText;
	}

	public static RelativeLayout resetLayoutOf(LockPatternCreatActivity activity) {
		return activity.resetLayout;
	}

	public static DrawStage stageOf(LockPatternCreatActivity activity) {
		return activity.stage;
	}

	/**
	 * Lets the listener drive stage changes through applyStage, so the hint, input state and
	 * display mode change together.
	 */
	public static void moveToStage(LockPatternCreatActivity activity, DrawStage stage) {
		activity.applyStage(stage);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The stage is kept by ordinal; the pattern is stored only when one has been chosen,
		// encoded by LockPatternUtils.patternToString.
		outState.putInt(UI_STAGE_KEY, stage.ordinal());
		if (chosenCells != null) {
			outState.putString(CHOSEN_PATTERN_KEY, LockPatternUtils.patternToString(chosenCells));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate; both broadcastManager and userReceiver are set
		// there.
		broadcastManager.unregisterReceiver(userReceiver);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_lockparrent_creat);
		pref = new AppPreferences(this);
		userReceiver = new UserInfoReceiver();
		broadcastManager = LocalBroadcastManager.getInstance(this);
		IntentFilter intentFilter = new IntentFilter();
		// Only this action is received; it carries the new photo path and real name as extras.
		intentFilter.addAction("com.daldevan.anxindainew.login.user_photo_refresh");
		broadcastManager.registerReceiver(userReceiver, intentFilter);

		patternHelper = new LockPatternUtils(this);
		cells.add(MyLockPatternView.Cell.of(0, 0));
		cells.add(MyLockPatternView.Cell.of(0, 1));
		cells.add(MyLockPatternView.Cell.of(1, 1));
		cells.add(MyLockPatternView.Cell.of(2, 1));
		cells.add(MyLockPatternView.Cell.of(2, 2));

		resetLayout = (RelativeLayout) findViewById(R.id.rela_chongzhi);
		// The reset control starts hidden; RestartDrawClickListener handles taps on it.
		resetLayout.setVisibility(View.GONE);
		resetLayout.setOnClickListener(new RestartDrawClickListener(this));

		patternView = (MyLockPatternView) findViewById(R.id.gesturepwd_create_lockview);
		hintText = (TextView) findViewById(R.id.gesturepwd_create_text);
		patternView.setOnPatternListener(patternListener);
		patternView.setTactileFeedbackEnabled(true);

		// Restore comes after patternView and hintText are bound, because applyStage uses both;
		// the pattern is decoded before the stage is applied so a restored RightDraw has cells to
		// save.
		if (savedInstanceState != null) {
			String patternString = savedInstanceState.getString(CHOSEN_PATTERN_KEY);
			if (patternString != null) {
				chosenCells = LockPatternUtils.stringToPattern(patternString);
			}
			applyStage(DrawStage.values()[savedInstanceState.getInt(UI_STAGE_KEY)]);
		}
		userPhoto = (ImageView) findViewById(R.id.user_photo);
		userNameText = (TextView) findViewById(R.id.user_name);
		// realName and userPhotoPath are null at creation, so this first call shows an empty name
		// and the default photo until a broadcast arrives.
		refreshUserInfo();
		// 忘记手势
		forgetText = (TextView) findViewById(R.id.forget_lockpattent);
		// 其它账号
		changeAccountText = (TextView) findViewById(R.id.change_account);
		// 忘记手势
		forgetText.setOnClickListener(new FinishClickListener(this));
		// 其它账号
		changeAccountText.setOnClickListener(new ConfirmOtherAccountClickListener(this));

	}

	/**
	 * Builds a CustomAlertDialog with the given message, passing OneKeyLoginCreateCallback and
	 * NoOpCreateCallback as its two listeners along with the two button labels.
	 */
	public void showLoginPrompt(String message) {
		OneKeyLoginCreateCallback clearLockPatternPositiveListener = new OneKeyLoginCreateCallback(this);

		NoOpCreateCallback clearLockPatternNegativeListener = new NoOpCreateCallback(this);

		CustomAlertDialog clearLockPatternDlg = new CustomAlertDialog(this, clearLockPatternPositiveListener,
				clearLockPatternNegativeListener, "取消", "登录", message);
		clearLockPatternDlg.show();
	}

	private class UserInfoReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if ("com.daldevan.anxindainew.login.user_photo_refresh".equals(action)) {
				// Either extra may be absent; refreshUserInfo then falls back to an empty name or
				// the default photo.
				userPhotoPath = intent.getStringExtra("user_img_path");
				realName = intent.getStringExtra("realname");
				refreshUserInfo();
			}
		}
	}

	private void refreshUserInfo() {
		if (TextUtils.isEmpty(realName)) {
			userNameText.setText("");
		} else {
			// Replaces the first occurrence of the name's first character with an asterisk, so
			// "abc" becomes "*bc".
			String subStr = realName.substring(0, 1);
			String newStr = realName.replaceFirst(subStr, "*");
			userNameText.setText(newStr);
		}
		if (TextUtils.isEmpty(userPhotoPath)) {
			userPhoto.setImageResource(R.drawable.icon_userphoto_default);
		} else {
			loadUserPhoto(userPhoto, userPhotoPath);
		}

	}

	private void loadUserPhoto(ImageView imageView, String imgPath) {
		// Options are rebuilt on each call: transparent while loading, for an empty URI and on
		// failure, cached in memory and on disk, and drawn rounded with radius 200.
		photoOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.color.nocolor)
				.bitmapConfig(Bitmap.Config.ARGB_8888).showImageForEmptyUri(R.color.nocolor)
				.showImageOnFail(R.color.nocolor).cacheInMemory(true).cacheOnDisc(true)
				.displayer(new RoundedBitmapDisplayer(200)).build();
		imageLoader.displayImage(imgPath, imageView, photoOptions, null);
	}

	private void onConfirmStage() {// 第二次输入，验证
		if (chosenCells == null) {

		}
	}

	private void onFirstStage() {// 初次输入
		if (chosenCells == null) {

		}
	}

	/**
	 * Updates the messages and buttons appropriately to what stage we're at.
	 * 
	 * @param newStage
	 *            The stage we're moving to.
	 */
	private void applyStage(DrawStage newStage) {
		// The stage is stored before the views change, so stageOf already returns the new stage
		// during this call.
		this.stage = newStage;
		hintText.setText(newStage.headerRes);
		if (newStage.showHint) {
			patternView.enableInput();
		} else {
			patternView.disableInput();
		}

		// the rest of the stuff varies enough that it is easier just to handle
		// on a case by case basis.
		patternView.setDisplayMode(MyLockPatternView.DisplayMode.Correct);
		// FirstDraw and SecondDraw clear the drawn lines; WrongDraw shows the drawing in error
		// mode and schedules a clear; RightDraw saves.
		switch (this.stage) {

		case FirstDraw:
			patternView.clearPattern();
			onFirstStage();
			break;
		case SecondDraw:
			patternView.clearPattern();
			onConfirmStage();
			break;

		case WrongDraw:
			patternView.setDisplayMode(MyLockPatternView.DisplayMode.Wrong);
			scheduleClearPattern();
			break;
		case RightDraw:
			saveGesture();
			break;
		}
	}

	/**
	 * Built with this activity and shared with outside classes through clearRunnableOf.
	 */
	private Runnable clearPatternRunnable = new PatternCreateResetTask(this);

	private void scheduleClearPattern() {
		// Removing any pending copy first means repeated wrong draws restart the 2000 ms delay
		// instead of queuing several clears.
		patternView.removeCallbacks(clearPatternRunnable);
		patternView.postDelayed(clearPatternRunnable, 2000);
	}

	private void saveGesture() {
		// The pattern is written right away on the calling thread; the task only handles the
		// confirmation and closing.
		patternHelper.saveLockPattern(chosenCells);
		new SaveGestureTask().execute();

	}

	private class SaveGestureTask extends AsyncTask<Void, Void, String[]> {
		@Override
		protected String[] doInBackground(Void... args) {
			try {
				// The background step only waits 500 ms, ignores interruption and returns null.
				Thread.sleep(500);
			} catch (InterruptedException e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(String[] strings) {
			super.onPostExecute(strings);
			ExclamationToast clearPatternToast = new ExclamationToast(LockPatternCreatActivity.this,
					Gravity.BOTTOM, false, "设置手势密码成功");
			clearPatternToast.showShort();

			// Runs on the main thread after the pause: toast, then both preference flags set to
			// true, then the screen closes with the back transition.
			pref.saveBoolean("ishandon", true);
			pref.saveBoolean("isdenglu", true);
			finish();
			overridePendingTransition(R.layout.back_in, R.layout.back_out);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back first fires the forget-gesture label's click listener, and the key still goes
			// on to the default handling.
			forgetText.performClick();
		}
		return super.onKeyDown(keyCode, event);
	}
}
