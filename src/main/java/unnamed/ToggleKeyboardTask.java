/*
 * Timer task that toggles the soft keyboard with HIDE_NOT_ALWAYS, but only while the supplied
 * input method manager reports itself active; otherwise it does nothing.
 */
package unnamed;

import android.view.inputmethod.InputMethodManager;

import com.daldevan.anxindainew.ShareSendActivity;

import java.util.TimerTask;

public class ToggleKeyboardTask extends TimerTask {
	
	final ShareSendActivity activity;
	private final InputMethodManager manager;
	
	public ToggleKeyboardTask(ShareSendActivity activity,
			InputMethodManager inputMethodManager){
		this.activity = activity;
		manager = inputMethodManager;
	}

	@Override
	public void run() {
		if(manager.isActive()){
			manager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

}
