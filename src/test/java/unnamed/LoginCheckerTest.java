package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import com.daldevan.anxindainew.LoginActivityNew;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.LoggedIn;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginCheckerTest {

    /** A logged-out user is sent to the login screen; once the app's login state is stored, the check passes. */
    @Test
    public void loggedOutUserGetsTheLoginScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertFalse(new LoginChecker().checkLogin(activity, "0"));
        assertEquals(LoginActivityNew.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        LoggedIn.as(activity, "demo", "demo1234");
        assertTrue(new LoginChecker().checkLogin(activity, "1"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
