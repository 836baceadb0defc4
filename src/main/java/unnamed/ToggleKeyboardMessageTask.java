package unnamed;

import android.content.Context;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;

import com.daldevan.anxindainew.ShareSendActivity;

import java.util.TimerTask;

public class ToggleKeyboardMessageTask extends TimerTask {
	
	final ShareSendActivity activity;
	
	public ToggleKeyboardMessageTask(ShareSendActivity activity2){
		this.activity = activity2;
	}

	@Override
	public void run() {
		InputMethodManager localInputMethodManager2 = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		localInputMethodManager2.toggleSoftInput(0,
				InputMethodManager.HIDE_NOT_ALWAYS);
		Message msg = ShareSendActivity.getMessageHandler(activity).obtainMessage();
		msg.what = 5;
		ShareSendActivity.getMessageHandler(activity).sendMessage(msg);
	}

}
