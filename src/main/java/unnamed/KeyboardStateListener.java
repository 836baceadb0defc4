/*
 * Listener on BBSDetailListActivity's KeyboardLayout that shows or removes the dim background and
 * the bottom shadow as the soft keyboard appears or goes away. It sets the face layout VISIBLE in
 * both reported states, and on show it also makes the comment box focusable and focused.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ui.BBSDetailListActivity;
import com.daldevan.anxindainew.widget.KeyboardLayout;

public class KeyboardStateListener implements KeyboardLayout.OnKeyboardStateChangedListener {
    final BBSDetailListActivity activity;

    public KeyboardStateListener(BBSDetailListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyboardStateChanged(int state) {
        switch (state) {
            // KEYBOARD_STATE_SHOW shows the dim background, emoji panel and shadow, and focuses the comment
            // box.
            case KeyboardLayout.KEYBOARD_STATE_SHOW:
                BBSDetailListActivity.getHalfBlackBg(activity).setVisibility(View.VISIBLE);
                BBSDetailListActivity.getFaceLayout(activity).setVisibility(View.VISIBLE);
                BBSDetailListActivity.getBottomShadowBg(activity).setVisibility(View.VISIBLE);
                // Both focusable flags are set before requestFocus, because a view that is not
                // focusable in touch mode cannot take focus there.
                BBSDetailListActivity.getCommentEdit(activity).setFocusable(true);
                BBSDetailListActivity.getCommentEdit(activity).setFocusableInTouchMode(true);
                BBSDetailListActivity.getCommentEdit(activity).requestFocus();
                break;
            // KEYBOARD_STATE_HIDE hides the dim background and shadow but keeps the emoji panel visible.
            // Other states change nothing.
            case KeyboardLayout.KEYBOARD_STATE_HIDE:
                // GONE rather than INVISIBLE is used, so the background and the shadow take no
                // layout space while the keyboard is down.
                BBSDetailListActivity.getHalfBlackBg(activity).setVisibility(View.GONE);
                BBSDetailListActivity.getFaceLayout(activity).setVisibility(View.VISIBLE);
                BBSDetailListActivity.getBottomShadowBg(activity).setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}
