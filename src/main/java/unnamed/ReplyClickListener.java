/*
 * Sets up the detail screen to reply to one comment. It toggles the soft keyboard, writes the
 * comment's floor and pid into static fields of BBsDetailActivity, shows a reply hint, and makes
 * the comment input focusable. Those static views must already refer to live widgets when a row is
 * tapped.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.daldevan.anxindainew.BBsDetailActivity;
import com.daldevan.anxindainew.domain.BBsCommentData;

class ReplyClickListener implements View.OnClickListener {

	final BbsCommentAdapter adapter;
	private final BBsCommentData comment;

	ReplyClickListener(BbsCommentAdapter adapter, BBsCommentData comment) {
		this.adapter = adapter;
		this.comment = comment;
	}

	@Override
	public void onClick(View v) {
		InputMethodManager imm = (InputMethodManager)adapter.context.getSystemService(Context.INPUT_METHOD_SERVICE );    
		// toggleSoftInput shows the keyboard if it is hidden and hides it if it is showing;
		// HIDE_NOT_ALWAYS lets it close only when it was not opened explicitly.
		imm.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
		BBsDetailActivity.isNewTopic=false;
		BBsDetailActivity. floor=comment.getFloor();
		BBsDetailActivity.postId = comment.getPid();
		BBsDetailActivity.hintView.setVisibility(View.VISIBLE);
		// For floor 5 the hint reads "5楼" followed by the author name in color #808000 and a
		// colon.
		BBsDetailActivity.hintView.setText(Html.fromHtml(comment.getFloor()+"楼"+"<font color=\"#808000\">"+comment.getEditer()+"</font>"+":"));
		BBsDetailActivity.commentInput.setFocusable(true);
		BBsDetailActivity.commentInput.setFocusableInTouchMode(true);
	}
}
