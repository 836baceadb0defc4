/* Stand-in for the QQ open SDK (not served by any registry): the signed-in user's open id and token. */
package com.tencent.connect.auth;

public class QQToken {
    private String openId;
    private String accessToken;

    public void set(String openId, String accessToken) {
        this.openId = openId;
        this.accessToken = accessToken;
    }

    public boolean isSessionValid() {
        return openId != null && accessToken != null;
    }
}
