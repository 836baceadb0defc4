/*
 * Click handler with the same steps as ReplyHostClickListener. It toggles the keyboard, sets
 * canLoadMore to true, sets the topic-starter hint and makes the comment box focusable.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.daldevan.anxindainew.ui.BBSDetailListActivity;

public class ReplyHostDialogListener implements View.OnClickListener {
    final BBSDetailListActivity activity;

    public ReplyHostDialogListener(BBSDetailListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        // canLoadMore is set to true before the hint changes, in the same order as
        // ReplyHostClickListener.
        BBSDetailListActivity.setCanLoadMore(activity, true);
        BBSDetailListActivity.getCommentEdit(activity).setHint("回复楼主：");
        BBSDetailListActivity.getCommentEdit(activity).setFocusable(true);
        // The box becomes focusable in touch mode, but focus is not requested here.
        BBSDetailListActivity.getCommentEdit(activity).setFocusableInTouchMode(true);
    }
}
