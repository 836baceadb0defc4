/*
 * Failure handler that ignores the failure. Unlike the submit failure handler, it neither hides
 * loading nor shows a dialog.
 */
package unnamed;

import com.daldevan.anxindainew.ui.GoldMoneyMarketOrderActivity;

/** Failure callback that does nothing. */
public class OrderNoopCallback implements ApiRequest.FailureCallback {
    final GoldMoneyMarketOrderActivity act;
    public OrderNoopCallback(GoldMoneyMarketOrderActivity act) {
        this.act = act;
    }
    @Override
    public void onFailure() {
        // noop
    }
}
