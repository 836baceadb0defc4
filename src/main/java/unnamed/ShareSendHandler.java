/*
 * Runs share-screen UI changes posted from timer tasks on the handler's thread. Message 0 drops
 * the popup below its anchor and hides the keyboard for the content field, and message 5 makes the
 * edit and bottom layouts visible again. Any other code does nothing.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.daldevan.anxindainew.ShareSendActivity;

public class ShareSendHandler extends Handler {
	
	final ShareSendActivity activity;
	
	public ShareSendHandler(ShareSendActivity activity){
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch(msg.what){
		case 0:
			ShareSendActivity.getPopupWindow(activity).showAsDropDown(ShareSendActivity.getPopupAnchor(activity));
			InputMethodManager imm = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// The keyboard is hidden only while the input method reports itself active.
			if (imm.isActive()) {
				imm.hideSoftInputFromWindow(ShareSendActivity.getContentEdit(activity).getWindowToken(), 0);
			}
			break;
		case 5:
			ShareSendActivity.getEditLayout(activity).setVisibility(View.VISIBLE);
			ShareSendActivity.getBottomLayout(activity).setVisibility(View.VISIBLE);
			break;
		}
	}
}
