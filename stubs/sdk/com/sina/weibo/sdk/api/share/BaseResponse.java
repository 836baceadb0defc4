/* Stand-in for the Sina Weibo SDK (not served by any registry): the result Weibo gives for a share. */
package com.sina.weibo.sdk.api.share;

public class BaseResponse {
    public int errCode;
}
