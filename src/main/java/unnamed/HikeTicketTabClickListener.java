/*
 * Reloads the ticket list as a normal request when a tab is clicked. It hides the no-data hint and
 * empty image and shows the loading view. Unlike the filter listener, it leaves the list view's
 * visibility as it is.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ui.fragment.MyHikeTicket_BaseFragment;

public class HikeTicketTabClickListener implements View.OnClickListener {

    final MyHikeTicket_BaseFragment fragment;

    public HikeTicketTabClickListener(MyHikeTicket_BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MyHikeTicket_BaseFragment.getNoDataHint(fragment).setVisibility(View.GONE);
        MyHikeTicket_BaseFragment.getEmptyImage(fragment).setVisibility(View.GONE);
        MyHikeTicket_BaseFragment.getLoadingView(fragment).setVisibility(View.VISIBLE);
        // Either value of typeId leads to the same loadInterestList call with the normal type.
        if (fragment.typeId == 0) {
            MyHikeTicket_BaseFragment.loadInterestList(fragment, MyHikeTicket_BaseFragment.getNormalType(fragment));
        } else {
            MyHikeTicket_BaseFragment.loadInterestList(fragment, MyHikeTicket_BaseFragment.getNormalType(fragment));
        }
    }
}
