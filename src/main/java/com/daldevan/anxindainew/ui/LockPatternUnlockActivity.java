/*
 * Checks a drawn gesture to unlock. onCreate shows the masked name and photo from preferences,
 * reads the lock type from the intent and attaches LockPatternUnlockListener to the pattern view.
 * That listener and the runnables reach this screen's private state through the static accessors:
 * pattern view, helper, lock type, preferences, error counter, shake animation and handler.
 * showLoginPrompt opens a login dialog, and the forget and other-account labels each get their own
 * listener.
 */
package com.daldevan.anxindainew.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.lockpattern.MyLockPatternView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import unnamed.AppPreferences;
import unnamed.CustomAlertDialog;
import unnamed.LockPatternUnlockListener;
import unnamed.LockPatternUtils;
import unnamed.LockoutStartTask;
import unnamed.NoOpUnlockCallback;
import unnamed.OneKeyLoginUnlockCallback;
import unnamed.OtherAccountPromptClickListener;
import unnamed.PatternUnlockResetTask;
import unnamed.ResetClickListener;

public class LockPatternUnlockActivity extends Activity {

	private MyLockPatternView patternView;
	private Animation shakeAnimation;
	private ImageView userPhoto;
	private TextView userNameText;
	private TextView titleText;
	private TextView forgetText;
	private TextView changeAccountText;
	/**
	 * Value of the type_lock intent extra, null when absent, handed to listeners through
	 * lockTypeOf.
	 */
	private String lockType;
	DisplayImageOptions photoOptions;
	ImageLoader imageLoader = ImageLoader.getInstance();
	private LockPatternUtils patternHelper;
	/**
	 * Failed-attempt counter; starts at 0 and is changed only from outside through setErrorCount.
	 */
	private int errorCount = 0;
	private AppPreferences prefs;
	/**
	 * Handler on the thread that builds the activity, handed out through handlerOf for posting the
	 * reset and lockout runnables.
	 */
	private Handler handler = new Handler();
	/**
	 * These field initializers run during construction, so the runnables and listener get this
	 * activity before onCreate binds any view.
	 */
	private Runnable clearPatternRunnable = new PatternUnlockResetTask(this);
	// 手势密码
	protected MyLockPatternView.OnPatternListener patternListener = new LockPatternUnlockListener(this);
	public Runnable lockoutRunnable = new LockoutStartTask(this);

	/**
	 * Static accessors for the listeners and tasks of this screen.
	 */
	public static MyLockPatternView patternViewOf(LockPatternUnlockActivity activity) {
		return activity.patternView;
	}

	public static LockPatternUtils patternHelperOf(LockPatternUnlockActivity activity) {
		return activity.patternHelper;
	}

	public static String lockTypeOf(LockPatternUnlockActivity activity) {
		return activity.lockType;
	}

	public static AppPreferences prefsOf(LockPatternUnlockActivity activity) {
		return activity.prefs;
	}

	public static int getErrorCount(LockPatternUnlockActivity activity) {
		return activity.errorCount;
	}

	public static void setErrorCount(LockPatternUnlockActivity activity, int errorCount) {
		activity.errorCount = errorCount;
	}

	public static TextView userNameTextOf(LockPatternUnlockActivity activity) {
		return activity.userNameText;
	}

	public static Animation shakeAnimationOf(LockPatternUnlockActivity activity) {
		return activity.shakeAnimation;
	}

	public static Handler handlerOf(LockPatternUnlockActivity activity) {
		return activity.handler;
	}

	public static Runnable clearRunnableOf(LockPatternUnlockActivity activity) {
		return activity.clearPatternRunnable;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_lockparrent_unlock);
		userPhoto = (ImageView) findViewById(R.id.lockpattern_user_img);
		userNameText = (TextView) findViewById(R.id.gesturepwd_create_text);

		prefs = new AppPreferences(this);
		lockType = getIntent().getStringExtra("type_lock");
		// Runs after both views are bound and prefs exists, because bindUserInfo reads prefs and
		// writes into both views.
		bindUserInfo();
		
		patternHelper = new LockPatternUtils(this);
		patternView = (MyLockPatternView) findViewById(R.id.gesturepwd_unlock_lockview);
		patternView.setOnPatternListener(patternListener);
		patternView.setTactileFeedbackEnabled(true);
		// Loaded once here and handed out through shakeAnimationOf.
		shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake_x);

		// 忘记手势
		forgetText = (TextView) findViewById(R.id.forget_lockpattent);
		// 其它账号
		changeAccountText = (TextView) findViewById(R.id.change_account);
		// 忘记手势
		forgetText.setOnClickListener(new ResetClickListener(this));
		// 其它账号
		changeAccountText.setOnClickListener(new OtherAccountPromptClickListener(this));

	}

	public void showLoginPrompt(String message) {

		OneKeyLoginUnlockCallback clearLockPatternPositiveListener = new OneKeyLoginUnlockCallback(this);

		NoOpUnlockCallback clearLockPatternNegativeListener = new NoOpUnlockCallback(this);

		// Same dialog as on the create screen, with the unlock screen's own positive and negative
		// callbacks.
		CustomAlertDialog clearLockPatternDlg = new CustomAlertDialog(this, clearLockPatternPositiveListener,
				clearLockPatternNegativeListener, "取消", "登录", message);
		clearLockPatternDlg.show();
	}

	/**
	 * 绑定用户信息
	 */
	private void bindUserInfo() {
		// Both values default to empty strings, so with nothing stored the name is blank and the
		// default photo is shown.
		String userImg_path = prefs.getString("user_img_path", "");
		String realName = prefs.getString("realname", "");
		if (TextUtils.isEmpty(realName)) {
			userNameText.setText("");
		} else {
			// Replaces the first occurrence of the first character with an asterisk, so "abc"
			// becomes "*bc".
			String subStr = realName.substring(0, 1);
			String newStr = realName.replaceFirst(subStr, "*");
			userNameText.setText(newStr);
		}

		// These options apply only to the download branch: the lock-screen image while loading,
		// for an empty URI and on failure, memory and disk caching, and rounding with radius 200.
		photoOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.lockpattern_user_img)
				.bitmapConfig(Bitmap.Config.ARGB_8888).showImageForEmptyUri(R.drawable.lockpattern_user_img)
				.showImageOnFail(R.drawable.lockpattern_user_img).cacheInMemory(true).cacheOnDisc(true)
				.displayer(new RoundedBitmapDisplayer(200)).build();
		if (!TextUtils.isEmpty(userImg_path)) {// 头像是用户上传的，则再次联网下载头像
			imageLoader.displayImage(userImg_path, userPhoto, photoOptions, null);
		} else {// 头像是用户未传过头像或者保存原来头像的，则使用默认头像
			userPhoto.setImageResource(R.drawable.icon_userphoto_default);
		}
	}

}
