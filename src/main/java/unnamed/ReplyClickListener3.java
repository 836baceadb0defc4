/*
 * Works through static members of BBsDetailActivity: it toggles the soft keyboard, sets the static
 * isNewTopic flag, shows the hint view with a reply-to-poster prefix and makes the comment input
 * focusable.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.daldevan.anxindainew.BBsDetailActivity;
import com.daldevan.anxindainew.fragment.BBsCommentAllFragment;

/**
 * Reply button of the first floor: the topic screen's comment box answers the topic itself.
 */
public class ReplyClickListener3 implements View.OnClickListener {

    final BBsCommentAllFragment fragment;

    public ReplyClickListener3(BBsCommentAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) fragment.getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard, showing it when hidden and hiding it when shown, so
        // a second tap can close it.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        // A static flag, so it stays set for later comments until other code changes it.
        BBsDetailActivity.isNewTopic = true;
        BBsDetailActivity.hintView.setVisibility(View.VISIBLE);
        BBsDetailActivity.hintView.setText("回复楼主：");
        BBsDetailActivity.commentInput.setFocusable(true);
        BBsDetailActivity.commentInput.setFocusableInTouchMode(true);
    }
}
