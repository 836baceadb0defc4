package com.welverex.oauth.api;

/**
 * 认证结果回调接口
 */
public interface OnAuthResultListener {
    
    /**
     * 认证过程结果回调
     * 
     * @param code 认证结果码
     * @param msg 认证结果信息
     * @param token 认证结果Token
     */
    Boolean oauthResult(int code, String msg, String token);
}
