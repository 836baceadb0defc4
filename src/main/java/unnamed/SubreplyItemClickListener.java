/*
 * Sets up a reply to one sub-reply when its row is tapped. It clears and focuses the input, takes
 * that sub-reply's relation number, puts its poster in the hint and shows the keyboard.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.daldevan.anxindainew.BbsMoreReplayActivity;
import com.daldevan.anxindainew.listview.ZrcListView;

public class SubreplyItemClickListener implements ZrcListView.ItemClickCallback {
    final BbsMoreReplayActivity activity;
    
    public SubreplyItemClickListener(BbsMoreReplayActivity activity){
       this.activity = activity;
    }
    
	@Override
	public void onItemClick(ZrcListView parent, View view, int position,
                                long id) {
		// The first row is not a reply, so positions shift by one and a tap on it does nothing.
		// Position 3 maps to reply 2.
		final int item = position - 1;
		if (item < 0) return;
		// The same reset as for a top-level reply, but the reply target is left as it was.
		BbsMoreReplayActivity.setReplying(activity,false);
		BbsMoreReplayActivity.getInputEdit(activity).setText("");
		BbsMoreReplayActivity.getInputEdit(activity).setFocusable(true);
		BbsMoreReplayActivity.getInputEdit(activity).setFocusableInTouchMode(true);
		BbsMoreReplayActivity.getInputEdit(activity).requestFocus();
		BbsMoreReplayActivity.getInputEdit(activity).findFocus();
		BbsMoreReplayActivity.setLastIndex(activity,0);
		// The relation number comes from the tapped sub-reply, so the reply is filed under that
		// sub-reply.
		BbsMoreReplayActivity.setRelationNo(activity, BbsMoreReplayActivity.getReplies(activity).get(item).getRelationno());
		EmptyLog.logMessage("回复");
		// The hint names the tapped sub-reply's poster in olive.
		BbsMoreReplayActivity.getInputEdit(activity).setHint(Html.fromHtml("回复<font color=\"#808000\">"+BbsMoreReplayActivity.getReplies(activity).get(item).getPoster()+"</font>"));
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		  // With a show-flags value of 0 and HIDE_IMPLICIT_ONLY, this toggles the soft keyboard
		  // into view when it is hidden.
		  imm.toggleSoftInput(0,InputMethodManager.HIDE_IMPLICIT_ONLY);
	}
}
