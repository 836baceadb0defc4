package unnamed;

import com.daldevan.anxindainew.BbsMoreReplayActivity;

/**
 * Dismiss callback for a reply-page dialog that takes no action when the dialog is dismissed.
 */
public class ReplyDialogCancelListener implements CustomAlertDialog.DismissCallback {
    final BbsMoreReplayActivity activity;
    
    public ReplyDialogCancelListener(BbsMoreReplayActivity activity){
       this.activity = activity;
    }
    
	@Override
	public void onDismissed() {
	}

}
