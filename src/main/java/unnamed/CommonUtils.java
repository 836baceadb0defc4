/*
 * Static helpers that work only from the given context or arguments; none keeps state.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * Pixel sizes from dp, resource ids by name, empty-string checks and a debug log.
 */
public class CommonUtils {

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel. 3 dp at density 1.5 is 4.5,
        // plus 0.5 gives 5 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    /** The id of the resource of the given type ("layout", "id", "drawable"...) and name. */
    public static int getResourceId(Context context, String type, String name) {
        // getIdentifier returns 0 when no such resource exists, so callers should check for 0.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(String text) {
        return !isEmpty(text);
    }

    public static void log(String tag, String message, Boolean debug) {
        // A null flag counts as false, and a null message is logged as "null".
        if (debug != null && debug) {
            Log.d(tag, String.valueOf(message));
        }
    }
}
