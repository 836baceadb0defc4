/*
 * Confirm action of a login prompt on the plate details screen: it starts OneKeyLoginActivity with
 * "tabid" set to "shequ" and "login_normol" set to "0", and plays the main_in/main_out transition.
 */
package unnamed;

import android.content.Intent;

import com.daldevan.anxindainew.BBSPlateDetailsActivity;
import com.daldevan.anxindainew.OneKeyLoginActivity;
import com.daldevan.anxindainew.R;

public class BBSPlateLoginRedirect implements CustomAlertDialog.ConfirmCallback {
    final BBSPlateDetailsActivity activity;

    public BBSPlateLoginRedirect(BBSPlateDetailsActivity plateActivity) {
        activity = plateActivity;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent(activity, OneKeyLoginActivity.class);
        intent.putExtra("tabid", "shequ");
        intent.putExtra("login_normol", "0");
        // The details activity is not finished, so it is still there to return to after login.
        activity.startActivity(intent);
        activity.overridePendingTransition(R.layout.main_in, R.layout.main_out);
    }
}
