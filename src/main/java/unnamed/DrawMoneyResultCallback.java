/*
 * Handles the server's reply to a withdrawal submit; the reply is a plain message string. It hides
 * the loading dialog, clears the field the message refers to, and shows the message in a
 * one-button dialog. Only the success message also sends a broadcast, reports the amount to
 * statistics and attaches a confirm action that reloads the screen's data.
 */
package unnamed;

import android.content.Intent;

import com.daldevan.anxindainew.DrawMoneyActivity;

public class DrawMoneyResultCallback implements ApiRequest.SuccessCallback {
    final DrawMoneyActivity activity;
    private final String amountText;
    private CustomAlertDialog.ConfirmCallback resultCallback;

    public DrawMoneyResultCallback(DrawMoneyActivity activity, String amount) {
        this.activity = activity;
        this.amountText = amount;
        // Stays null unless the success branch runs, so other replies show a dialog with no
        // confirm action.
        this.resultCallback = null;
    }

    @Override
    public void onSuccess(String message) {
        DrawMoneyActivity.hideLoading(this.activity);
        // Replies are matched by exact text. Any other message clears no field and only shows the
        // dialog.
        if (message.equals("提现密码错误！")) {
            DrawMoneyActivity.getDrawPwdInput(this.activity).setText("");
        } else if (message.equals("请正确填写金额！")) {
            DrawMoneyActivity.getDrawNumInput(this.activity).setText("");
        } else if (message.equals("您的申请已经成功提交！")) {
            DrawMoneyActivity.getDrawPwdInput(this.activity).setText("");
            DrawMoneyActivity.getDrawNumInput(this.activity).setText("");
            Intent intent = new Intent();
            intent.setAction("com.daldevan.anxindainew.zhanghu.login");
            // Sent through the activity's broadcast manager so that receivers registered for this
            // action are notified.
            DrawMoneyActivity.getBroadcastManager(this.activity).sendBroadcast(intent);
            this.resultCallback = new DrawMoneySuccessDialogListener(this);
            int amount = 0;
            try {
                // Example: amountText "50" gives 5000. A non-integer text such as "50.5" throws
                // and leaves 0 in the report, and values above 21474836 overflow int and wrap.
                amount = Integer.parseInt(this.amountText) * 100;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            StatisticsSender sender = new StatisticsSender(this.activity);
            // Builds the withdraw.aspx tracking address, appends the amount as a query parameter
            // and sends it together with the user's id.
            sender.sendStatisticsWithUid(String.valueOf(sender.buildTrackUrl("withdraw.aspx")) + "?amount=" + amount, DrawMoneyActivity.getUserId(this.activity));
        }
        new CustomAlertDialog(this.activity, "确定", message, this.resultCallback).show();
    }
}
