package unnamed;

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
            case -3:
                BBSPlateDetailsActivity.getHalfBlackBg(activity).setVisibility(0);
                BBSPlateDetailsActivity.getBottomLayout(activity).setVisibility(0);
                BBSPlateDetailsActivity.getBottomShadow(activity).setVisibility(0);
                BBSPlateDetailsActivity.getCommentEdit(activity).setFocusable(true);
                BBSPlateDetailsActivity.getCommentEdit(activity).setFocusableInTouchMode(true);
                BBSPlateDetailsActivity.getCommentEdit(activity).requestFocus();
                return;
            case -2:
                BBSPlateDetailsActivity.getHalfBlackBg(activity).setVisibility(8);
                BBSPlateDetailsActivity.getBottomLayout(activity).setVisibility(0);
                BBSPlateDetailsActivity.getBottomShadow(activity).setVisibility(8);
                return;
            default:
                return;
        }
    }
}
