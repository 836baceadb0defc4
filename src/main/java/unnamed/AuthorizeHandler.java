/*
 * Handler for the authorization screen that reacts to a single message code: what 100, which
 * AuthorizeRetryClick posts when no network is available, makes the activity show dialog 4, and
 * every other code is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.daldevan.anxindainew.AuthorizeActivity;

public class AuthorizeHandler extends Handler {
    final AuthorizeActivity activity;

    public AuthorizeHandler(AuthorizeActivity authorizeActivity) {
        activity = authorizeActivity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 100:
                activity.showDialog(4);
                return;
            default:
                return;
        }
    }
}
