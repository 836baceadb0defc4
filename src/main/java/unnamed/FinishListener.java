package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Simple listener used to finish the activity.
 */
public final class FinishListener implements DialogInterface.OnCancelListener,
		DialogInterface.OnClickListener, Runnable {

	private final Activity activity;

	public FinishListener(Activity activity) {
		this.activity = activity;
	}

	/**
	 * dialog被关闭
	 * 
	 * @param dialog
	 */
	@Override
	public void onCancel(DialogInterface dialog) {
		run();
	}

	/**
	 * dialog被点击
	 * 
	 * @param dialog
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		run();
	}

	/**
	 * 退出
	 */
	@Override
	public void run() {
		// Dialog cancel, dialog click and the inactivity timer all end here and finish the
		// activity.
		activity.finish();
	}

}
