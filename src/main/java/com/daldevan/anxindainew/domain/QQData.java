/*
 * Holds access_token and openid with getters only, so both stay null unless filled from outside
 * this class.
 */
package com.daldevan.anxindainew.domain;

public class QQData {
    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
