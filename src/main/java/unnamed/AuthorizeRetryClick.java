/*
 * Dialog button listener that retries authorization: with a network it reloads the activity's
 * authUrl in its WebView, otherwise it posts message code 100 to the activity's handler, the code
 * AuthorizeHandler reacts to.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Message;

import com.daldevan.anxindainew.AuthorizeActivity;
import com.tencent.weibo.sdk.android.api.util.Util;

public class AuthorizeRetryClick implements DialogInterface.OnClickListener {
    final AuthorizeActivity activity;

    public AuthorizeRetryClick(AuthorizeActivity authorizeActivity) {
        activity = authorizeActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        if (Util.isNetworkAvailable(activity)) {
            activity.webView.loadUrl(activity.authUrl);
            return;
        }
        // Message.obtain takes a Message from the shared pool instead of allocating a new one.
        Message msg = Message.obtain();
        msg.what = 100;
        activity.handler.sendMessage(msg);
    }
}
