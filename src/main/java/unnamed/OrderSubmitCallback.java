/*
 * Handles the order submission reply. Loading is hidden first, then errorNo picks the dialog. On
 * "0", a two-button prompt opens the records on confirm and refreshes the remaining stock on
 * dismiss. Any other value shows a one-button failure notice.
 */
package unnamed;

import com.daldevan.anxindainew.ui.GoldMoneyMarketOrderActivity;

/** Prompt user for next action after order submission. */
public class OrderSubmitCallback implements ApiRequest.SuccessCallback {
    final GoldMoneyMarketOrderActivity act;
    public OrderSubmitCallback(GoldMoneyMarketOrderActivity act) {
        this.act = act;
    }
    @Override
    public void onSuccess(String responseStr) {
        try {
            act.dismissLoading();
            String errorNo = GoldMoneyMarketOrderActivity.parseJsonField(act, responseStr, "errorNo");
            // equals is called on the parsed value itself, so a null errorNo throws into the catch
            // below and no dialog is shown.
            if (errorNo.equals("0")) {
                OpenExchangeRecordAction openRecord = new OpenExchangeRecordAction(this);
                RefreshBalanceAction refreshBalance = new RefreshBalanceAction(this);
                CustomAlertDialog customDialog = new CustomAlertDialog(act, openRecord, refreshBalance, "取消", "确定", "提交成功，是否查看兑换记录？");
                customDialog.show();
            } else {
                CustomAlertDialog customDialog = new CustomAlertDialog(act, "确定", "提交失败");
                customDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
