/*
 * Second stage of third-party login: using the platform's user info, it builds the parameters for
 * the server's UserConnect service and sends them through the host activity. Each platform branch
 * picks a method name and the id parameters saved by ThirdPartyAuthCallback. It adds a checkCode
 * signed from those ids and saves the screen name on the helper for a later account-link screen.
 */
package unnamed;

import com.daldevan.anxindainew.lianlian.Md5Algorithm;
import com.daldevan.anxindainew.ui.BaseSwipeBackActivity;
import com.loopj.android.http.RequestParams;
import com.umeng.socialize.UMAuthListener;

import java.util.Map;

class ThirdPartyLoginCallback implements UMAuthListener {
    
	final ThirdPartyLoginHelper helper;
	
	ThirdPartyLoginCallback(ThirdPartyLoginHelper helper){
		this.helper=helper;
	}
	@Override
	public void onComplete(ShareMedia share_media, int i, Map<String, String> map) {
		RequestParams requestParams = new RequestParams();
		// For a platform outside the three branches, thirdType and methedName stay null and the
		// parameters stay empty.
		String thirdType=null;
		String methedName=null;
		if (ShareMedia.QQ == share_media) {
			helper.qqNickName = map.get("screen_name");
			methedName="QqLogin";
			requestParams.put("openId",helper.qqOpenId);
			// checkCode is Md5Algorithm's sign of the id followed by a fixed suffix; the WEIXIN
			// branch signs unionId and then openId, in the same order as the two parameters it
			// sends.
			requestParams.put("checkCode",	Md5Algorithm.getInstance().sign(helper.qqOpenId + "<check-code-salt>"));
			thirdType="qqLogin";
		} else if (ShareMedia.WEIXIN == share_media) {
			helper.weixinNickName = map.get("screen_name");
			methedName="WeiLogin";
			requestParams.put("unionId", helper.weixinUnionId);
			requestParams.put("openId", helper.qqOpenId);
			requestParams.put("checkCode", Md5Algorithm.getInstance().sign(helper.weixinUnionId + helper.qqOpenId + "<check-code-salt>"));
			thirdType="weixinLogin";
		} else if (ShareMedia.SINA == share_media) {
			helper.sinaNickName = map.get("screen_name");
			methedName="SinaLogin";
			requestParams.put("uid", helper.sinaUid);
			requestParams.put("checkCode",	Md5Algorithm.getInstance().sign(helper.sinaUid + "<check-code-salt>"));
			thirdType="sinaLogin";
		} 
		// A callback within 500 ms of the previous one is dropped, e.g. one arriving 200 ms later.
		// The timestamp is updated even when a call is skipped, so a rapid burst keeps suppressing
		// itself. helper.activity must be a BaseSwipeBackActivity, or the cast throws.
		if(System.currentTimeMillis()-helper.lastRequestTime>500){
			((BaseSwipeBackActivity)helper.activity).getDataFromWeb(requestParams,thirdType, "UserConnect", methedName, false);
		}
		helper.lastRequestTime=System.currentTimeMillis();
	}

	@Override
	public void onError(ShareMedia share_media, int i, Throwable throwable) {

	}

	@Override
	public void onCancel(ShareMedia share_media, int i) {
	}
}
