/*
 * Writes error, info and warning messages to the Android log. An empty tag falls back to the
 * default tag. When location output is on, each message is preceded by a line giving the file name
 * and line number of the code outside this class that called it. The static enabled switch turns
 * all output off at once.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

public class LogUtils {

	/**
	 * The switch is shared by every caller in the process; setEnabled changes it globally.
	 */
	private static boolean enabled = true;
	private static boolean showLocation = true;

	private static String defaultTag = "AppLog";

	public static void error(String pLogInfo) {
		logError(null, pLogInfo);
	}

	private static void logError(String tag, String message) {
		if (isEnabled()) {
			if (TextUtils.isEmpty(tag)) {
				tag = defaultTag;
			}
			if (showLocation) {
				StackTraceElement caller = findCallerElement();
				// This produces a separate log line like "(MainActivity.java:42)", written just
				// before the message line at the same level.
				String callerInfo = "(" + caller.getFileName() + ":"
						+ caller.getLineNumber() + ")";
				Log.e(tag, callerInfo);
			}
			Log.e(tag, "---->" + message);
		}
	}

	public static void info(String pLogInfo) {
		logInfo(null, pLogInfo);
	}

	public static void logInfo(String tag, String message) {
		if (isEnabled()) {
			if (TextUtils.isEmpty(tag)) {
				tag = defaultTag;
			}
			if (showLocation) {
				StackTraceElement caller = findCallerElement();
				String callerInfo = "(" + caller.getFileName() + ":"
						+ caller.getLineNumber() + ")";
				Log.i(tag, callerInfo);
			}
			Log.i(tag, "---->" + message);

		}
	}

	public static void warn(String pLogInfo) {
		logWarn(null, pLogInfo);
	}

	private static void logWarn(String tag, String message) {
		if (isEnabled()) {
			if (TextUtils.isEmpty(tag)) {
				tag = defaultTag;
			}
			if (showLocation) {
				StackTraceElement caller = findCallerElement();
				String callerInfo = "(" + caller.getFileName() + ":"
						+ caller.getLineNumber() + ")";
				Log.w(tag, callerInfo);
			}
			Log.w(tag, "---->" + message);
		}
	}

	// The first stack frame outside this class, following frames of this class, is the caller.
	private static StackTraceElement findCallerElement() {
		StackTraceElement[] stackTraceElements = Thread.currentThread()
				.getStackTrace();
		StackTraceElement caller = null;

		boolean flag = false;

		for (StackTraceElement element : stackTraceElements) {
			// For a call info → logInfo → findCallerElement, the trace holds getStackTrace, then
			// these LogUtils frames, then the caller. The flag becomes true on the first LogUtils
			// frame, so the next frame from another class is taken as the caller.
			boolean isLog = element.getClassName().equals(LogUtils.class.getName());
			if (flag && !isLog) {
				caller = element;
				break;
			}
			flag = isLog;
		}
		
		return caller;
	}

	public static boolean isEnabled() {
		return LogUtils.enabled;
	}

	public static void setEnabled(boolean pEnabled) {
		LogUtils.enabled = pEnabled;
	}

}
