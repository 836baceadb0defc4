/*
 * Click handler that reloads the coupon list with the normal request type. It first hides the
 * empty-state hint and image and shows the spinner.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ui.MyHikeTicketAboutInvestActivity;

public class InvestSubTabClickListener implements View.OnClickListener {

    public InvestSubTabClickListener(final MyHikeTicketAboutInvestActivity activity){
        this.activity = activity;
    }

    final MyHikeTicketAboutInvestActivity activity;

    @Override
    public void onClick(View v) {
        MyHikeTicketAboutInvestActivity.getEmptyHintView(activity).setVisibility(View.GONE);
        MyHikeTicketAboutInvestActivity.getEmptyImageView(activity).setVisibility(View.GONE);
        MyHikeTicketAboutInvestActivity.getLoadingView(activity).setVisibility(View.VISIBLE);
        // Unlike the other tab listener, this one leaves the list view's visibility as it is.
        MyHikeTicketAboutInvestActivity.reloadTickets(activity,MyHikeTicketAboutInvestActivity.getNormalType(activity));
    }
}
