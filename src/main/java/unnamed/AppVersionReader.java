/*
 * Returns the version name of the running app. It looks up its own package with no extra flags,
 * and a missing package goes to the caller as NameNotFoundException.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Reads the app's version name from its package info.
 */
public class AppVersionReader {
    private final Context context;

    public AppVersionReader(Context context) {
        this.context = context;
    }

    public String getVersionName() throws PackageManager.NameNotFoundException {
        // Flags 0 are enough, because only versionName is read from the returned PackageInfo.
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    }
}
