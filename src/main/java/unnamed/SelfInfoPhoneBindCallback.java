/*
 * On dialog confirmation, opens the phone binding screen with the forward transition resources and
 * closes the self-info screen.
 */
package unnamed;

import android.content.Intent;

import com.daldevan.anxindainew.PhoneBindActivity;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.SelfInfoActivity;

public class SelfInfoPhoneBindCallback implements CustomAlertDialog.ConfirmCallback {
    final SelfInfoActivity activity;

    public SelfInfoPhoneBindCallback(SelfInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent(activity, PhoneBindActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.layout.main_in,
                R.layout.main_out);
        // Finishing after startActivity means going back from the binding screen does not return
        // to the self-info screen.
        activity.finish();
    }
}
