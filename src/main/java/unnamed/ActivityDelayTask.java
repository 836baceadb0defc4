/*
 * Timer task that asks the activity's input method service to toggle the soft keyboard; it keeps
 * the activity only to reach that service.
 */
package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.daldevan.anxindainew.ui.YuEShengXiActivity;

import java.util.TimerTask;

/**
 * Brings up the keyboard for the withdrawal password once its dialog is shown.
 */
public class ActivityDelayTask extends TimerTask {
	final YuEShengXiActivity activity;

	public ActivityDelayTask(YuEShengXiActivity activity) {
		this.activity = activity;
	}

	/**
	 * A toggle hides the keyboard instead if it is already up when the task fires.
	 */
	@Override
	public void run() {
		((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
				.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}
}
