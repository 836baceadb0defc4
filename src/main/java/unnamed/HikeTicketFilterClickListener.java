/*
 * Restarts the ticket list load as a normal request when its view is clicked. It first hides the
 * list, no-data hint and empty image and shows the loading view. The typeId check leads to the
 * same loadInterestList call either way.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ui.fragment.MyHikeTicket_BaseFragment;

public class HikeTicketFilterClickListener implements View.OnClickListener {

    final MyHikeTicket_BaseFragment fragment;

    public HikeTicketFilterClickListener(MyHikeTicket_BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Hiding the list as well as both hints leaves the loading view as the only visible state
        // until a load callback changes it.
        MyHikeTicket_BaseFragment.getListView(fragment).setVisibility(View.GONE);
        MyHikeTicket_BaseFragment.getNoDataHint(fragment).setVisibility(View.GONE);
        MyHikeTicket_BaseFragment.getEmptyImage(fragment).setVisibility(View.GONE);
        MyHikeTicket_BaseFragment.getLoadingView(fragment).setVisibility(View.VISIBLE);
        if (fragment.typeId == 0) {
            MyHikeTicket_BaseFragment.loadInterestList(fragment, MyHikeTicket_BaseFragment.getNormalType(fragment));
        } else {
            MyHikeTicket_BaseFragment.loadInterestList(fragment, MyHikeTicket_BaseFragment.getNormalType(fragment));
        }
    }
}
