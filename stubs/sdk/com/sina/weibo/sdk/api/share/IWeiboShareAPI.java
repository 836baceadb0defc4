/* Stand-in for the Sina Weibo SDK (not served by any registry): the share API, with the check the app calls. */
package com.sina.weibo.sdk.api.share;

public interface IWeiboShareAPI {
    boolean isWeiboAppInstalled();
}
