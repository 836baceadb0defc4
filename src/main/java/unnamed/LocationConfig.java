/*
 * Builds a location setup with high-accuracy mode and the "gcj02" coordinate type, and takes the
 * shared LocationClient from the application object. The activity's application must be a
 * LocationApplication, or the cast throws.
 */
package unnamed;

import android.app.Activity;

import com.daldevan.anxindainew.LocationApplication;

public class LocationConfig {
	private LocationClientOption.LocationMode accuracy;
	private String coordType;
	private LocationClient locator;

	public LocationConfig(Activity activity) {
		accuracy = LocationClientOption.LocationMode.Hight_Accuracy;
		coordType = "gcj02";
		locator = ((LocationApplication) activity.getApplication()).locationClient2;
	}

}
