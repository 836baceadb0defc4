/*
 * Sends a third-party account login once a profile lookup answers. The reply body is parsed with
 * Gson into QQNameData, and its data.name becomes the display name. Any parse failure leaves the
 * name empty without stopping the login. The name, the openid held by the handler's fragment, and
 * a signed code go into a "qqlogin" request, whose reply goes to QQLoginCallback.
 */
package unnamed;

import com.google.gson.Gson;
import com.daldevan.anxindainew.domain.QQNameData;
import com.daldevan.anxindainew.lianlian.Md5Algorithm;
import com.daldevan.anxindainew.ui.fragment.TabAcctountFragment;
import com.loopj.android.http.RequestParams;

class QQNameCallback implements ApiRequest.SuccessCallback {
    final QQLoginHandler handler;

    QQNameCallback(QQLoginHandler qqLoginHandler) {
        handler = qqLoginHandler;
    }

    @Override
    public void onSuccess(String body) {
        // This stays "" when parsing throws, including when the parsed object or its data is null.
        String name = "";
                try {
                    QQNameData qqname = new Gson().fromJson(body,
                            new QQNameDataTypeToken(this).getType());
                    name = qqname.data.name;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                RequestParams account = new RequestParams();
                account.put("cmd", "qqlogin");
                account.put("openid", TabAcctountFragment.getThirdPartyLoginInfo(handler.fragment));
                account.put("name", name);
                // The signed string is the openid, then the name, then the fixed suffix, with no
                // separators.
                account.put("code", Md5Algorithm.getInstance().sign(
                        TabAcctountFragment.getThirdPartyLoginInfo(handler.fragment) + name + "YOUR_SIGN_SALT"));

                // The callback is given this object. The second argument to send is null.
                new ApiRequest("https://www.p2p-lender.example/pub/mobileconnect.aspx",
                        TabAcctountFragment.getHostActivity(handler.fragment), account)
                        .send(new QQLoginCallback(this), null);

    }
}
