/*
 * Timer task that looks up the input method service when it runs and forces the soft keyboard open
 * for the share content field. It runs on the timer's thread, not through the handler.
 */
package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.daldevan.anxindainew.ShareSendActivity;

import java.util.TimerTask;

public class ShowKeyboardTask2 extends TimerTask {
	
	final ShareSendActivity activity;
	
	public ShowKeyboardTask2(ShareSendActivity activity){
		this.activity = activity;
	}

	@Override
	public void run() {
		InputMethodManager inputMethodManager = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.showSoftInput(ShareSendActivity.getContentEdit(activity),
				InputMethodManager.SHOW_FORCED);
	}
}
