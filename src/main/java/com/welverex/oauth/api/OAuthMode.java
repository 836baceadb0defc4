package com.welverex.oauth.api;

/**
 * 取号认证模式
 */
public enum OAuthMode {
    
    /**
     * 取号模式
     */
    MOBILE,
    
    /**
     * 取号模式与短信模式
     */
    MOBILE_SMS,
    
    /**
     * 取号模式与验证码模式
     */
    MOBILE_CAPTCHA,

    /**
     * 取号模式、短信模式与验证码模式
     */
    MOBILE_SMS_CAPTCHA
}
