/*
 * Closes the coupon screen's popup on any touch of the watched view and clears the activity's
 * reference, so the next dropdown click builds it again.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.daldevan.anxindainew.ui.MyHikeTicketActivity1;

public class HikeTicket1DropdownTouchListener implements View.OnTouchListener {

    public HikeTicket1DropdownTouchListener(final MyHikeTicketActivity1 activity){
        this.activity = activity;
    }

    final MyHikeTicketActivity1 activity;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (MyHikeTicketActivity1.getPopupWindow(activity) != null && MyHikeTicketActivity1.getPopupWindow(activity).isShowing()) {
            MyHikeTicketActivity1.getPopupWindow(activity).dismiss();
            MyHikeTicketActivity1.setPopupWindow(activity, null);
        }
        // Returning false leaves the touch unconsumed, so the view still gets its normal click
        // handling.
        return false;
    }
}
