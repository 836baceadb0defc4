/*
 * Runs when the user confirms the fee dialog that DrawMoneyPasswordCallback shows. With a network
 * connection, it shows a loading dialog that cannot be cancelled and submits the withdrawal with
 * the captured username and password. Without one, it shows a bottom toast saying there is no
 * network. It reaches the activity through the owning callback.
 */
package unnamed;

import android.view.Gravity;

import com.daldevan.anxindainew.utils.MyNetworkBroadcastReceiver;
import com.daldevan.anxindainew.DrawMoneyActivity;

class DrawMoneyConfirmListener implements CustomAlertDialog.ConfirmCallback {
    final DrawMoneyPasswordCallback owner;
    private final String password;
    private final String username;

    DrawMoneyConfirmListener(DrawMoneyPasswordCallback callback, String username, String password) {
        this.owner = callback;
        this.username = username;
        this.password = password;
    }

    @Override
    public void onConfirm() {
        if (MyNetworkBroadcastReceiver.isNetworkAvailable(this.owner.activity)) {
            DrawMoneyActivity.showLoadingFor(this.owner.activity, "正在提交，请稍后......");
            // The null check covers a loading dialog that was never created. Making the dialog
            // non-cancelable stops the user from dismissing it while the request runs.
            if (DrawMoneyActivity.getLoadingDialog(this.owner.activity) != null) {
                DrawMoneyActivity.getLoadingDialog(this.owner.activity).setCancelable(false);
            }
            DrawMoneyActivity.submitWithdrawFor(this.owner.activity, this.username, this.password);
            // Returning here keeps the no-network toast from showing after a submit.
            return;
        }
        new ExclamationToast(this.owner.activity, Gravity.BOTTOM, true, "无网络链接，请稍后再试").showShort();
    }
}
