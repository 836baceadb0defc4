/*
 * Dismisses this coupon screen's popup on any touch of the watched view and clears the activity's
 * reference, so a later click rebuilds it.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.daldevan.anxindainew.ui.MyHikeTicketActivity;

public class HikeTicketDropdownTouchListener implements View.OnTouchListener {

    public HikeTicketDropdownTouchListener(final MyHikeTicketActivity activity){
        this.activity = activity;
    }

    final MyHikeTicketActivity activity;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (MyHikeTicketActivity.getPopupWindow(activity) != null && MyHikeTicketActivity.getPopupWindow(activity).isShowing()) {
            MyHikeTicketActivity.getPopupWindow(activity).dismiss();
            MyHikeTicketActivity.setPopupWindow(activity, null);
        }
        // Returning false lets the view go on with its normal click handling after the popup
        // closes.
        return false;
    }
}
