/*
 * Hands a bound service's binder to a MessengerHost. On connection it wraps the binder in a
 * Messenger, stores it on the host, marks the host bound and then calls onMessengerConnected. On
 * disconnection it clears the Messenger and the bound flag, so the host must check bound or null
 * before sending.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Messenger;

class MessengerServiceConnection implements ServiceConnection {
    final MessengerHost client;

    /**
     * @param client The host that receives the service's Messenger.
     */
    MessengerServiceConnection(MessengerHost client) {
        this.client = client;
    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
        this.client.messenger = new Messenger(service);
        if (this.client.messenger != null) {
            this.client.bound = true;
            this.client.onMessengerConnected();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName className) {
        this.client.messenger = null;
        this.client.bound = false;
    }
}
