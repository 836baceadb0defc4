/*
 * When the publish confirmation dialog is confirmed, it calls the activity's publishPost method to
 * send the post.
 */
package unnamed;

import com.daldevan.anxindainew.BbsPublishActivity;

public class PublishDialogConfirmListener implements CustomAlertDialog.ConfirmCallback {
    final BbsPublishActivity activity;
    
    public PublishDialogConfirmListener(BbsPublishActivity activity) {
        this.activity = activity;
    }
    
    @Override
	public void onConfirm() {
		activity.publishPost();
	}
}
