/*
 * Dismisses the reply page's loading dialog if one exists and clears the stored reference. Running
 * it again after that does nothing.
 */
package unnamed;

import com.daldevan.anxindainew.BbsMoreReplayActivity;

public class DismissProgressRunnable implements Runnable {
   final BbsMoreReplayActivity activity;
   
   public DismissProgressRunnable(BbsMoreReplayActivity activity){
      this.activity = activity;
   }

   @Override
   public void run() {
      if(BbsMoreReplayActivity.getLoadingDialog(activity)!=null){
   		BbsMoreReplayActivity.getLoadingDialog(activity).dismiss();
   		// Clearing the reference keeps a later run or null check from dismissing the same dialog
   		// again.
   		BbsMoreReplayActivity.setLoadingDialog(activity,null) ;  
      }      
   }
}
