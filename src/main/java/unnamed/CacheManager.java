/*
 * Stores and reads text by key on disk. put writes the UTF-8 bytes of the value and get reads them
 * back, and fileOf maps both to the same file, so a key always gets the same path. Errors are
 * logged, not thrown, so callers see only missing data.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Keeps answers (JSON or XML text) by key, one file per key in the "cachestr" folder of the app's
 * cache directory; the file name is the MD5 of the key, since keys are URLs.
 */
public class CacheManager {
    private final File dir;

    public CacheManager(Context context) {
        dir = CacheDirs.getCacheDir(context, "cachestr");
    }

    public void put(String value, String key) {
        OutputStream out = null;
        try {
            // FileOutputStream replaces any earlier text for the same key.
            out = new FileOutputStream(fileOf(key));
            out.write(value.getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            StreamUtils.closeQuietly(out);
        }
    }

    /** The text stored under key, or null when there is none. */
    public String get(String key) {
        File file = fileOf(key);
        // A key never stored gives null without opening a stream.
        if (!file.exists()) {
            return null;
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            return StreamUtils.readAsString(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            StreamUtils.closeQuietly(in);
        }
    }

    private File fileOf(String key) {
        try {
            return new File(dir, Md5Util.md5Hex(key.getBytes("UTF-8"), false));
        } catch (IOException e) {
            // This cannot happen for UTF-8, which every Java platform supports; it only turns a
            // checked exception into an unchecked one.
            throw new RuntimeException(e);
        }
    }
}
