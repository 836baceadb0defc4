/*
 * Once started by sendInstallPingIfFirst, the thread sends the device JSON as a URL-encoded value
 * appended to ApiUrls.INSTALL_URL. The isinstall flag is set only on HTTP 200; any other answer or
 * error leaves it unset, so a later launch tries again.
 */
package unnamed;

import android.app.Activity;

import com.daldevan.anxindainew.SplashActivity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Reports the first launch of the app (the install) once: a background GET of ApiUrls.INSTALL_URL
 * with the device details of SplashActivity.buildDeviceJson; the "isinstall" flag is set when the
 * server has answered, so later launches send nothing.
 */
public class InstallPingTask extends Thread {
	private final Activity activity;
	private final AppPreferences prefs;

	public InstallPingTask(Activity activity) {
		this.activity = activity;
		this.prefs = new AppPreferences(activity);
	}

	public void sendInstallPingIfFirst() {
		if (!prefs.getBoolean("isinstall", false)) {
			// A Thread can be started only once, so each instance sends at most one ping.
			start();
		}
	}

	@Override
	public void run() {
		try {
			String device = SplashActivity.buildDeviceJson(activity);
			// A null device JSON is sent as an empty value.
			URL url = new URL(ApiUrls.INSTALL_URL + URLEncoder.encode(device == null ? "" : device, "UTF-8"));
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			// Only the connect timeout is set; reading the response has no limit.
			conn.setConnectTimeout(5 * 1000);
			if (conn.getResponseCode() == 200) {
				prefs.saveBoolean("isinstall", true);
			}
			conn.disconnect();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
