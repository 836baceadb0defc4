/*
 * Handles a tab click by hiding the hint text and empty image, showing the loading view and
 * reloading the coupon list as a normal request. The list view's visibility is left unchanged.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ui.fragment.MyInvestTicket_BaseFragment;

public class InvestTicketTabClickListener implements View.OnClickListener {

    final MyInvestTicket_BaseFragment fragment;

    public InvestTicketTabClickListener(MyInvestTicket_BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MyInvestTicket_BaseFragment.getHintText(fragment).setVisibility(View.GONE);
        MyInvestTicket_BaseFragment.getEmptyImage(fragment).setVisibility(View.GONE);
        MyInvestTicket_BaseFragment.getLoadingView(fragment).setVisibility(View.VISIBLE);
        MyInvestTicket_BaseFragment.loadByType(fragment, MyInvestTicket_BaseFragment.getNormalType(fragment));
    }
}
