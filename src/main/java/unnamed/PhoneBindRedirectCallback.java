/*
 * Confirm callback that starts PhoneBindActivity from the investment detail screen with no extras,
 * leaving that screen on the back stack.
 */
package unnamed;

import android.content.Intent;

import com.daldevan.anxindainew.InvesDetialNewActivity3;
import com.daldevan.anxindainew.PhoneBindActivity;

public class PhoneBindRedirectCallback implements CustomAlertDialog.ConfirmCallback {

    final InvesDetialNewActivity3 activity;

    public PhoneBindRedirectCallback(final InvesDetialNewActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        final Intent intent = new Intent(activity,
                PhoneBindActivity.class);
        activity.startActivity(intent);
    }

}
