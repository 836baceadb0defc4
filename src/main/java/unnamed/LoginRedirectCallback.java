/*
 * Confirm callback that sends the user from InvesDetialNewActivity2 to LoginActivity, with the
 * extra tabid set to invest.
 */
package unnamed;

import android.content.Intent;

import com.daldevan.anxindainew.InvesDetialNewActivity2;
import com.daldevan.anxindainew.LoginActivity;
import com.daldevan.anxindainew.R;

public class LoginRedirectCallback implements CustomAlertDialog.ConfirmCallback {

    final InvesDetialNewActivity2 activity;

    public LoginRedirectCallback(InvesDetialNewActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("tabid", "invest");
        activity.startActivity(intent);
        // Called right after startActivity, where overridePendingTransition has to be called, so
        // that the main_in and main_out resources are applied to this transition.
        activity.overridePendingTransition(R.layout.main_in, R.layout.main_out);
    }
}
