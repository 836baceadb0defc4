/*
 * Handles a network failure on order submission. It hides the loading indicator, then shows a
 * one-button dialog saying the submission failed because of the network.
 */
package unnamed;

import com.daldevan.anxindainew.ui.GoldMoneyMarketOrderActivity;

/** Order submission failure notification. */
public class OrderSubmitFailureCallback implements ApiRequest.FailureCallback {
    final GoldMoneyMarketOrderActivity act;
    public OrderSubmitFailureCallback(GoldMoneyMarketOrderActivity act) {
        this.act = act;
    }
    @Override
    public void onFailure() {
        act.dismissLoading();
        CustomAlertDialog customDialog = new CustomAlertDialog(act, "确定", "提交失败，网络不给力。");
        customDialog.show();
    }
}
