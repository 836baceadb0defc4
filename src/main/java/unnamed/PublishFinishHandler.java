/*
 * Handler for the publish page. Message 1 closes the page with the back_in and back_out
 * animations, and every other message code is ignored.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.daldevan.anxindainew.BbsPublishActivity;
import com.daldevan.anxindainew.R;

public class PublishFinishHandler extends Handler {
    final BbsPublishActivity activity;
    
    public PublishFinishHandler(BbsPublishActivity activity){
       this.activity = activity;
    }
    
	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			((Activity) BbsPublishActivity.getContext(activity)).finish();
			activity.overridePendingTransition(R.layout.back_in,
					R.layout.back_out);
		}
	}
}
