/*
 * Binds a LocationClient to its remote service. On connection it wraps the binder in a Messenger
 * and marks the client bound. It then sends message 11 carrying the client's reply Messenger and
 * options bundle, and queues message 4 on the client's handler if a request is pending.
 * Disconnection clears the messenger and the bound flag.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.util.Log;

class LocationServiceConnection implements
        ServiceConnection {

    final LocationClient client;

    LocationServiceConnection(LocationClient that) {
        client = that;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        client.serviceMessenger = new Messenger(service);
        if (client.serviceMessenger != null) {
            client.isBound = true;
            Log.d("baidu_location_client", "baidu location connected ...");
            try {
                Message msg = Message.obtain((Handler) null, 11);
                // replyTo lets the service answer on the client's own Messenger.
                msg.replyTo = client.clientMessenger;
                Bundle bundle = client.createOptionsBundle();
                msg.setData(bundle);
                client.serviceMessenger.send(msg);
                client.isBound = true;
                if (client.pendingRequest != null) {
                    if (client.paused) {
                    }
                    client.handler.obtainMessage(4).sendToTarget();
                }
            } catch (Exception e) {
                // Any exception while building or sending the message is swallowed, and isBound
                // stays true from the assignment above.
                return;
            }
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        client.serviceMessenger = null;
        client.isBound = false;
    }
}
