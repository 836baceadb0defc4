/*
 * Stores login details and app flags in the private "anxindaisp" preferences file and reads them
 * back. The key constants name the entries. saveUserInfo writes the login fields in one commit,
 * while the save and put helpers write one value per commit. The get helpers return the stored
 * value or the caller's default. The handle is a static field set by the constructor, so all
 * instances share it.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;

/**
 * Deal with user information, app settings and so on.
 */
public class AppPreferences {
    // Shared Preferences
    private static SharedPreferences prefs;

    // Shared pref file name
    public static final String PREF_NAME = "anxindaisp";

    public static final String KEY_USER_ID = "userid";
    public static final String KEY_USER_DATE = "userdate";
    public static final String KEY_USER_NAME = "username";
    public static final String KEY_USER_JZPW = "userjzpw";
    public static final String KEY_USER_PWD = "userpwd";
    public static final String KEY_REMEMBER_PWD = "isjizhumima";
    public static final String KEY_IS_LOGIN = "isdenglu";
    public static final String KEY_IS_UPDATE = "isupdate";
    public static final String KEY_ONE_KEY_LOGIN = "isOneKeyLogin";
    public static final String KEY_NEED_UPDATE = "isgengxin";
    public static final String KEY_NOTICE_ID = "gonggaoid";

    // Constructor
    public AppPreferences(Context context) {
        // This reassigns the static handle shared by every instance, so a method called before any
        // instance is built finds it null.
        prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Create login session
     * */
    public void saveUserInfo(String userId, String userName, String userJzpw, String userPwd, boolean isJIzhuPwd, String userDate) {
            // All six fields go into one editor and one commit, so they are stored together. Every
            // write is guarded by userId, so a null userId stores nothing, while the commit and
            // the log line still run.
            SharedPreferences.Editor editor = prefs.edit();

            if (userId != null) {
                editor.putString(KEY_USER_ID, userId);
            }

            if (userId != null) {
                editor.putString(KEY_USER_NAME, userName);
            }

            if (userId != null) {
                editor.putString(KEY_USER_JZPW, userJzpw);
            }

            if (userId != null) {
                editor.putString(KEY_USER_PWD, userPwd);
            }

            if (userId != null) {
                editor.putBoolean(KEY_REMEMBER_PWD, isJIzhuPwd);
            }

            if (userId != null) {
                editor.putString(KEY_USER_DATE, userDate);
            }

            editor.commit();

        EmptyLog.logMessage("userid--"+userId);
    }


    public void saveBoolean(String key, boolean boolValue) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, boolValue);
        editor.commit();
    }

    public void saveString(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * putBoolean and putString only forward to the save methods, so both names write and commit
     * immediately.
     */
    public void putBoolean(String key, boolean boolValue) {
        saveBoolean(key, boolValue);
    }

    public void putString(String key, String value) {
        saveString(key, value);
    }


    public void saveInt(String key, int value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public void clearAll(){
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.commit();
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key,defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public JSONArray getJsonArray(String key, String defaultValue) {
        JSONArray jsonArray = null;
        // The stored text is read again for parsing. An empty string, or text that is not a JSON
        // array (the exception is printed and swallowed), leaves the result null, so callers must
        // check for null.
        if(!prefs.getString(key, defaultValue).equals("")) {
            try {
                jsonArray = new JSONArray(prefs.getString(key, defaultValue));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return jsonArray;
    }

}
