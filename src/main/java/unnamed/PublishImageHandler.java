/*
 * Handler bound to the photo grid adapter. Message 1 makes the grid redraw, and any other code
 * only goes to the base Handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.daldevan.anxindainew.BbsPublishActivity;

public class PublishImageHandler extends Handler {
    final BbsPublishActivity.ImageGridAdapter owner;
    
    public PublishImageHandler(BbsPublishActivity.ImageGridAdapter owner){
        this.owner = owner;
    }
    
    @Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			owner.notifyDataSetChanged();
			break;
		default:
			break;
		}
		// Every message reaches the base handler, including code 1 after the refresh.
		super.handleMessage(msg);
	}
}
