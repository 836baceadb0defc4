/*
 * Like button listener on the reply page. Each click sends a like for the current topic and post.
 * The result goes to ZanSuccessCallback, which holds the shown body, and failures go to
 * ZanFailureCallback.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.BBSPlateDetailsActivity;
import com.daldevan.anxindainew.BbsMoreReplayActivity;
import com.daldevan.anxindainew.retrofit.ParserBody;

//点赞按钮的点击事件监听
   public class ZanClickListener2 implements View.OnClickListener {
      final BbsMoreReplayActivity activity;
      private final ParserBody body;
      public ZanClickListener2(BbsMoreReplayActivity activity, ParserBody body) {
         this.activity = activity;
         this.body = body;
      }

		@Override
		public void onClick(View v) {
			// Both callbacks get this listener as their parent, which gives them access to the
			// activity.
			BBSPlateDetailsActivity.postLike(
					BbsMoreReplayActivity.getContext(activity),
					BbsMoreReplayActivity.getTopicId(activity),
					BbsMoreReplayActivity.getPostsId(activity),
					new ZanSuccessCallback(this, body),
					new ZanFailureCallback(this));
		}
	}
