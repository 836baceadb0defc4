/*
 * Starts the QQ login when a Handler message arrives. For what 0 it shows a spinner, parses
 * msg.obj into QQData, stores the openid in LoginActivity and requests the user-info endpoint with
 * the access token and openid, passing the reply on to QqNameCallback. Other what values do
 * nothing.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.daldevan.anxindainew.LoginActivity;
import com.daldevan.anxindainew.domain.QQData;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;

public class QqLoginHandler extends Handler{
	final LoginActivity activity;
	/**
	 * Set for each what-0 message; later callbacks reach it through their owner chain and dismiss
	 * it.
	 */
	ProgressDialog progressDialog;
	public QqLoginHandler(LoginActivity activity){
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		
		//获得openid
		
		if (msg.what==0) {
			this.progressDialog = new ProgressDialog(activity);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setMessage("请稍等...");
			progressDialog.show();
			
			Gson gson = new Gson();
			Type typeData = new QqDataTypeToken(this).getType();
			// msg.obj must be non-null, since its toString is what gets parsed.
			QQData QQInfoData = gson.fromJson(msg.obj.toString(), typeData);
			LoginActivity.setWeiboCode(activity, QQInfoData.getOpenid());
			//获得qq昵称
			RequestParams params = new RequestParams();
			params.put("access_token", QQInfoData.getAccess_token());
			params.put("oauth_consumer_key", "YOUR_QQ_APP_ID");
			// The openid is read back from the activity; it is the value stored just above.
			params.put("openid", LoginActivity.getWeiboCode(activity));
			params.put("format", "json");
			
			ApiRequest request = new ApiRequest("https://graph.qq.com/user/get_info", activity, params);
			request.execute( new QqNameCallback(this), null);
			
		} else {
			int ret = msg.what;
		}
	}


	
	
}
