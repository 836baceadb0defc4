/*
 * Looks up the channel meta-data of this app. Any failure, or a missing value, returns the
 * caller's fallback.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Reads the app's distribution channel from the UMENG_CHANNEL meta-data of its manifest.
 */
public class ChannelReader {

	/** The channel, or fallback when the manifest names none. */
	public static String getChannelWithFallback(Context context, String fallback) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			if (info.metaData != null && info.metaData.get("UMENG_CHANNEL") != null) {
				// String.valueOf is used because the manifest may store a number, which would not
				// come back as a String.
				return String.valueOf(info.metaData.get("UMENG_CHANNEL"));
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return fallback;
	}
}
