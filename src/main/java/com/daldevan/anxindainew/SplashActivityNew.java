/*
 * Runs a splash in which an image fetched from the server fades in over five seconds while startup
 * requests go out. onCreate sets the content view first, prepares image options, clears a stored
 * one-key phone number, starts the location client, and sets up the cache paths and install ping.
 * loadInitImage binds the views and asks the server for the splash image through ApiRequest with
 * ImageDisplayCallback, and the animation then runs on the bound ImageView. After JPush is
 * initialised, it tries the registration ID binding, fetches auth status, and sends GetLoginPrompt
 * and GetPrompts to the Configure module through sendRequest. Static accessors expose the image
 * loader, options, device key, prefs helper and splash image to helper classes.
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
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.jpush.android.api.JPushInterface;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import org.json.JSONObject;

import unnamed.ApiRequest;
import unnamed.AppPreferences;
import unnamed.AppVersionReader;
import unnamed.AuthStatusFetcher;
import unnamed.BindAppUserNewThread;
import unnamed.CacheDirs;
import unnamed.ConfigResultHandler;
import unnamed.EmojiManager;
import unnamed.EventTracker;
import unnamed.ImageDisplayCallback;
import unnamed.InstallPingTask;
import unnamed.LocationClient;
import unnamed.LocationClientOption;
import unnamed.LoginPromptHandler;
import unnamed.PhoneInfo;
import unnamed.PromptClearHandler;
import unnamed.SplashNewAnimationListener;
import unnamed.WebDataLoader;

public class SplashActivityNew extends Activity {
	protected static final int STATE_NONE = 0;
	protected static final int STATE_PENDING = 1;
	protected static final int STATE_DONE = 2;
	public static final int RETRY_LIMIT = 10;
	public static String cacheStrPath;
	public static String cacheImgPath;
	public static String cacheRootPath;
	public static SharedPreferences prefs;
	/**
	 * Client type strings sent as the prompt argument of sendRequest for the login prompt and
	 * general prompt requests.
	 */
	private static final String LOGIN_PROMPT_TYPE = "LoginPrompt";
	private static final String PROMPT_TYPE = "Prompt";
	public static String defaultText = "";
	public static boolean hasShownPrompt = false;

	private RelativeLayout splashLayout;
	private ImageView splashImage;

	private NetworkInfo networkInfo;
	private LocationClient mLocationClient;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Built in onCreate and not used by this class directly, but handed out through
	 * getImageOptions together with the shared ImageLoader.
	 */
	private DisplayImageOptions imageOptions;
	private String deviceKey;
	private LocationClientOption.LocationMode tempMode = LocationClientOption.LocationMode.Hight_Accuracy;

	private String tempcoor = "gcj02";

	/**
	 * Set to this activity in onCreate and passed to WebDataLoader, so it must be assigned before
	 * sendRequest runs.
	 */
	private Context context;

	// 应用配置模块
	private String configModule = "Configure";

	/**
	 * Preferences wrapper created in onCreate and shared through getPrefsHelper;
	 * uploadRegistrationId builds its own separate wrapper.
	 */
	private AppPreferences prefsHelper;

	/**
	 * Static accessors such as this one let helper classes constructed with this activity read its
	 * private fields.
	 */
	public static ImageLoader getImageLoader(SplashActivityNew instance) {
		return instance.imageLoader;
	}

	public static DisplayImageOptions getImageOptions(SplashActivityNew instance) {
		return instance.imageOptions;
	}

	public static String getDeviceKey(SplashActivityNew instance) {
		return instance.deviceKey;
	}

	public static AppPreferences getPrefsHelper(SplashActivityNew instance) {
		return instance.prefsHelper;
	}

	private void startSplashAnimation() {
		// 设置透明度渐变动画
		AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
		// A 5000 ms fade from transparent to opaque on splashImage, which loadInitImage must have
		// bound first.
		alphaAnimation.setDuration(5000);
		splashImage.setAnimation(alphaAnimation);
		alphaAnimation
				.setAnimationListener(new SplashNewAnimationListener(this));
		alphaAnimation.start();
	}

	public static ImageView getSplashImage(SplashActivityNew instance) {
		return instance.splashImage;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The content is set right after the window feature request, which must come before it,
		// and before loadInitImage looks up views.
		setContentView(R.layout.activity_splash);
		imageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.color.white)
				.bitmapConfig(Bitmap.Config.ARGB_4444)
				.showImageForEmptyUri(R.color.white)
				.showImageOnFail(R.color.white).cacheInMemory(true)
				.cacheOnDisc(true).displayer(new RoundedBitmapDisplayer(1))
				.build();

		// 通过全局变量获取到location实例化
		mLocationClient = ((Location) getApplication()).locationClient;

		// prefsHelper and context are assigned before any request is sent, because sendRequest
		// reads context.
		prefsHelper = new AppPreferences(this);
		context = this;

		// Clears the stored onekey_tel_number on every launch of this splash.
		prefsHelper.saveString("onekey_tel_number", "");
		// The options are applied before the client is started.
		initLocationOptions();
		mLocationClient.start();

		initEnvironment();
		// loadInitImage binds splashImage, so it must run before startSplashAnimation.
		loadInitImage();
		startSplashAnimation();
		JPushInterface.init(this);
		uploadRegistrationId();

		// Each of the requests below gets its own handler object bound to this activity.
		fetchAppConfig();

		fetchLoginPrompt(LOGIN_PROMPT_TYPE);
		fetchPrompts(PROMPT_TYPE);

	}

	// 发送请求
	public void sendRequest(RequestParams params, String prompt, String module,
			String cmd, boolean isUnLoader) {
		// Every request shares this shape: a WebDataLoader with a LoginPromptHandler and a
		// PromptClearHandler bound to this activity, plus the given params, prompt, module and
		// cmd. Both callers here pass null params and false for isUnLoader, which is forwarded to
		// setShowLoading.
		WebDataLoader sender = new WebDataLoader(context,
				new LoginPromptHandler(this), new PromptClearHandler(this),
				params, prompt, module, cmd);
		sender.setShowLoading(isUnLoader);
		sender.start();
	}

	/**
	 * Requests GetPrompts from the Configure module with the given client type, which onCreate
	 * sets to "Prompt".
	 */
	private void fetchPrompts(String clientType) {
		sendRequest(null, clientType, configModule, "GetPrompts", false);
	}

	private void fetchLoginPrompt(String clientType) {
		sendRequest(null, clientType, configModule, "GetLoginPrompt", false);
	}

	/**
	 * Auth status is fetched separately through AuthStatusFetcher, and the result goes to a
	 * ConfigResultHandler for this activity.
	 */
	private void fetchAppConfig() {
		AuthStatusFetcher statusFetcher = new AuthStatusFetcher(this);
		statusFetcher.fetchAuthStatus(new ConfigResultHandler(this));
	}

	/**
	 * Uses the same rule as in SplashActivity: BindAppUserNewThread starts only when isUpload is
	 * false and both userid and the JPush registration ID are non-empty.
	 */
	private void uploadRegistrationId() {
		AppPreferences prefs = new AppPreferences(this);
		Boolean isUpload = prefs.getBoolean("isUpload", false);
		if (isUpload == false) {
			String userId = prefs.getString("userid", "");
			String registrationID = JPushInterface
					.getRegistrationID(this);
			if (!userId.equals("") && !registrationID.equals("")) {
				BindAppUserNewThread bindThread = new BindAppUserNewThread(
						this, userId, registrationID, prefs);
				bindThread.start();
			}
		}
	}

	/**
	 * Both views are looked up before the request is sent, so the callback and the animation find
	 * them bound.
	 */
	private void loadInitImage() {
		splashLayout = (RelativeLayout) findViewById(R.id.rtl_spalsh);
		splashImage = (ImageView) findViewById(R.id.splash);

		RequestParams params = new RequestParams();
		// The request sends action NoToken, cmd GetInitImg and pl 2 as parameters;
		// ImageDisplayCallback receives the response, and null is passed as the second argument.
		params.put("action", "NoToken");
		params.put("cmd", "GetInitImg");
		params.put("pl", "2");
		ApiRequest request = new ApiRequest("http://pub.loanapp.example/Api.aspx",
				this, params);
		request.request(new ImageDisplayCallback(this), null);
	}

	private void initEnvironment() {
		// 加载表情字典
		EmojiManager.getInstance().loadEmojis(this);
		cacheStrPath = CacheDirs.getCacheDir(this, "cachestr").getAbsolutePath();
		cacheImgPath = CacheDirs.getCacheDir(this, "cacheimg").getAbsolutePath();

		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// Unlike SplashActivity, this method does not call setContentView, because onCreate
		// already did.
		networkInfo = connectivityManager.getActiveNetworkInfo();

		AppVersionReader appVersionReader = new AppVersionReader(this);

		try {
			// deviceKey is the app version name, and it stays null if reading it throws.
			deviceKey = appVersionReader.getVersionName();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// 如果有网络，则上报安装
		if (networkInfo != null) {
			// The install ping is attempted only when getActiveNetworkInfo reported an active
			// network.
			InstallPingTask pingTask = new InstallPingTask(this);
			pingTask.sendInstallPingIfFirst();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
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
	 * Behaves the same as SplashActivity.buildDeviceJson. device_id comes from the telephony
	 * device ID, else the MAC, else ANDROID_ID. Location keys appear only when locationEntity is
	 * non-null, and any exception yields null.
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

	private void initLocationOptions() {
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(tempMode);
		option.setCoorType(tempcoor);
		option.setScanSpan(1000);
		option.setAllAddress(true);
		mLocationClient.setOption(option);
	}
}
