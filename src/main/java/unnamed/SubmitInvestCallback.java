/*
 * Confirm callback that submits the investment when the network is up. It returns at once if a
 * purchase is already pending, otherwise shows a loading dialog that cannot be cancelled and calls
 * submitInvest.
 */
package unnamed;

import com.daldevan.anxindainew.utils.MyNetworkBroadcastReceiver;
import android.view.Gravity;

import com.daldevan.anxindainew.InvesDetialNewActivity3;

public class SubmitInvestCallback implements CustomAlertDialog.ConfirmCallback {

    final InvesDetialNewActivity3 activity;

    public SubmitInvestCallback(final InvesDetialNewActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        if (MyNetworkBroadcastReceiver.isNetworkAvailable(activity)) {
            if (InvesDetialNewActivity3.isBuyPending(activity)) {
                return;
            }
            InvesDetialNewActivity3.showLoadingMessage(activity, "正在提交,请稍后......");

            // The dialog may be null after showLoadingMessage; only an existing one is made
            // non-cancelable, so back cannot close it during the submit.
            if (InvesDetialNewActivity3.getLoadingDialog(activity) != null) {
                InvesDetialNewActivity3.getLoadingDialog(activity).setCancelable(false);
            }

            InvesDetialNewActivity3.submitInvest(activity);
        } else {
            // Without network the pending flag is cleared and a toast asks the user to try again
            // later.
            InvesDetialNewActivity3.setBuyPending(activity, false);
            new ExclamationToast(activity, Gravity.BOTTOM, true, "无网络链接，请稍后再试").showShort();
        }
    }

}
