/*
 * A tap on the coupon picker's retry area leaves only the loading view visible, then asks the
 * activity for its coupons again with the activity's normal type.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ui.MyHikeTicketAboutInvestActivity1;

/**
 * The older coupon picker's empty or failed list: a tap loads the coupons again.
 */
public class HikeTicketRefreshClickListener implements View.OnClickListener {
    final MyHikeTicketAboutInvestActivity1 activity;

    public HikeTicketRefreshClickListener(MyHikeTicketAboutInvestActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MyHikeTicketAboutInvestActivity1.getRefreshImage(activity).setVisibility(View.GONE);
        MyHikeTicketAboutInvestActivity1.getMessageView(activity).setVisibility(View.GONE);
        MyHikeTicketAboutInvestActivity1.getLoadingView(activity).setVisibility(View.VISIBLE);
        // From here the activity's own response handling decides what the list shows next.
        MyHikeTicketAboutInvestActivity1.requestTickets(activity, MyHikeTicketAboutInvestActivity1.getNormalType(activity));
    }
}
