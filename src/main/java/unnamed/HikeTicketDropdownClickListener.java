/*
 * Toggles the dropdown popup on the other coupon screen. A click while the popup shows dismisses
 * it and turns the arrow down. Otherwise the arrow turns up, the popup is built and shown 45
 * pixels below the clicked view, and an analytics event is logged.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ui.MyHikeTicketActivity;

public class HikeTicketDropdownClickListener implements View.OnClickListener {

    public HikeTicketDropdownClickListener(final MyHikeTicketActivity activity){
        this.activity = activity;
    }

    final MyHikeTicketActivity activity;

    @Override
    public void onClick(View v) {
        if (MyHikeTicketActivity.getPopupWindow(activity) != null && MyHikeTicketActivity.getPopupWindow(activity).isShowing()) {
            MyHikeTicketActivity.getPopupWindow(activity).dismiss();
            MyHikeTicketActivity.getCouponUpView(activity).setBackgroundResource(R.drawable.arrow_down_sanjiaoxing);
        } else {
            MyHikeTicketActivity.getCouponUpView(activity).setBackgroundResource(R.drawable.arrow_up_sanjiaoxing);
            activity.showPopup();
            // Uses a vertical offset of 45 here, against 5 in the sibling listener.
            MyHikeTicketActivity.getPopupWindow(activity).showAsDropDown(v, 0, 45);
            // Reports through the static current-activity field, not the listener's own reference.
            // The event fires only when the popup opens, never when it closes.
            EventTracker.onEvent(MyHikeTicketActivity.currentActivity, "accountMyRaiseRates");//statistics

        }
    }
}
