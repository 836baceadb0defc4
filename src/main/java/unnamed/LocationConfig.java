package unnamed;

import android.app.Activity;

import com.daldevan.anxindainew.LocationApplication;

public class LocationConfig {
	private as.a accuracy;
	private String coordType;
	private ar locator;

	public LocationConfig(Activity activity) {
		accuracy = as.a.Hight_Accuracy;
		coordType = "gcj02";
		locator = ((LocationApplication) activity.getApplication()).locationClient2;
	}

}
