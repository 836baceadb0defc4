/*
 * Prepares the comment box for a reply to the tapped comment: it stores that comment's post id and
 * floor on the activity, toggles the soft keyboard and sets a hint naming the floor and author.
 * Switching canLoadMore off is what makes SubmitCommentClickListener add postid and floor to the
 * request.
 */
package unnamed;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.daldevan.anxindainew.ui.BBSDetailListActivity;

/**
 * 评论项点击事件
 */
public class CommentItemClickListener implements ItemClickListener {
    final BBSDetailListActivity activity;

    public CommentItemClickListener(BBSDetailListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Post id, floor and name are read from the comment at that position.
        BBSDetailListActivity.setReplyPostId(activity,
                BBSDetailListActivity.getDataHelper(activity).comments.get(position).getPid());
        BBSDetailListActivity.setReplyFloor(activity,
                BBSDetailListActivity.getDataHelper(activity).comments.get(position).getFloor());
        String editer = BBSDetailListActivity.getDataHelper(activity).comments.get(position).getEditer();

        InputMethodManager imm = (InputMethodManager)
                activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard's state, so a tap while it is already open closes it.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        BBSDetailListActivity.setCanLoadMore(activity, false);
        BBSDetailListActivity.getCommentEdit(activity).setText("");
        // Html.fromHtml turns the font tag into a coloured span; for floor 3 the hint reads 回复3楼
        // followed by the name in #808000.
        BBSDetailListActivity.getCommentEdit(activity)
                .setHint(Html.fromHtml("回复" + BBSDetailListActivity.getReplyFloor(activity)
                        + "楼<font color=\"#808000\">" + editer + "</font>"));
        BBSDetailListActivity.getCommentEdit(activity).setFocusable(true);
        BBSDetailListActivity.getCommentEdit(activity).setFocusableInTouchMode(true);
    }
}
