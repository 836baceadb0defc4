/*
 * Confirm callback for the cancel-order dialog. It shows the loading indicator first. Then it asks
 * the my-order activity to send a cancel request for the good whose id came in with the launching
 * intent.
 */
package unnamed;

import com.daldevan.anxindainew.ui.GoldMoneyMarketMyOrderActivity;
import com.loopj.android.http.RequestParams;

public class CancelOrderPositiveListener implements CustomAlertDialog.ConfirmCallback {
    final GoldMoneyMarketMyOrderActivity activity;
    public CancelOrderPositiveListener(GoldMoneyMarketMyOrderActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onConfirm() {
        GoldMoneyMarketMyOrderActivity.displayLoading(activity);
        RequestParams requestParams = new RequestParams();
        // The good id is read from the activity's own launching intent under the "id" extra.
        requestParams.put("goodId", activity.getIntent().getStringExtra("id"));
        // The endpoint name and action are taken from the activity, so this listener holds no
        // request address itself.
        activity.getDataFromWeb(
            requestParams,
            "cancel",
            GoldMoneyMarketMyOrderActivity.getShopApiName(activity),
            GoldMoneyMarketMyOrderActivity.getCancelAction(activity),
            true
        );
    }
}
