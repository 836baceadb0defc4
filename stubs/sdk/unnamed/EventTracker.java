/*
 * Stand-in for the Umeng analytics SDK's event calls (the SDK is not served by any registry), under
 * the name the app's code gives it: nothing is sent, each usage event is written to the local log.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

public class EventTracker {

	private static final String TAG = "EventTracker";

	public static void onEvent(Context context, String eventId) {
		Log.i(TAG, context.getClass().getSimpleName() + " " + eventId);
	}

	public static void trackEvent(Context context, String eventId) {
		onEvent(context, eventId);
	}

	public static void track(Context context, String eventId) {
		onEvent(context, eventId);
	}

	public static void logEvent(Context context, String eventId) {
		onEvent(context, eventId);
	}

	public static void recordEvent(Context context, String eventId) {
		onEvent(context, eventId);
	}

	/**
	 * This only writes to the log, while Umeng's onResume also starts timing the page's session.
	 */
	public static void onResume(Context context) {
		Log.i(TAG, context.getClass().getSimpleName() + " resumed");
	}

	public static void onPause(Context context) {
		Log.i(TAG, context.getClass().getSimpleName() + " paused");
	}
}
