/*
 * Timer task that forces the soft keyboard open for the share content field, using an
 * InputMethodManager supplied by the caller instead of looking one up when it runs.
 */
package unnamed;

import android.view.inputmethod.InputMethodManager;

import com.daldevan.anxindainew.ShareSendActivity;

import java.util.TimerTask;

public class ShowKeyboardWithManagerTask extends TimerTask {
	
	final ShareSendActivity activity;
	private final InputMethodManager manager;
	
	public ShowKeyboardWithManagerTask(ShareSendActivity activity,
			InputMethodManager inputMethodManager){
		this.activity = activity;
		manager = inputMethodManager;
	}

	@Override
	public void run() {
		manager.showSoftInput(ShareSendActivity.getContentEdit(activity),
				InputMethodManager.SHOW_FORCED);
	}

}
