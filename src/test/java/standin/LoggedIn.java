/*
 * Writes a logged-in state straight into AppPreferences after checking the name and password
 * against LenderServer's store, without going through the login screen.
 */
package standin;

import android.content.Context;

import unnamed.AppPreferences;

/**
 * Test support: begins a test logged in as a stand-in user, storing exactly what the app's own login
 * (unnamed.LoginManager after a successful UserApi.Login) stores: user id, name and password MD5
 * through AppPreferences.saveUserInfo, and "isdenglu" true. The user must exist on the stand-in
 * server (start-up users or one a test registered), and the password must be its own.
 * Example: Store.User u = LoggedIn.as(RuntimeEnvironment.getApplication(), "demo", "123456");
 */
public final class LoggedIn {
    private LoggedIn() {
    }

    public static Store.User as(Context context, String userName, String password) {
        Store.User u = LenderServer.start().store.byName(userName);
        // The password is hashed with Store.md5 and compared ignoring case, so a stored hash in
        // either case matches.
        if (u == null || !Store.md5(password).equalsIgnoreCase(u.pwdMd5)) {
            throw new IllegalArgumentException("no stand-in user " + userName + " with that password");
        }
        AppPreferences prefs = new AppPreferences(context);
        // The hash is saved in lower case, whatever case the store holds it in.
        prefs.saveUserInfo(String.valueOf(u.id), u.userName, null, u.pwdMd5.toLowerCase(), true, "");
        prefs.saveBoolean("isdenglu", true);
        return u;
    }
}
