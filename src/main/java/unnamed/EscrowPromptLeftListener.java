/*
 * Confirm callback of the custody prompt on ZiJinZhouzhuanActivity; it starts
 * RealNameAuthActivity.
 */
package unnamed;

import android.content.Intent;

import com.daldevan.anxindainew.RealNameAuthActivity;
import com.daldevan.anxindainew.ZiJinZhouzhuanActivity;

/**
 * "是" on the open-custody prompt: opens the custody account, as the account tab's 开通存管 does.
 */
public class EscrowPromptLeftListener implements CustomAlertDialog.ConfirmCallback {
    final ZiJinZhouzhuanActivity activity;

    public EscrowPromptLeftListener(ZiJinZhouzhuanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent(activity, RealNameAuthActivity.class);
        // "0" as typeActivity and the screen's isPay value are passed through unchanged for
        // RealNameAuthActivity to read.
        intent.putExtra("typeActivity", "0");
        intent.putExtra("isPay", ZiJinZhouzhuanActivity.getIsPay(activity));
        activity.startActivity(intent);
    }
}
