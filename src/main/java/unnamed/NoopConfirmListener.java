/*
 * Confirm callback whose onConfirm performs no work, for dialogs on the reply page that need no
 * follow-up.
 */
package unnamed;

import com.daldevan.anxindainew.BbsMoreReplayActivity;

//空执行对话框确定
public class NoopConfirmListener implements CustomAlertDialog.ConfirmCallback {
   final BbsMoreReplayActivity activity;
   
   public NoopConfirmListener(BbsMoreReplayActivity activity){
      this.activity = activity;
   }

   @Override
   public void onConfirm() {
      // do nothing
   }
}
