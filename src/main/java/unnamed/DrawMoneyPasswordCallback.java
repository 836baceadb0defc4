/*
 * Handles the fee query reply. It parses the fee text, hides the loading dialog and shows a
 * confirm dialog whose message is that text. Confirming hands the stored username and password to
 * DrawMoneyConfirmListener, which submits the withdrawal.
 */
package unnamed;

import com.daldevan.anxindainew.DrawMoneyActivity;

public class DrawMoneyPasswordCallback implements ApiRequest.SuccessCallback {
    final DrawMoneyActivity activity;
    private final String password;
    private String result;
    private final String username;

    public DrawMoneyPasswordCallback(DrawMoneyActivity activity, String username, String password) {
        this.activity = activity;
        this.username = username;
        this.password = password;
        // Starts empty so the dialog still opens, with an empty message, if parseFee throws.
        this.result = "";
    }

    @Override
    public void onSuccess(String responseString) {
        try {
            this.result = this.activity.parseFee(responseString);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Runs whether or not parsing succeeded, so the loading dialog is always hidden before the
        // confirm dialog appears.
        DrawMoneyActivity.hideLoading(this.activity);
        DrawMoneyConfirmListener confirmListener = new DrawMoneyConfirmListener(this, this.username, this.password);
        new CustomAlertDialog(this.activity, confirmListener, this.activity.dataCallback, "取消", "确定", this.result).show();
    }
}
