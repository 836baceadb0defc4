/*
 * Item click handler for the reply list that prepares a reply to the tapped post. It copies the
 * post's pid, fid, poster and relation number into the activity, disables commenting, and clears
 * and focuses the comment field. It then sets a reply hint naming the poster and toggles the
 * keyboard. ReplyOptionAction and QuoteOptionAction take this listener as owner and read the same
 * activity state.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.daldevan.anxindainew.BBSPlateDetailsActivity;

public class ReplyItemClickListener2 implements ItemClickListener {

    final BBSPlateDetailsActivity activity;

    public ReplyItemClickListener2(BBSPlateDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {

        CustomAlertDialog.ConfirmCallback callback1 = new ReplyOptionAction(this);
        CustomAlertDialog.DismissCallback callback2 = new QuoteOptionAction(this);
        // position indexes the adapter's posts list directly, so it must be in range. The pid goes
        // into setShareTitle and the fid into setDraftText, which the option actions later read as
        // the floor text.
        BBSPlateDetailsActivity.setShareTitle(activity, BBSPlateDetailsActivity.getAdapter(activity).posts.get(position).getPid());
        BBSPlateDetailsActivity.setDraftText(activity, BBSPlateDetailsActivity.getAdapter(activity).posts.get(position).getFid());
        // subject is the name that both option actions put into their hints.
        activity.subject = BBSPlateDetailsActivity.getAdapter(activity).posts.get(position).getPoster();
        BBSPlateDetailsActivity.setRelationNo(activity, BBSPlateDetailsActivity.getAdapter(activity).posts.get(position).getRelationno());
        BBSPlateDetailsActivity.setCommentEnabled(activity, false);
        BBSPlateDetailsActivity.getCommentEdit(activity).setText("");
        BBSPlateDetailsActivity.getCommentEdit(activity).setFocusable(true);
        BBSPlateDetailsActivity.getCommentEdit(activity).setFocusableInTouchMode(true);
        // Scroll index 0 matches the reply action; the quote action uses 1.
        BBSPlateDetailsActivity.setScrollIndex(activity, 0);
        EmptyLog.logMessage("回复");
        BBSPlateDetailsActivity.getCommentEdit(activity).setHint(Html.fromHtml("回复<font color=\"#808000\">"
                + activity.subject + "</font>"));

        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0,
                InputMethodManager.HIDE_NOT_ALWAYS);

    }
}
