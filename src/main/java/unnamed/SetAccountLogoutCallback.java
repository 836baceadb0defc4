/*
 * On logout confirmation, clears the sign-in data and resets the saved login flags. It then opens
 * the login screen and closes account settings, plus the main tab screen when one exists.
 */
package unnamed;

import android.content.Intent;

import com.daldevan.anxindainew.LoginActivityNew;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.SetAccountActivity;
import com.daldevan.anxindainew.ui.MainTabFragmentActivity;

public class SetAccountLogoutCallback implements CustomAlertDialog.ConfirmCallback {
    final SetAccountActivity activity;

    public SetAccountLogoutCallback(SetAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        SignPreferences signPrefs = new SignPreferences(activity);
        signPrefs.clearAll();
        AppPreferences prefs = new AppPreferences(activity);
        // userid and username are blanked and ishandon is reset to false, so the gesture lock is
        // off after logout.
        prefs.saveBoolean("login_without", true);
        prefs.saveBoolean("isdenglu", false);
        prefs.saveBoolean("ishandon", false);
        prefs.saveString("userid", "");
        prefs.saveString("username", "");
        Intent intent = new Intent(activity, LoginActivityNew.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.layout.main_in,
                R.layout.main_out);
        activity.finish();
        activity.overridePendingTransition(R.layout.back_in,
                R.layout.back_out);
        // The static instance may be null, hence the check; finishing it keeps back from the login
        // screen from returning to the main tabs.
        if (MainTabFragmentActivity.instance != null) {
            MainTabFragmentActivity.instance.finish();
        }
    }
}
