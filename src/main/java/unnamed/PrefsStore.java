/*
 * Keeps two strings, a login time and a redirect URL, in shared preferences, fetching the
 * preferences object on every call rather than holding it. Failures are logged and sent to
 * ErrorReporter instead of being thrown to the caller.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores values in the "ZzxCache" preferences in MODE_PRIVATE. Getters return "" when the key is
 * missing or reading fails.
 */
public class PrefsStore {
    private static final String TAG = PrefsStore.class.getName();
    /**
     * Captured when the class loads; later changes to GlobalConfig.debug do not affect it.
     */
    private static final Boolean DEBUG = GlobalConfig.debug;

    public static String getLoginTime(Context context) {
        String loginTime = "";
        try {
            // The default passed to getString is also what the catch returns, so callers cannot
            // tell a missing key from a read failure.
            return context.getSharedPreferences("ZzxCache", Context.MODE_PRIVATE).getString("loginTime", loginTime);
        } catch (Exception e) {
            CommonUtils.log(TAG, e.getMessage(), DEBUG);
            ErrorReporter.getInstance(context).reportCaught(e);
            return loginTime;
        }
    }

    public static void setLoginTime(Context context, String loginTime) {
        try {
            SharedPreferences.Editor editor = context.getSharedPreferences("ZzxCache", Context.MODE_PRIVATE).edit();
            editor.putString("loginTime", loginTime);
            // commit writes to storage before returning; its boolean result is not checked, so
            // only a thrown exception reaches the catch.
            editor.commit();
        } catch (Exception e) {
            CommonUtils.log(TAG, e.getMessage(), DEBUG);
            ErrorReporter.getInstance(context).reportCaught(e);
        }
    }

    public static String getRedirectUrl(Context context) {
        String redirectUrl = "";
        try {
            return context.getSharedPreferences("ZzxCache", Context.MODE_PRIVATE).getString("redirectUrl", redirectUrl);
        } catch (Exception e) {
            CommonUtils.log(TAG, e.getMessage(), DEBUG);
            ErrorReporter.getInstance(context).reportCaught(e);
            return redirectUrl;
        }
    }

    public static void setRedirectUrl(Context context, String redirectUrl) {
        try {
            SharedPreferences.Editor editor = context.getSharedPreferences("ZzxCache", Context.MODE_PRIVATE).edit();
            // Stored under "redirectUrl" in the same file, with the same commit and error handling
            // as setLoginTime.
            editor.putString("redirectUrl", redirectUrl);
            editor.commit();
        } catch (Exception e) {
            CommonUtils.log(TAG, e.getMessage(), DEBUG);
            ErrorReporter.getInstance(context).reportCaught(e);
        }
    }
}
