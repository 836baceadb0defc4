package unnamed;

import android.view.View;

import com.daldevan.anxindainew.BBsDetailActivity;
import com.daldevan.anxindainew.widget.KeyboardLayout;

/**
 * Shows or hides the dimming background and the face layout as the keyboard layout reports state changes.
 */
public class KeyboardVisibilityListener implements KeyboardLayout.OnKeyboardStateChangedListener {

    final BBsDetailActivity activity;

    public KeyboardVisibilityListener(BBsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyboardStateChanged(int state) {
        switch (state) {
            // KEYBOARD_STATE_SHOW shows both layouts and moves focus to the comment input.
            case KeyboardLayout.KEYBOARD_STATE_SHOW:
                BBsDetailActivity.getHalfBlackBg(activity).setVisibility(View.VISIBLE);
                BBsDetailActivity.getFaceLayout(activity).setVisibility(View.VISIBLE);
                BBsDetailActivity.commentInput.setFocusable(true);
                BBsDetailActivity.commentInput.setFocusableInTouchMode(true);
                BBsDetailActivity.commentInput.requestFocus();
                break;
            // KEYBOARD_STATE_HIDE hides the content layout but keeps the face layout; focus is untouched.
            case KeyboardLayout.KEYBOARD_STATE_HIDE:
                BBsDetailActivity.getHalfBlackBg(activity).setVisibility(View.GONE);
                BBsDetailActivity.getFaceLayout(activity).setVisibility(View.VISIBLE);
                break;
            // Any other state leaves the views unchanged.
            default:
                break;
        }
    }
}
