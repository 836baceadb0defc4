/*
 * Adjusts the comment area when KeyboardLayout reports the soft keyboard as shown or hidden.
 * Showing it dims the screen with the half-black overlay, shows the face panel and moves focus to
 * the comment box. Hiding it removes the overlay but keeps the face panel visible and leaves focus
 * where it was.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ui.BBSDetailAboutTZListActivity;
import com.daldevan.anxindainew.widget.KeyboardLayout;

public class BbsDetailKeyboardListener implements KeyboardLayout.OnKeyboardStateChangedListener {
    final BBSDetailAboutTZListActivity activity;
    public BbsDetailKeyboardListener(BBSDetailAboutTZListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyboardStateChanged (int state) {
        // Only the show and hide states are handled; any other state leaves the overlay, face panel and
        // focus unchanged.
        switch (state) {
            case KeyboardLayout.KEYBOARD_STATE_SHOW:
                BBSDetailAboutTZListActivity.getHalfBlackBg(activity).setVisibility(View.VISIBLE);
                BBSDetailAboutTZListActivity.getFaceLayout(activity).setVisibility(View.VISIBLE);
                // Both focusable flags are set before requestFocus, because Android refuses focus
                // to a view that is not focusable, and in touch mode the view must also be
                // focusable in touch mode.
                BBSDetailAboutTZListActivity.getCommentEdit(activity).setFocusable(true);
                BBSDetailAboutTZListActivity.getCommentEdit(activity).setFocusableInTouchMode(true);
                BBSDetailAboutTZListActivity.getCommentEdit(activity).requestFocus();
                break;
            case KeyboardLayout.KEYBOARD_STATE_HIDE:
                BBSDetailAboutTZListActivity.getHalfBlackBg(activity).setVisibility(View.GONE);
                BBSDetailAboutTZListActivity.getFaceLayout(activity).setVisibility(View.VISIBLE);
                break;
        }
    }
}
