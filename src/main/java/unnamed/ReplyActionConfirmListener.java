/*
 * Confirm callback that calls checkAndSubmit on the reply page, so confirming the dialog starts
 * the check and sending of the reply.
 */
package unnamed;

import com.daldevan.anxindainew.BbsMoreReplayActivity;

public class ReplyActionConfirmListener implements CustomAlertDialog.ConfirmCallback{
   final BbsMoreReplayActivity activity;
   
   public ReplyActionConfirmListener(BbsMoreReplayActivity activity){
      this.activity = activity;
   }

   @Override
   public void onConfirm() {
	   activity.checkAndSubmit();
   }
}
