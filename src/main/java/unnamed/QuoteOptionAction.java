/*
 * Dismiss callback that sets up quoting a reply: it sets scroll index 1, shows a quote hint and
 * toggles the soft keyboard. The hint uses the floor text and poster name saved by
 * ReplyItemClickListener2.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.inputmethod.InputMethodManager;

import com.daldevan.anxindainew.BBSPlateDetailsActivity;

class QuoteOptionAction implements CustomAlertDialog.DismissCallback {

    final ReplyItemClickListener2 owner;

    QuoteOptionAction(ReplyItemClickListener2 owner) {
        this.owner = owner;
    }

    @Override
    public void onDismissed() {
        BBSPlateDetailsActivity.setScrollIndex(owner.activity,1);
        // Example: floor text "3" and subject "abc" give a hint of "引用3楼" followed by abc in
        // olive.
        BBSPlateDetailsActivity.getCommentEdit(owner.activity).setHint(Html.fromHtml("引用"
                + BBSPlateDetailsActivity.getDraftText(owner.activity) + "楼<font color=\"#808000\">" + owner.activity.subject + "</font>"));
        EmptyLog.logMessage("引用");
        InputMethodManager imm = (InputMethodManager) owner.activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput opens the keyboard if it is hidden and closes it if it is shown, so the
        // result depends on the current keyboard state.
        imm.toggleSoftInput(0,
                InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
