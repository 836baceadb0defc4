/*
 * Toggles the coupon screen's dropdown popup on each click. If the popup is showing, it is
 * dismissed and the arrow points down. Otherwise the arrow points up and the activity builds the
 * popup, which is shown 5 pixels below the clicked view.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ui.MyHikeTicketActivity1;

public class HikeTicket1DropdownClickListener implements View.OnClickListener {

    public HikeTicket1DropdownClickListener(final MyHikeTicketActivity1 activity){
        this.activity = activity;
    }

    final MyHikeTicketActivity1 activity;

    @Override
    public void onClick(View v) {
        // The null check comes first, because the popup may never have been built or may have been
        // cleared by the touch listener.
        if (MyHikeTicketActivity1.getPopupWindow(activity) != null && MyHikeTicketActivity1.getPopupWindow(activity).isShowing()) {
            MyHikeTicketActivity1.getPopupWindow(activity).dismiss();
            MyHikeTicketActivity1.getCouponUpView(activity).setBackgroundResource(R.drawable.arrow_down_sanjiaoxing);
        } else {
            MyHikeTicketActivity1.getCouponUpView(activity).setBackgroundResource(R.drawable.arrow_up_sanjiaoxing);
            // showPopup runs before showAsDropDown, since the popup may not exist until it does.
            activity.showPopup();
            MyHikeTicketActivity1.getPopupWindow(activity).showAsDropDown(v, 0, 5);
        }
    }
}
