/* Stand-in for the Umeng share SDK (not served by any registry): the app keys of each platform. */
package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

import unnamed.ShareMedia;

public class PlatformConfig {
    /** Platform → {app id, app secret}. */
    static final Map<ShareMedia, String[]> keys = new HashMap<ShareMedia, String[]>();

    public static void setWeixin(String appId, String appSecret) {
        keys.put(ShareMedia.WEIXIN, new String[] {appId, appSecret});
    }

    public static void setSinaWeibo(String appKey, String appSecret) {
        keys.put(ShareMedia.SINA, new String[] {appKey, appSecret});
    }

    public static void setQQZone(String appId, String appKey) {
        keys.put(ShareMedia.QQ, new String[] {appId, appKey});
    }
}
