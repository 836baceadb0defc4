/*
 * First stage of third-party login: when OAuth completes, it stores the platform's user id on the
 * shared helper. It then asks the platform for user info, and the result goes to the helper's
 * platformInfoListener.
 */
package unnamed;

import com.umeng.socialize.UMAuthListener;

import java.util.Map;

class ThirdPartyAuthCallback implements UMAuthListener {
    
	final ThirdPartyLoginHelper helper;
    
	ThirdPartyAuthCallback(ThirdPartyLoginHelper helper){
        this.helper = helper;
    }
    @Override
    public void onComplete(final ShareMedia share_media, int i, Map<String, String> map) {
        // Every platform other than SINA stores the map's openid in qqOpenId, so for WEIXIN that
        // field holds its openid; WEIXIN also stores its unionid.
        if(share_media == ShareMedia.SINA){
            helper.sinaUid = map.get("uid");
        }else {
            helper.qqOpenId = map.get("openid");
        }
        if(share_media ==ShareMedia.WEIXIN){
            helper.weixinUnionId=map.get("unionid");
        }

        // Must run after the ids are stored, because the info callback reads them to build the
        // login request.
        fetchPlatformInfo(share_media, map);
    }

    private void fetchPlatformInfo(final ShareMedia share_media, final Map<String, String> map) {
        helper.shareApi.getPlatformInfo(helper.activity, share_media, helper.platformInfoListener);
    }

    @Override
    public void onError(ShareMedia share_media, int i, Throwable throwable) {

    }

    @Override
    public void onCancel(ShareMedia share_media, int i) {

    }

}
