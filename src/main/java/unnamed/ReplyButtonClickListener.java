/*
 * Sets up a top-level reply when the reply button is pressed. It clears and focuses the input,
 * aims the reply at the post itself and shows the keyboard.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.daldevan.anxindainew.BbsMoreReplayActivity;

//文字回复的点击事件监听
public class ReplyButtonClickListener implements View.OnClickListener {
   final BbsMoreReplayActivity activity;
   
   public ReplyButtonClickListener(BbsMoreReplayActivity activity) {
      this.activity = activity;
   }

		@Override
		public void onClick(View v) {
			// Every value the reply uses is reset here, so state from an earlier reply to a
			// sub-reply is not carried over.
			BbsMoreReplayActivity.setReplying(activity,false);
			BbsMoreReplayActivity.getInputEdit(activity).setText("");
			BbsMoreReplayActivity.getInputEdit(activity).setFocusable(true);  
			BbsMoreReplayActivity.getInputEdit(activity).setFocusableInTouchMode(true);  
			BbsMoreReplayActivity.getInputEdit(activity).requestFocus();  
			BbsMoreReplayActivity.getInputEdit(activity).findFocus();
			BbsMoreReplayActivity.setLastIndex(activity,0);
			// The relation number comes from the "relationno" extra that opened this page, and the
			// target is the post id, not a sub-reply.
			BbsMoreReplayActivity.setRelationNo(activity,activity.getIntent().getStringExtra("relationno"));
			BbsMoreReplayActivity.setReplyTarget(activity, BbsMoreReplayActivity.getPostsId(activity));
			EmptyLog.logMessage("回复");
			// The hint reads 回复 followed by the poster's name in olive, built as HTML.
			BbsMoreReplayActivity.getInputEdit(activity).setHint(
					Html.fromHtml("回复<font color=\"#808000\">"
							+ BbsMoreReplayActivity.getBodyData(activity).getPoster()
							+ "</font>"));
			InputMethodManager imm = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// A show-flags value of 0 with HIDE_IMPLICIT_ONLY toggles the soft keyboard, so it
			// shows when it was hidden.
			imm.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
		}
	}
