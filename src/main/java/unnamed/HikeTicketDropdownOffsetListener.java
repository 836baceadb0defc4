/*
 * Click toggle for the same coupon screen's popup. If the popup is showing, it closes and the
 * arrow points down. Otherwise the arrow points up and the popup is built and anchored 5 pixels
 * below the view. No event is logged.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ui.MyHikeTicketActivity;

public class HikeTicketDropdownOffsetListener implements View.OnClickListener {

    public HikeTicketDropdownOffsetListener(final MyHikeTicketActivity activity){
        this.activity = activity;
    }

    final MyHikeTicketActivity activity;

    @Override
    public void onClick(View v) {
        // Checks for null before isShowing, because the touch listener sets the popup reference to
        // null after dismissing it.
        if (MyHikeTicketActivity.getPopupWindow(activity) != null && MyHikeTicketActivity.getPopupWindow(activity).isShowing()) {
            MyHikeTicketActivity.getPopupWindow(activity).dismiss();
            MyHikeTicketActivity.getCouponUpView(activity).setBackgroundResource(R.drawable.arrow_down_sanjiaoxing);
        } else {
            MyHikeTicketActivity.getCouponUpView(activity).setBackgroundResource(R.drawable.arrow_up_sanjiaoxing);
            activity.showPopup();
            MyHikeTicketActivity.getPopupWindow(activity).showAsDropDown(v, 0, 5);
        }
    }
}
