/*
 * Starts a normal reload of the coupon list on click. It hides the list, hint text and empty image
 * and shows the loading view until a callback changes them.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ui.fragment.MyInvestTicket_BaseFragment;

public class InvestTicketFilterClickListener implements View.OnClickListener {

    final MyInvestTicket_BaseFragment fragment;

    public InvestTicketFilterClickListener(MyInvestTicket_BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The list is hidden here too, unlike in the tab listener, so only the loading view stays
        // visible.
        MyInvestTicket_BaseFragment.getListView(fragment).setVisibility(View.GONE);
        MyInvestTicket_BaseFragment.getHintText(fragment).setVisibility(View.GONE);
        MyInvestTicket_BaseFragment.getEmptyImage(fragment).setVisibility(View.GONE);
        MyInvestTicket_BaseFragment.getLoadingView(fragment).setVisibility(View.VISIBLE);
        MyInvestTicket_BaseFragment.loadByType(fragment, MyInvestTicket_BaseFragment.getNormalType(fragment));
    }
}
