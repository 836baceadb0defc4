/*
 * Same toggle as the other dropdown click listener on this coupon screen. A click while the popup
 * shows closes it and points the arrow down. Otherwise the arrow points up and the popup is built
 * and shown 5 pixels below the clicked view.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ui.MyHikeTicketActivity1;

public class HikeTicket1DropdownOffsetListener implements View.OnClickListener {

    public HikeTicket1DropdownOffsetListener(final MyHikeTicketActivity1 activity){
        this.activity = activity;
    }

    final MyHikeTicketActivity1 activity;

    @Override
    public void onClick(View v) {
        // The null check keeps isShowing from running on a popup that the touch listener has set
        // to null.
        if (MyHikeTicketActivity1.getPopupWindow(activity) != null && MyHikeTicketActivity1.getPopupWindow(activity).isShowing()) {
            MyHikeTicketActivity1.getPopupWindow(activity).dismiss();
            MyHikeTicketActivity1.getCouponUpView(activity).setBackgroundResource(R.drawable.arrow_down_sanjiaoxing);
        } else {
            MyHikeTicketActivity1.getCouponUpView(activity).setBackgroundResource(R.drawable.arrow_up_sanjiaoxing);
            activity.showPopup();
            MyHikeTicketActivity1.getPopupWindow(activity).showAsDropDown(v, 0, 5);
        }
    }
}
