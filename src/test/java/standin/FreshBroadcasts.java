/*
 * Clears the support library's LocalBroadcastManager singleton by reflection each time Robolectric
 * sets up the application state.
 */
package standin;

import android.support.v4.content.LocalBroadcastManager;

import java.lang.reflect.Field;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Host setting for every run of the app (Robolectric finds it through
 * META-INF/services/org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin): each test starts
 * the app anew, as a new process does, but the support library's LocalBroadcastManager is a static
 * singleton that Robolectric doesn't reset, and the host never destroys a screen that finishes
 * itself. Without this, the receivers of an earlier test's screens (a login screen that logged in)
 * hear the next test's broadcasts and log in a second time. Each run gets a fresh one.
 */
public class FreshBroadcasts implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        try {
            // mInstance is private, so it is reached by name; if the field is missing, setup stops
            // with an IllegalStateException rather than keeping the old manager.
            Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
            instance.setAccessible(true);
            // With the static field null, the next LocalBroadcastManager.getInstance builds a new
            // manager with no receivers.
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
