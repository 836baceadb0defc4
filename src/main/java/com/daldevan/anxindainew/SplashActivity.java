/*
 * Shows a full-screen splash whose root layout fades in over four seconds while the app's startup
 * work runs. onCreate first configures and starts the location client held by the application
 * object. initEnvironment then loads emoji data, records the cache directories in static fields,
 * sets the content view and sends an install ping when a network is active. Only after the content
 * view is set are views bound and the animation started, and JPush is initialised before a
 * registration ID binding is attempted. buildDeviceJson is a static helper that packs device,
 * carrier and last-known location details into a JSON string for other callers.
 */
package com.daldevan.anxindainew;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.RelativeLayout;

import cn.jpush.android.api.JPushInterface;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import org.json.JSONObject;

import unnamed.AppPreferences;
import unnamed.AppVersionReader;
import unnamed.BindAppUserThread;
import unnamed.CacheDirs;
import unnamed.EmojiManager;
import unnamed.EventTracker;
import unnamed.InstallPingTask;
import unnamed.LocationClient;
import unnamed.LocationClientOption;
import unnamed.PhoneInfo;
import unnamed.SplashAnimationListener;

public class SplashActivity extends Activity {

	protected static final int STATE_NONE = 0;
	protected static final int STATE_PENDING = 1;
	protected static final int STATE_DONE = 2;

	public static final int RETRY_LIMIT = 10;

	private RelativeLayout rtl_spalsh;

	public static SharedPreferences prefs;
	private NetworkInfo networkInfo;
	/**
	 * Set by initEnvironment on each onCreate to the absolute paths of the "cachestr" and
	 * "cacheimg" directories from CacheDirs. They are static so other classes can read them
	 * without this activity, but they stay null until the splash has run.
	 */
	public static String cacheStrPath;
	public static String cacheImgPath;
	public static String cacheRootPath;
	public static String defaultText = "";
	private LocationClient mLocationClient;

	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options;
	/**
	 * Holds the app version name read in initEnvironment, not a hardware identifier, and stays
	 * null if reading it throws. Other classes reach it through the static getDeviceKey.
	 */
	private String deviceKey;
	/**
	 * Location mode and coordinate type handed to the location client by initLocationOptions.
	 */
	private LocationClientOption.LocationMode tempMode = LocationClientOption.LocationMode.Hight_Accuracy;
	private String tempcoor = "gcj02";

	public static String getDeviceKey(SplashActivity instance) {
		return instance.deviceKey;
	}

	private void startSplashAnimation() {
		// 设置透明度渐变动画
		AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
		// The fade runs from fully transparent to opaque over 4000 ms, and the listener is given
		// this activity so its callbacks can act on it.
		alphaAnimation.setDuration(4000);
		// rtl_spalsh must already be bound by bindViews, which is why onCreate starts the
		// animation after it.
		rtl_spalsh.setAnimation(alphaAnimation);
		alphaAnimation.setAnimationListener(new SplashAnimationListener(this));
		alphaAnimation.start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before any content view is set, which happens later inside initEnvironment,
		// because requesting a window feature after content is added throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.color.white)
				.bitmapConfig(Bitmap.Config.ARGB_4444)
				.showImageForEmptyUri(R.color.white)
				.showImageOnFail(R.color.white).cacheInMemory(true)
				.cacheOnDisc(true)
				.displayer(new RoundedBitmapDisplayer(1)) // 设置成圆角图片
				.build();

		// 通过全局变量获取到location实例化
		mLocationClient = ((Location) getApplication()).locationClient;
		// The option is applied before start so the client begins with the settings from
		// initLocationOptions.
		initLocationOptions();
		mLocationClient.start();

		// initEnvironment calls setContentView, so it has to run before bindViews looks up
		// rtl_spalsh.
		initEnvironment();

		bindViews();
		startSplashAnimation();

		// JPush is initialised before uploadRegistrationId reads the registration ID from it.
		JPushInterface.init(this);
		uploadRegistrationId();
	}

