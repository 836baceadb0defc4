/*
 * Failure callback for the detail request. It hides both the loading view and the loading dialog.
 * Then it shows the no-data hint with the no-network string from resources.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ui.GoldMoneyMarketDetailActivity;

public class DetailErrorCallback implements ApiRequest.FailureCallback {
    final GoldMoneyMarketDetailActivity activity;

    public DetailErrorCallback(GoldMoneyMarketDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {
        GoldMoneyMarketDetailActivity.getLoadingView(this.activity).setVisibility(View.GONE);
        activity.dismissLoading();
        GoldMoneyMarketDetailActivity.getNoDataHint(this.activity).setVisibility(View.VISIBLE);
        GoldMoneyMarketDetailActivity.getNoDataHint(this.activity).setText(this.activity.getResources().getString(R.string.not_net_hint));
    }
}
