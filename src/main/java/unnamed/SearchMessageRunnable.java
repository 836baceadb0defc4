/*
 * Sends a message with what 1 to the search activity's handler; SearchHandler treats that value as
 * a request to reload history.
 */
package unnamed;

import android.os.Message;

import com.daldevan.anxindainew.BbsSearchActivity;

public class SearchMessageRunnable implements Runnable {
	final BbsSearchActivity owner;

	public SearchMessageRunnable(BbsSearchActivity activity) {
		owner = activity;
	}

	public void run() {
		Message msg = new Message();
		msg.what = 1;
		BbsSearchActivity.getHandler(owner).sendMessage(msg);
	}
}
