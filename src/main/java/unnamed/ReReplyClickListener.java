/*
 * Click listener for the reply action on the reply page. It runs the activity's comment check and
 * records a "reReply" event.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.BbsMoreReplayActivity;

//回复的点击事件监听
    public class ReReplyClickListener implements View.OnClickListener {
       final BbsMoreReplayActivity activity;
       
       public ReReplyClickListener(BbsMoreReplayActivity activity){
          this.activity = activity;
       }

		@Override
		public void onClick(View v) {
			BbsMoreReplayActivity.runCheckComment(activity);
			EventTracker.onEvent(BbsMoreReplayActivity.getContext(activity), "reReply");
		}
	}
