/*
 * On dialog confirmation, opens the ID card binding screen from account settings.
 */
package unnamed;

import android.content.Intent;

import com.daldevan.anxindainew.IdCardBindActivity;
import com.daldevan.anxindainew.SetAccountActivity;

public class SetAccountIdCardBindCallback implements CustomAlertDialog.ConfirmCallback {
    final SetAccountActivity activity;

    public SetAccountIdCardBindCallback(SetAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent(activity, IdCardBindActivity.class);
        // Unlike the phone-binding confirm, no transition resources are applied here and this
        // screen stays open.
        activity.startActivity(intent);
    }
}