	/**
	 * Starts BindAppUserThread only when the stored isUpload flag is false and both the saved
	 * userid and the JPush registration ID are non-empty; the prefs wrapper is passed along to the
	 * thread. When no user is saved yet (userid ""), nothing is sent, and the check runs again on
	 * the next onCreate.
	 */
	private void uploadRegistrationId() {
		AppPreferences prefs = new AppPreferences(this);

		Boolean isUpload = prefs.getBoolean("isUpload", false);
		if (isUpload == false) {
			String userId = prefs.getString("userid", "");
			String registrationID = JPushInterface
					.getRegistrationID(this);
			if (!userId.equals("") && !registrationID.equals("")) {
				BindAppUserThread bindThread = new BindAppUserThread(this,
						userId, registrationID, prefs);
				bindThread.start();
			}
		}
	}

	private void bindViews() {
		rtl_spalsh = (RelativeLayout) findViewById(R.id.rtl_spalsh);
	}

	private void initEnvironment() {
		// 加载表情字典
		EmojiManager.getInstance().loadEmojis(this);
		cacheStrPath = CacheDirs.getCacheDir(this, "cachestr").getAbsolutePath();
		cacheImgPath = CacheDirs.getCacheDir(this, "cacheimg").getAbsolutePath();

		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		networkInfo = connectivityManager.getActiveNetworkInfo();

		setContentView(R.layout.activity_splash);
		AppVersionReader appVersionReader = new AppVersionReader(this);
		try {
			// A failure here is only logged, leaving deviceKey null.
			deviceKey = appVersionReader.getVersionName();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// 如果有网络，则上报安装
		if (networkInfo != null) {
			// getActiveNetworkInfo returns null when no network is active, so the install ping is
			// attempted only when some network is up.
			InstallPingTask pingTask = new InstallPingTask(this);
			pingTask.sendInstallPingIfFirst();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// onResume and onPause each notify both EventTracker and JPush, keeping their resume and
		// pause calls paired.
		EventTracker.onResume(this);
		JPushInterface.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		EventTracker.onPause(this);
		JPushInterface.onPause(this);
	}

	/**
	 * Returns the JSON text, or null if any step throws, since rvalue is assigned only after every
	 * field has been put. Location keys are added only when the application's locationEntity is
	 * non-null.
	 */
	public static String buildDeviceJson(Activity pactivity) {
		String rvalue = null;
		try {
			JSONObject jobj = new JSONObject();
			TelephonyManager telephonyManager = (TelephonyManager) pactivity
					.getSystemService(Context.TELEPHONY_SERVICE);
			WifiManager wifi = (WifiManager) pactivity
					.getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifi.getConnectionInfo();
			String mac = info.getMacAddress();
			jobj.put("mac", mac);
			String deviceid = telephonyManager.getDeviceId();
			// device_id falls back in order: the telephony device ID, then the Wi-Fi MAC, then
			// Settings.Secure.ANDROID_ID. For example, an empty device ID with a non-empty MAC
			// gives the MAC, and both empty give ANDROID_ID.
			String deviceuuid = (TextUtils.isEmpty(deviceid)) ? mac : deviceid;
			if (TextUtils.isEmpty(deviceuuid))
				deviceuuid = android.provider.Settings.Secure.getString(
						pactivity.getContentResolver(),
						android.provider.Settings.Secure.ANDROID_ID);

			jobj.put("model", Build.MODEL);
			jobj.put("device_id", deviceuuid);

			PhoneInfo phoneInfo = new PhoneInfo(pactivity);
			jobj.put("number", phoneInfo.getPhoneNumber());
			jobj.put("privoid", phoneInfo.getCarrierName());

			if (((Location) pactivity.getApplication()).locationEntity != null) {
				jobj.put("time",
						((Location) pactivity.getApplication()).locationEntity
								.getTime());
				jobj.put("addr",
						((Location) pactivity.getApplication()).locationEntity
								.getAddr());
				jobj.put("Direction",
						((Location) pactivity.getApplication()).locationEntity
								.getDirection());
				jobj.put("Latitude",
						((Location) pactivity.getApplication()).locationEntity
								.getLatitude());
				jobj.put("Lontitude",
						((Location) pactivity.getApplication()).locationEntity
								.getLontitude());
			}

			rvalue = jobj.toString();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return rvalue;
	}

	@Override
	protected void onStop() {
		// Stops the client started in onCreate before the superclass call.
		mLocationClient.stop();
		super.onStop();
	}

	/**
	 * Builds a fresh option object and replaces the client's option with it; onCreate calls this
	 * before start.
	 */
	private void initLocationOptions() {
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(tempMode);
		option.setCoorType(tempcoor);
		option.setScanSpan(1000);
		option.setAllAddress(true);
		mLocationClient.setOption(option);
	}

}
