package unnamed;

import com.google.gson.Gson;
import com.daldevan.anxindainew.domain.QQNameData;
import com.daldevan.anxindainew.lianlian.Md5Algorithm;
import com.daldevan.anxindainew.ui.fragment.TabAcctountOrLoginFragmentNew;
import com.loopj.android.http.RequestParams;

class QqNameCallback implements ApiRequest.SuccessCallback {
    final QqUserInfoHandler handler;

    QqNameCallback(QqUserInfoHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onSuccess(String response) {
        String name = "";
        try {
            name = ((QQNameData) new Gson().fromJson(response, new QqNameTypeToken2(this).getType())).data.name;
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put("cmd", "qqlogin");
        params.put("openid", TabAcctountOrLoginFragmentNew.getWeiboUid(this.handler.fragment));
        params.put("name", name);
        // Request signature: MD5 of openid + name + salt
        params.put("code", Md5Algorithm.getInstance().sign(new StringBuilder(String.valueOf(TabAcctountOrLoginFragmentNew.getWeiboUid(this.handler.fragment))).append(name).append("YOUR_CONNECT_SIGN_SALT").toString()));
        new ApiRequest("http://www.lending-platform.example/pub/mobileconnect.aspx", TabAcctountOrLoginFragmentNew.getHostActivity(this.handler.fragment), params).send(new QqConnectCallback(this), null);
    }
}
