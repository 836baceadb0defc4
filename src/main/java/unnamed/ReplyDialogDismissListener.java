/*
 * Dismiss callback for a reply-page dialog whose onDismissed performs no work.
 */
package unnamed;

import com.daldevan.anxindainew.BbsMoreReplayActivity;

//空执行
public class ReplyDialogDismissListener implements CustomAlertDialog.DismissCallback {  
   final BbsMoreReplayActivity activity;
   
   public ReplyDialogDismissListener(BbsMoreReplayActivity activity){
      this.activity = activity;
   }

	@Override
	public void onDismissed() {
	}
}
