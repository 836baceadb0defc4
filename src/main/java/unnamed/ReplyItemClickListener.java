package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.daldevan.anxindainew.ui.BBSDetailAboutTZListActivity;

/**
 * Sets up the comment box to answer the tapped reply.
 */
public class ReplyItemClickListener implements ItemClickListener {
    final BBSDetailAboutTZListActivity activity;

    public ReplyItemClickListener(BBSDetailAboutTZListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // posts and editors are read at the same position, so both lists must stay aligned with
        // the list rows.
        BBSDetailAboutTZListActivity.setReplyUser(activity, BBSDetailAboutTZListActivity.getPostHelper(activity).posts.get(position).getPid());
        BBSDetailAboutTZListActivity.setReplyContent(activity, BBSDetailAboutTZListActivity.getPostHelper(activity).posts.get(position).getFid());
        String author = BBSDetailAboutTZListActivity.getPostHelper(activity).editors.get(position).getEditer();
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        // With load-more off, CommentSubmitListener attaches postid and floor to the next comment.
        BBSDetailAboutTZListActivity.setLoadMoreEnabled(activity, false);
        // Old text is cleared so the hint shows. For example, floor 3 by "abc" gives "回复3楼abc"
        // with the name in olive.
        BBSDetailAboutTZListActivity.getCommentEdit(activity).setText("");
        String hint = "回复" + BBSDetailAboutTZListActivity.getReplyContent(activity)
                + "楼<font color=\"#808000\">" + author + "</font>";
        BBSDetailAboutTZListActivity.getCommentEdit(activity).setHint(Html.fromHtml(hint));
        BBSDetailAboutTZListActivity.getCommentEdit(activity).setFocusable(true);
        BBSDetailAboutTZListActivity.getCommentEdit(activity).setFocusableInTouchMode(true);
    }
}
