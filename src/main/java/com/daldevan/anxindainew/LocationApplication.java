/*
 * Extends Location with a second location client, listener, MessengerHost and vibrator, created
 * after the parent's setup has finished. Its nested LocationListener has the same name as the
 * parent's and builds LocationEntity objects the same way. The override of updateLocation ignores
 * null fixes. For any other fix it stores the entity in locationEntity2 and then hands it to the
 * parent's field.
 */
package com.daldevan.anxindainew;

import android.content.Context;
import android.os.Vibrator;

import com.baidu.location.BDLocation;
import com.daldevan.anxindainew.entity.LocationEntity;

import unnamed.LocationCallback;
import unnamed.LocationClient;
import unnamed.MessengerHost;

public class LocationApplication extends Location {
	public LocationClient locationClient2;
	public Vibrator vibrator2;

	public MessengerHost locationHelper2;
	public LocationListener locationListener2;

	public LocationEntity locationEntity2;

	@Override
	public void onCreate() {
		// super.onCreate runs first, so the crash handler, image loader and first client exist
		// before the second client is built.
		super.onCreate();

		locationClient2 = new LocationClient(getApplicationContext());

		// LocationListener here resolves to the nested class declared below, which hides the
		// parent's class of the same name.
		locationListener2 = new LocationListener();
		locationClient2.registerListener(locationListener2);

		locationHelper2 = new MessengerHost(getApplicationContext());
		vibrator2 = (Vibrator) getApplicationContext().getSystemService(
				Context.VIBRATOR_SERVICE);
	}

	/**
	 * Both listeners reach this override, since updateLocation is virtual. Each fix is kept here
	 * and in the parent's locationEntity, which the splash screen reads.
	 */
	@Override
	public void updateLocation(LocationEntity entity) {
		try {
			// A null entity leaves both locationEntity2 and the parent's locationEntity unchanged.
			// A non-null fix ends up as the same object in both fields.
			if(entity!=null){
				locationEntity2 = entity;
				super.updateLocation(entity);
			}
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
			entity.setError_code(location.getLocType() + "");
			entity.setLatitude(location.getLatitude() + "");
			entity.setLontitude(location.getLongitude() + "");
			entity.setRadius(location.getRadius() + "");
			if (location.getLocType() == BDLocation.TypeGpsLocation) {
				entity.setSpeed(location.getSpeed() + "");
				entity.setSatellite(location.getSatelliteNumber() + "");
				entity.setAddr(location.getAddrStr() + "");
				entity.setDirection(location.getDirection() + "");
			} else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
				entity.setAddr(location.getAddrStr() + "");
				entity.setOperationers(location.getOperators() + "");
			}

			// This is the same conversion as in the parent's listener. The call reaches the
			// override above.
			updateLocation(entity);
		}
	}
}
