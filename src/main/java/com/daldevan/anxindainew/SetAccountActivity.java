/*
 * Drives the personal-center screen, where the user reviews masked identity details and opens the
 * flows for binding a phone, identity card or bank card, changing passwords, setting security
 * questions, toggling preferences and replacing the avatar. onCreate reads stored flags and the
 * avatar path into fields and then initViews builds the screen from them and from the launching
 * intent, and onResume and onNewIntent refresh parts of it from the same preferences. Every
 * tappable row goes through onClick. The avatar path chains activity results (pick or capture,
 * then crop) through one shared temp file. Two inner AsyncTasks and the listener classes reach
 * private state through the static accessors.
 */
package com.daldevan.anxindainew;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldevan.anxindainew.cropper.CropImage;
import com.daldevan.anxindainew.cropper.InternalStorageContentProvider;
import com.daldevan.anxindainew.domain.BindData;
import com.daldevan.anxindainew.ui.BaseOnClickFragmentActivity;
import com.daldevan.anxindainew.ui.LockPatternCreatActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Timer;

import unnamed.AppPreferences;
import unnamed.CustomAlertDialog;
import unnamed.ExclamationToast;
import unnamed.LoadingDialog;
import unnamed.Md5Hasher;
import com.daldevan.anxindainew.utils.MyNetworkBroadcastReceiver;
import unnamed.PhotoPickDialog;
import unnamed.SetAccountCancelCallback;
import unnamed.SetAccountConfirmCallback;
import unnamed.SetAccountDialogDismissListener;
import unnamed.SetAccountDismissCallback;
import unnamed.SetAccountIdCardBindCallback;
import unnamed.SetAccountLockToggleListener;
import unnamed.SetAccountLogoutCallback;
import unnamed.SetAccountNegativeCallback;
import unnamed.SetAccountPasswordConfirmListener;
import unnamed.SetAccountPhoneBindCallback;
import unnamed.SetAccountPhoneBindCancelCallback;
import unnamed.SetAccountPushToggleListener;
import unnamed.SetAccountShowKeyboardTask;
import unnamed.SetAccountSignToggleListener;
import unnamed.SetAccountSoundToggleListener;
import unnamed.StatusBarTintHelper;
import unnamed.XmlDataFetcher;

