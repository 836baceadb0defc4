/*
 * Drives third-party login through the Umeng share API and routes the server's answer to the next
 * screen. login starts OAuth with ThirdPartyAuthCallback, which stores platform ids here and asks
 * for user info. ThirdPartyLoginCallback then sends the login request through the activity.
 * handleLoginResponse parses the server's response with Gson and then opens the account-link
 * screen or the password screen, or broadcasts the credentials locally. The host activity must
 * forward onActivityResult so the API can finish OAuth.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.daldevan.anxindainew.GuanLianLoginActivity;
import com.daldevan.anxindainew.ModThirdLoginPwdActivity;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.entity.LoginUmengEneity;
import com.umeng.socialize.Config;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;

public class ThirdPartyLoginHelper {
	/**
	 * Tells the result screens whether the login came from this third-party flow;
	 * handleLoginResponse passes LOGIN_TYPE_SANFANG.
	 */
	public static int LOGIN_TYPE_SANFANG=0;
	 public static int LOGIN_TYPE_OTHER=1;
	Activity activity;
	 /**
	  * Written by the two callbacks and read when building the request and the account-link
	  * intent; qqOpenId also holds the WEIXIN openid.
	  */
	 String qqOpenId, sinaUid, weixinNickName,qqNickName,sinaNickName,weixinUnionId;
	
	UMShareAPI shareApi;
	 private LoadingDialog loadingDialog=null;
	 /**
	  * Time of the last platform-info callback; ThirdPartyLoginCallback uses it to drop repeats
	  * within 500 ms.
	  */
	 long lastRequestTime=0;
	private LocalBroadcastManager broadcastManager;
	
	private String TAG=getClass().getSimpleName();
	
	/**
	 * Both callbacks are built in field initializers with this, before the constructor body runs;
	 * they only keep the reference, so the fields they read are assigned before any callback
	 * fires.
	 */
	private UMAuthListener authListener=new ThirdPartyAuthCallback(this);
	
	UMAuthListener platformInfoListener=new ThirdPartyLoginCallback(this);
	
	public ThirdPartyLoginHelper(Activity activity){
		this.activity=activity;
		this.shareApi=UMShareAPI.get(activity);
		broadcastManager = LocalBroadcastManager.getInstance(this.activity);
	}
	
	
	public void login(ShareMedia media){
        
        // Only WEIXIN is checked for an installed client; other platforms go straight to OAuth.
        if(media == ShareMedia.WEIXIN && !shareApi.isInstall(activity,media)){
        	new ExclamationToast(activity,Gravity.TOP,true,"你还未安装客户端，请安装后再来登录").showShort();
            
        }else{
        	loadingDialog=LoadingDialog.create(activity);
            // A new dialog is created for each login and also stored in the share library's static
            // Config.dialog; it is not shown here.
            Config.dialog=loadingDialog;
        	shareApi.doOauthVerify(activity, media, authListener);
        }
  }

  private void showLoadingDialog() {
    if (loadingDialog == null) {
       loadingDialog = LoadingDialog.create(activity);
    }
    loadingDialog.show();
  }
  private void dismissLoadingDialog() {
    if (loadingDialog != null){
        loadingDialog.dismiss();
       // Nulling the field makes the next showLoadingDialog create a fresh dialog.
       loadingDialog = null;
    }
  }
  
  /**
   * Must be called from the host activity's onActivityResult so the share API receives the
   * platform's result.
   */
  public void onActivityResult(int requestCode, int resultCode, Intent data){
	  shareApi.onActivityResult(requestCode, resultCode, data);
  }

  public void onResponseReceived(String response){
      
  }
  
  
  public void handleLoginResponse(String responseString,String type){
	  handleLoginResponseWithType(responseString, type, LOGIN_TYPE_SANFANG);
  }
  public void handleLoginResponseWithType(String responseString,String type,int loginType){
		LoginUmengEneity entity;
		int userId;
		// A JSON parse failure, a missing entity or data object, or a userId that is not a number
		// ends the method without any effect.
		try{
			entity = parseLoginResponse(responseString);
			if(entity==null||entity.getData()==null){
				return;
			}
			userId=Integer.parseInt(entity.getData().getUserId());
		}catch(JsonParseException e){
			return;
		}catch(NumberFormatException e){
			return;
		}
		// userId 0 opens GuanLianLoginActivity, picking the extras by the thirdType string set in
		// ThirdPartyLoginCallback; SINA sends no userName, and a negative userId matches neither
		// branch, so nothing happens.
		if(userId==0){
			Intent intent=new Intent(activity,GuanLianLoginActivity.class);
			if(type.equals("weixinLogin")){
				intent.putExtra("intent_type", "WEIXIN");
				intent.putExtra("unionId", weixinUnionId);
				intent.putExtra("userName", weixinNickName);
			}else if(type.equals("qqLogin")){
				intent.putExtra("intent_type", "QQ");
				intent.putExtra("openId", qqOpenId);
				intent.putExtra("userName", qqNickName);
			}else if(type.equals("sinaLogin")){
				intent.putExtra("intent_type", "SINA");
				intent.putExtra("uid", sinaUid);
			}
			// fromOneKeyExtra is true only when loginType is LOGIN_TYPE_SANFANG, as in the
			// password branch below.
			intent.putExtra(ModThirdLoginPwdActivity.fromOneKeyExtra, loginType==LOGIN_TYPE_SANFANG);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.layout.main_in,R.layout.main_out);
		}else if(userId>0){
			// passLevel "-2" opens ModThirdLoginPwdActivity with the returned name, id and
			// password; any other value sends the name and password on LocalBroadcastManager under
			// one of two actions, chosen by loginType.
			if("-2".equals(entity.getData().getPassLevel())){
				Intent intent=new Intent(activity,ModThirdLoginPwdActivity.class);
				if(loginType==LOGIN_TYPE_SANFANG){
					intent.putExtra(ModThirdLoginPwdActivity.fromOneKeyExtra, true);
				}else{
					intent.putExtra(ModThirdLoginPwdActivity.fromOneKeyExtra, false);
				}
				intent.putExtra("userName", entity.getData().getUserName());
				intent.putExtra("userId", entity.getData().getUserId());
				intent.putExtra("oldUserpwd", entity.getData().getPwd());
				activity.startActivity(intent);
				activity.overridePendingTransition(R.layout.main_in,R.layout.main_out);
			}else{
			    Intent intent =new Intent();
                        if(loginType==LOGIN_TYPE_SANFANG){
                        	intent.setAction("com.daldevan.anxindainew.zhanghu.login.new.sanfang");
                        }else{
                    	intent.setAction("com.daldevan.anxindainew.zhanghu.login.new");	
                        }
                        
                        intent.putExtra("register_username", entity.getData().getUserName());
                        intent.putExtra("register_userpwd", entity.getData().getPwd());
                        broadcastManager.sendBroadcast(intent);
			}
		}
  }
  
	/**
	 * protected so a subclass can parse differently; Gson returns null for null or empty input and
	 * throws JsonParseException, which the caller catches, for malformed JSON.
	 */
	protected LoginUmengEneity parseLoginResponse(String response){
		Gson gson = new Gson();
		return gson.fromJson(response, LoginUmengEneity.class);
	}
}
