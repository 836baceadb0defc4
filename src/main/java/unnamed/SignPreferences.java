/*
 * Wraps one private preferences file. The string keys are public so callers can pass them to
 * getValue, while the signed flag is read only through isSigned.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The forum sign-in state kept on the device: consecutive days, missed days, today's rank.
 */
public class SignPreferences {
    private static final String PREF_NAME = "anxinsign";

    public static final String connectSignKey = "connectSign";
    public static final String missSignKey = "missSign";
    public static final String orderSignKey = "orderSign";
    private static final String signedKey = "isSigned";

    private final SharedPreferences prefs;

    public SignPreferences(Context context) {
        prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public String getValue(String key) {
        // A missing key reads as an empty string, never as null.
        return prefs.getString(key, "");
    }

    public boolean isSigned() {
        return prefs.getBoolean(signedKey, false);
    }

    public void clearAll() {
        // commit writes synchronously, so a read right after it sees an empty store.
        prefs.edit().clear().commit();
    }
}
