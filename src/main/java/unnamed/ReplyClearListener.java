/*
 * Dismiss callback for the gold-reward dialog. When the dialog is dismissed it empties the reply
 * input and restores the default hint.
 */
package unnamed;

import com.daldevan.anxindainew.BbsMoreReplayActivity;

class ReplyClearListener implements CustomAlertDialog.DismissCallback {
    final ReplySubmitCallback parent;
    
ReplyClearListener(ReplySubmitCallback parent){this.parent = parent;}
@Override
public void onDismissed() {
    BbsMoreReplayActivity.getInputEdit(parent.activity).setText("");
	BbsMoreReplayActivity.getInputEdit(parent.activity).setHint("我也说一句:");	
}
}
