/*
 * Receives the result of a bank card binding request, hides the activity's loading indicator, then
 * picks a dialog from the activity's message info. A first bind shows a dialog carrying the
 * returned codes and description; its confirm and dismiss callbacks both end the activity with
 * result 101. A card change shows a plain success dialog whose confirm closes the card-change
 * screens.
 */
package unnamed;

import com.daldevan.anxindainew.AddBankCardActivity;

public class BankBindResultCallback implements AuthStatusFetcher.StatusCallback {
    final AddBankCardActivity activity;

    public BankBindResultCallback(AddBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String desc, int errorCode, int extraCode, int statusCode, Class<?> targetPage) {
        AddBankCardActivity.hideLoadingFor(activity);
        // Message info values other than these two show no dialog, so the activity stays open with
        // its loader hidden.
        if ("isFirstBind".equals(AddBankCardActivity.getMsgInfo(activity))) {
            // targetPage may be null, in which case BindSuccessCallback opens no page.
            CustomAlertDialog.ConfirmCallback onConfirm = new BindSuccessCallback(this, targetPage);
            CustomAlertDialog.DismissCallback onDismiss = new BindFailCallback(this);
            CustomAlertDialog customAlertDialog = new CustomAlertDialog(activity, onConfirm, onDismiss, errorCode, extraCode, statusCode, desc);
            customAlertDialog.show();
        } else if ("isChangeBankCard".equals(AddBankCardActivity.getMsgInfo(activity))) {
            CustomAlertDialog.ConfirmCallback changeBankCardCallback = new ChangeBankCardCallback(this);
            CustomAlertDialog customAlertDialog = new CustomAlertDialog(activity, "确定", "绑定成功", changeBankCardCallback);
            customAlertDialog.show();
        }
    }
}
