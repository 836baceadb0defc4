/*
 * Handles a failed coupon request by showing a short toast at the bottom with a network message.
 * It then hides the loading view and list and shows the hint text set to not_net_hint. The
 * callback holds no request type, so every failure changes the same views.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ui.fragment.MyInvestTicket_BaseFragment;

public class InvestTicketNetErrorCallback implements ApiRequest.FailureCallback {

    final MyInvestTicket_BaseFragment fragment;

    public InvestTicketNetErrorCallback(MyInvestTicket_BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure() {
        // The arguments place the toast at the bottom of the host activity; the true flag and the
        // message go to ExclamationToast unchanged.
        ExclamationToast toast = new ExclamationToast(MyInvestTicket_BaseFragment.getHostActivity(fragment), Gravity.BOTTOM, true, "网络不给力，请稍后刷新！");
        toast.showShort();
        MyInvestTicket_BaseFragment.getLoadingView(fragment).setVisibility(View.GONE);
        MyInvestTicket_BaseFragment.getListView(fragment).setVisibility(View.GONE);
        MyInvestTicket_BaseFragment.getHintText(fragment).setVisibility(View.VISIBLE);
        MyInvestTicket_BaseFragment.getHintText(fragment).setText(MyInvestTicket_BaseFragment.getHostActivity(fragment).getResources().getString(R.string.not_net_hint));
    }
}
