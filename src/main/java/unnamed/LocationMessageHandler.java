/*
 * Handler that, while com.baidu.location.g.af is true, answers a message whose what is 1 by
 * calling b() on the held object. Other messages, or a false flag, are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.baidu.location.R;

public class LocationMessageHandler extends Handler {
    final R location;
    public LocationMessageHandler(R location) {
        this.location = location;
    }

    @Override
    public void handleMessage(Message message) {
        if (com.baidu.location.g.af) {
            switch (message.what) {
                case 1:
                    // Exceptions from b() are swallowed, so a failure never leaves handleMessage
                    // on the handler's thread.
                    try {
                        location.b();
                    } catch (Exception e) {
                        // ignored
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
