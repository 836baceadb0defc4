/*
 * Failure handler for the address-list request that ignores the failure and does not dismiss any
 * loading indicator.
 */
package unnamed;

import com.daldevan.anxindainew.ui.GoldMoneyMarketOrderActivity;

/** Failure callback that does nothing. */
public class AddressListNoopCallback implements ApiRequest.FailureCallback {
    final GoldMoneyMarketOrderActivity act;
    public AddressListNoopCallback(GoldMoneyMarketOrderActivity act) {
        this.act = act;
    }
    @Override
    public void onFailure() {
        // noop
    }
}
