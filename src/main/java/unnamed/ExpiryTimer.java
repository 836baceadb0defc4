/*
 * Keeps a per-key expiry timestamp in the private "AnXin_Time" preferences file. saveExpiry stores
 * the current time plus the duration, and isValid checks whether that moment has not yet passed.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class ExpiryTimer {
	private SharedPreferences prefs;
	private long durationMillis;
	private String key;

	public ExpiryTimer(Context context, String key, long durationMillis) {
		this.durationMillis = durationMillis;
		this.key = key;
		prefs = context.getSharedPreferences("AnXin_Time", Context.MODE_PRIVATE);
	}
	public boolean isValid() {
		long now = System.currentTimeMillis();
		// A key that was never saved defaults to now, so it counts as valid. For example, with a
		// duration of 60000 saved at time 1000, the stored 61000 stays valid until the clock
		// passes 61000.
		long value = prefs.getLong(this.key, now);
		if (value >= now) {
			return true;
		} else {
			return false;
		}
	}

	public void saveExpiry() {
		SharedPreferences.Editor editor = prefs.edit();
		long expiry = System.currentTimeMillis() + durationMillis;
		editor.putLong(this.key, expiry);
		editor.commit();
	}
}
