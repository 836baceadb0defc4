/*
 * Handles message code 0, which carries QQ authorization JSON. It shows a wait spinner, parses the
 * openid and access token, stores the openid on the fragment, then requests the user's profile
 * from QQ's get_info API with a QqNameCallback. The dialog is kept in a field so callbacks reached
 * through this handler can dismiss it later. Other message codes are ignored.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.daldevan.anxindainew.domain.QQData;
import com.daldevan.anxindainew.ui.fragment.TabAcctountOrLoginFragmentNew;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;

public class QqUserInfoHandler extends Handler {
    /**
     * Replaced on each code-0 message and read by later callbacks to dismiss it. It is null until
     * the first authorization arrives.
     */
    ProgressDialog progressDialog;
    final TabAcctountOrLoginFragmentNew fragment;

    public QqUserInfoHandler(TabAcctountOrLoginFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // QQ authorization result: fetch the user's QQ profile
                this.progressDialog = new ProgressDialog(TabAcctountOrLoginFragmentNew.getHostActivity(this.fragment));
                // Style 0 is ProgressDialog.STYLE_SPINNER, an indeterminate spinner shown with a
                // "please wait" message.
                this.progressDialog.setProgressStyle(0);
                this.progressDialog.setMessage("请稍等...");
                this.progressDialog.show();
                Gson gson = new Gson();
                Type type = new QqDataTypeToken2(this).getType();
                // msg.obj must hold the JSON text, because calling toString() on a null obj throws
                // NullPointerException.
                QQData data = (QQData) gson.fromJson(msg.obj.toString(), type);
                // The openid is kept in the fragment's Weibo uid slot, read back for the request
                // below and later by QqConnectCallback.
                TabAcctountOrLoginFragmentNew.setWeiboUid(this.fragment, data.getOpenid());
                RequestParams params = new RequestParams();
                params.put("access_token", data.getAccess_token());
                params.put("oauth_consumer_key", "YOUR_QQ_APP_ID");
                params.put("openid", TabAcctountOrLoginFragmentNew.getWeiboUid(this.fragment));
                params.put("format", "json");
                // No failure callback is supplied, so the flow continues only on the success path.
                new ApiRequest("https://graph.qq.com/user/get_info", TabAcctountOrLoginFragmentNew.getHostActivity(this.fragment), params).send(new QqNameCallback(this), null);
                break;
        }
    }
}
