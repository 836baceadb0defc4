/*
 * Wraps the private "anxintime" SharedPreferences file with typed save and get helpers. Every save
 * opens its own editor and commits at once, so each call is a separate synchronous write. The
 * handle is a static field set by the constructor, so it stays null until some instance has been
 * built.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class AnxinTimePrefs {
    // Shared Preferences
    private static SharedPreferences prefs;

    // Shared pref file name
    public static final String PREF_NAME = "anxintime";

    public static String validTimeKey = "validTime";

    // Constructor
    public AnxinTimePrefs(Context context) {
        // Each constructor call overwrites the shared static handle, but every instance still
        // points at the same file.
        prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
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


    public void saveLong(String key, long value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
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

    public long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

}
