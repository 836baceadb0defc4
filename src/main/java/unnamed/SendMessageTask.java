/*
 * Timer task that posts message 0 to the activity's handler, moving the work off the timer thread;
 * ShareSendHandler uses code 0 to show the popup and hide the keyboard.
 */
package unnamed;

import android.os.Message;

import com.daldevan.anxindainew.ShareSendActivity;

import java.util.TimerTask;

public class SendMessageTask extends TimerTask {
	
	final ShareSendActivity activity;
	
	public SendMessageTask(ShareSendActivity activity){
		this.activity = activity;
	}

	@Override
	public void run() {
		Message msg = ShareSendActivity.getMessageHandler(activity).obtainMessage();
		msg.what = 0;
		ShareSendActivity.getMessageHandler(activity).sendMessage(msg);
	}

}
