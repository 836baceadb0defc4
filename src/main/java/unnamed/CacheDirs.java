/*
 * Gives code one place to get a named cache subfolder; the caller passes the name and gets back a
 * File for that path, which is returned even if mkdirs reported false.
 */
package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Named folders under the app's cache directory.
 */
public class CacheDirs {

    /** The folder of that name in the app's cache directory, created if missing. */
    public static File getCacheDir(Context context, String name) {
        File dir = new File(context.getCacheDir(), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
