/*
 * Builds a device key from the device id, a pipe, then the Android id reversed; an empty Android
 * id is replaced by "0" before reversing.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

public class DeviceKeyUtil {
	private static final String TAG = DeviceKeyUtil.class.getSimpleName();

	public static String getDeviceKey(Context context) {
		String deviceId = getDeviceId(context);

		String androidId = DeviceInfo.getAndroidId(context);
		if (TextUtils.isEmpty(androidId)) {
			androidId = "0";
		}
		// Example: Android id "abc123" reversed gives "321cba", so device id "X" yields the key
		// "X|321cba".
		androidId = new StringBuffer(androidId).reverse().toString();

		String result = deviceId + "|" + androidId;

		return result;
	}

	private static String getDeviceId(Context context) {
		return DeviceInfo.getDeviceId(context);
	}
}
