/*
 * Prepares a reply to the original poster. It toggles the soft keyboard, sets the activity's
 * load-more flag, changes the input hint to "Reply to poster:" and makes the comment box
 * focusable. Focus itself is not requested here; BbsDetailKeyboardListener requests it once the
 * keyboard reports shown.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.daldevan.anxindainew.ui.BBSDetailAboutTZListActivity;

public class BbsDetailReplyClick implements View.OnClickListener {
    final BBSDetailAboutTZListActivity activity;
    public BbsDetailReplyClick(BBSDetailAboutTZListActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {

        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0,
                InputMethodManager.HIDE_NOT_ALWAYS);
        BBSDetailAboutTZListActivity.setLoadMoreEnabled(activity, true);
        BBSDetailAboutTZListActivity.getCommentEdit(activity).setHint("回复楼主：");
        BBSDetailAboutTZListActivity.getCommentEdit(activity).setFocusable(true);
        BBSDetailAboutTZListActivity.getCommentEdit(activity).setFocusableInTouchMode(true);
    }
}
