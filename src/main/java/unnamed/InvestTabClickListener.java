/*
 * Click handler that reloads the coupon list with the normal request type. It first hides the list
 * and both empty-state views and shows the loading indicator.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ui.MyHikeTicketAboutInvestActivity;

public class InvestTabClickListener implements View.OnClickListener {

    final MyHikeTicketAboutInvestActivity activity;

    public InvestTabClickListener(final MyHikeTicketAboutInvestActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The list is hidden too, so only the spinner shows while the reload runs.
        MyHikeTicketAboutInvestActivity.getListView(activity).setVisibility(View.GONE);
        MyHikeTicketAboutInvestActivity.getEmptyHintView(activity).setVisibility(View.GONE);
        MyHikeTicketAboutInvestActivity.getEmptyImageView(activity).setVisibility(View.GONE);
        MyHikeTicketAboutInvestActivity.getLoadingView(activity).setVisibility(View.VISIBLE);
        MyHikeTicketAboutInvestActivity.reloadTickets(activity,MyHikeTicketAboutInvestActivity.getNormalType(activity));
    }
}
