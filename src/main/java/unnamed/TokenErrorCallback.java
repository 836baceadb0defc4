/*
 * Failure callback on the detail screen that stores the activity but does nothing when a request
 * fails.
 */
package unnamed;

import com.daldevan.anxindainew.ui.GoldMoneyMarketDetailActivity;

public class TokenErrorCallback implements ApiRequest.FailureCallback {
    final GoldMoneyMarketDetailActivity activity;

    public TokenErrorCallback(GoldMoneyMarketDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {

    }
}
