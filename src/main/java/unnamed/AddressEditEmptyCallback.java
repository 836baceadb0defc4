/*
 * Failure handler for a GoldMoneyMarketAddressEditActivity request; onFailure does nothing, so a
 * failed request leaves the screen unchanged.
 */
package unnamed;

import com.daldevan.anxindainew.ui.GoldMoneyMarketAddressEditActivity;

public class AddressEditEmptyCallback implements ApiRequest.FailureCallback {

	final GoldMoneyMarketAddressEditActivity activity;

	public AddressEditEmptyCallback(
			GoldMoneyMarketAddressEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure() {
	}

}
