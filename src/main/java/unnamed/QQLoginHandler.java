/*
 * Handler that starts the QQ sign-in chain. Message 0 carries QQ's auth JSON in obj. It shows a
 * spinner dialog, parses the JSON with Gson into QQData and stores the openid on the fragment. It
 * then queries QQ's get_info endpoint with the access token, consumer key and openid, passing a
 * QQNameCallback that holds this handler. Message 1 does nothing.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.daldevan.anxindainew.domain.QQData;
import com.daldevan.anxindainew.ui.fragment.TabAcctountFragment;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;

public class QQLoginHandler extends Handler {
    final TabAcctountFragment fragment;
    /**
     * Created for each message 0 and dismissed by QQLoginCallback through the callback chain; it
     * is null until message 0 first arrives.
     */
    ProgressDialog loadingDialog;


    public QQLoginHandler(TabAcctountFragment tabAcctountFragment) {
        // super() ties the handler to the calling thread's Looper, and showing the dialog in
        // handleMessage requires that thread to be the UI thread.
        super();
        fragment = tabAcctountFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0: {
                loadingDialog = new ProgressDialog(TabAcctountFragment.getHostActivity(fragment));
                loadingDialog
                        .setProgressStyle(ProgressDialog.STYLE_SPINNER);
                loadingDialog.setMessage("请稍等...");
                loadingDialog.show();
                Gson gson = new Gson();
                Type type = new QQDataTypeToken(this)
                        .getType();
                // msg.obj must be non-null because toString is called on it.
                QQData qq = gson.fromJson(msg.obj.toString(), type);

                TabAcctountFragment.setThirdPartyLoginInfo(fragment, qq.getOpenid());
                RequestParams qqParams = new RequestParams();
                qqParams.put("access_token", qq.getAccess_token());
                qqParams.put("oauth_consumer_key", "YOUR_QQ_APP_ID");
                qqParams.put("openid", TabAcctountFragment.getThirdPartyLoginInfo(fragment));
                qqParams.put("format", "json");
                new ApiRequest("https://graph.qq.com/user/get_info",
                        TabAcctountFragment.getHostActivity(fragment), qqParams)
                        .send(new QQNameCallback(this), null);
                break;
            }

            case 1: {
                break;
            }
        }

    }
}
