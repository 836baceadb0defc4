/*
 * Timer task that toggles the soft keyboard and then posts message 5, so the handler restores the
 * edit and bottom layouts. The layout change goes through the handler because this task runs on
 * the timer's thread, not the UI thread.
 */
package unnamed;

import android.content.Context;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;

import com.daldevan.anxindainew.ShareSendActivity;

import java.util.TimerTask;

public class ToggleKeyboardMessageTask extends TimerTask {
	
	final ShareSendActivity activity;
	
	public ToggleKeyboardMessageTask(ShareSendActivity activity){
		this.activity = activity;
	}

	@Override
	public void run() {
		InputMethodManager inputMethodManager = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.toggleSoftInput(0,
				InputMethodManager.HIDE_NOT_ALWAYS);
		Message msg = ShareSendActivity.getMessageHandler(activity).obtainMessage();
		msg.what = 5;
		ShareSendActivity.getMessageHandler(activity).sendMessage(msg);
	}

}
