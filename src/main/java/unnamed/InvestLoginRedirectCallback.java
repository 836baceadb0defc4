/*
 * Confirm callback that opens LoginActivity with the extra tabid set to "invest" and plays the
 * main_in and main_out transition.
 */
package unnamed;

import android.content.Intent;

import com.daldevan.anxindainew.InvesDetialNewActivity3;
import com.daldevan.anxindainew.LoginActivity;
import com.daldevan.anxindainew.R;

public class InvestLoginRedirectCallback implements CustomAlertDialog.ConfirmCallback {

    final InvesDetialNewActivity3 activity;

    public InvestLoginRedirectCallback(final InvesDetialNewActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        final Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("tabid", "invest");
        activity.startActivity(intent);
        // The transition is set right after startActivity, which is when overridePendingTransition
        // takes effect.
        activity.overridePendingTransition(R.layout.main_in, R.layout.main_out);
    }

}
