package com.welverex.oauth.api;

/**
 * 验证码模式
 */
public enum CaptchaMode {

    /**
     * 默认模式
     */
    DEFAULT,

    /**
     * 移动类型验证码
     */
    CMCC,

    /**
     * 联通类型验证码
     */
    CUCC,
    
    /**
     * 电信类型验证码
     */
    CTC,
    
    /**
     * 移动、联通类型验证码
     */
    CMCC_CUCC,
    
    /**
     * 移动、电信类型验证码
     */
    CMCC_CTC,
    
    /**
     * 联通、电信类型验证码
     */
    CUCC_CTC, 
}
