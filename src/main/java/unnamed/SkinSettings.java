/*
 * Every reader returns the same stored int; getThemeMode, getSkinMode and check all equal
 * getSkinType, and a missing value reads as 0.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.daldevan.anxindainew.R;

/**
 * The day/night skin flag, kept in preferences: 0 is day, 1 is night.
 */
public class SkinSettings {

	private static final String PREF_NAME = "skin";

	private static final String KEY_SKIN_TYPE = "skinType";

	private SharedPreferences prefs;

	public SkinSettings(Context context) {
		prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	}

	public int getSkinType() {
		return prefs.getInt(KEY_SKIN_TYPE, 0);
	}

	public int getThemeMode() {
		return getSkinType();
	}

	public int getSkinMode() {
		return getSkinType();
	}

	public int check() {
		return getSkinType();
	}

	/**
	 * Turns day into night and night into day.
	 */
	public void switchSkin() {
		// Any value other than 0 becomes 0; commit writes before returning, so the next read
		// already sees the new value.
		prefs.edit().putInt(KEY_SKIN_TYPE, getSkinType() == 0 ? 1 : 0).commit();
	}

	public int getThemeStyle() {
		// Every non-zero value maps to the night style.
		return getSkinType() == 0 ? R.style.SkinDay : R.style.SkinNight;
	}
}
