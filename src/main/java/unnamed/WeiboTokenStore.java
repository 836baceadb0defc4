/*
 * Static helpers that write a token's uid, token string and expiry time to a private preferences
 * file and read them back into a new token object.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * Keeps the Weibo sign-in token in the app's preferences, so a later start knows the user.
 */
public class WeiboTokenStore {
	private static final String PREFS_NAME = "com_weibo_sdk_android";
	private static final String KEY_UID = "uid";
	private static final String KEY_ACCESS_TOKEN = "access_token";
	private static final String KEY_EXPIRES_TIME = "expires_time";

	public static void writeAccessToken(Context context, Oauth2AccessToken token) {
		// With a null context or token, nothing is written and earlier values stay.
		if (context == null || token == null) {
			return;
		}
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
		editor.putString(KEY_UID, token.getUid());
		editor.putString(KEY_ACCESS_TOKEN, token.getToken());
		editor.putLong(KEY_EXPIRES_TIME, token.getExpiresTime());
		// commit writes synchronously, so a read right after this sees the new values.
		editor.commit();
	}

	/** An empty token (not a valid session) when none was written. */
	public static Oauth2AccessToken readAccessToken(Context context) {
		Oauth2AccessToken token = new Oauth2AccessToken();
		if (context == null) {
			return token;
		}
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		// Missing keys give empty strings.
		token.setUid(prefs.getString(KEY_UID, ""));
		token.setToken(prefs.getString(KEY_ACCESS_TOKEN, ""));
		// A missing expiry reads as 0.
		token.setExpiresTime(prefs.getLong(KEY_EXPIRES_TIME, 0));
		return token;
	}
}
