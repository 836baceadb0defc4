/*
 * Keeps the reply area of the plate details screen in step with the soft keyboard reported by
 * KeyboardLayout. When the keyboard appears, the half-black background, bottom bar and shadow are
 * shown and focus moves to the comment box. When it hides, the background and shadow are removed
 * while the bottom bar stays visible.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.BBSPlateDetailsActivity;
import com.daldevan.anxindainew.widget.KeyboardLayout;

public class BBSPlateKeyboardListener implements KeyboardLayout.OnKeyboardStateChangedListener {
    final BBSPlateDetailsActivity activity;

    public BBSPlateKeyboardListener(BBSPlateDetailsActivity plateActivity) {
        activity = plateActivity;
    }

    @Override
    public void onKeyboardStateChanged(int state) {
        switch (state) {
            case KeyboardLayout.KEYBOARD_STATE_SHOW:
                BBSPlateDetailsActivity.getHalfBlackBg(activity).setVisibility(View.VISIBLE);
                BBSPlateDetailsActivity.getBottomLayout(activity).setVisibility(View.VISIBLE);
                BBSPlateDetailsActivity.getBottomShadow(activity).setVisibility(View.VISIBLE);
                // The comment box is made focusable in both modes before requestFocus, because
                // requestFocus has no effect on a view that cannot take focus.
                BBSPlateDetailsActivity.getCommentEdit(activity).setFocusable(true);
                BBSPlateDetailsActivity.getCommentEdit(activity).setFocusableInTouchMode(true);
                BBSPlateDetailsActivity.getCommentEdit(activity).requestFocus();
                return;
            case KeyboardLayout.KEYBOARD_STATE_HIDE:
                BBSPlateDetailsActivity.getHalfBlackBg(activity).setVisibility(View.GONE);
                BBSPlateDetailsActivity.getBottomLayout(activity).setVisibility(View.VISIBLE);
                BBSPlateDetailsActivity.getBottomShadow(activity).setVisibility(View.GONE);
                return;
            default:
                return;
        }
    }
}
