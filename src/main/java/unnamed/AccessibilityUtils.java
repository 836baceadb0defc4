package unnamed;

import android.annotation.SuppressLint;
import android.view.View;

public class AccessibilityUtils {

    private AccessibilityUtils() {
    }

    /**
     * Announce a message for accessibility services.
     *
     * @param view A view.
     * @param text A message for accessibility services.
     */
    @SuppressLint("NewApi")
    public static void announce(View view, CharSequence text) {
        // Needs API 16; the NewApi lint check is suppressed, so the caller has to check the
        // version.
        view.announceForAccessibility(text);
    }
}
