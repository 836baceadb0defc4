/*
 * patternToString and stringToPattern are inverses for cells of a 3x3 grid. Saving and checking
 * compare the encoded strings, so two patterns match only with the same dots in the same order.
 * Writes use commit and so finish before the call returns.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.daldevan.anxindainew.lockpattern.MyLockPatternView;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the gesture pattern in the app's preferences and checks drawn patterns against it. A
 * pattern is stored as its dots' numbers (row * 3 + column) in the order drawn, e.g. "01258".
 */
public class LockPatternUtils {

	private static final String KEY_LOCK_PATTERN = "lockPattern";

	private SharedPreferences prefs;

	public LockPatternUtils(Context context) {
		prefs = context.getSharedPreferences(AppPreferences.PREF_NAME, Context.MODE_PRIVATE);
	}

	public static String patternToString(List<MyLockPatternView.Cell> pattern) {
		if (pattern == null) {
			// A null pattern encodes as empty, which never equals a saved pattern, since a saved
			// empty string counts as none.
			return "";
		}
		StringBuilder sb = new StringBuilder(pattern.size());
		for (MyLockPatternView.Cell cell : pattern) {
			// Row 1, column 2 gives '0' + 5 = '5'; a 3x3 grid only yields the digits '0' to '8'.
			sb.append((char) ('0' + cell.getRow() * 3 + cell.getColumn()));
		}
		return sb.toString();
	}

	public static List<MyLockPatternView.Cell> stringToPattern(String string) {
		List<MyLockPatternView.Cell> result = new ArrayList<MyLockPatternView.Cell>();
		if (string == null) {
			return result;
		}
		for (int i = 0; i < string.length(); i++) {
			int number = string.charAt(i) - '0';
			// Reverses the encoding: '7' gives number 7, row 7 / 3 = 2, column 7 % 3 = 1.
			result.add(MyLockPatternView.Cell.of(number / 3, number % 3));
		}
		return result;
	}

	public void saveLockPattern(List<MyLockPatternView.Cell> pattern) {
		prefs.edit().putString(KEY_LOCK_PATTERN, patternToString(pattern)).commit();
	}

	public void clearSavedPattern() {
		prefs.edit().remove(KEY_LOCK_PATTERN).commit();
	}

	/**
	 * 1 when the pattern is the saved one, 0 when it is not, -1 when no pattern is saved.
	 */
	public int checkPattern(List<MyLockPatternView.Cell> pattern) {
		String saved = prefs.getString(KEY_LOCK_PATTERN, null);
		// An empty saved string counts as no pattern, the same as a missing key.
		if (saved == null || saved.length() == 0) {
			return -1;
		}
		return saved.equals(patternToString(pattern)) ? 1 : 0;
	}
}
