package com.daldevan.anxindainew;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.daldevan.anxindainew.ui.MainTabFragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.LenderServer;
import standin.Store;
import standin.Wait;
import unnamed.AppPreferences;

/** Login on LoginActivityNew: LoginManager -> getDataFromWeb -> WebDataLoader -> HttpClient2 -> stand-in UserApi.Login. */
@RunWith(RobolectricTestRunner.class)
public class LoginRequestTest {
    private LenderServer server;

    @Before
    public void startServer() {
        server = LenderServer.start();
    }

    private LoginActivityNew logIn(String name, String password) {
        LoginActivityNew activity = Robolectric.buildActivity(LoginActivityNew.class).setup().get();
        ((EditText) activity.findViewById(R.id.editName)).setText(name);
        ((EditText) activity.findViewById(R.id.editPwd)).setText(password);
        activity.findViewById(R.id.btnLogin).performClick();
        return activity;
    }

    @Test
    public void rightPasswordLogsTheUserIn() {
        LoginActivityNew activity = logIn("demo", "demo1234");
        AppPreferences prefs = new AppPreferences(activity);
        Wait.until("the stored user id", () -> !prefs.getString(AppPreferences.KEY_USER_ID, "").isEmpty());

        assertEquals(String.valueOf(server.store.byName("demo").id), prefs.getString(AppPreferences.KEY_USER_ID, ""));
        assertEquals(MainTabFragmentActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        // a user of its own: wrong passwords count towards the user's lock-out
        if (server.store.byName("wrongpassword") == null) {
            server.store.register("wrongpassword", Store.md5("demo1234"), "13900000001");
        }
        logIn("wrongpassword", "not-the-password");
        Wait.until("a toast", () -> ShadowToast.getLatestToast() != null);

        Toast toast = ShadowToast.getLatestToast();
        assertEquals("用户名或密码错误", ((TextView) toast.getView().findViewById(R.id.textview01)).getText().toString());
    }
}
