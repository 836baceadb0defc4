/*
 * Sets the latitude and longitude system properties, then starts the application's location client
 * the way the splash screen does. The test then waits for the application's own listener to fill
 * locationEntity with that fix. Both properties are cleared after every test, so no later test
 * starts with this position already set.
 */
package com.daldevan.anxindainew;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Wait;

/** A fix of the location stand-in, handled by the application's own listener. */
@RunWith(RobolectricTestRunner.class)
public class LocationFixTest {

    @After
    public void clearPosition() {
        System.clearProperty("location.latitude");
        System.clearProperty("location.longitude");
    }

    @Test
    public void aFixIsKeptWhereTheSplashScreenReadsIt() {
        System.setProperty("location.latitude", "31.2304");
        System.setProperty("location.longitude", "121.4737");
        // The test relies on the application object being a Location; if it were not, this cast
        // would fail.
        Location app = (Location) RuntimeEnvironment.getApplication();

        // SplashActivity starts the client that the application made at its start.
        app.locationClient.start();

        // locationEntity is not set by start() itself, so the test waits for it before reading.
        // The fix is compared as the same strings that were set above.
        Wait.until("a location fix", () -> app.locationEntity != null);
        assertEquals("31.2304", app.locationEntity.getLatitude());
        assertEquals("121.4737", app.locationEntity.getLontitude());
    }
}
