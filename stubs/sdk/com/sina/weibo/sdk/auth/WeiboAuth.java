/* Stand-in for the Sina Weibo SDK (not served by any registry): the app key, redirect link and scope of a sign-in. */
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class WeiboAuth {
    final String appKey;
    final String redirectUrl;
    final String scope;

    public WeiboAuth(Context context, String appKey, String redirectUrl, String scope) {
        this.appKey = appKey;
        this.redirectUrl = redirectUrl;
        this.scope = scope;
    }
}
