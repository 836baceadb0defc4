/*
 * Opens the phone binding screen when the user confirms a dialog raised from the detail page,
 * leaving that page open underneath.
 */
package unnamed;

import android.content.Intent;

import com.daldevan.anxindainew.InvesDetialZhouZhuanDaiActivity;
import com.daldevan.anxindainew.PhoneBindActivity;

/**
 * Confirm callback for detail page phone bind dialog.
 * onConfirm: navigates to PhoneBindActivity.
 */
public class DetailPhoneBindListener implements CustomAlertDialog.ConfirmCallback {

    final InvesDetialZhouZhuanDaiActivity activity;

    public DetailPhoneBindListener(InvesDetialZhouZhuanDaiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // The detail activity is both the launch context and the screen that stays below.
        Intent intent = new Intent(activity, PhoneBindActivity.class);
        activity.startActivity(intent);
    }
}
