/*
 * Reads the login flag through AppPreferences, defaulting to false when it was never stored. When
 * the flag is false, it starts LoginActivityNew and returns false, so the caller can skip its own
 * action.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.daldevan.anxindainew.LoginActivityNew;

/**
 * Tells whether a user is logged in, per the stored login flag; if not, opens the login screen.
 */
public class LoginChecker {

    /**
     * @param loginType the caller's kind of login ("0", or "1" from the account tab); the login
     *                  screen reads no extra for it
     * @return true when logged in
     */
    public boolean checkLogin(Activity activity, String loginType) {
        if (new AppPreferences(activity).getBoolean(AppPreferences.KEY_IS_LOGIN, false)) {
            return true;
        }
        Intent intent = new Intent(activity, LoginActivityNew.class);
        // No result is awaited, so a later successful login does not resume the caller's action.
        activity.startActivity(intent);
        return false;
    }
}
