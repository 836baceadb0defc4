/*
 * Failure handler for a record-screen request that ignores the failure and leaves views, token and
 * loading state unchanged.
 */
package unnamed;

import com.daldevan.anxindainew.ui.GoldMoneyMarketRecordActivity;

/** Failure callback that does nothing. */
public class RecordNoopCallback implements ApiRequest.FailureCallback {
    final GoldMoneyMarketRecordActivity act;
    public RecordNoopCallback(GoldMoneyMarketRecordActivity act) {
        this.act = act;
    }
    @Override
    public void onFailure() {
        // noop
    }
}