public class SetAccountActivity extends BaseOnClickFragmentActivity implements
		View.OnClickListener {
	private static final int baseYear = 2015;

	/**
	 * Mirrors the stored "ishandon" flag; it decides whether the gesture-change row is visible and
	 * whether the gesture checkbox is checked.
	 */
	private boolean gestureEnabled;
	private AppPreferences prefs;
	private boolean soundEnabled, pushEnabled, signEnabled;
	/**
	 * Set when the logout prompt opens so repeated taps cannot stack dialogs; it stays set until
	 * setClickLocked clears it.
	 */
	private boolean clickLocked = false;

	private ImageView userPhoto, signInIcon, vipIcon;
	/**
	 * Shared hand-off file for the avatar flow: gallery images are copied into it, the camera
	 * writes to it when external storage is mounted, and the cropper is always given its path.
	 */
	private File tempPhotoFile;
	private String bankAccount, userImagePath;
	private TextView realNameText, idCardText, phoneText, bankText,
			vipLevelText;
	/**
	 * Both statics are assigned in onCreate, so they point at the most recently created instance
	 * of this screen.
	 */
	public static Activity currentActivity;
	public static SetAccountActivity instance;
	private CheckBox gestureCheckBox;
	private StatusBarTintHelper statusBarHelper;
	private LocalBroadcastManager broadcastManager;

	ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions displayOptions;
	/**
	 * Request codes that onActivityResult switches on to route each returned result to the next
	 * step of the avatar flow.
	 */
	public static final int requestPick = 1;
	public static final int requestCapture = 2;
	public static final int requestCrop = 3;
	public static final String tempPhotoName = "temp_photo.jpg";
	private LoadingDialog loadingDialog = null;

	/**
	 * Static accessors like this one let the listener and task classes in another package read or
	 * change private state without widening field access.
	 */
	public static void setGestureEnabled(SetAccountActivity activity, boolean enabled) {
		activity.gestureEnabled = enabled;
	}

	public static boolean isGestureEnabled(SetAccountActivity activity) {
		return activity.gestureEnabled;
	}

	public static void setClickLocked(SetAccountActivity activity, boolean locked) {
		activity.clickLocked = locked;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_setcccount);
		broadcastManager = LocalBroadcastManager.getInstance(this);
		this.setTitleText("个人中心");
		instance = this;
		this.hideMenu();
		currentActivity = this;

		// Chooses where the temp photo lives: external storage root when mounted, otherwise the
		// app's private files directory; launchCamera makes the same mounted check when choosing
		// its output URI.
		statusBarHelper = new StatusBarTintHelper(this);

		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			tempPhotoFile = new File(Environment.getExternalStorageDirectory(),
					tempPhotoName);
		} else {
			tempPhotoFile = new File(getFilesDir(), tempPhotoName);
		}
		prefs = new AppPreferences(this);
		// Defaults apply on first run: gesture lock off, while sound, push and sign-in are on.
		gestureEnabled = prefs.getBoolean("ishandon", false);
		soundEnabled = prefs.getBoolean("issound", true);
		pushEnabled = prefs.getBoolean("isPush", true);
		signEnabled = prefs.getBoolean("isSign", true);
		userImagePath = prefs.getString("user_img_path", "");
		initViews();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-read on every resume, so values saved while other screens were in front show up here;
		// an unrecognised tier leaves the previous text and icon unchanged.
		String uservip = this.prefs.getString("Uservip", "");
		if (uservip.equals("特权会员")) {
			this.vipLevelText.setText("特权会员");
			this.vipIcon.setImageResource(R.drawable.tequanhuiyuan_imageview);
		} else if (uservip.equals("一般会员")) {
			// The stored tier 一般会员 is shown with the label 普通会员; the other two tiers show their
			// stored name.
			this.vipLevelText.setText("普通会员");
			this.vipIcon.setImageResource(R.drawable.putonghuiyuan_imageview);
		} else if (uservip.equals("财富会员")) {
			this.vipLevelText.setText("财富会员");
			this.vipIcon.setImageResource(R.drawable.caifuhuiyuan_imageview);
		}

		// 更新手势密码
		boolean gestureFlag = new AppPreferences(this).getBoolean("ishandon",
				false);

		this.gestureEnabled = gestureFlag;
		RelativeLayout gestureLayout = (RelativeLayout) findViewById(R.id.rela_xiugaishoushi);
		if (this.gestureEnabled) {
			gestureLayout.setVisibility(View.VISIBLE);
			// The click listener is only attached when the row is shown, so a hidden row never
			// reaches the gesture-change branch of onClick.
			gestureLayout.setOnClickListener(this);
		} else {
			gestureLayout.setVisibility(View.GONE);
		}
		this.gestureCheckBox.setChecked(this.gestureEnabled);

	}

	@SuppressWarnings("deprecation")
	private void initViews() {
		userPhoto = (ImageView) this.findViewById(R.id.userPhoto);
		// Uses the path read from "user_img_path" in onCreate; the empty default makes the loader
		// show its empty-URI placeholder.
		loadUserImage(userPhoto, userImagePath);

		ImageView iv_ren = (ImageView) this
				.findViewById(R.id.shenfenzheng_arrow);
		ImageView phone_ren = (ImageView) this.findViewById(R.id.phone_arrow);
		ImageView bank_ren = (ImageView) this.findViewById(R.id.bank_arrow);

		vipIcon = (ImageView) this.findViewById(R.id.iv_huiyan);
		RelativeLayout shenfenzheng = (RelativeLayout) this
				.findViewById(R.id.shenfenzheng_relativelayout);
		RelativeLayout phone = (RelativeLayout) this
				.findViewById(R.id.phone_relativelayout);
		RelativeLayout bank = (RelativeLayout) this
				.findViewById(R.id.bank_relativelayout);

		RelativeLayout rl_xgmm = (RelativeLayout) this
				.findViewById(R.id.xiugaimima);
		RelativeLayout rl_szjymm = (RelativeLayout) this
				.findViewById(R.id.shezhijiaoyimima);
		RelativeLayout rl_mmbh = (RelativeLayout) this
				.findViewById(R.id.mimabaohu);

		RelativeLayout rl_fanhui = (RelativeLayout) this
				.findViewById(R.id.rela_back);
		RelativeLayout rl_zxdl = (RelativeLayout) this
				.findViewById(R.id.tuichudenglu);

		RelativeLayout rl_zhaq = (RelativeLayout) this
				.findViewById(R.id.acciunt);

		RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.huiyuanfuwu);

		signInIcon = (ImageView) this.findViewById(R.id.img_qiandao);

		this.gestureCheckBox = (CheckBox) findViewById(R.id.hand_checkbox);

		relativeLayout.setOnClickListener(this);
		rl_zxdl.setOnClickListener(this);
		rl_zhaq.setOnClickListener(this);
		rl_fanhui.setOnClickListener(this);
		rl_xgmm.setOnClickListener(this);
		rl_mmbh.setOnClickListener(this);
		rl_szjymm.setOnClickListener(this);

		this.realNameText = (TextView) this.findViewById(R.id.shiming_text);
		this.idCardText = (TextView) this.findViewById(R.id.idcard_text);
		this.phoneText = (TextView) this.findViewById(R.id.phone_text);
		this.bankText = (TextView) this.findViewById(R.id.bank_text);
		this.vipLevelText = (TextView) this
				.findViewById(R.id.textview_touzizonge);

		// Name, ID card, phone and tier come from the launching intent, while the bank state comes
		// from preferences.
		String realName = this.getIntent().getStringExtra("realname");
		String idCard = this.getIntent().getStringExtra("idcard");
		String phoneNum = this.getIntent().getStringExtra("telphone");
		String uservip = this.getIntent().getStringExtra("uservip");
		bankAccount = prefs.getString("bankaccount", "未绑定");
		if (uservip.equals("特权会员")) {
			this.vipLevelText.setText("特权会员");
			this.vipIcon.setImageResource(R.drawable.tequanhuiyuan_imageview);
		} else if (uservip.equals("一般会员")) {
			this.vipLevelText.setText("普通会员");
			this.vipIcon.setImageResource(R.drawable.putonghuiyuan_imageview);
		} else if (uservip.equals("财富会员")) {
			this.vipLevelText.setText("财富会员");
			this.vipIcon.setImageResource(R.drawable.caifuhuiyuan_imageview);
		}

		// Masks only the first character: replaceFirst swaps the first match of that character
		// with "*", so a two-character name keeps just its second character.
		if (realName == null || realName.equals("")) {
			this.realNameText.setText("");
		} else {
			String start = realName.substring(0, 1);
			realName = realName.replaceFirst(start, "*");
			this.realNameText.setText(realName);
		}

		// Only an unbound ID card makes the row clickable; once bound, the row shows the masked
		// value and ignores taps.
		if (idCard == null || idCard.equals("")) {
			this.idCardText.setText("未绑定");
			iv_ren.setVisibility(android.view.View.VISIBLE);
			shenfenzheng.setOnClickListener(this);
		} else {
			try {
				// Hides characters 3 to 13: an 18-character value keeps its first 3 and last 4
				// characters with 11 asterisks between them. A value shorter than 14 characters
				// throws here, is caught, and the text is left as the layout set it.
				String changestr = idCard.substring(3, 14);
				idCard = idCard.replaceAll(changestr, "***********");
				this.idCardText.setText(idCard);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		if (phoneNum == null || phoneNum.equals("")) {
			this.phoneText.setText("未绑定");
			phone_ren.setVisibility(android.view.View.VISIBLE);
			phone.setOnClickListener(this);
		} else {
			this.phoneText.setText(phoneNum);
		}

		// Both branches show the arrow and keep the row clickable; only the label differs, so the
		// bank flow stays reachable after binding.
		if (bankAccount == null || bankAccount.equals("未绑定")) {
			this.bankText.setText("未绑定");
			bank_ren.setVisibility(android.view.View.VISIBLE);
			bank.setOnClickListener(this);
		} else {
			this.bankText.setText("已绑定");
			bank_ren.setVisibility(android.view.View.VISIBLE);
			bank.setOnClickListener(this);
		}
		// Gesture row visibility follows the stored flag, the same rule onResume repeats.
		RelativeLayout gestureLayout = (RelativeLayout) findViewById(R.id.rela_xiugaishoushi);
		if (this.gestureEnabled) {
			gestureLayout.setVisibility(View.VISIBLE);
			gestureLayout.setOnClickListener(this);
		} else {
			gestureLayout.setVisibility(View.GONE);
		}
		this.gestureCheckBox.setChecked(this.gestureEnabled);

		// Each toggle gets its own listener object; the three preference toggles also receive
		// their checkbox, while the gesture toggle reaches it through getGestureCheckBox.
		this.gestureCheckBox
				.setOnClickListener(new SetAccountLockToggleListener(this));

		CheckBox checkBox = (CheckBox) this.findViewById(R.id.sound_checkbox);
		checkBox.setChecked(this.soundEnabled);
		checkBox
				.setOnClickListener(new SetAccountSoundToggleListener(this, checkBox));
		checkBox = (CheckBox) this.findViewById(R.id.push_checkbox);
		checkBox.setChecked(this.pushEnabled);
		checkBox
				.setOnClickListener(new SetAccountPushToggleListener(this, checkBox));
		checkBox = (CheckBox) this.findViewById(R.id.qiandao_checkbox);
		checkBox.setChecked(this.signEnabled);
		checkBox
				.setOnClickListener(new SetAccountSignToggleListener(this, checkBox));
	}

	public static void triggerRefresh(SetAccountActivity activity) {
		activity.scheduleRefresh();
	}

	// 延迟显示
	private void scheduleRefresh() {
		Timer timer = new Timer();
		SetAccountShowKeyboardTask task = new SetAccountShowKeyboardTask(this);
		timer.schedule(task, 350);
	}

	private void loadUserImage(ImageView img, String Url) {
		// The options are rebuilt on every call; the transparent color serves as loading, empty
		// and failure placeholder, and RoundedBitmapDisplayer(200) rounds the corners of the
		// avatar.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.color.nocolor)
				.bitmapConfig(Bitmap.Config.ARGB_8888)
				.showImageForEmptyUri(R.color.nocolor)
				.showImageOnFail(R.color.nocolor).cacheInMemory(true)
				.cacheOnDisc(true)
				.displayer(new RoundedBitmapDisplayer(200)).build();

		imageLoader.displayImage(Url, img, displayOptions, null);
	}

	@Override
	public void onClick(View view) {

		Intent intent;
		// Checked once per tap; only the branches that open server-backed flows consult it, while
		// back, avatar and membership ignore it.
		boolean netWork = MyNetworkBroadcastReceiver.isNetworkAvailable(this);

		switch (view.getId()) {

		// 个人中心返回
		case R.id.rela_back:
			this.finish();
			// The transition animations for leaving this screen are applied right after finish so
			// the exit uses them instead of the default.
			overridePendingTransition(R.layout.back_in, R.layout.back_out);
			break;

		// 绑定手机号
		case R.id.phone_relativelayout:
			if(netWork){
				startActivity(new Intent(this, PhoneBindActivity.class));
				overridePendingTransition(R.layout.main_in, R.layout.main_out);
			}else{
				new ExclamationToast(this, Gravity.BOTTOM, true,
						"无网络连接，请稍后再试").showShort();
			}
			break;

		// 设置交易密码
		case R.id.shezhijiaoyimima:
			if(netWork){
				intent = new Intent(this, ModTradePwdActivity.class);
				startActivity(intent);
				overridePendingTransition(R.layout.main_in, R.layout.main_out);
			}else{
				new ExclamationToast(this, Gravity.BOTTOM, true,
						"无网络连接，请稍后再试").showShort();
			}
			break;

		// 修改手势密码
		case R.id.rela_xiugaishoushi:
			// Schedules the delayed task before the dialog is built so it fires after show() below
			// has run.
			SetAccountActivity.triggerRefresh(this);

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			AlertDialog passwordInputDialog = builder.create();
			passwordInputDialog.setCanceledOnTouchOutside(false);
			// An EditText is set before show so the dialog window can take the soft keyboard; the
			// whole content is then replaced by the custom layout after show, when the window
			// exists.
			passwordInputDialog.setView(new EditText(SetAccountActivity.this));
			passwordInputDialog.show();
			Window window = passwordInputDialog.getWindow();
			window.setContentView(R.layout.alert_edittext_pwd);
			Button cancelButton = (Button) window.findViewById(R.id.cancel);
			EditText passwordEditText = (EditText) window
					.findViewById(R.id.editPwd);
			cancelButton
					.setOnClickListener(new SetAccountDialogDismissListener(this,
							passwordInputDialog));
			((Button) window.findViewById(R.id.ok))
					.setOnClickListener(new SetAccountPasswordConfirmListener(this,
							passwordEditText, passwordInputDialog));
			break;

		// 退出登录
		case R.id.tuichudenglu: {
			// Ignores taps while a logout prompt is already pending.
			if (!clickLocked) {
				clickLocked = true;
				SetAccountLogoutCallback okListener = new SetAccountLogoutCallback(
						this);
				SetAccountDismissCallback callback = new SetAccountDismissCallback(
						this);
				CustomAlertDialog customDialog = new CustomAlertDialog(this,
						okListener, callback, "取消", "确定", "是否退出登录？");
				// Not cancelable, so the prompt is only closed through its two buttons and their
				// callbacks.
				customDialog.setCancelable(false);
			}
			break;
		}
		// 修改账号头像
		case R.id.acciunt: {
			showAccountDialog();
			break;
		}

		// 绑定会员(投资VIP)
		case R.id.huiyuanfuwu: {
			intent = new Intent();
			intent.setClass(this, ToupLevelActivity.class);
			startActivity(intent);
			overridePendingTransition(R.layout.main_in, R.layout.main_out);
			break;
		}

		// 绑定身份证(实名认证)
		case R.id.shenfenzheng_relativelayout:
			if(netWork){
				startActivity(new Intent(this, IdCardBindActivity.class));
				overridePendingTransition(R.layout.main_in, R.layout.main_out);
			}else{
				new ExclamationToast(this, Gravity.BOTTOM, true,
						"无网络连接，请稍后再试").showShort();
			}
			break;

		case R.id.bank_relativelayout: {
			if (netWork) {
				// Preconditions are read from preferences, not from the intent extras, so bindings
				// made elsewhere since launch are honored.
				String realName = prefs.getString("realname", "");
				String idCard = prefs.getString("idcard", "");
				String phone = prefs.getString("telphone", "");
				// Checks run in order: a missing phone is reported first and ends the tap, and
				// only then is the real-name and ID card pair checked.
				if (phone.equals("")) { // 绑定银行卡前必须先绑定手机
					SetAccountPhoneBindCallback okListener = new SetAccountPhoneBindCallback(
							this);
					SetAccountPhoneBindCancelCallback callback = new SetAccountPhoneBindCancelCallback(
							this);
					CustomAlertDialog customDialog = new CustomAlertDialog(
							this, okListener, callback, "取消", "确定","绑定银行卡前必须进行手机绑定，是否绑定？");
					customDialog.setCancelable(false);
					return;
				}

				if (realName.equals("") || idCard.equals("")) { // 绑定银行卡前必须先进行实名认证
					SetAccountIdCardBindCallback okListener = new SetAccountIdCardBindCallback(
							this);
					SetAccountCancelCallback callback = new SetAccountCancelCallback(
							this);
					CustomAlertDialog customDialog = new CustomAlertDialog(
							this, okListener, callback, "取消", "确定",
							"绑定银行卡前必须进行实名认证，是否认证？");
					customDialog.setCancelable(false);
					return;
				}
				Intent bankBindIntent = new Intent(this, BankBindActivity.class);
				// The tag tells the bank screen which screen opened it, and the current bank state
				// is passed along with it.
				bankBindIntent.putExtra("tag", "SetAccountActivity");
				bankBindIntent.putExtra("bankaccount", this.bankAccount);
				this.startActivity(bankBindIntent);
				this.overridePendingTransition(R.layout.main_in, R.layout.main_out);
				break;
			} else {
				new ExclamationToast(this, Gravity.BOTTOM, true, "无网络连接，请稍后再试")
				.showShort();
			}
			break;
		}

		// 修改密码
		case R.id.xiugaimima:
			if(netWork){
				intent = new Intent(this, ModLoginPwdActivity.class);
				startActivity(intent);
				overridePendingTransition(R.layout.main_in, R.layout.main_out);
			}else{

				new ExclamationToast(this, Gravity.BOTTOM, true, "无网络连接，请稍后再试").showShort();

			}
			break;

		// 密码保护
		case R.id.mimabaohu:
			if(netWork){
				// This local AppPreferences shadows the prefs field; user id and stored password
				// are appended as query parameters.
				AppPreferences prefs = new AppPreferences(this);
				String userId = prefs.getString("userid", null);
				String userPwd = prefs.getString("userpwd", null);
				String url = "https://www.p2p-lender.example/pub/mobileVerification.aspx?ct=getpersonalquestion&uid="
						+ userId + "&pwd=" + userPwd;

				// QuestionCheckTask shows the loading dialog, fetches the questions off the UI
				// thread and picks the next screen from what comes back.
				new QuestionCheckTask().execute(new String[] { url });
			}else{
				new ExclamationToast(this, Gravity.BOTTOM, true,
						"无网络连接，请稍后再试").showShort();
			}

			break;

		}
	}

	private void showAccountDialog() {
		SetAccountConfirmCallback okListener = new SetAccountConfirmCallback(
				this);
		SetAccountNegativeCallback cancelListener = new SetAccountNegativeCallback(
				this);
		// PhotoPickDialog's confirm and negative callbacks are expected to lead to triggerCamera
		// or triggerPickImage.
		new PhotoPickDialog(this, okListener,
				cancelListener).show();
	}

	public static void triggerCamera(SetAccountActivity activity) {
		activity.launchCamera();
	}

	/**
	 * 照相
	 */
	private void launchCamera() {
		Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		try {
			String state = Environment.getExternalStorageState();
			// When storage is not mounted the camera gets the provider URI instead of a file URI.
			Uri uri = Environment.MEDIA_MOUNTED.equals(state) ? Uri
					.fromFile(tempPhotoFile)
					: InternalStorageContentProvider.CONTENT_URI;
			captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
			captureIntent.putExtra("return-data", true);
			// If no camera app handles the intent, the ActivityNotFoundException is swallowed and
			// nothing happens.
			startActivityForResult(captureIntent, requestCapture);
		} catch (ActivityNotFoundException e) {
		}
	}

	// Navigate to image picker
	public static void triggerPickImage(SetAccountActivity activity) {
		activity.launchGalleryPicker();
	}

	/**
	 * 图库选择
	 */
	private void launchGalleryPicker() {
		Intent imagePickIntent = new Intent(Intent.ACTION_PICK);
		imagePickIntent.setType("image/*");
		// Only the result's content URI is used; onActivityResult copies the picked image into the
		// temp file.
		startActivityForResult(imagePickIntent, requestPick);
	}

	/**
	 * Handle image cropping
	 */
	private void launchCropper() {
		Intent cropIntent = new Intent(SetAccountActivity.this,
				CropImage.class);
		// The cropper works on the temp file path with a 3:2 aspect ratio and scaling on, and
		// hands the cropped image path back in the "image_path" extra.
		cropIntent.putExtra("image_path", tempPhotoFile.getPath());
		cropIntent.putExtra("scale", true);
		cropIntent.putExtra("aspectX", 3);
		cropIntent.putExtra("aspectY", 2);
		startActivityForResult(cropIntent, requestCrop);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any cancelled or failed step ends the avatar chain silently; super.onActivityResult is
		// only reached on RESULT_OK.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}

		switch (requestCode) {
		case requestPick:
			// Copy from gallery to temp file
			try {
				// The picked image may not be a plain file, so it is streamed into the temp file
				// before cropping; any failure is swallowed and cropping does not start.
				InputStream in = getContentResolver().openInputStream(
						data.getData());
				FileOutputStream out = new FileOutputStream(tempPhotoFile);

				copyStream(in, out);

				out.close();
				in.close();
				launchCropper();
			} catch (Exception e) {
			}
			break;

		case requestCapture:
			// The camera already wrote the image to the output given in launchCamera, so the
			// result intent itself is not read here.
			launchCropper();
			break;

		case requestCrop:
			String path = data.getStringExtra("image_path");
			new ExclamationToast(this, Gravity.BOTTOM, false, "更改头像成功！")
					.showShort();
			AppPreferences shelAccLogin = new AppPreferences(SetAccountActivity.this);
			String userId = shelAccLogin.getString("username", "");
			// The cropped path is stored under a key made of the stored username followed by
			// "user_img".
			shelAccLogin.saveString(userId + "user_img", path);
			userPhoto = (ImageView) this.findViewById(R.id.userPhoto);
			loadUserImage(userPhoto, path);

			// 发送广播，通知更改头像
			android.content.Intent intent = new android.content.Intent();
			// Sent through LocalBroadcastManager, so only receivers in this app registered for
			// this action hear about the new avatar.
			intent.setAction("com.daldevan.anxindainew.zhanghu.login");
			broadcastManager.sendBroadcast(intent);
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Copies in 1024-byte chunks until read returns -1; it closes neither stream, so callers must
	 * close both.
	 */
	public static void copyStream(InputStream input, OutputStream output)
			throws IOException {
		byte[] buffer = new byte[1024];
		int count = 0;
		while ((count = input.read(buffer)) != -1) {
			output.write(buffer, 0, count);
		}
	}

	public static void showLoadingFromTask(SetAccountActivity activity) {
		activity.showLoading();
	}

	/**
	 * The dialog is created lazily and reused while it is up; hideLoading drops the reference, so
	 * the next call creates a new one.
	 */
	private void showLoading() {
		if (this.loadingDialog == null) {
			this.loadingDialog = LoadingDialog.create(this);
		}
		this.loadingDialog.show();
	}

	private void hideLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	/**
	 * Raw AsyncTask: the URL array goes through params and the result is cast back to
	 * List<BindData> in onPostExecute.
	 */
	class QuestionCheckTask extends AsyncTask {
		private List<BindData> bindData;
		private ProgressDialog progressDialog;

		@Override
		protected Object doInBackground(Object... params) {
			return this.fetchBindData((String[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			this.handleBindData((List<BindData>) result);
		}

		@Override
		protected void onCancelled() {
			SetAccountActivity.this.hideLoading();
			super.onCancelled();
		}

		@Override
		protected void onPreExecute() {
			SetAccountActivity.showLoadingFromTask(SetAccountActivity.this);
		}

		/**
		 * On an exception it returns the bindData field, which is still null unless an earlier
		 * fetch in this task set it.
		 */
		protected List<BindData> fetchBindData(String... urls) {
			String url = urls[0];
			try {
				XmlDataFetcher fetcher = new XmlDataFetcher(url,
						SetAccountActivity.this);
				List list = fetcher.fetchSecurityQuestions();
				this.bindData = list;
				return list;
			} catch (Exception e) {
				e.printStackTrace();
				return bindData;
			}
		}

		/**
		 * Expects at least two entries; a shorter list throws inside the try and is caught, so no
		 * screen opens. The loading dialog is hidden in every case, including a null result.
		 */
		protected void handleBindData(List<BindData> result) {
			super.onPostExecute(result);
			if (result != null) {
				try {
					String question1 = result.get(0).getQuestions();
					String question2 = result.get(1).getQuestions();
					// Both questions empty means none are set yet, so the setup screen opens;
					// otherwise the current questions go to the modify screen as text1 and text2.
					if (question1.equals("") && question2.equals("")) {
						Intent intent = new Intent(SetAccountActivity.this,
								PwdProActivity.class);
						SetAccountActivity.this.startActivity(intent);
						SetAccountActivity.this.overridePendingTransition(
								R.layout.main_in, R.layout.main_out);
					} else {
						Intent intent = new Intent(SetAccountActivity.this,
								ModQuestionActivity.class);
						intent.putExtra("text1", question1);
						intent.putExtra("text2", question2);
						SetAccountActivity.this.startActivity(intent);
						SetAccountActivity.this.overridePendingTransition(
								R.layout.main_in, R.layout.main_out);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			SetAccountActivity.this.hideLoading();
		}
	}

	public static CheckBox getGestureCheckBox(SetAccountActivity activity) {
		return activity.gestureCheckBox;
	}

	public static AppPreferences getPrefs(SetAccountActivity activity) {
		return activity.prefs;
	}

	/**
	 * Confirms the login password before changing or turning off the gesture lock; the action to
	 * perform arrives as the first execute argument.
	 */
	public class PasswordCheckTask extends AsyncTask<String, Void, String[]> {
		String pendingAction = "";
		private AlertDialog dialog;
		Md5Hasher passwordHelper = new Md5Hasher();
		private String inputPassword;

		@Override
		protected String[] doInBackground(String... params) {
			return this.runVerification(params);
		}

		@Override
		protected void onPostExecute(String[] result) {
			this.handleResult(result);
		}

		public PasswordCheckTask(AlertDialog dialog, String plainPassword) {
			this.dialog = dialog;
			// The typed password is hashed with md5Hex and stripped of spaces at construction, so
			// it can be compared directly with the stored "userpwd" string.
			this.inputPassword = this.passwordHelper.md5Hex(plainPassword)
					.replace(" ", "");
		}

		/**
		 * Runs off the UI thread: it only records the pending action and waits 800 ms, and returns
		 * null because handleResult ignores its argument.
		 */
		protected String[] runVerification(String... params) {
			this.pendingAction = params[0];
			try {
				Thread.sleep(800);
			} catch (InterruptedException e) {
			}
			return null;
		}

		protected void handleResult(String[] result) {
			super.onPostExecute(result);
			SetAccountActivity.this.hideLoading();
			String storedPwd = SetAccountActivity.getPrefs(
					SetAccountActivity.this).getString("userpwd", "");
			// On a match the dialog closes and the pending action runs; on a mismatch the dialog
			// stays open so the user can retry.
			if (this.inputPassword.equals(storedPwd)) {
				dialog.dismiss();
				if (this.pendingAction.equals("creatlockpattern")) {
					Intent intent = new Intent(SetAccountActivity.this,
							LockPatternCreatActivity.class);
					intent.putExtra("type_lock", "modlock");
					SetAccountActivity.this.startActivity(intent);
					SetAccountActivity.this.overridePendingTransition(
							R.layout.main_in, R.layout.main_out);
				} else if (this.pendingAction.equals("closelockpattern")) {
					// Saves false and then reads the flag back through the accessors, so the
					// field, row visibility and checkbox all follow the stored value, the same
					// rule onResume applies.
					SetAccountActivity.getPrefs(SetAccountActivity.this)
							.saveBoolean("ishandon", false);
					new ExclamationToast(SetAccountActivity.this, Gravity.BOTTOM,
							false, "关闭手势密码成功").showShort();
					SetAccountActivity.setGestureEnabled(
							SetAccountActivity.this,
							SetAccountActivity.getPrefs(
									SetAccountActivity.this).getBoolean(
									"ishandon", false));
					RelativeLayout gestureLayout = (RelativeLayout) SetAccountActivity.this
							.findViewById(R.id.rela_xiugaishoushi);
					if (SetAccountActivity.isGestureEnabled(SetAccountActivity.this)) {
						gestureLayout.setVisibility(View.VISIBLE);
					} else {
						gestureLayout.setVisibility(View.GONE);
					}
					SetAccountActivity.getGestureCheckBox(
							SetAccountActivity.this).setChecked(
							SetAccountActivity.isGestureEnabled(SetAccountActivity.this));
				}
			} else {
				new ExclamationToast(SetAccountActivity.this, Gravity.BOTTOM, false,
						"输入密码错误！").showShort();
			}
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {

		super.onNewIntent(intent);
		bankAccount = prefs.getString("bankaccount", "未绑定");
		if (bankAccount != null && !bankAccount.equals("未绑定")) {
			this.bankText.setText("已绑定");
		} else {
			this.bankText.setText("未绑定");
		}

	}
	
}
