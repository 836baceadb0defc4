/*
 * On dialog confirmation, opens the phone binding screen with the forward transition resources.
 */
package unnamed;

import android.content.Intent;

import com.daldevan.anxindainew.PhoneBindActivity;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.SetAccountActivity;

public class SetAccountPhoneBindCallback implements CustomAlertDialog.ConfirmCallback {
    final SetAccountActivity activity;

    public SetAccountPhoneBindCallback(SetAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        Intent intentPhone = new Intent();
        intentPhone.setClass(activity, PhoneBindActivity.class);
        activity.startActivity(intentPhone);
        // Account settings is not finished here, so back returns to it, unlike the self-info
        // variant, which finishes.
        activity.overridePendingTransition(R.layout.main_in,
                R.layout.main_out);
    }
}
