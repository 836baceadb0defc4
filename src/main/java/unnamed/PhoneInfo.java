/*
 * Reads phone details from TelephonyManager: the line-1 number, and a carrier display name chosen
 * by the prefix of the subscriber id.
 */
package unnamed;

import android.content.Context;
import android.telephony.TelephonyManager;

public class PhoneInfo {
	private TelephonyManager telephonyManager;
	private String imsi;

	public PhoneInfo(Context context) {
		telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
	}

	public String getPhoneNumber() {
		return telephonyManager.getLine1Number();
	}

	public String getCarrierName() {
		String provider = null;
		// The field keeps the id from the latest call. A null id returns null, and so does an id
		// whose prefix matches none of the checks below.
		imsi = telephonyManager.getSubscriberId();
		// no SIM available
		if (imsi == null)
			return provider;
		// Two prefixes map to the same name; for example, an id starting with 46002 gives the same
		// result as one starting with 46000.
		if (imsi.startsWith("46000") || imsi.startsWith("46002"))
			provider = "中国移动";
		else if (imsi.startsWith("46001"))
			provider = "中国联通";
		else if (imsi.startsWith("46003"))
			provider = "中国电信";
		return provider;
	}
}
