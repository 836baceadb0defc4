/*
 * Confirm callback for a dialog on ZhangHuYuEActivity. Confirming opens BankBindActivity through
 * the activity's static startActivityFrom helper rather than calling startActivity directly.
 */
package unnamed;

import android.content.Intent;

import com.daldevan.anxindainew.BankBindActivity;
import com.daldevan.anxindainew.ui.ZhangHuYuEActivity;

public class BankBindCallback implements CustomAlertDialog.ConfirmCallback {
    final ZhangHuYuEActivity activity;
    
    public BankBindCallback(ZhangHuYuEActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        Intent it = new Intent(activity, BankBindActivity.class);
        ZhangHuYuEActivity.startActivityFrom(activity, it);
    }
}
