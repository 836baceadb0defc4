package unnamed;

import com.google.gson.Gson;
import com.daldevan.anxindainew.LoginActivity;
import com.daldevan.anxindainew.domain.QQNameData;
import com.daldevan.anxindainew.lianlian.Md5Algorithm;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;

class QqNameCallback implements ApiRequest.SuccessCallback {
	final QqLoginHandler owner;

	QqNameCallback(QqLoginHandler  owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(String result) {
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
		String sign = md5.sign(LoginActivity.getWeiboCode(owner.activity)
				+ nickname + "SIGN_SALT_PLACEHOLDER");
		paramsLogin.put("code", sign);

		ApiRequest requestLogin = new ApiRequest(
				"http://www.service.example/pub/mobileconnect.aspx", owner.activity,
				paramsLogin);
		requestLogin.execute( new QqLoginResponseCallback(this), null);
	}
}
