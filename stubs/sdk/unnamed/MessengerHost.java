/*
 * Stand-in for the Baidu location SDK's link to its location service (the SDK is not served by any
 * registry; on a device the service runs in a process of its own, MessengerServiceConnection binds
 * to it). There is no such service here, so the link stays unbound; fixes come from
 * LocationClient.
 */
package unnamed;

import android.content.Context;
import android.os.Messenger;

public class MessengerHost {
    public Messenger messenger;
    public boolean bound;

    public MessengerHost(Context context) {
    }

    /** Called once the service's messenger is there. */
    public void onMessengerConnected() {
    }
}
