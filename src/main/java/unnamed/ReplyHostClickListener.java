/*
 * Click handler that sets BBSDetailListActivity's comment box up for replying to the topic
 * starter. It toggles the soft keyboard, sets canLoadMore to true, sets the hint "回复楼主：" and makes
 * the box focusable.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.daldevan.anxindainew.ui.BBSDetailListActivity;

public class ReplyHostClickListener implements View.OnClickListener {
    final BBSDetailListActivity activity;

    public ReplyHostClickListener(BBSDetailListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        BBSDetailListActivity.setCanLoadMore(activity, true);
        BBSDetailListActivity.getCommentEdit(activity).setHint("回复楼主：");
        // Both focusable flags are enabled but requestFocus is not called, so this click does not
        // move focus into the box.
        BBSDetailListActivity.getCommentEdit(activity).setFocusable(true);
        BBSDetailListActivity.getCommentEdit(activity).setFocusableInTouchMode(true);
    }
}
