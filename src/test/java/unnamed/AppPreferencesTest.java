package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppPreferencesTest {

    @Test
    public void savedUserIsReadBackAndNothingIsStoredWithoutAnId() {
        AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());
        prefs.saveUserInfo(null, "nobody", "jz", "pwd", true, "d");
        assertNull(prefs.getString(AppPreferences.KEY_USER_NAME, null));

        prefs.saveUserInfo("42", "lender", "jz", "pwd", true, "2026-12-15");
        AppPreferences again = new AppPreferences(RuntimeEnvironment.getApplication());
        assertEquals("42", again.getString(AppPreferences.KEY_USER_ID, null));
        assertEquals("lender", again.getString(AppPreferences.KEY_USER_NAME, null));
    }
}
