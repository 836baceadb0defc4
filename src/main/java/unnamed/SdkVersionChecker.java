package unnamed;

import android.os.Build;

/**
 * Utility class to help determine if the SDK is at least a given version
 */
public class SdkVersionChecker {

	/**
	 * Checks to see if this device is at least the given sdk version.
	 *
	 * @param v
	 *            the constant int value matching the version code name.
	 * @return true, if the sdk version is at or greater than the requested
	 *         version.
	 */
	public static boolean isAtLeastSdk(int v) {
		// Compares against the running device's API level; equal passes.
		return Build.VERSION.SDK_INT >= v;
	}

}
