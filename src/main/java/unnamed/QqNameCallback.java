/*
 * Reads a QQ nickname from a JSON reply and then posts a "qqlogin" request carrying the openid,
 * the nickname and an MD5 signature. Each constructor sets exactly one of owner or handler, and
 * onSuccess picks its path by checking handler. The LoginActivity path takes the openid from the
 * activity. The fragment path takes it from the fragment and that fragment's host activity. Each
 * path passes the login reply to its own callback.
 */
package unnamed;

import com.google.gson.Gson;
import com.daldevan.anxindainew.LoginActivity;
import com.daldevan.anxindainew.domain.QQNameData;
import com.daldevan.anxindainew.lianlian.Md5Algorithm;
import com.daldevan.anxindainew.ui.fragment.TabAcctountOrLoginFragmentNew;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;

/**
 * QQ nickname answer of graph.qq.com, then the app's QQ login (mobileconnect cmd=qqlogin). One
 * constructor per host: the old LoginActivity flow (QqLoginHandler) and the old account tab's
 * (QqUserInfoHandler).
 */
class QqNameCallback implements ApiRequest.SuccessCallback {
	/**
	 * Set only by the LoginActivity constructor, and null whenever handler is set.
	 */
	final QqLoginHandler owner;
	final QqUserInfoHandler handler;

	QqNameCallback(QqLoginHandler  owner) {
		this.owner = owner;
		this.handler = null;
	}

	QqNameCallback(QqUserInfoHandler handler) {
		this.owner = null;
		this.handler = handler;
	}

	@Override
	public void onSuccess(String result) {
		// The fragment constructor leaves owner null, so without this early return the code below
		// would fail at owner.activity.
		if (handler != null) {
			onUserInfoResponse(result);
			return;
		}
		//获得qq昵称
		String nickname = "";

		try {
			Gson gson = new Gson();
			Type typeQQName = new QqNameTypeToken(this)
					.getType();
			QQNameData nameData = gson.fromJson(result, typeQQName);
			nickname = nameData.data.name;
		} catch (Exception e) {
			e.printStackTrace();
			nickname = "";
		}
		// 登录
		RequestParams paramsLogin = new RequestParams();
		paramsLogin.put("cmd", "qqlogin");
		paramsLogin.put("openid", LoginActivity.getWeiboCode(owner.activity));
		paramsLogin.put("name", nickname);

		Md5Algorithm md5 = Md5Algorithm.getInstance();
		// The code value is the MD5 of openid, nickname and salt joined in that order with no
		// separators, so changing either the order or the salt changes the signature.
		String sign = md5.sign(LoginActivity.getWeiboCode(owner.activity)
				+ nickname + "SIGN_SALT_PLACEHOLDER");
		paramsLogin.put("code", sign);

		ApiRequest requestLogin = new ApiRequest(
				"http://www.service.example/pub/mobileconnect.aspx", owner.activity,
				paramsLogin);
		requestLogin.execute( new QqLoginResponseCallback(this), null);
	}

	private void onUserInfoResponse(String response) {
        String name = "";
        try {
            // Same fallback as the other path: on any failure, name stays empty and the request is
            // still sent.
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
        // Unlike the other path, this one calls send and passes the reply to QqConnectCallback.
        new ApiRequest("https://www.lending-platform.example/pub/mobileconnect.aspx", TabAcctountOrLoginFragmentNew.getHostActivity(this.handler.fragment), params).send(new QqConnectCallback(this), null);
	}
}
