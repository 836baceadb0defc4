/*
 * Parses a successful coupon response through the fragment and shows it according to the request
 * type. A normal load passes the coupon list to showTickets, and a notify load passes a non-empty
 * coupon list to applyTicketData. Missing data on a normal load shows the not_data_hint text;
 * missing or empty coupons on a notify load show the empty image. Any exception thrown while
 * parsing or showing the result is printed and not rethrown.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.entity.InvestTicketEntity;
import com.daldevan.anxindainew.ui.fragment.MyInvestTicket_BaseFragment;

public class InvestTicketDataCallback implements ApiRequest.SuccessCallback {

	/**
	 * Holds the most recently parsed response; replaced on each call.
	 */
	private InvestTicketEntity ticketData;
	final MyInvestTicket_BaseFragment fragment;
	private final String requestType;

	public InvestTicketDataCallback(MyInvestTicket_BaseFragment fragment, String requestType) {
		this.fragment = fragment;
		this.requestType = requestType;
	}

	@Override
	public void onSuccess(String result) {
		// Done before parsing, so if parsing throws, the list stays visible and the loading view
		// stays hidden.
		MyInvestTicket_BaseFragment.getListView(fragment).setVisibility(View.VISIBLE);
		MyInvestTicket_BaseFragment.getLoadingView(fragment).setVisibility(View.GONE);
		try {
			ticketData = fragment.parseResponse(result);
			// A request type matching neither the normal nor the notify type gets only the two
			// visibility changes above.
			if (requestType.equals(MyInvestTicket_BaseFragment.getNormalType(fragment))) {
				if (ticketData != null && ticketData.getData() != null) {
					MyInvestTicket_BaseFragment.showTickets(fragment, ticketData.getData().getCoupons());
				} else {
					MyInvestTicket_BaseFragment.getLoadingView(fragment).setVisibility(View.GONE);
					MyInvestTicket_BaseFragment.getListView(fragment).setVisibility(View.GONE);
					MyInvestTicket_BaseFragment.getHintText(fragment).setVisibility(View.VISIBLE);
					MyInvestTicket_BaseFragment.getHintText(fragment).setText(MyInvestTicket_BaseFragment.getHostActivity(fragment).getResources().getString(R.string.not_data_hint));
				}
			} else if (requestType.equals(MyInvestTicket_BaseFragment.getNotifyType(fragment))) {
				// The notify branch also needs at least one coupon, so a list of zero coupons
				// counts as no data.
				if (ticketData != null && ticketData.getData() != null && ticketData.getData().getCoupons().size() != 0) {
					MyInvestTicket_BaseFragment.applyTicketData(fragment, ticketData.getData().getCoupons());
				} else {
					MyInvestTicket_BaseFragment.getLoadingView(fragment).setVisibility(View.GONE);
					MyInvestTicket_BaseFragment.getListView(fragment).setVisibility(View.GONE);
					MyInvestTicket_BaseFragment.getEmptyImage(fragment).setVisibility(View.VISIBLE);
					MyInvestTicket_BaseFragment.getHintText(fragment).setVisibility(View.GONE);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
