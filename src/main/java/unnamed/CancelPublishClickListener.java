/*
 * Handles the cancel button on the publish page: it runs the activity's exit check first and then
 * records a "cancelPub" tracking event.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.BbsPublishActivity;

//取消按钮监听
public class CancelPublishClickListener implements View.OnClickListener{
   final BbsPublishActivity activity;
   
   public CancelPublishClickListener(BbsPublishActivity activity){
      this.activity = activity;
   }
   
	@Override
	public void onClick(View v) {
		BbsPublishActivity.checkExitStatic(activity);
		EventTracker.onEvent(BbsPublishActivity.getContext(activity), "cancelPub");
	}

}
