/*
 * Application subclass that sets up shared services when the process starts. It installs the crash
 * handler, configures the universal image loader, creates a location client with its listener, a
 * MessengerHost and the vibrator, and registers social platform keys. Each location fix arrives in
 * LocationListener.onReceiveLocation. There it is copied into a LocationEntity with every value
 * turned into a string, then passed to updateLocation, which keeps only the latest fix in
 * locationEntity. Other code reaches the client, helper and latest fix through the public fields.
 */
package com.daldevan.anxindainew;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Vibrator;

import com.baidu.location.BDLocation;
import com.daldevan.anxindainew.entity.LocationEntity;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;

import unnamed.CrashHandler;
import unnamed.LocationCallback;
import unnamed.LocationClient;
import unnamed.MessengerHost;
import unnamed.UmengConfig;

public class Location extends Application {
	public LocationClient locationClient;
	public Vibrator vibrator;

	public MessengerHost locationHelper;
	public LocationListener locationListener;

	public LocationEntity locationEntity;

	@Override
	@TargetApi(9)
	public void onCreate() {
		super.onCreate();

		CrashHandler.getInstance().init(getApplicationContext());
		initImageLoader(getApplicationContext());

		locationClient = new LocationClient(getApplicationContext());

		locationListener = new LocationListener();
		// The listener is an inner class, so its updateLocation call goes to this Application
		// instance and to any override that a subclass defines.
		locationClient.registerListener(locationListener);

		locationHelper = new MessengerHost(getApplicationContext());
		vibrator = (Vibrator) getApplicationContext().getSystemService(
				Context.VIBRATOR_SERVICE);

		initPlatformConfig();
	}
	
	private void initPlatformConfig(){
		// Turns off UmengConfig and the social library's toast tips. It then sets the Sina Weibo
		// OAuth redirect and registers app keys for WeChat, Sina Weibo and QQ Zone.
		UmengConfig.enabled = false;
		
		Config.IsToastTip = false;
		Config.REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";
		PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID",
				"YOUR_WEIXIN_APP_SECRET");
		PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY",
				"YOUR_WEIBO_APP_SECRET");
		PlatformConfig.setQQZone("YOUR_QQ_APP_ID",
				"YOUR_QQ_APP_KEY");
	}
	
	/**
	 * Static, so it can be called with any Context. RGB_565 uses 2 bytes per pixel against 4 for
	 * ARGB_8888. The back_bg colour fills loading, empty-URI and failed images, and a corner
	 * radius of 1 barely rounds them. Caching in both memory and disk is enabled.
	 */
	public static void initImageLoader(Context context) {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
	            .showImageOnLoading(R.color.back_bg)  
	            .bitmapConfig(Bitmap.Config.RGB_565)  
	            .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)  
	            .showImageForEmptyUri(R.color.back_bg)   
	            .showImageOnFail(R.color.back_bg)
	            .displayer(new RoundedBitmapDisplayer(1))
	            .cacheInMemory(true)  
	            .cacheOnDisc(true)   
	            .build(); // 创建配置过的DisplayImageOption对象 
			// Sets the thread priority to NORM_PRIORITY - 2, which is 3, and keeps one size per
			// image in memory. Disk files are named by MD5, and the disk cache holds 50 × 1024 ×
			// 1024 = 52,428,800 bytes. LIFO order means the newest request loads first.
			ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).defaultDisplayImageOptions(options)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.diskCacheSize(50 * 1024 * 1024).tasksProcessingOrder(QueueProcessingType.LIFO).writeDebugLogs()
				.build();
			ImageLoader.getInstance().init(config);
	}

	/**
	 * Each call replaces the previous fix, including with null. LocationApplication overrides this
	 * method.
	 */
	public void updateLocation(LocationEntity entity) {
		try {
			locationEntity = entity;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 定位回调，将定位结果保存为 LocationEntity
	 */
	public class LocationListener implements LocationCallback {
		@Override
		public void onReceiveLocation(BDLocation location) {
			LocationEntity entity = new LocationEntity();

			entity.setTime(location.getTime());
			// The numeric fields are stored as strings by concatenating with "". A null address
			// therefore becomes the text "null".
			entity.setError_code(location.getLocType() + "");
			entity.setLatitude(location.getLatitude() + "");
			entity.setLontitude(location.getLongitude() + "");
			entity.setRadius(location.getRadius() + "");
			// GPS fixes add speed, satellite count, address and direction. Network fixes add
			// address and operator. Any other location type keeps only the common fields set
			// above.
			if (location.getLocType() == BDLocation.TypeGpsLocation) {
				entity.setSpeed(location.getSpeed() + "");
				entity.setSatellite(location.getSatelliteNumber() + "");
				entity.setAddr(location.getAddrStr() + "");
				entity.setDirection(location.getDirection() + "");
			} else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
				entity.setAddr(location.getAddrStr() + "");
				entity.setOperationers(location.getOperators() + "");
			}

			updateLocation(entity);
		}
	}
}
