package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.daldevan.anxindainew.JiangJinXiangQingActivity;

/**
 * Touch listener that dismisses the popup on touch.
 * onTouch: dismisses and clears the popup if it is showing; never consumes the event.
 */
public class JiangJinDismissTouchListener implements View.OnTouchListener {

    final JiangJinXiangQingActivity activity;

    public JiangJinDismissTouchListener(JiangJinXiangQingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (JiangJinXiangQingActivity.getPopupWindow(activity) != null && JiangJinXiangQingActivity.getPopupWindow(activity).isShowing()) {
            JiangJinXiangQingActivity.getPopupWindow(activity).dismiss();
            // The field is set to null after dismissing, so both toggle listeners treat the popup
            // as closed.
            JiangJinXiangQingActivity.setPopupWindow(activity, null);
        }
        // Returns false so the touch still reaches the view's normal handling, such as scrolling
        // or clicks.
        return false;
    }
}
