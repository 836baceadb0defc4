/*
 * Item click handler on BBSDetailAboutTZListActivity's comment list that turns the comment box
 * into a reply to the clicked comment. It stores that comment's pid and floor in the activity and
 * turns load-more off, so CommentSubmitListener sends them as postid and floor. It then clears the
 * text and sets a hint naming the floor and the author.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.daldevan.anxindainew.ui.BBSDetailAboutTZListActivity;

public class ReplyItemClickListener implements ItemClickListener {
    final BBSDetailAboutTZListActivity activity;

    public ReplyItemClickListener(BBSDetailAboutTZListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Post id, floor and name are read from the comment at that position.
        BBSDetailAboutTZListActivity.setReplyUser(activity, BBSDetailAboutTZListActivity.getPostHelper(activity).comments.get(position).getPid());
        // The position indexes the comments list directly, so it must be within that list's
        // bounds.
        BBSDetailAboutTZListActivity.setReplyContent(activity, BBSDetailAboutTZListActivity.getPostHelper(activity).comments.get(position).getFloor());
        String author = BBSDetailAboutTZListActivity.getPostHelper(activity).comments.get(position).getEditer();
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        BBSDetailAboutTZListActivity.setLoadMoreEnabled(activity, false);
        // Clearing the text drops any draft that was written for a previous target.
        BBSDetailAboutTZListActivity.getCommentEdit(activity).setText("");
        // The floor is read back from the activity. For example, floor 3 by author A gives 回复3楼
        // followed by A in #808000.
        String hint = "回复" + BBSDetailAboutTZListActivity.getReplyContent(activity)
                + "楼<font color=\"#808000\">" + author + "</font>";
        BBSDetailAboutTZListActivity.getCommentEdit(activity).setHint(Html.fromHtml(hint));
        BBSDetailAboutTZListActivity.getCommentEdit(activity).setFocusable(true);
        BBSDetailAboutTZListActivity.getCommentEdit(activity).setFocusableInTouchMode(true);
    }
}
