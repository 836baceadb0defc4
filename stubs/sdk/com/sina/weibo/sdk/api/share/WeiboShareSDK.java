/*
 * Stand-in for the Sina Weibo SDK (not served by any registry): makes the share API, whose install
 * check asks the package manager for the Weibo app, as the SDK does.
 */
package com.sina.weibo.sdk.api.share;

import android.content.Context;
import android.content.pm.PackageManager;

public class WeiboShareSDK {
    static final String WEIBO_PACKAGE = "com.sina.weibo";

    public static IWeiboShareAPI createWeiboAPI(final Context context, String appKey) {
        return new IWeiboShareAPI() {
            @Override
            public boolean isWeiboAppInstalled() {
                try {
                    context.getPackageManager().getPackageInfo(WEIBO_PACKAGE, 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }
        };
    }
}
