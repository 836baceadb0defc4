/*
 * Confirm callback that switches the comment box to replying to a floor: it sets scroll index 0,
 * shows a reply hint in olive and toggles the soft keyboard. The hint is "回复", then the saved
 * floor text, then "楼", then the poster name.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.inputmethod.InputMethodManager;

import com.daldevan.anxindainew.BBSPlateDetailsActivity;

class ReplyOptionAction implements CustomAlertDialog.ConfirmCallback {

    final ReplyItemClickListener2 owner;

    ReplyOptionAction(ReplyItemClickListener2 owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        BBSPlateDetailsActivity.setScrollIndex(owner.activity,0);
        EmptyLog.logMessage("回复");
        // The floor text and subject come from the post last tapped in ReplyItemClickListener2, so
        // this depends on that click having run first.
        BBSPlateDetailsActivity.getCommentEdit(owner.activity).setHint(Html.fromHtml("回复"
                + BBSPlateDetailsActivity.getDraftText(owner.activity) + "楼<font color=\"#808000\">" + owner.activity.subject + "</font>"));
        InputMethodManager imm = (InputMethodManager) owner.activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0,
                InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
