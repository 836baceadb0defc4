/*
 * Logs a message and an object at error level, only when the debug argument is true.
 */
package unnamed;

import android.util.Log;

public class LogUtil {
    public static void log(String tag, String message, Object obj, boolean debug) {
        if (debug) {
            Log.e(tag, "==>" + message + "\n==>" + obj);
        }
    }
}
