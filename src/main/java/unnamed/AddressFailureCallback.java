/*
 * On a failed request it hides the order activity's loading indicator and does nothing else.
 */
package unnamed;

import com.daldevan.anxindainew.ui.GoldMoneyMarketOrderActivity;

/** Failure callback that hides the loading indicator. */
public class AddressFailureCallback implements ApiRequest.FailureCallback {
    final GoldMoneyMarketOrderActivity act;
    public AddressFailureCallback(GoldMoneyMarketOrderActivity act) {
        this.act = act;
    }
    @Override
    public void onFailure() {
        act.dismissLoading();
    }
}
