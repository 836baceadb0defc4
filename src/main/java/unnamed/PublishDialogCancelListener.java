/*
 * Dismiss callback for the publish confirmation dialog that takes no action when the dialog is
 * dismissed.
 */
package unnamed;

import com.daldevan.anxindainew.BbsPublishActivity;

public class PublishDialogCancelListener implements CustomAlertDialog.DismissCallback {
    final BbsPublishActivity activity;
    
    public PublishDialogCancelListener(BbsPublishActivity activity) {
        this.activity = activity;
    }
    
	@Override
	public void onDismissed() {
		
	}

}
