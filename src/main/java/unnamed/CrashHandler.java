/*
 * A singleton that init installs as the default uncaught-exception handler. On a crash it appends
 * a time, the thread name and the stack trace to the log file. It then passes the exception to
 * whatever handler it replaced.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

/**
 * Process-wide handler for uncaught exceptions: writes the stack trace to crash.log in the app's
 * files directory, then hands the exception on to the handler that was installed before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
	private static CrashHandler instance;
	private Thread.UncaughtExceptionHandler previousHandler;
	private Context context;

	private CrashHandler() {
	}

	/**
	 * Synchronized so that two threads calling it for the first time at once still share one
	 * instance.
	 */
	public static synchronized CrashHandler getInstance() {
		if (instance == null) {
			instance = new CrashHandler();
		}
		return instance;
	}

	public void init(Context context) {
		this.context = context;
		// Skipping when already installed keeps previousHandler from being set to this handler. If
		// it were, uncaughtException would call itself without end.
		if (Thread.getDefaultUncaughtExceptionHandler() != this) {
			previousHandler = Thread.getDefaultUncaughtExceptionHandler();
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		try {
			// The true flag appends, so earlier crashes stay in the file. Any failure while
			// writing is caught, including a null context, so the exception still reaches the
			// previous handler.
			PrintWriter writer = new PrintWriter(new FileWriter(new File(context.getFilesDir(), "crash.log"), true));
			writer.println(System.currentTimeMillis() + " " + thread.getName());
			ex.printStackTrace(writer);
			writer.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (previousHandler != null) {
			previousHandler.uncaughtException(thread, ex);
		}
	}
}
