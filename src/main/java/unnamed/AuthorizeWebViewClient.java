/*
 * Watches the authorization WebView for any URL containing "access_token" and passes it to the
 * activity's handleAccessToken. The check runs in onPageStarted, shouldOverrideUrlLoading and
 * onPageFinished, so the redirect is caught at whichever of these points it shows up. The
 * isTokenHandled guard stops later callbacks from passing the URL on once the activity reports the
 * token as handled. Both page start and page finish also cancel the loading dialog if it is
 * showing.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.daldevan.anxindainew.AuthorizeActivity;

public class AuthorizeWebViewClient extends WebViewClient {
    final AuthorizeActivity activity;

    public AuthorizeWebViewClient(AuthorizeActivity authorizeActivity) {
        activity = authorizeActivity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Log.d("backurl", "page finished:" + url);
        if (url.indexOf("access_token") != -1 && !AuthorizeActivity.isTokenHandled(activity)) {
            activity.handleAccessToken(url);
        }
        if (AuthorizeActivity.getLoadingDialog(activity) != null && AuthorizeActivity.getLoadingDialog(activity).isShowing()) {
            AuthorizeActivity.getLoadingDialog(activity).cancel();
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.indexOf("access_token") != -1 && !AuthorizeActivity.isTokenHandled(activity)) {
            activity.handleAccessToken(url);
        }
        // Returning false lets the WebView load the URL itself, so the redirect still goes ahead
        // after the token has been read.
        return false;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        Log.d("backurl", "page start:" + url);
        if (url.indexOf("access_token") != -1 && !AuthorizeActivity.isTokenHandled(activity)) {
            activity.handleAccessToken(url);
        }
        if (AuthorizeActivity.getLoadingDialog(activity) != null && AuthorizeActivity.getLoadingDialog(activity).isShowing()) {
            AuthorizeActivity.getLoadingDialog(activity).cancel();
        }
    }
}
